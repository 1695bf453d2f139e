/*
 * Connects six views of the ModifyPwdActivity layout to that activity's fields and later
 * disconnects them. Construction looks up each view by id under a root view and writes it into the
 * matching field. unbind clears this binder's target and then nulls the same six fields, so it
 * must follow construction and may run only once.
 */
package com.valnevan.xiaogong.user.activity;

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

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target) {
    // With no root given, the lookup starts at the window's decor view, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPwdActivity_ViewBinding(ModifyPwdActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    // phoneEdt takes the view with id username_edt; the id and the field name differ.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.username_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.code_edt, "field 'codeEdt'", EditText.class);
    target.codeTv = Utils.findRequiredViewAsType(source, R.id.code_tv, "field 'codeTv'", TextView.class);
    target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", EditText.class);
    target.resetPwdButton = Utils.findRequiredViewAsType(source, R.id.reset_pwd_button, "field 'resetPwdButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A second unbind finds the target already cleared and throws instead of nulling the fields
    // again.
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
