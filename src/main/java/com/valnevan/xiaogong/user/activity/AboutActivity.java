/*
 * Builds the about screen: initView finds the back icon and the message view, initData sends a
 * touch/aboutMe request through APIConnection, and the back icon just finishes the activity. The
 * reply comes back through setHandlerMessage, which shows its content in the message view or shows
 * its ustr in a toast.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;

import java.util.HashMap;

/**
 * About page. Asks the server for touch/aboutMe and shows the "content" of the reply.
 */
public class AboutActivity extends BaseActivity {

    ImageView backIco;
    TextView msgTv;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_about);
    }

    @Override
    protected void initView() {
        backIco = (ImageView) findViewById(R.id.back_ico);
        msgTv = (TextView) findViewById(R.id.msg_tv);
    }

    @Override
    protected void initData() {
        requestData();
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
        // APIConnection posts every incoming frame to every registered handler, so this obj/act
        // check skips frames that belong to other requests.
        if (jsonObject.optString("obj").equals("touch") && jsonObject.optString("act").equals("aboutMe")) {
            if ("success".equals(jsonObject.optString("status"))) {
                msgTv.setText(jsonObject.optString("content"));
            } else {
                // optString gives an empty string when ustr is absent, so the toast can be blank.
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    private void requestData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("act", "aboutMe");
        req.put("obj", "touch");
        req.put("person_id", BaseApplication.personId);
        // If the socket isn't ready the frame is queued, and a socket is opened when there is
        // none.
        APIConnection.send(req);
    }
}
