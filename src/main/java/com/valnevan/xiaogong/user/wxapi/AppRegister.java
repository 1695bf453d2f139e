/*
 * Each time this receiver gets a broadcast, it creates a WeChat API object with
 * WXPayEntryActivity.APP_ID and registers the app under that id.
 */
package com.valnevan.xiaogong.user.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, WXPayEntryActivity.APP_ID);
        wxapi.registerApp(WXPayEntryActivity.APP_ID);
    }
}
