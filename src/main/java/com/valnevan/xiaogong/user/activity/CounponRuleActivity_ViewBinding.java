/*
 * Binds the coupon-rules screen's back icon to its activity field and clears it in unbind. The
 * one-argument constructor searches the window's decor view. unbind drops the activity reference
 * before nulling the field, so a second call throws.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class CounponRuleActivity_ViewBinding implements Unbinder {
  private CounponRuleActivity target;

  @UiThread
  public CounponRuleActivity_ViewBinding(CounponRuleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CounponRuleActivity_ViewBinding(CounponRuleActivity target, View source) {
    this.target = target;

    // Throws if back_ico is missing from the layout or is not an ImageView.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CounponRuleActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
  }
}
