/*
 * Loads the page named by the "url" intent extra into a WebView and closes on the back icon;
 * server frames are ignored. onDestroy lets the activity finish destroying first, then stops and
 * destroys the WebView.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;

/**
 * Shows the page of a system message: the "url" extra in a WebView.
 */
public class WebMsgActivity extends BaseActivity {

    ImageView backIco;
    WebView mWebView;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_web_msg);
    }

    @Override
    protected void initView() {
        backIco = (ImageView) findViewById(R.id.back_ico);
        mWebView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        // Without the extra the WebView stays blank; with it, the string is loaded exactly as
        // given.
        if (getIntent().hasExtra("url")) {
            mWebView.loadUrl(getIntent().getStringExtra("url"));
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
            // Nulling the field makes the guard above skip the teardown on any later call.
            mWebView = null;
        }
    }
}
