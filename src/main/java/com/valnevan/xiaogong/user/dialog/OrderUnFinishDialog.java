/*
 * Shows a one-button notice about an unfinished order. Touching outside the dialog and pressing
 * back do not close it, so the ok button is the only exit. That button reports onOk with an empty
 * string to the helper inherited from BaseDialog.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class OrderUnFinishDialog extends BaseDialog {
    private TextView okTv;
    public OrderUnFinishDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_unfinish_order);
        okTv=findViewById(R.id.ok_tv);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // The helper is called without a null check, so it must be set before the user can
               // tap.
               cancleDialogHelp.onOk("");
            }
        });

    }

    /**
     * The empty body swallows the back press, so the dialog stays open.
     */
    @Override
    public void onBackPressed() {

    }
}
