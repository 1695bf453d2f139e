/*
 * Wires CheckPhoneActivity's four annotated view fields to views found by id, and clears them
 * again on unbind. The one-argument constructor searches the activity's decor view. Each lookup
 * requires the view to exist with the stated type, and the quoted field name is used in the error
 * when it does not. unbind nulls the stored target first, so a second call throws
 * IllegalStateException.
 */
package com.valnevan.xiaogong.user.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalimao.corelibrary.VerificationCodeInput;
import com.valnevan.xiaogong.user.R;

public class CheckPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is what the guard in unbind checks.
   */
  private CheckPhoneActivity target;

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPhoneActivity_ViewBinding(CheckPhoneActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
    target.codeDownTv = Utils.findRequiredViewAsType(source, R.id.code_down_tv, "field 'codeDownTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.verificationCodeInput = null;
    target.phoneTv = null;
    target.codeDownTv = null;
  }
}
