/*
 * Binds the eight views of SettingActivity: the back icon, the row layouts for each settings
 * entry, the exit text and the alert toggle icon. Each lookup is required and type-checked against
 * its field's class. The one-argument constructor searches the window's decor view, so the content
 * view must already be set. unbind nulls every field and throws if the bindings were already
 * cleared.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.modifyPwdRly = Utils.findRequiredViewAsType(source, R.id.modify_pwd_rly, "field 'modifyPwdRly'", RelativeLayout.class);
    target.protocolRly = Utils.findRequiredViewAsType(source, R.id.protocol_rly, "field 'protocolRly'", RelativeLayout.class);
    target.aboutRly = Utils.findRequiredViewAsType(source, R.id.about_rly, "field 'aboutRly'", RelativeLayout.class);
    target.serviceRly = Utils.findRequiredViewAsType(source, R.id.service_rly, "field 'serviceRly'", RelativeLayout.class);
    target.exitTv = Utils.findRequiredViewAsType(source, R.id.exit_tv, "field 'exitTv'", TextView.class);
    target.soundWarmIco = Utils.findRequiredViewAsType(source, R.id.sound_warm_ico, "field 'soundWarmIco'", ImageView.class);
    // The activity field is spelled commonAddresRly; the id is common_address_rly, and the message
    // text uses the field name so a missing view reports that spelling.
    target.commonAddresRly = Utils.findRequiredViewAsType(source, R.id.common_address_rly, "field 'commonAddresRly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Clearing target before the fields means a repeated unbind fails fast instead of silently
    // nulling views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.modifyPwdRly = null;
    target.protocolRly = null;
    target.aboutRly = null;
    target.serviceRly = null;
    target.exitTv = null;
    target.soundWarmIco = null;
    target.commonAddresRly = null;
  }
}
