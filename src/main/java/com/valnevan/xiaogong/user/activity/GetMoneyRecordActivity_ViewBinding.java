/*
 * Binds the back icon and the pull-to-refresh list of GetMoneyRecordActivity by id from its
 * layout, and nulls both on unbind. The one-argument constructor searches under the window's decor
 * view.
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

public class GetMoneyRecordActivity_ViewBinding implements Unbinder {
  private GetMoneyRecordActivity target;

  @UiThread
  public GetMoneyRecordActivity_ViewBinding(GetMoneyRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyRecordActivity_ViewBinding(GetMoneyRecordActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.pullToRefreshListView = Utils.findRequiredViewAsType(source, R.id.pull_refresh_listview, "field 'pullToRefreshListView'", PullToRefreshListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyRecordActivity target = this.target;
    // A second unbind throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.pullToRefreshListView = null;
  }
}
