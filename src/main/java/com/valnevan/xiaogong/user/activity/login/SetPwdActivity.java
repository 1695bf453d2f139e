/*
 * Second step of sign-up: it takes the phone number and verification code from the launching
 * Intent and has the user type a password twice. The submit button is enabled only while both
 * fields hold text. A tap checks the length and that the two entries match, then sendCompleteData
 * builds the registration JSON and starts the connection. The reply arrives in setHandlerMessage,
 * which on success saves the account to shared preferences, posts two EventBus events and closes
 * the screen.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.SharepreferenceUtil;
import com.galravo.utils.TelephoneUtil;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.model.bean.RegisterSuccessBean;
import com.valnevan.xiaogong.user.model.bean.UpdateUserInfoBean;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;

public class SetPwdActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.pwd_edt_one)
    EditText pwdEdtOne;
    @BindView(R.id.pwd_edt_two)
    EditText pwdEdtTwo;
    @BindView(R.id.set_pwd_tv)
    TextView setPwdTv;
    /**
     * Both are filled only from the launching Intent's extras, stay null if an extra is missing,
     * and are sent to the server as they are.
     */
    private String phone;
    private String code;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_set_pwd);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The button starts off; only setPwdStyle turns it back on, once both password fields hold
        // text.
        setPwdTv.setSelected(false);
        setPwdTv.setClickable(false);
        setPwdTv.setEnabled(false);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("phone")) {
            // The same phone extra fills the label and the account name that is later sent and
            // saved.
            phoneTv.setText(getIntent().getStringExtra("phone"));
            phone=getIntent().getStringExtra("phone");
        }

        if (getIntent().hasExtra("code")) {
            code = getIntent().getStringExtra("code");
        }
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both watchers call the same setPwdStyle, so the button state always reflects both fields
        // after any edit to either one.
        pwdEdtOne.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPwdStyle();
            }
        });

        pwdEdtTwo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setPwdStyle();
            }
        });

        setPwdTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pwdOne = pwdEdtOne.getText().toString();
                String pwdTwo = pwdEdtTwo.getText().toString();

                // Length is counted in chars and both bounds are inclusive: a 5-char entry is
                // rejected, 6 and 20 pass, 21 is rejected.
                if (TextUtils.isEmpty(pwdOne) || pwdOne.length() < 6 || pwdOne.length() > 20) {    //这里密码 还有 6-20位  这个验证
                    ToastUtil.showToast(SetPwdActivity.this, "密码长度介于6-20之间，请重新输入");
                    return;
                }

                // This runs only after the length check, so pwdOne is non-empty here; an empty or
                // different second entry gives the mismatch toast.
                if (!pwdOne.equals(pwdTwo)) {
                    ToastUtil.showToast(SetPwdActivity.this, "2次密码不一致，请重新输入");
                    return;
                }

                // Only the first field's text is sent, since it equals the second at this point.
                sendCompleteData(phone, pwdOne, code);
            }
        });
    }

    /**
     * Turns the button on when both fields are non-empty, whatever their length or match, which
     * the click handler checks. Selected, clickable and enabled are always set together.
     */
    private void setPwdStyle() {
        String onePwd = pwdEdtOne.getText().toString();
        String twoPwd = pwdEdtTwo.getText().toString();

        if (!TextUtils.isEmpty(onePwd) && !TextUtils.isEmpty(twoPwd)) {
            setPwdTv.setSelected(true);
            setPwdTv.setClickable(true);
            setPwdTv.setEnabled(true);
        } else {
            setPwdTv.setSelected(false);
            setPwdTv.setClickable(false);
            setPwdTv.setEnabled(false);
        }
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // ustr holds the server's message: empty means success, otherwise it is shown as it is.
        String ustr = jsonObject.optString("ustr");
        // Replies for any other obj/act pair are ignored by this screen.
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("register")) { //注册结果
            if (TextUtils.isEmpty(ustr)) {    //提示注册成功
                // The id, age and app path are read from the static user_info and server_info
                // objects of APIConnection, not from this reply's body.
                BaseApplication.personId = APIConnection.user_info.optString("_id");
                Contacts.userAge = APIConnection.user_info.optString("age");
                Contacts.recruitUrl = APIConnection.server_info.optString("android_user_app_path");
                SharepreferenceUtil.putSharePreStr(SetPwdActivity.this, BaseApplication.sharePreName, "personId", BaseApplication.personId);
                SharepreferenceUtil.putSharePreStr(SetPwdActivity.this, BaseApplication.sharePreName, "login_name", phone);
                // The password saved is the first field's text at the time the reply arrives.
                SharepreferenceUtil.putSharePreStr(SetPwdActivity.this, BaseApplication.sharePreName, "login_pwd", pwdEdtOne.getText().toString());
                // Both events go out before finish(), so their subscribers refresh user info and
                // react to the completed registration.
                EventBus.getDefault().post(new UpdateUserInfoBean());  //更新用户信息
                EventBus.getDefault().post(new RegisterSuccessBean());  //通知注册成功
                ToastUtil.showToast(SetPwdActivity.this, "恭喜注册成功！");
                finish();
            } else {
                ToastUtil.showToast(SetPwdActivity.this, ustr);
            }
        }
    }

    /**
     * Nests the login fields, device id and the location values held in Contacts under "data".
     * role_type "user" and the verification code sit beside it at the top level.
     */
    protected void sendCompleteData(String account, String password, String verifyCode) {
        try {
            JSONObject jsonData = new JSONObject();
            JSONObject item = new JSONObject();
            item.put("login_name", account);
            item.put("login_passwd", password);
            item.put("version", BaseApplication.version);
            item.put("login_deviceid", TelephoneUtil.getIMEI(SetPwdActivity.this));
            item.put("longitude", Contacts.longitude);
            item.put("latitude", Contacts.latitude);
            item.put("province", Contacts.province);
            item.put("city", Contacts.city);
            jsonData.put("data", item);
            jsonData.put("role_type", "user");
            jsonData.put("vcode", verifyCode);
            // The payload is passed through the static registration field, not as an argument, and
            // connect() is called right after it is set.
            APIConnection.registration = jsonData;
            APIConnection.connect();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
