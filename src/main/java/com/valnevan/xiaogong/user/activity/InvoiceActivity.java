/*
 * Shows the invoice layout, lets ButterKnife fill the three annotated views, and wires their
 * clicks: back and cancel finish the activity, and OK calls callService. initData loads nothing,
 * and setHandlerMessage ignores every frame.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;

/**
 * Invoice page. Nothing starts it (MyMoneyActivity uses InvoiceDialog); back and cancel close it, OK dials the service as the dialog does.
 */
public class InvoiceActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.ok_tv)
    TextView okTv;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_invoice);
        // bind comes after setContentView because it looks up the annotated ids in the layout just
        // inflated.
        ButterKnife.bind(this);
    }

    /**
     * The views are already filled by ButterKnife.bind, so there is nothing to look up here.
     */
    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callService();
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {

    }
}
