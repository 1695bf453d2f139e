/*
 * Binds five views of RecommendActivity's layout to its fields and releases them again, following
 * ButterKnife's Unbinder contract. The one-argument constructor passes the window's decor view to
 * the two-argument one as the search root. unbind later nulls the same fields and may run only
 * once.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class RecommendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private RecommendActivity target;

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecommendActivity_ViewBinding(RecommendActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class;
    // the quoted field name goes into that error message.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.recommendMoneyTv = Utils.findRequiredViewAsType(source, R.id.recommend_money_tv, "field 'recommendMoneyTv'", TextView.class);
    target.myInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.invite_code_tv, "field 'myInviteCodeTv'", TextView.class);
    target.inputInviteCodeEdt = Utils.findRequiredViewAsType(source, R.id.invite_code_edt, "field 'inputInviteCodeEdt'", EditText.class);
    target.getMoneyTv = Utils.findRequiredViewAsType(source, R.id.get_money_tv, "field 'getMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.recommendMoneyTv = null;
    target.myInviteCodeTv = null;
    target.inputInviteCodeEdt = null;
    target.getMoneyTv = null;
  }
}
