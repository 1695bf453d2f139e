/*
 * Two-button prompt: cancel calls the inherited helper's onCancle, and ok calls its onOk with an
 * empty string.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class ToastTipDialog extends BaseDialog {
    private TextView cancleTv;
    private TextView okTv;
    public ToastTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_toast_tip);
        cancleTv=findViewById(R.id.cancle_tv);
        okTv=findViewById(R.id.ok_tv);
    }

    @Override
    protected void initListener() {
        // Neither click checks the helper for null, so it must be set before the dialog can be
        // tapped.
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    cancleDialogHelp.onCancle();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialogHelp.onOk("");
            }
        });
    }
}
