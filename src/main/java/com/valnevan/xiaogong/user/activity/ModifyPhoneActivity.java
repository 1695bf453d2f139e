/*
 * Shows the user's current phone number from the phone intent extra and opens ModifyPhoneDialog to
 * change it. The dialog is kept in modifyPhoneDialog so repeated taps do not stack dialogs, and
 * both dialog callbacks close it and clear the reference. setHandlerMessage handles the server
 * replies for the verification code and for the phone change. A successful change sends the user
 * back to LoginActivity.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.dialog.ModifyPhoneDialog;
import com.valnevan.xiaogong.user.model.ModifyPhoneBean;

import org.greenrobot.eventbus.EventBus;

public class ModifyPhoneActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.modify_phone_tv)
    Button modifyPhoneTv;
    /**
     * Non-null only while a dialog is open. It is cleared on cancel, on ok, or after a successful
     * phone change, so the next tap builds a fresh dialog.
     */
    private ModifyPhoneDialog modifyPhoneDialog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_phone);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without the extra, phoneTv keeps the text set in the layout.
        if (getIntent().hasExtra("phone")) {
            phoneTv.setText("当前手机号码为" + getIntent().getStringExtra("phone"));
        }
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPhoneActivity.this.finish();
            }
        });
        modifyPhoneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a dialog is already open, further taps do nothing.
                if (modifyPhoneDialog == null) {
                    modifyPhoneDialog = new ModifyPhoneDialog(ModifyPhoneActivity.this);
                    modifyPhoneDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                        @Override
                        public void onCancle() {
                            if (modifyPhoneDialog != null) {
                                modifyPhoneDialog.cancel();
                                modifyPhoneDialog = null;
                            }
                        }

                        @Override
                        public void onOk(String str) {
                            // Ok closes the dialog exactly as cancel does; the string passed in is
                            // not used here.
                            if (modifyPhoneDialog != null) {
                                modifyPhoneDialog.cancel();
                                modifyPhoneDialog = null;
                            }
                        }
                    });
                    modifyPhoneDialog.show();
                }
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("smscodeGet")) {
            if (jsonObject.optString("status").equals("success")) {
                // Every successful code request posts ModifyPhoneBean on EventBus before the toast
                // is shown.
                EventBus.getDefault().post(new ModifyPhoneBean());
                // When BaseApplication.isCheck is set, the toast shows the code taken from the
                // reply; otherwise it shows only a sent message.
                if (BaseApplication.isCheck) {
                    ToastUtil.showToast(this, "验证码：" + jsonObject.optString("code"));
                } else {
                    ToastUtil.showToast(this, "验证码已发送，请注意查收");
                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("worker") && jsonObject.optString("act").equals("phoneEdit")) {
            if (jsonObject.optString("status").equals("success")) {
                ToastUtil.showToast(this, "恭喜，手机号修改成功，请重新登录");
                // The open dialog is closed before leaving, so it is not left attached to the
                // finishing activity.
                if (modifyPhoneDialog != null) {
                    modifyPhoneDialog.cancel();
                    modifyPhoneDialog = null;
                }
                Intent intent = new Intent(this, LoginActivity.class);
                // NEW_TASK with CLEAR_TOP clears any activities above an existing LoginActivity in
                // its task, and finish removes this screen too.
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
        // isPause is the flag shared with BaseActivity; this screen only keeps it in step with the
        // lifecycle.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }
}
