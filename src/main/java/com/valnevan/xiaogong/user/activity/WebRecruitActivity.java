package com.valnevan.xiaogong.user.activity;

import android.text.TextUtils;

import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.contacts.Contacts;

/**
 * Recruiting page: Contacts.recruitUrl (server_info "android_user_app_path") in a WebView.
 */
public class WebRecruitActivity extends WebMsgActivity {

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_web_recruit);
    }

    @Override
    protected void initData() {
        // recruitUrl is set at login; a guest has the server info of the guest reply.
        String url = TextUtils.isEmpty(Contacts.recruitUrl) ? APIConnection.server_info.optString("android_user_app_path") : Contacts.recruitUrl;
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }
}
