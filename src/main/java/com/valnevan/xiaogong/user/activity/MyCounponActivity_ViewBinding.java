/*
 * Looks up the back icon, the coupon list and the rule text by id under a root view and stores
 * them in MyCounponActivity's fields. unbind nulls those three fields after clearing its target,
 * so a second unbind throws IllegalStateException.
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
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyCounponActivity_ViewBinding implements Unbinder {
  private MyCounponActivity target;

  @UiThread
  public MyCounponActivity_ViewBinding(MyCounponActivity target) {
    // The one-argument form searches from the window's decor view, so it works only once the
    // activity's layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCounponActivity_ViewBinding(MyCounponActivity target, View source) {
    this.target = target;

    target.mBackIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'mBackIco'", ImageView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
    target.ruleTv = Utils.findRequiredViewAsType(source, R.id.rule_tv, "field 'ruleTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCounponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackIco = null;
    target.pullToRefreshListView = null;
    target.ruleTv = null;
  }
}
