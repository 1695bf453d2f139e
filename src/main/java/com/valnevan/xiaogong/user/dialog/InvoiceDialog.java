/*
 * A two-button dialog whose views are bound by ButterKnife. Tapping the background layout or the
 * cancel button both cancel, and the OK button confirms. Every callback is guarded, so taps before
 * a helper is set do nothing.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;

public class InvoiceDialog extends BaseDialog {

    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.exit_bg)
    LinearLayout exitBg;

    public InvoiceDialog(Context context) {
        super(context);
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_invoice);
        // Populates cancleTv, okTv and exitBg through InvoiceDialog_ViewBinding; initListener
        // relies on them being non-null.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListener() {
        // Tapping the background container counts as cancel, the same as the cancel button.
        exitBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancleDialogHelp != null) {
                    cancleDialogHelp.onCancle();
                }
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancleDialogHelp != null) {
                    cancleDialogHelp.onCancle();
                }
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancleDialogHelp != null) {
                    // Confirm passes "" since the dialog gathers no data.
                    cancleDialogHelp.onOk("");
                }
            }
        });
    }
    @Override
    protected void initData() {

    }
}
