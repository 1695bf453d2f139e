/*
 * Assigns EndOrderView's pull-to-refresh list by looking up pull_refresh_listview in a source
 * view, and nulls it on unbind. The one-argument constructor uses the view itself as the source.
 */
package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class EndOrderView_ViewBinding implements Unbinder {
  private EndOrderView target;

  @UiThread
  public EndOrderView_ViewBinding(EndOrderView target) {
    this(target, target);
  }

  @UiThread
  public EndOrderView_ViewBinding(EndOrderView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a PullToRefreshListView.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndOrderView target = this.target;
    // Blocks a second unbind by throwing once target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
