/*
 * Binds RegisterActivty's five view fields (back icon, phone field, get-code text, service text,
 * login link) to views by id, searching the activity's decor view unless another root is passed.
 * unbind nulls all five fields.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class RegisterActivty_ViewBinding implements Unbinder {
  private RegisterActivty target;

  @UiThread
  public RegisterActivty_ViewBinding(RegisterActivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivty_ViewBinding(RegisterActivty target, View source) {
    this.target = target;

    // A missing id, or a view of another type, fails the lookup with an error naming the field.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
    target.getCodeTv = Utils.findRequiredViewAsType(source, R.id.get_code_tv, "field 'getCodeTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
    target.loginTv = Utils.findRequiredViewAsType(source, R.id.login_tv, "field 'loginTv'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivty target = this.target;
    // unbind works once: the target is cleared first, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.phoneEdt = null;
    target.getCodeTv = null;
    target.serviceTv = null;
    target.loginTv = null;
  }
}
