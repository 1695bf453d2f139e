/*
 * A dialog with cancel, OK and a tappable background, looked up by id. Background and cancel both
 * call onCancle, and OK calls onOk. Unlike InvoiceDialog, the callbacks are used without a guard,
 * so cancleDialogHelp must be set before the dialog is shown.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class LoginExitDialog extends BaseDialog {

    /**
     * 取消
     */
    private TextView cancleTv;
    /**
     * 确认
     */
    private TextView okTv;
    private LinearLayout exitBg;

    public LoginExitDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_exit);

        cancleTv = findViewById(R.id.cancle_tv);
        okTv = findViewById(R.id.ok_tv);
        // The outer background layout doubles as a dismiss target; see its listener below.
        exitBg = findViewById(R.id.exit_bg);
    }

    @Override
    protected void initListener() {
        // Taps on the background area cancel the dialog just like the cancel button.
        exitBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialogHelp.onCancle();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialogHelp.onCancle();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm passes an empty string; no input is collected.
                cancleDialogHelp.onOk("");
            }
        });
    }
}
