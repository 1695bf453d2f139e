/*
 * Binds LoginActivity's eight view fields to the views with matching ids and releases them on
 * unbind. The one-argument constructor searches the activity's window decor view, while the
 * two-argument form searches any given root view. unbind works only once, because it clears the
 * target on the first call.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id and casts it to the field's type; the quoted name appears
    // in the error raised when a required view is missing.
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'userNameEdt'", EditText.class);
    target.cancleUserName = Utils.findRequiredViewAsType(source, R.id.cancle_user_name, "field 'cancleUserName'", ImageView.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.password_edt, "field 'pwdEdt'", EditText.class);
    target.canclePwd = Utils.findRequiredViewAsType(source, R.id.cancle_user_pwd, "field 'canclePwd'", ImageView.class);
    target.loginBtn = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'loginBtn'", Button.class);
    target.registerTv = Utils.findRequiredViewAsType(source, R.id.register_tv, "field 'registerTv'", LinearLayout.class);
    target.resetTv = Utils.findRequiredViewAsType(source, R.id.reset_tv, "field 'resetTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws because target was nulled by the first; clearing it before the fields
    // stops the binding from being reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameEdt = null;
    target.cancleUserName = null;
    target.pwdEdt = null;
    target.canclePwd = null;
    target.loginBtn = null;
    target.registerTv = null;
    target.resetTv = null;
    target.serviceTv = null;
  }
}
