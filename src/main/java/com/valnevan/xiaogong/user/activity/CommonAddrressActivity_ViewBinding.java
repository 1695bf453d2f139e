/*
 * Fills CommonAddrressActivity's back icon, title, list and add-address fields from the layout by
 * id, and unbind sets them back to null. The one-argument constructor searches the window's decor
 * view, so the content view must already be set. findRequiredViewAsType fails if an id is missing
 * or its view has the wrong type.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class CommonAddrressActivity_ViewBinding implements Unbinder {
  private CommonAddrressActivity target;

  @UiThread
  public CommonAddrressActivity_ViewBinding(CommonAddrressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonAddrressActivity_ViewBinding(CommonAddrressActivity target, View source) {
    this.target = target;

    target.mBackIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'mBackIco'", ImageView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTv'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
    target.addAddressTv = Utils.findRequiredViewAsType(source, R.id.add_address_tv, "field 'addAddressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonAddrressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind hit the check above and throw.
    this.target = null;

    target.mBackIco = null;
    target.titleTv = null;
    target.mListView = null;
    target.addAddressTv = null;
  }
}
