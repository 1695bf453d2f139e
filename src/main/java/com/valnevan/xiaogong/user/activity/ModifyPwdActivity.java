/*
 * Resets the password by phone number: the user requests an SMS code, then submits phone, code and
 * new password. The code button is disabled when the request goes out. It is enabled again when
 * the server rejects the request, or when a 60-second CountDownTimerTools countdown started on
 * success ends. Both requests go through APIConnection, and their replies are matched by obj and
 * act in setHandlerMessage; a successful reset sends the user to LoginActivity. verifyTimer is the
 * only state shared across calls, and it is cancelled before being replaced and in onDestroy.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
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
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.tools.CountDownTimerTools;

import java.util.HashMap;

public class ModifyPwdActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.username_edt)
    EditText phoneEdt;
    @BindView(R.id.pwd_edt)
    EditText pwdEdt;
    @BindView(R.id.code_edt)
    EditText codeEdt;
    @BindView(R.id.code_tv)
    TextView codeTv;
    @BindView(R.id.reset_pwd_button)
    Button resetPwdButton;
    /**
     * These three are re-read from the inputs on every click, so they always hold the latest
     * entered values.
     */
    private String accout;
    private String code;
    private String pwd;
    private CountDownTimerTools verifyTimer;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The reset button is shown selected from the start, whatever the input state.
        resetPwdButton.setSelected(true);
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPwdActivity.this.finish();
            }
        });
        codeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty number and a number rejected by TextUtil.isMobileNO each stop with a
                // toast before any request is sent.
                accout = phoneEdt.getText().toString();
                if (TextUtils.isEmpty(accout)) {
                    ToastUtil.showToast(ModifyPwdActivity.this, "请输入手机号码");
                } else if (!TextUtil.isMobileNO(accout)) {
                    ToastUtil.showToast(ModifyPwdActivity.this, "请输入正确的手机号码");
                } else {
                    // The button is disabled so repeated taps send no duplicate requests; only the
                    // reply handler enables it again.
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
                // Checks run in order and only the first failing one shows its toast, so an empty
                // phone hides any problem with code or password.
                if (TextUtils.isEmpty(accout)) {
                    ToastUtil.showToast(ModifyPwdActivity.this, "请输入手机号码");
                } else if (!TextUtil.isMobileNO(accout)) {
                    ToastUtil.showToast(ModifyPwdActivity.this, "请输入正确的手机号码");
                } else if (TextUtils.isEmpty(code)) {
                    ToastUtil.showToast(ModifyPwdActivity.this, "请输入验证码");
                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(ModifyPwdActivity.this, "请输入新密码");
                } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6 || pwd.length() > 20) {
                    ToastUtil.showToast(ModifyPwdActivity.this, "密码长度介于6-20之间，请重新输入");
                } else {
                    resetPwd(accout, code, pwd);
                }
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCode(String phone) {
        // get_type password and role_type user choose which kind of SMS code the server sends.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "smscodeGet");
        req.put("phone", phone);
        req.put("get_type", "password");
        req.put("role_type", "user");
        APIConnection.send(req);
    }

    /**
     * 重置密码
     */
    private void resetPwd(String phone, String code, String pwd) {
        // The code goes out as vcode and the new password as new_pwd, together with the same
        // role_type as the code request.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "passwdReset");
        req.put("phone", phone);
        req.put("vcode", code);
        req.put("new_pwd", pwd);
        req.put("role_type", "user");
        APIConnection.send(req);
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("smscodeGet")) {
            if (jsonObject.optString("status").equals("success")) {
                ToastUtil.showToast(this, "验证码已发送，请注意查收");
                // An earlier countdown is cancelled first so that two timers never write to codeTv
                // at once.
                if (verifyTimer != null) {
                    verifyTimer.cancel();
                }
                // Counts down 60000 ms in 1000 ms steps, so about 60 ticks come before onFinish.
                verifyTimer = new CountDownTimerTools(60000L, 1000L, new CountDownTimerTools.ICountDownTimerListener() {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Remaining time is shown in whole seconds by integer division: 59999 ms
                        // and 59000 ms both show 59.
                        codeTv.setText(String.format("%1$d秒", millisUntilFinished / 1000));
                    }

                    @Override
                    public void onFinish() {
                        // Only the end of the countdown makes the code button usable again after a
                        // successful send.
                        codeTv.setClickable(true);
                        codeTv.setEnabled(true);
                        codeTv.setText("获取验证码");
                    }
                });
                verifyTimer.start();
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
                // On a rejected request the button is enabled at once so the user can retry
                // without waiting.
                codeTv.setClickable(true);
                codeTv.setEnabled(true);
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("passwdReset")) {
            if (jsonObject.optString("status").equals("success")) {
                ToastUtil.showToast(this, "密码修改成功，请重新登录");
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TOP clears activities above an existing LoginActivity, and
                // finish removes this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                this.finish();
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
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
        // Cancelling stops onTick and onFinish from touching views after the activity is
        // destroyed.
        if (verifyTimer != null) {
            verifyTimer.cancel();
        }
    }
}
