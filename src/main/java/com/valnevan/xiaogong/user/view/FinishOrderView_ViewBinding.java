package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * Assigns FinishOrderView's pull-to-refresh list by id lookup in a source view, and nulls it on
 * unbind. The one-argument constructor uses the view itself as the source.
 */
public class FinishOrderView_ViewBinding implements Unbinder {
  private FinishOrderView target;

  @UiThread
  public FinishOrderView_ViewBinding(FinishOrderView target) {
    this(target, target);
  }

  @UiThread
  public FinishOrderView_ViewBinding(FinishOrderView target, View source) {
    this.target = target;

    // Throws if pull_refresh_listview is missing or is not a PullToRefreshListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishOrderView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
