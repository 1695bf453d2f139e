/*
 * Shows a web page from the "adUrl" intent extra in one WebView and tears that WebView down when
 * the screen is destroyed; back opens the map screen and closes this one.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.webkit.WebView;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;

public class AdWebActivity extends BaseActivity {

    WebView mWebView;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_ad_web);
    }

    @Override
    protected void initView() {
        mWebView = (WebView) findViewById(R.id.web_view);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("adUrl")){
            // Without the extra nothing is loaded, so the view stays blank.
            mWebView.loadUrl(getIntent().getStringExtra("adUrl"));
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {

    }

    @Override
    public void onBackPressed() {
        // Back always starts MainMapActivity and finishes this screen instead of returning to the
        // previous one.
        startActivity(new Intent(this,MainMapActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mWebView !=null){
            // Loading is stopped and child views are removed before destroy(), and the field is
            // cleared so the destroyed view is not used again.
            mWebView.stopLoading();
            mWebView.removeAllViews();
            mWebView.destroy();
            mWebView=null;
        }
    }
}
