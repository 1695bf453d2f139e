/*
 * Generic help page that shows a title and a body text passed in as the intent extras "title" and
 * "msg"; its back icon closes it. ServiceCenterActivity opens it with fixed strings for each help
 * topic.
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

//自助帮助界面，传入 标题与帮助内容
public class SelfHelpActivity extends BaseActivity {


    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.title_msg_tv)
    TextView titleMsgTv;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_self_help);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Each extra is optional. When one is absent, its text view keeps whatever text the layout
        // sets.
        if(getIntent().hasExtra("title")){
            titleTv.setText(getIntent().getStringExtra("title"));
        }
        if(getIntent().hasExtra("msg")){
            titleMsgTv.setText(getIntent().getStringExtra("msg"));
        }
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Incoming messages are ignored, because this page only displays what its intent carried.
     */
    @Override
    protected void setHandlerMessage(JSONObject msg) {

    }
}
