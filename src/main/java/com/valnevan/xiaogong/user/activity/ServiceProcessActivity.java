/*
 * Service process screen. It displays the drawable icon_service through a LargeImageView, and its
 * back icon closes it. It sends no request of its own, yet its message handler still reacts to
 * worker/itsRecommend replies by showing their error text when they fail.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.shizhefei.view.largeimage.LargeImageView;

/**
 * 服务流程
 */
public class ServiceProcessActivity extends BaseActivity {

    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.imageView)
    LargeImageView largeImageView;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_service_process);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // The image comes from a resource id, so it ships with the app and needs no request or
        // network data.
        largeImageView.setImage(R.drawable.icon_service);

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

    @Override
    protected void setHandlerMessage(JSONObject msg) {

        // Only this obj/act pair is examined; every other incoming message is ignored.
        if (msg.optString("obj").equals("worker") && msg.optString("act").equals("itsRecommend")) {
            if (msg.optString("status").equals("success")) {

            } else {
                // Only failures produce output; a successful itsRecommend reply changes nothing on
                // this screen.
                ToastUtil.showToast(ServiceProcessActivity.this, msg.optString("ustr"));
            }
        }
    }
}
