/*
 * Connects ForgetPwdActivity's six annotated view fields to views found by id, and releases them
 * on unbind. The one-argument constructor searches the activity's decor view, so it must run after
 * setContentView. Each lookup needs the view to exist with the given type, and the quoted field
 * name appears in the error otherwise. unbind clears the stored target before nulling the fields,
 * so calling it a second time throws IllegalStateException.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    // The layout id username_edt is bound to the field phoneEdt.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    target.resetPwdButton = Utils.findRequiredViewAsType(source, R.id.reset_pwd_button, "field 'resetPwdButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.codeTv = null;
    target.pwdEdt = null;
    target.resetPwdButton = null;
  }
}
