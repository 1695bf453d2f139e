package com.valnevan.xiaogong.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;

/**
 * Recruiting page: Contacts.recruitUrl (server_info "android_user_app_path") in a WebView.
 */
public class WebRecruitActivity extends BaseActivity {

    ImageView backIco;
    WebView mWebView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_web_recruit);
    }

    @Override
    protected void initView() {
        backIco = (ImageView) findViewById(R.id.back_ico);
        mWebView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        // recruitUrl is set at login; a guest has the server info of the guest reply.
        String url = TextUtils.isEmpty(Contacts.recruitUrl) ? APIConnection.server_info.optString("android_user_app_path") : Contacts.recruitUrl;
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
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
    protected void setHandlerMessage(JSONObject jsonObject) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView = null;
        }
    }
}
