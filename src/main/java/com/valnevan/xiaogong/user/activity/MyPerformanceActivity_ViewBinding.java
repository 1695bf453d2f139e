/*
 * Binds MyPerformanceActivity's @BindView fields. The constructor looks up each id in the given
 * root view (the window's decor view when only the activity is passed) and assigns the cast view
 * to the matching field. findRequiredViewAsType throws if a view is missing or has the wrong type,
 * naming the field in its message. unbind nulls every field and the stored target, and a second
 * call throws.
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
import com.valnevan.xiaogong.user.view.ScrollListView;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class MyPerformanceActivity_ViewBinding implements Unbinder {
  private MyPerformanceActivity target;

  @UiThread
  public MyPerformanceActivity_ViewBinding(MyPerformanceActivity target) {
    // Uses the activity's whole window as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPerformanceActivity_ViewBinding(MyPerformanceActivity target, View source) {
    this.target = target;

    // The string names the field for the error message when this id is absent or not an ImageView.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.timeStartTv = Utils.findRequiredViewAsType(source, R.id.time_start_tv, "field 'timeStartTv'", TextView.class);
    target.timeEndTv = Utils.findRequiredViewAsType(source, R.id.time_end_tv, "field 'timeEndTv'", TextView.class);
    target.checkTv = Utils.findRequiredViewAsType(source, R.id.check_tv, "field 'checkTv'", TextView.class);
    target.pullToRefreshScrollView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_scroll_view, "field 'pullToRefreshScrollView'", PullToRefreshScrollView.class);
    target.totalOrdersTv = Utils.findRequiredViewAsType(source, R.id.total_orders_tv, "field 'totalOrdersTv'", TextView.class);
    target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
    target.completeTv = Utils.findRequiredViewAsType(source, R.id.complete_tv, "field 'completeTv'", TextView.class);
    target.scrollListView = Utils.findRequiredViewAsType(source, R.id.scroll_list_view, "field 'scrollListView'", ScrollListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPerformanceActivity target = this.target;
    // Guards against unbinding twice: the first call clears target, so a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.timeStartTv = null;
    target.timeEndTv = null;
    target.checkTv = null;
    target.pullToRefreshScrollView = null;
    target.totalOrdersTv = null;
    target.totalMoneyTv = null;
    target.completeTv = null;
    target.scrollListView = null;
  }
}
