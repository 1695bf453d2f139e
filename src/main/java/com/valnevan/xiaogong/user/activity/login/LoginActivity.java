/*
 * Drives the phone-and-password login screen. It binds the views, prefills saved credentials from
 * shared preferences, and validates input when the login button is pressed. If the input passes,
 * it sends the credentials with device and location data through APIConnection. Server replies
 * arrive in setHandlerMessage, which acts only on the person/login reply; on success it saves the
 * credentials, marks the user as not logged out, sends a violation check and closes the screen.
 * Text watchers keep the clear icons and the login button in step with the fields, and a
 * RegisterSuccessBean event also closes the screen.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.KeyboardUtil;
import com.galravo.utils.NetworkUtils;
import com.galravo.utils.SharepreferenceUtil;
import com.galravo.utils.TelephoneUtil;
import com.galravo.utils.ToastUtil;
import com.galravo.utils.Tools;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.model.bean.RegisterSuccessBean;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.username_edt)
    EditText userNameEdt;
    @BindView(R.id.cancle_user_name)
    ImageView cancleUserName;
    @BindView(R.id.password_edt)
    EditText pwdEdt;
    @BindView(R.id.cancle_user_pwd)
    ImageView canclePwd;
    @BindView(R.id.login_button)
    Button loginBtn;
    @BindView(R.id.register_tv)
    LinearLayout registerTv;
    @BindView(R.id.reset_tv)
    TextView resetTv;
    @BindView(R.id.service_tv)
    TextView serviceTv;
    private TencentLocationRequest locationRequest;
    private TencentLocationManager locationManager;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The button starts unselected and unclickable; only the user-name watcher below turns it
        // on, so typing a password alone never enables it.
        loginBtn.setSelected(false);
        loginBtn.setClickable(false);
    }

    @Override
    protected void initData() {
        // A missing key yields the empty-string default, which the check below treats as no saved
        // login.
        String userName = SharepreferenceUtil.getSharePreString(this, BaseApplication.sharePreName, "login_name", "");
        String pwd = SharepreferenceUtil.getSharePreString(this, BaseApplication.sharePreName, "login_pwd", "");
        //loginOut  字符串类型   "false"  表示 登录未退出，   "true" 表示用户 主动退出
        String loginOut = SharepreferenceUtil.getSharePreString(this, BaseApplication.sharePreName, "loginOut", "false");
        // Fields are prefilled only when both a name and a password are saved; a saved name
        // without a password leaves both fields empty.
        if (TextUtils.isEmpty(userName) == false && TextUtils.isEmpty(pwd) == false) {
            //非第一次登录，需要自动填入保存的 用户密码 如果密码没有保存则不填入输入框
            userNameEdt.setText(userName);
            // Puts the cursor after the prefilled name, e.g. at index 11 for an 11-character phone
            // number.
            userNameEdt.setSelection(userName.length());
            pwdEdt.setText(pwd);
            if ("false".equals(loginOut)) {

            }
        }
    }

    @Override
    protected void initListener() {
        resetTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //忘记密码 点击事件
                startActivity(new Intent(LoginActivity.this, ForgetPwdActivity.class));
            }
        });
        registerTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //立即注册 点击事件
                startActivity(new Intent(LoginActivity.this, RegisterActivty.class));
            }
        });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String userName = userNameEdt.getText().toString();
                String pwd = pwdEdt.getText().toString();
                // Checks run in this order and stop at the first failure, each with its own toast:
                // network, empty name, empty password, phone format, then password rules.
                if (!NetworkUtils.isNetworkAvailable(LoginActivity.this)) {
                    ToastUtil.showToast(LoginActivity.this, "请检查网络连接状态");

                } else if (TextUtils.isEmpty(userName)) {
                    ToastUtil.showToast(LoginActivity.this, "请输入用户名");

                } else if (TextUtils.isEmpty(pwd)) {
                    ToastUtil.showToast(LoginActivity.this, "请输入密码");

                } else if (!Tools.isMobileNO(userName) || userName.length() != 11) {
                    ToastUtil.showToast(LoginActivity.this, "请输入正确的手机号");

                } else if (pwd.length() < 6 || pwd.length() > 20 || Tools.isChinese(pwd)) {
                    ToastUtil.showToast(LoginActivity.this, "密码长度介于6-20之间，且只能由数字或字母组成");

                } else {
                    //开始登录
                    login(userName, pwd);
                    // The keyboard is hidden after the request is started; the outcome is shown
                    // later, when setHandlerMessage receives the reply.
                    KeyboardUtil.keyboardHide(LoginActivity.this);
                }
            }
        });
        userNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // One character in the name is enough to enable the login button, whatever the
                // password holds; the clear icon is visible only while the name has text.
                if (s.toString().length() > 0) {
                    loginBtn.setSelected(true);
                    loginBtn.setClickable(true);
                    cancleUserName.setVisibility(View.VISIBLE);
                } else {
                    cancleUserName.setVisibility(View.GONE);
                    loginBtn.setSelected(false);
                    loginBtn.setClickable(false);
                }
            }
        });
        pwdEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() > 0) {
                    //输入密码大于0， 显示清除图标
                    canclePwd.setVisibility(View.VISIBLE);
                } else {
                    canclePwd.setVisibility(View.GONE);
                }
            }
        });

        cancleUserName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userNameEdt.setText("");
                // Focus is forced back with the cursor at 0 so the user can retype at once;
                // setText("") also fires the name watcher, which hides this icon and disables the
                // login button again.
                userNameEdt.setFocusable(true);
                userNameEdt.setFocusableInTouchMode(true);
                userNameEdt.requestFocus();
                userNameEdt.requestFocusFromTouch();
                userNameEdt.setSelection(0);
            }
        });
        canclePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setText("") fires the password watcher, which hides this clear icon again.
                pwdEdt.setText("");
                pwdEdt.setFocusable(true);
                pwdEdt.setFocusableInTouchMode(true);
                pwdEdt.requestFocus();
                pwdEdt.requestFocusFromTouch();
                pwdEdt.setSelection(0);
            }
        });
        serviceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //服务协议
                toProtocolActiviy();
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Only the reply whose obj is person and act is login is handled; any other message
        // reaching this screen is ignored.
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("login")) {
            if ("success".equals(jsonObject.optString("status"))) {
                //保存用户名和密码
                setUserInfo(userNameEdt.getText().toString(), pwdEdt.getText().toString());
                //保存用户的登录状态 status  “ false ”表示没有退出登录， “true”表示已退出了登录
                SharepreferenceUtil.putSharePreStr(this, BaseApplication.sharePreName, "loginOut", "false");
                ToastUtil.showToast(this, "登录成功");
                //检查是否有违章
                orderCheck();
                // orderCheck only sends its request, so finishing right after it does not wait for
                // any reply.
                finish();
            } else {
                // A failed login keeps the screen open, shows the server's ustr text and saves
                // nothing.
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    //检查违章
    private void orderCheck() {
        // Asks for a violation check for BaseApplication.personId; setHandlerMessage on this
        // screen handles no reply to it.
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "violation");
        req.put("act", "check");
        req.put("person_id", BaseApplication.personId);
        APIConnection.send(req);
    }

    /**
     * 登录：提交手机号、密码、设备号及位置信息，并连接服务器
     */
    private void login(String username, String password) {
        try {
            // The credential carries the phone number, password, role, app version, device IMEI
            // and the location held in static Contacts fields. It is handed to credentialx before
            // connect, and the login reply is matched in setHandlerMessage.
            JSONObject credential = new JSONObject();
            credential.put("login_name", username);
            credential.put("login_passwd", password);
            credential.put("role_type", "user");
            credential.put("version", BaseApplication.version);
            credential.put("login_deviceid", TelephoneUtil.getIMEI(this));
            credential.put("longitude", Contacts.longitude);
            credential.put("latitude", Contacts.latitude);
            credential.put("province", Contacts.province);
            credential.put("city", Contacts.city);
            APIConnection.credentialx(credential);
            APIConnection.connect();
        } catch (Exception e) {
            // Any exception while building or sending is only printed, so the user gets no toast
            // and can press the button again.
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 收到 RegisterSuccessBean 事件后 关闭当前登录页面
     * @param registerSuccessBean  注册成功事件
     */
    @Subscribe
    public void onEventMainThread(RegisterSuccessBean registerSuccessBean){
        // Finishing here takes the login screen off the back stack once a RegisterSuccessBean
        // event is posted.
        finish();
    }
}
