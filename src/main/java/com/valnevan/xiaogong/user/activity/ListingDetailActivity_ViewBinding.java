/*
 * Binds ListingDetailActivity's nine view fields to views found by id under a root view and clears
 * them again on unbind; ButterKnife.bind in the activity reaches this class by its name.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ListingDetailActivity_ViewBinding implements Unbinder {
  private ListingDetailActivity target;

  @UiThread
  public ListingDetailActivity_ViewBinding(ListingDetailActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListingDetailActivity_ViewBinding(ListingDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, rather than leaving
    // the field null.
    target.serviceTypeTv = Utils.findRequiredViewAsType(source, R.id.service_type_tv, "field 'serviceTypeTv'", TextView.class);
    target.serviceMoneyTv = Utils.findRequiredViewAsType(source, R.id.service_money_tv, "field 'serviceMoneyTv'", TextView.class);
    target.materialMoneyTv = Utils.findRequiredViewAsType(source, R.id.material_money_tv, "field 'materialMoneyTv'", TextView.class);
    target.extraMoneyTv = Utils.findRequiredViewAsType(source, R.id.extra_money_tv, "field 'extraMoneyTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.otherEdt = Utils.findRequiredViewAsType(source, R.id.other_edt, "field 'otherEdt'", TextView.class);
    target.payBtn = Utils.findRequiredViewAsType(source, R.id.pay_btn, "field 'payBtn'", Button.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.discountRly = Utils.findRequiredViewAsType(source, R.id.discount_rly, "field 'discountRly'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListingDetailActivity target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first keeps the binding from holding the activity once it is cleared.
    this.target = null;

    target.serviceTypeTv = null;
    target.serviceMoneyTv = null;
    target.materialMoneyTv = null;
    target.extraMoneyTv = null;
    target.totalMoneyTv = null;
    target.otherEdt = null;
    target.payBtn = null;
    target.discountTv = null;
    target.discountRly = null;
  }
}
