/*
 * Binds the six views of SetCommonAddressActivity: the back icon, remark field, address-picker
 * row, save button and the two address views, one editable and one read-only. Each lookup is
 * required and type-checked. The one-argument constructor searches the window's decor view, so the
 * layout must already be set. unbind clears every field once and throws on a repeat call.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class SetCommonAddressActivity_ViewBinding implements Unbinder {
  private SetCommonAddressActivity target;

  @UiThread
  public SetCommonAddressActivity_ViewBinding(SetCommonAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetCommonAddressActivity_ViewBinding(SetCommonAddressActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.remarksEdt = Utils.findRequiredViewAsType(source, R.id.remarks_edt, "field 'remarksEdt'", EditText.class);
    target.setAddressRly = Utils.findRequiredViewAsType(source, R.id.set_address_rly, "field 'setAddressRly'", RelativeLayout.class);
    // The save button is the layout's title_right view, bound as a plain TextView.
    target.saveTv = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'saveTv'", TextView.class);
    // addrEdt comes from R.id.addr_tv, so that id must name an EditText in the layout or the type
    // check fails at bind time.
    target.addrEdt = Utils.findRequiredViewAsType(source, R.id.addr_tv, "field 'addrEdt'", EditText.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetCommonAddressActivity target = this.target;
    // Nulling target first makes any second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.remarksEdt = null;
    target.setAddressRly = null;
    target.saveTv = null;
    target.addrEdt = null;
    target.addressTv = null;
  }
}
