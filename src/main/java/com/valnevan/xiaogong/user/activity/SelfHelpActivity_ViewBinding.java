/*
 * Binds SelfHelpActivity's back icon and two text views to its fields and clears them on unbind,
 * following ButterKnife's Unbinder contract. The one-argument constructor searches from the
 * window's decor view.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class SelfHelpActivity_ViewBinding implements Unbinder {
  private SelfHelpActivity target;

  @UiThread
  public SelfHelpActivity_ViewBinding(SelfHelpActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelfHelpActivity_ViewBinding(SelfHelpActivity target, View source) {
    this.target = target;

    // The lookup throws when the id is missing or the view is not of that class, and the error
    // names the quoted field.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.titleMsgTv = Utils.findRequiredViewAsType(source, R.id.title_msg_tv, "field 'titleMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields, so any repeated unbind call fails with
    // IllegalStateException.
    SelfHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.titleTv = null;
    target.titleMsgTv = null;
  }
}
