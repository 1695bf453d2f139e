/*
 * Runs the first registration step: the user enters a phone number and asks for an SMS code, and a
 * successful reply moves on to CheckPhoneActivity with that number. The get-code button is enabled
 * only while the phone field has text, and the request goes out through APIConnection.send.
 * setHandlerMessage acts only on the person/smscodeGet reply, and only while the screen has not
 * been stopped. The back icon and the login link both just finish this screen.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.TextUtil;
import com.galravo.utils.ToastUtil;
import com.galravo.utils.Tools;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;

import java.util.HashMap;

public class RegisterActivty extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.get_code_tv)
    TextView getCodeTv;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    @BindView(R.id.login_tv)
    LinearLayout loginTv;
    /**
     * Holds the phone number as it was when the code was requested; the success reply forwards
     * this value, not the field's current text.
     */
    private String accout;
    /**
     * True from onStop until the next onResume, so a code reply that arrives while the screen is
     * stopped is ignored.
     */
    private boolean isStop;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        //立即注册 获取手机号码更换按钮背景 调取获取验证码接口
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loginTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        phoneEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any non-empty text enables the button; the number's format is checked only on
                // click.
                if (!TextUtils.isEmpty(editable.toString())) {
                    getCodeTv.setSelected(true);
                    getCodeTv.setClickable(true);

                } else {
                    getCodeTv.setSelected(false);
                    getCodeTv.setClickable(false);

                }
            }
        });
        getCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                accout = phoneEdt.getText().toString();
                if (TextUtils.isEmpty(accout)) {
                    ToastUtil.showToast(RegisterActivty.this, "请输入手机号码");
                } else if (!TextUtil.isMobileNO(accout)) {
                    ToastUtil.showToast(RegisterActivty.this, "请输入正确的手机号码");

                } else {
                    //获取验证码
                    getCode(accout);

                }
            }
        });
        //服务条款
        serviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toProtocolActiviy();
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Requires obj person, act smscodeGet and a screen that has not been stopped; every other
        // message passes through untouched.
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("smscodeGet") && !isStop) {
            if (jsonObject.optString("status").equals("success")) {
                // With BaseApplication.isCheck set, the toast shows the received code itself
                // instead of the generic sent message.
                if (BaseApplication.isCheck) {
                    ToastUtil.showToast(this, "验证码：" + jsonObject.optString("code"));
                } else {
                    ToastUtil.showToast(this, "验证码已发送，请注意查收");
                }
                Intent intent = new Intent(this, CheckPhoneActivity.class);
                intent.putExtra("phone", accout);
                startActivity(intent);
                // Finishing after starting CheckPhoneActivity means Back from the code check does
                // not return to this screen.
                finish();
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    /**
     * 获取短信验证码
     */
    private void getCode(String phone) {
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "person");
        req.put("act", "smscodeGet");
        req.put("phone", phone);
        // get_type register marks this as a code request for registration, sent with role user and
        // the device id from Tools.
        req.put("get_type", "register");
        req.put("role_type", "user");
        req.put("device_id", Tools.getDeviceId());
        APIConnection.send(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop = false;
        // Each return to this screen re-arms reply handling and also clears
        // BaseApplication.personId.
        BaseApplication.personId = "";
    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

}
