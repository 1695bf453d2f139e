/*
 * A confirm/cancel dialog whose title text the caller sets; both buttons report back through the
 * inherited cancleDialogHelp.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class CancleOrderDialog extends BaseDialog {

    /**
     * 取消
     */
    private TextView cancleTv;
    /**
     * 确认
     */
    private TextView okTv;
    private TextView titleMsgTv;

    public CancleOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_cancle_order);
        cancleTv = findViewById(R.id.cancle_tv);
        okTv = findViewById(R.id.ok_tv);
        // Only looked up here, so setMsgTv must not be called before initContentView has run.
        titleMsgTv = findViewById(R.id.title_msg_tv);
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
                // Confirm carries an empty string, so the callback can tell confirm from cancel
                // only by which method is called, not by the value.
                cancleDialogHelp.onOk("");
            }
        });
    }
    /**
     * 标题消息
     */
    public void setMsgTv(String msg) {
        // Replaces the title shown above the buttons; callers pass the message text to show.
        titleMsgTv.setText(msg);
    }
}
