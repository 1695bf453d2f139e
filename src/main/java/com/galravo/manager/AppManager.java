/*
 * Keeps a process-wide stack of the live Activities so the app can close them all at once.
 * addActivity and removeActivity keep the stack in step with activity lifetimes. finishAllActivity
 * finishes each activity not already finishing and empties the stack, and AppExit then stops
 * MsgService and kills the process.
 */
package com.galravo.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.valnevan.xiaogong.user.service.MsgService;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 应用中Activity的管理：BaseActivity在onCreate中加入、onDestroy中移除
 */
public class AppManager {
    private static AppManager instance;
    private Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    public void finishAllActivity() {
        // A copy, because finishing may remove entries from the stack
        for (Activity activity : new ArrayList<>(activityStack)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
        // Clearing after the loop empties the stack even when an activity's finish does not remove
        // it.
        activityStack.clear();
    }

    /**
     * 退出应用：关闭所有Activity，停止MsgService，结束进程
     */
    public void AppExit(Context context) {
        finishAllActivity();
        context.stopService(new Intent(context, MsgService.class));
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
