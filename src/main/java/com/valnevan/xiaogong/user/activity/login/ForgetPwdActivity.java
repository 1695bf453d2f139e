/*
 * Resets a forgotten password in two server round trips. The code label validates the typed phone
 * and sends smscodeGet with get_type "password". The reset button validates phone, code and new
 * password before sending passwdReset. Replies arrive in setHandlerMessage, matched by "obj" and
 * "act". A successful code send starts a 60-second countdown that keeps the label disabled, while
 * a failed send re-enables it at once. A successful reset shows a toast and closes the screen;
 * otherwise the server's "ustr" text is shown.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.TextUtil;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.tools.CountDownTimerTools;

import java.util.HashMap;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity {


    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.username_edt)
    EditText phoneEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    @BindView(R.id.reset_pwd_button)
    Button resetPwdButton;

    private CountDownTimerTools verifyTimer;

    /**
     * Set from the inputs at each click that reads them; setHandlerMessage never reads them back.
     */
    private String accout;
    private String code;
    private String pwd;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Puts the reset button in its selected state from the start; nothing in this class
        // changes it later.
        resetPwdButton.setSelected(true);
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        codeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same phone checks as the reset button: empty first, then the format test in
                // TextUtil.isMobileNO.
                accout = phoneEdt.getText().toString();
                if (TextUtils.isEmpty(accout)) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "请输入手机号码");
                } else if (!TextUtil.isMobileNO(accout)) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "请输入正确的手机号码");
                } else {
                    // Disabled before the request so repeated taps cannot send duplicates while
                    // waiting. The failure reply re-enables it, and the success reply keeps it off
                    // through the countdown.
                    codeTv.setClickable(false);
                    codeTv.setEnabled(false);
                    getCode(accout);
                }
            }
        });

        resetPwdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accout = phoneEdt.getText().toString();
                code = codeEdt.getText().toString();
                pwd = pwdEdt.getText().toString();


                // Checks run in order and stop at the first failure, so only one toast appears:
                // phone empty, phone format, code empty, password empty, then length.
                if (TextUtils.isEmpty(accout)) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "请输入手机号码");
                } else if (!TextUtil.isMobileNO(accout)) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "请输入验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "请输入新密码");
                } else if (!(!TextUtils.isEmpty(pwd) && pwd.length() >= 6 && pwd.length() <= 20)) {
                    ToastUtil.showToast(ForgetPwdActivity.this, "密码长度介于6-20之间，请重新输入");
                } else {
                    resetPwd(accout, code, pwd);
                }

            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject msg) {
        if (msg.optString("obj").equals("person") && msg.optString("act").equals("smscodeGet")) {
            //发送验证码
            if (msg.optString("status").equals("success")) {
                if (BaseApplication.isCheck){
                    ToastUtil.showToast(ForgetPwdActivity.this, "验证码：" + msg.optString("code"));
                }else {
                    ToastUtil.showToast(ForgetPwdActivity.this, "验证码已发送，请注意查收");
                }

                // Cancels any earlier countdown before replacing it, so two timers never write to
                // the label.
                if (verifyTimer != null) {
                    verifyTimer.cancel();
                }
                // Counts down 60,000 ms in 1,000 ms ticks, and the label shows whole seconds left:
                // 59,400 ms reads "59秒".
                verifyTimer = new CountDownTimerTools(60 * 1000, 1000, new CountDownTimerTools.ICountDownTimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        codeTv.setText(String.format("%1$d秒", millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Restores the label so a new code can be requested after the countdown
                        // ends.
                        codeTv.setClickable(true);
                        codeTv.setEnabled(true);
                        codeTv.setText("获取验证码");
                    }
                });
                verifyTimer.start();
            } else {
                // The send failed, so the label disabled at tap time is re-enabled right away.
                codeTv.setClickable(true);
                codeTv.setEnabled(true);
                ToastUtil.showToast(ForgetPwdActivity.this, msg.optString("ustr"));
            }
        } else if (msg.optString("obj").equals("person") && msg.optString("act").equals("passwdReset")) {
            //重置密码
            if (msg.optString("status").equals("success")) {
                ToastUtil.showToast(this, "密码重置成功，请重新登录");
                // Closes this screen after a successful reset; the toast asks the user to log in
                // again.
                finish();
            } else {
                ToastUtil.showToast(this, msg.optString("ustr"));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it no longer updates codeTv after the screen is destroyed.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }

    private void getCode(String phone) {
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("obj", "person");
        reqMap.put("act", "smscodeGet");
        reqMap.put("phone", phone);
        // Requests a password-type code. role_type "user" is sent here and again in resetPwd.
        reqMap.put("get_type", "password");
        reqMap.put("role_type", "user");

        APIConnection.send(reqMap);
    }

    private void resetPwd(String phone, String code, String pwd) {
        HashMap<String, Object> reqMap = new HashMap<>();
        reqMap.put("obj", "person");
        // new_pwd carries the password as typed; the client only checked its length.
        reqMap.put("act", "passwdReset");
        reqMap.put("phone", phone);
        reqMap.put("vcode", code);
        reqMap.put("new_pwd", pwd);
        reqMap.put("role_type", "user");

        APIConnection.send(reqMap);
    }
}
