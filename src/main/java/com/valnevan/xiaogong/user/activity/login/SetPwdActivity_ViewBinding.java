/*
 * Binds the password-setting screen's views into SetPwdActivity's fields, and unbind nulls them
 * again. The constructor looks each view up by id under the given root view.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class SetPwdActivity_ViewBinding implements Unbinder {
  private SetPwdActivity target;

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // or the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetPwdActivity_ViewBinding(SetPwdActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.pwdEdtOne = Utils.findRequiredViewAsType(source, R.id.pwd_edt_one, "field 'pwdEdtOne'", EditText.class);
    target.pwdEdtTwo = Utils.findRequiredViewAsType(source, R.id.pwd_edt_two, "field 'pwdEdtTwo'", EditText.class);
    target.setPwdTv = Utils.findRequiredViewAsType(source, R.id.set_pwd_tv, "field 'setPwdTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetPwdActivity target = this.target;
    // Clearing target first means a second unbind call throws here instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.phoneTv = null;
    target.pwdEdtOne = null;
    target.pwdEdtTwo = null;
    target.setPwdTv = null;
  }
}
