/*
 * Binds SystemMsgActivity's back icon and pull-to-refresh list to the views with matching ids
 * under a root view, and clears both fields on unbind. The one-argument constructor searches the
 * activity's window decor view, and the two-argument constructor searches any given root.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SystemMsgActivity_ViewBinding implements Unbinder {
  private SystemMsgActivity target;

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMsgActivity_ViewBinding(SystemMsgActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    // A missing id or a view of another type makes the lookup fail, with the quoted field name in
    // the error message.
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMsgActivity target = this.target;
    // The first unbind nulls target, so calling it again throws rather than clearing an already
    // released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.pullToRefreshListView = null;
  }
}
