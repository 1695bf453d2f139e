/*
 * Base for every screen: it ties each Activity into the shared server connection, the event bus
 * and the activity stack for the span between onCreate and onDestroy. It also offers helpers that
 * subclasses call after replies arrive. Server replies land on mHandler, which forwards only
 * JSONObject payloads to setHandlerMessage. setUserInfo copies the login reply from
 * APIConnection.user_info into BaseApplication and Contacts statics that other screens read, then
 * posts UpdateUserInfoBean so subscribers refresh. The logged-out dialog is kept in one field, so
 * at most one is open per screen.
 */
package com.valnevan.xiaogong.user.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.galravo.base.BaseDialog;
import com.galravo.manager.AppManager;
import com.galravo.utils.SharepreferenceUtil;
import com.galravo.utils.ToastUtil;
import com.google.gson.Gson;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valnevan.xiaogong.user.activity.SettingActivity;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.activity.login.ProtocolActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.dialog.LoginLimitDialog;
import com.valnevan.xiaogong.user.model.CommonAddrInfo;
import com.valnevan.xiaogong.user.model.CommonAddrResult;
import com.valnevan.xiaogong.user.model.LoginOutBean;
import com.valnevan.xiaogong.user.model.RechargeInfo;
import com.valnevan.xiaogong.user.model.bean.UpdateUserInfoBean;
import com.valnevan.xiaogong.user.photoselect.ImageOriginCutActivity;
import com.valnevan.xiaogong.user.wxapi.WXPayEntryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.Random;

/**
 * 所有Activity的基类
 * 1. onCreate中依次调用 initContentView、initView、initData、initListener
 * 2. 服务器的回复通过 setHandlerMessage 交给子类（暂停时也会收到，由子类自己过滤）
 * 3. 注册EventBus，直到onDestroy
 */
public abstract class BaseActivity extends Activity {

    // 头像裁剪后的宽高
    private static final int HEAD_SIZE = 300;

    // 在onPause和下一次onResume之间为true
    protected boolean isPause;

    /**
     * Non-null exactly while the logged-out dialog is open on this screen; it is the guard that
     * stops a second dialog.
     */
    private LoginLimitDialog loginLimitDialog;

    /**
     * Bound to the main looper, so setHandlerMessage always runs on the UI thread, whichever
     * thread APIConnection posts from.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj instanceof JSONObject) {
                setHandlerMessage((JSONObject) msg.obj);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Joins the app-wide activity stack here and leaves it in onDestroy, as the last step
        // there.
        AppManager.getAppManager().addActivity(this);
        // Registered before initData, which often sends a request at once.
        APIConnection.registerHandler(mHandler);
        // Registered before the init hooks run, so events posted while they run reach this screen;
        // unregistered in onDestroy.
        EventBus.getDefault().register(this);
        initContentView();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a still-open dialog so it does not outlive the activity's window.
        if (loginLimitDialog != null) {
            loginLimitDialog.cancel();
            loginLimitDialog = null;
        }
        APIConnection.unregisterHandler(mHandler);
        // Unregistering stops new replies, and removing queued messages keeps replies that were
        // already posted from reaching a destroyed screen.
        mHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        AppManager.getAppManager().removeActivity(this);
    }

    protected abstract void initContentView();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void setHandlerMessage(JSONObject json);

    /**
     * 账号在其他设备登录（MsgService已清除了登录状态）。只有前台的界面提示，确定后去登录。
     */
    @Subscribe
    public void onEventMainThread(LoginOutBean loginOutBean) {
        // A dialog already open on this screen means a repeated event is dropped, and a finishing
        // activity must not show a new window.
        if (isPause || isFinishing() || loginLimitDialog != null) {
            return;
        }
        loginLimitDialog = new LoginLimitDialog(this);
        loginLimitDialog.setTitelMsg(loginOutBean.getContent());
        loginLimitDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
            @Override
            public void onCancle() {
                // Clearing the field lets a later event open the dialog again.
                if (loginLimitDialog != null) {
                    loginLimitDialog.cancel();
                    loginLimitDialog = null;
                }
                // On the login screen the user is already where they need to be, so no second
                // LoginActivity is started.
                if (!(BaseActivity.this instanceof LoginActivity)) {
                    startActivity(new Intent(BaseActivity.this, LoginActivity.class));
                }
            }

            @Override
            public void onOk(String msg) {
            }
        });
        loginLimitDialog.show();
    }

    /**
     * 生成订单号：毫秒时间戳 + 6位随机数（19位数字）
     */
    protected String creatOrderNums() {
        int random = new Random().nextInt(1000000);
        // 1000000 + random is always seven digits, and dropping its leading 1 leaves six digits
        // with leading zeros kept: random 42 gives "1000042", then "000042".
        return System.currentTimeMillis() + String.valueOf(1000000 + random).substring(1);
    }

    /**
     * 登录成功后保存用户名和密码，并从 APIConnection.user_info 刷新用户信息
     */
    protected void setUserInfo(String loginName, String loginPwd) {
        SharepreferenceUtil.putSharePreStr(this, BaseApplication.sharePreName, "login_name", loginName);
        SharepreferenceUtil.putSharePreStr(this, BaseApplication.sharePreName, "login_pwd", loginPwd);
        // Must run after the login reply has arrived, since it reads the user data APIConnection
        // kept from that reply.
        JSONObject userInfo = APIConnection.user_info;
        BaseApplication.personId = userInfo.optString("_id");
        Contacts.userName = userInfo.optString("name");
        Contacts.userFid = userInfo.optString("head_fid");
        Contacts.userAge = userInfo.optString("age");
        Contacts.ID = userInfo.optString("ID");
        // Stored here so WebRecruitActivity opens this path instead of falling back to the guest's
        // server info.
        Contacts.recruitUrl = APIConnection.server_info.optString("android_user_app_path");
        // 常用地址：addr_list 是以地址id为键的对象
        CommonAddrResult commonAddrResult = new Gson().fromJson(userInfo.toString(), CommonAddrResult.class);
        // Emptied first so a repeated login replaces the saved addresses instead of adding to
        // them; if the reply has no addr_list, the list stays empty.
        Contacts.commonAddrInfoLists.clear();
        if (commonAddrResult != null && commonAddrResult.getCommonAddrResults() != null) {
            for (String key : commonAddrResult.getCommonAddrResults().keySet()) {
                CommonAddrInfo commonAddrInfo = commonAddrResult.getCommonAddrResults().get(key);
                // The entry itself lacks its id, so the map key is copied into it.
                commonAddrInfo.setAddId(key);
                Contacts.commonAddrInfoLists.add(commonAddrInfo);
            }
        }
        EventBus.getDefault().post(new UpdateUserInfoBean());  //更新用户信息
    }

    /**
     * 微信支付，结果回到 WXPayEntryActivity.onResp
     */
    protected void startPay(RechargeInfo payInfo) {
        IWXAPI api = WXAPIFactory.createWXAPI(this, WXPayEntryActivity.APP_ID);
        api.registerApp(WXPayEntryActivity.APP_ID);
        PayReq req = new PayReq();
        req.appId = WXPayEntryActivity.APP_ID;
        req.partnerId = WXPayEntryActivity.PARTNER_ID;
        req.prepayId = payInfo.getPrepayid();
        req.packageValue = payInfo.getPackageValue();
        req.nonceStr = payInfo.getNoncestr();
        req.timeStamp = payInfo.getTimestamp();
        req.sign = payInfo.getSign();
        // A false result means the request could not be handed to WeChat, so nothing was paid and
        // the user is told; true only means it was handed over, and the outcome arrives later.
        if (!api.sendReq(req)) {
            ToastUtil.showToast(this, "无法启动微信支付，未支付");
        }
    }

    /**
     * 支付宝支付：应用中没有支付宝SDK，无法发起支付
     */
    protected void aliPay(String tokenId) {
        ToastUtil.showToast(this, "无法启动支付宝支付，未支付");
    }

    /**
     * 拨打客服电话（只打开拨号界面）
     */
    protected void callService() {
        // With an empty service number, the call does nothing.
        if (!TextUtils.isEmpty(SettingActivity.servicePhoneNums)) {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + SettingActivity.servicePhoneNums);
            intent.setData(data);
            startActivity(intent);
        }
    }

    /**
     * 服务协议
     */
    protected void toProtocolActiviy() {
        startActivity(new Intent(this, ProtocolActivity.class));
    }

    /**
     * 选择拍照或相册，裁剪后结果回到 onActivityResult 的 requestCode 3
     */
    protected void showChangeHeadDialog() {
        new AlertDialog.Builder(this)
                .setTitle("更换头像")
                .setItems(new String[]{"拍照", "从相册选择"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Item 0 picks the camera and any other item picks the album; both crop to
                        // a square of HEAD_SIZE on each side.
                        int origin = which == 0 ? ImageOriginCutActivity.IMAGE_ORIGIN_CAMERA : ImageOriginCutActivity.IMAGE_ORIGIN_ALBUM;
                        ImageOriginCutActivity.navigate(BaseActivity.this, origin, HEAD_SIZE, HEAD_SIZE, true, 3);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
