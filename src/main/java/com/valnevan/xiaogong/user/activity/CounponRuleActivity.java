/*
 * Shows a fixed coupon-rules page from its layout, and the back icon is its only control, which
 * closes the screen. It sends no requests, so setHandlerMessage ignores every server message.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;

/**
 * 优惠券说明
 * */

public class CounponRuleActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_counpon_rule);
        // Binding must come after setContentView so the ids exist in the view tree.
        ButterKnife.bind(this);
    }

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
    }

    @Override
    protected void setHandlerMessage(JSONObject json) {

    }
}
