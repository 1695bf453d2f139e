/*
 * Receives WeChat payment results. initData creates and registers the API, then passes the
 * launching intent to handleIntent, which calls back into onReq or onResp. onNewIntent does the
 * same for a new delivered intent. On a successful payment, onResp posts two EventBus events and
 * shows a toast. The activity finishes after any response.
 */
package com.valnevan.xiaogong.user.wxapi;

import android.content.Intent;
import android.widget.Toast;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.WxPaySuccess;
import com.valnevan.xiaogong.user.model.bean.PayUnFinishOrderBean;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static final String PARTNER_ID = "YOUR_WECHAT_PARTNER_ID";

    private IWXAPI api;

    @Override
    protected void initContentView() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.pay_results);

    }

    @Override
    protected void initData() {
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.registerApp(APP_ID);
        api.handleIntent(getIntent(), this);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setHandlerMessage(JSONObject msg) {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Storing the new intent makes later getIntent calls return it instead of the launching
        // intent.
        setIntent(intent);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses produce events or toasts. Responses of any other type just reach
        // finish.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {

            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getDefault().post(new WxPaySuccess());
                EventBus.getDefault().post(new PayUnFinishOrderBean());
                Toast.makeText(WXPayEntryActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(WXPayEntryActivity.this, "抱歉，支付失败", Toast.LENGTH_SHORT).show();
            }

        }
        // The activity closes after every response, whether or not it is a pay response or
        // succeeded.
        finish();
    }

}
