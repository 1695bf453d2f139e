/*
 * A plain two-button dialog that maps its cancel and confirm buttons onto the inherited
 * cancleDialogHelp's onCancle and onOk.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class EndOrderDialog extends BaseDialog {

    private TextView cancleTv;
    private TextView okTv;

    public EndOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_end_order);
        cancleTv = findViewById(R.id.cancle_tv);
        // The buttons are looked up by id from the layout set on the line above, so those ids must
        // exist in dialog_end_order.
        okTv = findViewById(R.id.ok_tv);
    }

    @Override
    protected void initListener() {
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancleDialogHelp.onCancle();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends an empty string because this dialog collects no input.
                cancleDialogHelp.onOk("");
            }
        });
    }
}
