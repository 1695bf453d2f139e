/*
 * Lets the user pick a payment channel. One text reports onOk("alipay"), the other reports
 * onOk("wechat"), and both the cancel text and the background layout report onCancle. Each click
 * does nothing when no helper is set.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class RechargeSelectedDialog extends BaseDialog {
    /**
     * Root layout of the dialog. A tap on it is treated the same as cancel.
     */
    private RelativeLayout dialogBg;
    /**
     * 阿里支付
     */
    private TextView aliPay;
    /**
     * 微信支付
     */
    private TextView wxPay;
    /**
     * 取消
     */
    private TextView cancleTv;
    public RechargeSelectedDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_selected_recharge_layout);
        // aliPay and wxPay are bound to the views with ids arabic_tv and english_tv, so a layout
        // change must keep those ids.
        aliPay=findViewById(R.id.arabic_tv);
        wxPay=findViewById(R.id.english_tv);
        cancleTv=findViewById(R.id.cancel_tv);
        dialogBg=findViewById(R.id.dialog_bg);
    }

    @Override
    protected void initListener() {
        dialogBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancleDialogHelp!=null){
                    cancleDialogHelp.onCancle();
                }
            }
        });
        aliPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancleDialogHelp!=null){
                    // This literal is the only value the helper receives to tell the two channels
                    // apart.
                    cancleDialogHelp.onOk("alipay");
                }
            }
        });

        wxPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancleDialogHelp!=null){
                    cancleDialogHelp.onOk("wechat");
                }
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancleDialogHelp!=null){
                    cancleDialogHelp.onCancle();
                }
            }
        });

    }

    @Override
    protected void initData() {

    }
}
