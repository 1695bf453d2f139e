/*
 * Settings screen. It holds the new-message alert toggle, stored in shared preferences, and links
 * to common addresses, password change, about and protocol pages. It also has a service-line dial
 * button and logout. Logout runs only after the user confirms in LoginExitDialog. It clears the
 * static user state in Contacts and BaseApplication, reconnects the API with empty credentials,
 * marks loginOut in preferences and opens LoginActivity. onResume and onPause keep the inherited
 * isPause flag in step with the lifecycle.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.utils.SharepreferenceUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.activity.login.ProtocolActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.dialog.LoginExitDialog;

public class SettingActivity extends BaseActivity {

  @BindView(R.id.back_ico)
  ImageView      backIco;
  @BindView(R.id.modify_pwd_rly)
  RelativeLayout modifyPwdRly;
  @BindView(R.id.protocol_rly)
  RelativeLayout protocolRly;
  @BindView(R.id.about_rly)
  RelativeLayout aboutRly;
  @BindView(R.id.service_rly)
  RelativeLayout serviceRly;
  @BindView(R.id.exit_tv)
  TextView       exitTv;
  @BindView(R.id.sound_warm_ico)
  ImageView      soundWarmIco;
  @BindView(R.id.common_address_rly)
  RelativeLayout commonAddresRly;

  // 是否新消息提醒
  private boolean       isNewMsgWarn;
  /**
   * Holds the exit dialog only while it is showing; both dialog buttons set it back to null.
   */
  private LoginExitDialog loginExitDialog;

  /***
   * 客服电话
   */
  public static final String servicePhoneNums = "4000000000";

  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_setting);
    ButterKnife.bind(this);
  }

  @Override
  protected void initView() {
  }

  @Override
  protected void initData() {
    // The default of true turns alerts on until the user first switches them off.
    isNewMsgWarn = SharepreferenceUtil.getSharePreBoolean(this, BaseApplication.sharePreName, "isNewMsgWarn", true);
    soundWarmIco.setSelected(isNewMsgWarn);
  }

  @Override
  protected void initListener() {
    backIco.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    commonAddresRly.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivity(new Intent(SettingActivity.this, CommonAddrressActivity.class));
      }
    });

    modifyPwdRly.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(SettingActivity.this, ModifyPwdActivity.class));
      }
    });

    //是否消息提醒
    soundWarmIco.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isNewMsgWarn = !isNewMsgWarn;
        soundWarmIco.setSelected(isNewMsgWarn);
        // Saves under the same isNewMsgWarn key in the sharePreName file; apply writes
        // asynchronously, so the click does not wait for disk.
        getSharedPreferences(BaseApplication.sharePreName, MODE_PRIVATE).edit().putBoolean("isNewMsgWarn", isNewMsgWarn).apply();
      }
    });

    aboutRly.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(SettingActivity.this, AboutActivity.class));
      }
    });

    protocolRly.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(new Intent(SettingActivity.this, ProtocolActivity.class));
      }
    });

    serviceRly.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // servicePhoneNums is a non-empty constant, so this check always passes. ACTION_DIAL only
        // opens the dialer with the number filled in and does not place the call.
        if (!TextUtils.isEmpty(servicePhoneNums)) {
          Intent intent = new Intent(Intent.ACTION_DIAL);
          Uri  data   = Uri.parse("tel:" + servicePhoneNums);
          intent.setData(data);
          startActivity(intent);
        }
      }
    });

    exitTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A dialog is built only when none is held, so a second tap while one is held does
        // nothing. Both buttons cancel and drop it, so a later tap builds a fresh one.
        if (loginExitDialog == null) {
          loginExitDialog = new LoginExitDialog(SettingActivity.this);
          loginExitDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
            @Override
            public void onCancle() {
              if (SettingActivity.this.loginExitDialog != null) {
                SettingActivity.this.loginExitDialog.cancel();
                SettingActivity.this.loginExitDialog = null;
              }
            }

            @Override
            public void onOk(String messageInfo) {
              if (SettingActivity.this.loginExitDialog != null) {
                SettingActivity.this.loginExitDialog.cancel();
                SettingActivity.this.loginExitDialog = null;
              }
              logout();
            }
          });
          loginExitDialog.show();
        }
      }
    });
  }

  @Override
  protected void setHandlerMessage(JSONObject json) {
  }

  /**
   * 退出登陆
   */
  private void logout() {
    // Resets the skill selections, job ids, region, identity fields, saved addresses and person id
    // held in static fields, so the next login starts empty.
    Contacts.skillsSelectedInfoList.clear();
    Contacts.jobFid.clear();
    Contacts.province = "";
    Contacts.city = "";
    Contacts.ID = "";
    Contacts.userName = "";
    Contacts.userFid = "";
    Contacts.userAge = "";
    Contacts.commonAddrInfoLists.clear();
    BaseApplication.personId = "";
    // 清空凭证后重新连接
    APIConnection.credential("", "");
    APIConnection.connect();

    // The loginOut flag is stored as the string "true", not a boolean. finish removes the settings
    // screen, so back from LoginActivity does not return here.
    SharepreferenceUtil.putSharePreStr(SettingActivity.this, BaseApplication.sharePreName, "loginOut", "true");
    Intent i = new Intent(SettingActivity.this, LoginActivity.class);
    startActivity(i);
    finish();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // isPause is inherited from BaseActivity; it is set false on resume and true on pause.
    isPause = false;
  }

  @Override
  protected void onPause() {
    super.onPause();
    isPause = true;
  }
}
