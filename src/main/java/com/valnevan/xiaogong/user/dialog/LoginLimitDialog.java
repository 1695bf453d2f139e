/*
 * A one-button notice dialog that the user can leave only through its sure button. Outside touches
 * and the back key are both disabled.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class LoginLimitDialog extends BaseDialog {

    private TextView titelTv;
    private TextView sureTv;

    public LoginLimitDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_login_out);
        titelTv = findViewById(R.id.title_tv);
        sureTv = findViewById(R.id.sure_tv);
    }

    @Override
    protected void initData() {
        // Stops touches outside the window from dismissing the dialog.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Callers must call this after initContentView has assigned titelTv.
     */
    public void setTitelMsg(String msg) {
        titelTv.setText(msg);
    }

    /**
     * Overriding with an empty body replaces the default back-key dismissal, so the back key does
     * nothing.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    protected void initListener() {
        sureTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The only exit route, reported as onCancle rather than onOk.
                cancleDialogHelp.onCancle();
            }
        });
    }
}
