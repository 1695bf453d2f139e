/*
 * Fills EndOrderServicePriceItemView's two annotated TextView fields by id lookup in a source
 * view, and nulls them on unbind. The one-argument constructor uses the item view itself as the
 * source.
 */
package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class EndOrderServicePriceItemView_ViewBinding implements Unbinder {
  private EndOrderServicePriceItemView target;

  @UiThread
  public EndOrderServicePriceItemView_ViewBinding(EndOrderServicePriceItemView target) {
    this(target, target);
  }

  @UiThread
  public EndOrderServicePriceItemView_ViewBinding(EndOrderServicePriceItemView target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or is not a TextView.
    target.serviePriveTv = Utils.findRequiredViewAsType(source, R.id.servie_prive_tv, "field 'serviePriveTv'", TextView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.service_tv, "field 'serviceTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndOrderServicePriceItemView target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviePriveTv = null;
    target.serviceTv = null;
  }
}
