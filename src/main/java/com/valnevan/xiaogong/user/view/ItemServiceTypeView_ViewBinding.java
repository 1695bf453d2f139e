/*
 * Wires an ItemServiceTypeView's three @BindView fields to the views with matching ids and clears
 * them on unbind; ButterKnife.bind in that view's init creates it.
 */
package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ItemServiceTypeView_ViewBinding implements Unbinder {
  private ItemServiceTypeView target;

  @UiThread
  public ItemServiceTypeView_ViewBinding(ItemServiceTypeView target) {
    this(target, target);
  }

  @UiThread
  public ItemServiceTypeView_ViewBinding(ItemServiceTypeView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given type, so a layout
    // change that drops or retypes one of these views fails at bind time.
    target.serviceTypeEdt = Utils.findRequiredViewAsType(source, R.id.service_type_edt, "field 'serviceTypeEdt'", EditText.class);
    target.servicePriceEdt = Utils.findRequiredViewAsType(source, R.id.service_price_edt, "field 'servicePriceEdt'", EditText.class);
    target.deleteServiceIco = Utils.findRequiredViewAsType(source, R.id.delete_service_ico, "field 'deleteServiceIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemServiceTypeView target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.serviceTypeEdt = null;
    target.servicePriceEdt = null;
    target.deleteServiceIco = null;
  }
}
