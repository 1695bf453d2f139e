/*
 * Background service that listens on the shared API connection and, when the server reports a
 * login limit, logs the user out on the device: it flags the logout in shared preferences, wipes
 * the cached user and address state, drops the API credentials, reconnects and posts a
 * LoginOutBean carrying the server's message for the UI to handle. The handler is registered in
 * onCreate. The service asks to be brought back both by returning START_STICKY and by starting
 * itself again from onDestroy. Helpers for wake locks, a screen-off activity, distance and
 * network-change toasts sit alongside.
 */
package com.valnevan.xiaogong.user.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.support.annotation.Nullable;

import com.galravo.utils.NetworkUtils;
import com.galravo.utils.SharepreferenceUtil;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.activity.ShowNotificationActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.model.LoginOutBean;

import org.greenrobot.eventbus.EventBus;

public class MsgService extends Service {
    /**
     * Set by acquireWakeLock and cleared by releaseWakeLock, so null means no lock is held.
     */
    private PowerManager.WakeLock wakeLock;
    private PowerManager pm;
    private double upLongitude = 0.0;
    private double upLatitude = 0.0;
    private NetState netState;

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here, once per service instance, routes incoming server messages to
        // msgHandler below.
        APIConnection.registerHandler(msgHandler);
    }

    /**
     * Location.distanceBetween writes the distance in meters into results[0], and the float is
     * widened to double on return.
     */
    private double getDistance(double startLatitude, double startLongitude, double endLatitude, double endLongitude) {
        float[] results = new float[1];
        Location.distanceBetween(startLatitude, startLongitude, endLatitude, endLongitude, results);
        return results[0];
    }

    Handler msgHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            JSONObject jsonObject = (JSONObject) msg.obj;
            // Messages with neither obj nor act set are skipped; optString yields an empty string
            // for a missing key rather than null.
            if (jsonObject != null && (!jsonObject.optString("obj").equals("") || !jsonObject.optString("act").equals(""))) {
                // The local session is cleared and the credentials reset before reconnect is
                // called. LoginOutBean is posted last, so subscribers run after the cached user
                // data is already empty.
                if (jsonObject.optString("obj").equals("login") && jsonObject.optString("act").equals("limit")) {
                    String content = jsonObject.optString("content");
                    SharepreferenceUtil.putSharePreStr(getBaseContext(), BaseApplication.sharePreName, "loginOut", "true");
                    BaseApplication.personId = "";
                    Contacts.skillsSelectedInfoList.clear();
                    Contacts.jobFid.clear();
                    Contacts.province = "";
                    Contacts.city = "";
                    Contacts.ID = "";
                    Contacts.userName = "";
                    Contacts.userFid = "";
                    Contacts.userAge = "";
                    Contacts.commonAddrInfoLists.clear();
                    BaseApplication.personId = "";
                    APIConnection.credential("", "");
                    APIConnection.connect();
                    EventBus.getDefault().post(new LoginOutBean(content));
                }

            }
        }
    };


    private void showNotificationActivity() {
        PowerManager pm = (PowerManager) getBaseContext().getSystemService(Context.POWER_SERVICE);
        boolean isScreenOn = pm.isScreenOn();
        // The activity is launched only while the screen is off; FLAG_ACTIVITY_NEW_TASK is
        // required to start an activity from a service context.
        if (!isScreenOn) {
            Intent intent = new Intent(getBaseContext(), ShowNotificationActivity.class);

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getBaseContext().startActivity(intent);
        }
    }

    private void acquireWakeLock() {
        pm = (PowerManager) getBaseContext().getSystemService(Context.POWER_SERVICE);
        // A bright-screen lock that turns the screen on when acquired and keeps it lit briefly
        // after release; it is acquired with no timeout, so releaseWakeLock must pair with it.
        wakeLock = pm.newWakeLock(
                PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                        | PowerManager.ACQUIRE_CAUSES_WAKEUP
                        | PowerManager.ON_AFTER_RELEASE, "MyWakeLock");
        wakeLock.acquire();
    }

    private void releaseWakeLock() {
        if (wakeLock != null) {
            wakeLock.release();
            wakeLock = null;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // START_STICKY asks the system to recreate the service after killing it.
        return START_STICKY;
    }

    private void checkNetWork() {
        netState = new NetState();
        IntentFilter filter = new IntentFilter();
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        // Registered on the service context; NetState reacts only when no network is available,
        // showing a centered toast.
        registerReceiver(netState, filter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any held lock is released before a fresh instance of this service is started.
        releaseWakeLock();
        Intent intent = new Intent(getBaseContext(), MsgService.class);
        getBaseContext().startService(intent);
    }

    private class NetState extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            boolean netWorkState = NetworkUtils.isNetworkAvailable(getBaseContext());
            if (!netWorkState) {
                ToastUtil.showMidToast(getBaseContext(), "请检查网络连接状态");
            }
        }
    }

}
