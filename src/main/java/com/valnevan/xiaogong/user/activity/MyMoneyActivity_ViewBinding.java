/*
 * Binds ten views of the MyMoneyActivity layout into that activity's fields and clears them again.
 * The two-argument constructor resolves each id under the given root and fails with an exception
 * naming the field if the view is absent or of another type. unbind first drops its target, so a
 * repeated call throws IllegalStateException, and then nulls the same ten fields so the activity
 * no longer holds its views.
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

public class MyMoneyActivity_ViewBinding implements Unbinder {
  private MyMoneyActivity target;

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target) {
    // Passing the decor view searches the whole window, so the content view must be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyMoneyActivity_ViewBinding(MyMoneyActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.getMoneyRecordTv = Utils.findRequiredViewAsType(source, R.id.get_money_record_tv, "field 'getMoneyRecordTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.getMoneyTv = Utils.findRequiredViewAsType(source, R.id.get_money_tv, "field 'getMoneyTv'", TextView.class);
    target.discountNumsTv = Utils.findRequiredViewAsType(source, R.id.discount_nums_tv, "field 'discountNumsTv'", TextView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
    target.couponRly = Utils.findRequiredViewAsType(source, R.id.coupon_rly, "field 'couponRly'", RelativeLayout.class);
    target.invoiceRly = Utils.findRequiredViewAsType(source, R.id.invoice_rly, "field 'invoiceRly'", RelativeLayout.class);
    // msgTv is bound to the id get_money_msg_tv; the field name and the id differ.
    target.msgTv = Utils.findRequiredViewAsType(source, R.id.get_money_msg_tv, "field 'msgTv'", TextView.class);
    target.rechargeMoneyTv = Utils.findRequiredViewAsType(source, R.id.recharge_money_tv, "field 'rechargeMoneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyMoneyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so the guard above also rejects a call
    // made after a failed first unbind.
    this.target = null;

    target.backIco = null;
    target.getMoneyRecordTv = null;
    target.moneyTv = null;
    target.getMoneyTv = null;
    target.discountNumsTv = null;
    target.ruleTv = null;
    target.couponRly = null;
    target.invoiceRly = null;
    target.msgTv = null;
    target.rechargeMoneyTv = null;
  }
}
