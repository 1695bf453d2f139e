/*
 * Lets a custom LinearLayout receive server replies the way a screen does. It registers a
 * main-looper Handler with APIConnection during construction, and when the view leaves the window
 * it unregisters that Handler and drops queued messages. Replies whose payload is a JSONObject
 * reach setHandlerMessage on the main thread.
 */
package com.valnevan.xiaogong.user.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;

/**
 * 接收服务器回复的LinearLayout基类
 * 1. 构造时依次调用 initView、initData、initListener
 * 2. 服务器的回复通过 setHandlerMessage 交给子类，直到 onDetachedFromWindow
 * The hooks run inside the constructor, before subclass field initializers, so subclass fields
 * are still default there.
 */
public abstract class BaseHandlerLinearLayout extends LinearLayout {
    protected Context mContext;

    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages without a JSONObject payload are ignored.
            if (msg.obj instanceof JSONObject) {
                setHandlerMessage((JSONObject) msg.obj);
            }
        }
    };

    public BaseHandlerLinearLayout(Context context) {
        super(context);
        init(context);
    }

    public BaseHandlerLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BaseHandlerLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Set before the hooks run so they can use it.
        mContext = context;
        // Registered before initData, which sends the first request.
        APIConnection.registerHandler(mHandler);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        APIConnection.unregisterHandler(mHandler);
        // Removing queued messages as well keeps replies that arrived just before detaching from
        // reaching setHandlerMessage.
        mHandler.removeCallbacksAndMessages(null);
    }

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    protected abstract void setHandlerMessage(JSONObject json);
}
