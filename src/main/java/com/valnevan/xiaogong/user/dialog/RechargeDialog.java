/*
 * Collects a recharge amount as text and passes it to the helper's onOk, while the cancel text
 * calls onCancle. Pressing ok with an empty amount or exactly "0" shows a toast and does not call
 * the helper. A text watcher keeps leading zeros out of the field.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.utils.ToastUtil;
import com.valnevan.xiaogong.user.R;

/**
 * Description: 充值弹窗
 */

public class RechargeDialog extends BaseDialog {
    @BindView(R.id.input_money_edt)
    EditText inputMoneyEdt;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    public RechargeDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_recharge);
        // The lookups search the inflated layout, so binding has to come after setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cancleDialogHelp!=null){
                    cancleDialogHelp.onCancle();
                }
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String money=inputMoneyEdt.getText().toString();
                // Only empty text and "0" are rejected here. Any other text, such as "12", goes to
                // onOk as typed.
                if(TextUtils.isEmpty(money)||"0".equals(money)){
                    ToastUtil.showToast(mContext,"充值金额不能为空");
                }else{
                    if(cancleDialogHelp!=null){
                        cancleDialogHelp.onOk(money);
                    }

                }
            }
        });
        inputMoneyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String moneyStr=editable.toString();
                // Any text of two or more characters that starts with '0' collapses to "0". For
                // example, "05" becomes "0", and so does "0.", so amounts below one cannot be
                // typed. The setText call runs this watcher again with "0", whose length is 1, so
                // it does not loop.
                if(!TextUtils.isEmpty(moneyStr)&&moneyStr.length()>1&&moneyStr.substring(0,1).equals("0")){
                    inputMoneyEdt.setText("0");
                    // Puts the cursor after the text so that further typing appends to it.
                    inputMoneyEdt.setSelection(inputMoneyEdt.length());
                }
            }
        });
    }

    @Override
    protected void initData() {

    }
}
