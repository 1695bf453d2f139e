package com.valnevan.xiaogong.user.application;

import android.app.Application;
import android.content.pm.PackageManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.wxapi.glide.ProgressModelLoader;

import org.xutils.x;

import java.io.InputStream;

/**
 * Application: holds the process-wide settings and globals the screens read, and opens the
 * server connection as a guest at start.
 */
public class BaseApplication extends Application {

    // Server settings. The host comes from the system property "xiaogong.server" and defaults
    // to this machine.
    public static final String SERVER_HOST = System.getProperty("xiaogong.server", "127.0.0.1");
    public static final String WS_URL = "ws://" + SERVER_HOST + ":" + Integer.getInteger("xiaogong.wsport", 8787) + "/";
    public static final String HTTP_URL = "http://" + SERVER_HOST + ":" + Integer.getInteger("xiaogong.httpport", 8788) + "/";
    // A file id (fid) is appended directly
    public static final String IMAGE_URL = HTTP_URL + "file/";
    // multipart: local_file, proj -> {"fid":...}
    public static String upload_to = HTTP_URL + "upload";
    // GetMoneyActivity's card lookup (?key=..&card=..)
    public static final String BANK_URL = HTTP_URL + "bank/card/query";

    public static final String sharePreName = "xiaogong_user";
    // 上传文件的项目标识
    public static String proj = "xiaogong";

    // 登录用户的id，空表示未登录
    public static String personId = "";
    // 版本号，登录/注册时发给服务器
    public static String version = "";
    // 为true时用toast显示服务器返回的短信验证码
    public static boolean isCheck = true;
    public static boolean isScreenLock;

    public static BaseApplication baseApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        baseApplication = this;
        try {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        x.Ext.init(this);
        // network images report their progress to ProgressTarget
        Glide.get(this).register(GlideUrl.class, InputStream.class, new ProgressModelLoader.Factory());
        // 以游客身份连接服务器
        APIConnection.connect();
    }
}
