/*
 * Verifies a phone number by SMS code. The number arrives as the "phone" intent extra and is shown
 * in phoneTv. Completing the code input sends a vcodeCheck request, and tapping the resend label
 * sends smscodeGet with get_type "register". Replies come back through setHandlerMessage, which
 * tells the two apart by their "obj" and "act" values; a successful check passes the phone and
 * code on to SetPwdActivity and closes this screen. A 60-second countdown on codeDownTv blocks
 * resending; it starts on the first resume and again after each successful resend.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.galravo.utils.Tools;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.dalimao.corelibrary.VerificationCodeInput;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.tools.CountDownTimerTools;

import java.util.HashMap;

public class CheckPhoneActivity extends BaseActivity {

    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.code_down_tv)
    TextView codeDownTv;

    /**
     * Stays null if the intent has no "phone" extra.
     */
    private String phone;

    private CountDownTimerTools verifyTimer;

    /**
     * Holds the most recently completed input so the vcodeCheck reply handler can forward it to
     * SetPwdActivity.
     */
    private String code;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_check_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("phone")) {
            phone = getIntent().getStringExtra("phone");
            phoneTv.setText(phone);
        }
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(final String content) {
                // Stored before the request is sent, because the reply arrives later in
                // setHandlerMessage and only this field carries the code there.
                code = content;
                checkCode(content);
            }
        });

        codeDownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode(phone);
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject msg) {
        // Both branches need obj "person"; replies with any other obj or act are ignored here. On
        // failure the server's "ustr" text is shown as is.
        if (msg.optString("obj").equals("person") && msg.optString("act").equals("smscodeGet")) {
            //发送验证码
            if (msg.optString("status").equals("success")) {
                // The countdown restarts only after the server confirms the send, so a failed
                // request does not lock the label.
                startCodeDown();
                // When BaseApplication.isCheck is true, the toast shows the "code" value from the
                // reply instead of the generic sent message.
                if (BaseApplication.isCheck){
                    ToastUtil.showToast(this, "验证码：" + msg.optString("code"));
                }else {
                    ToastUtil.showToast(this, "验证码已发送，请注意查收");
                }
            } else {
                ToastUtil.showToast(this, msg.optString("ustr"));
            }


        } else if (msg.optString("obj").equals("person") && msg.optString("act").equals("vcodeCheck")) {
            //校验验证码
            if (msg.optString("status").equals("success")) {
                // Forwards the shown phone and the stored code. finish() removes this screen from
                // the back stack, so Back from SetPwdActivity does not return here.
                Intent intent = new Intent(this, SetPwdActivity.class);
                intent.putExtra("phone", phoneTv.getText().toString());
                intent.putExtra("code",code);
                startActivity(intent);
                finish();
            } else {
                ToastUtil.showToast(this, msg.optString("ustr"));
            }
        }
    }


    private void getCode(String phone) {
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("obj", "person");
        reqMap.put("act", "smscodeGet");
        reqMap.put("phone", phone);
        // Unlike checkCode, this request also sends the device id and marks the code type as
        // "register".
        reqMap.put("get_type", "register");
        reqMap.put("device_id", Tools.getDeviceId());

        APIConnection.send(reqMap);
    }

    private void checkCode(String code) {
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("obj", "person");
        reqMap.put("act", "vcodeCheck");
        reqMap.put("phone", phoneTv.getText().toString());
        reqMap.put("vcode", code);

        APIConnection.send(reqMap);
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (verifyTimer == null) {  //只在进入页面时开始倒计时，回到页面不重新计时
            startCodeDown();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks no longer update codeDownTv once the screen is
        // destroyed.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }

    private void startCodeDown(){
        // Disabled first so taps during the countdown cannot send another request; onFinish
        // re-enables it.
        codeDownTv.setClickable(false);
        // Any running timer is cancelled and dropped before a new one is made, so two countdowns
        // never write to the label at once.
        if (verifyTimer != null) {
            verifyTimer.cancel();
            verifyTimer = null;
        }
        // Counts down 60,000 ms in 1,000 ms steps. Each tick shows whole seconds by integer
        // division, so 42,800 ms left reads "42秒".
        verifyTimer = new CountDownTimerTools(60 * 1000, 1000, new CountDownTimerTools.ICountDownTimerListener() {
            @Override
            public void onTick(long millisUntilFinished) {
                codeDownTv.setText(String.format("%1$d秒", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                codeDownTv.setText("获取验证码");
                codeDownTv.setClickable(true);
            }
        });
        verifyTimer.start();
    }
}
