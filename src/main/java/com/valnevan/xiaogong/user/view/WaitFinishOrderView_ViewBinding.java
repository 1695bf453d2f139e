/*
 * Fills WaitFinishOrderView's pullToRefreshListView field from the view with id
 * pull_refresh_listview, using findRequiredViewAsType. unbind clears both that field and the
 * stored target. A second unbind call throws IllegalStateException.
 */
package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class WaitFinishOrderView_ViewBinding implements Unbinder {
  private WaitFinishOrderView target;

  @UiThread
  public WaitFinishOrderView_ViewBinding(WaitFinishOrderView target) {
    // The one-argument form searches the target view itself for the list.
    this(target, target);
  }

  @UiThread
  public WaitFinishOrderView_ViewBinding(WaitFinishOrderView target, View source) {
    this.target = target;

    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WaitFinishOrderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pullToRefreshListView = null;
  }
}
