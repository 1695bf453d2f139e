/*
 * Fills OrderListActivity's back icon, the endOrder and waitOrder containers with their labels,
 * and its ViewPager from the layout by id; unbind sets all six fields back to null. Without a
 * source view the window's decor view is searched, so the activity must have set its content view
 * first. Each lookup fails if the id is missing or the view is not of the stated class.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  private OrderListActivity target;

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderListActivity_ViewBinding(OrderListActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.endOrderLy = Utils.findRequiredViewAsType(source, R.id.end_order_ly, "field 'endOrderLy'", LinearLayout.class);
    target.endOrderTv = Utils.findRequiredViewAsType(source, R.id.end_order_tv, "field 'endOrderTv'", TextView.class);
    target.waitOrderLy = Utils.findRequiredViewAsType(source, R.id.wait_order_ly, "field 'waitOrderLy'", LinearLayout.class);
    target.waitOrderTv = Utils.findRequiredViewAsType(source, R.id.wait_order_tv, "field 'waitOrderTv'", TextView.class);
    // The support-library ViewPager class is required here, so the view_pager view must be that
    // class or extend it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.endOrderLy = null;
    target.endOrderTv = null;
    target.waitOrderLy = null;
    target.waitOrderTv = null;
    target.mViewPager = null;
  }
}
