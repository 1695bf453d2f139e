/*
 * Binds the cancel-order screen's views to the activity's fields and clears them again. The
 * one-argument constructor searches the window's decor view. The two-argument one looks up each id
 * under any root it is given and throws if an id is missing or has the wrong view type. unbind can
 * run only once, since it drops the activity reference before nulling the fields.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class CancleOrderActivity_ViewBinding implements Unbinder {
  private CancleOrderActivity target;

  @UiThread
  public CancleOrderActivity_ViewBinding(CancleOrderActivity target) {
    // Uses the whole window as the root, so this constructor must only be called after
    // setContentView, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancleOrderActivity_ViewBinding(CancleOrderActivity target, View source) {
    this.target = target;

    // Each lookup is required: a layout without one of these ids, or with a different widget type,
    // throws here instead of leaving a field null.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.unconnectUserIco = Utils.findRequiredViewAsType(source, R.id.unconnect_user_ico, "field 'unconnectUserIco'", ImageView.class);
    target.unconnectUserLy = Utils.findRequiredViewAsType(source, R.id.unconnect_user_ly, "field 'unconnectUserLy'", LinearLayout.class);
    target.unserviceAddressIco = Utils.findRequiredViewAsType(source, R.id.unservice_address_ico, "field 'unserviceAddressIco'", ImageView.class);
    target.unserviceAddressLy = Utils.findRequiredViewAsType(source, R.id.unservice_address_ly, "field 'unserviceAddressLy'", LinearLayout.class);
    target.notimeIco = Utils.findRequiredViewAsType(source, R.id.notime_ico, "field 'notimeIco'", ImageView.class);
    target.notimeLy = Utils.findRequiredViewAsType(source, R.id.notime_ly, "field 'notimeLy'", LinearLayout.class);
    target.otherIco = Utils.findRequiredViewAsType(source, R.id.other_ico, "field 'otherIco'", ImageView.class);
    target.otherLy = Utils.findRequiredViewAsType(source, R.id.other_ly, "field 'otherLy'", LinearLayout.class);
    target.uploadBtn = Utils.findRequiredViewAsType(source, R.id.upload_btn, "field 'uploadBtn'", Button.class);
    target.otherEdt = Utils.findRequiredViewAsType(source, R.id.other_edt, "field 'otherEdt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancleOrderActivity target = this.target;
    // A null target means unbind already ran, so a second call throws rather than running
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field stops the activity from holding views after unbinding; any field used
    // after this point is null.
    target.backIco = null;
    target.unconnectUserIco = null;
    target.unconnectUserLy = null;
    target.unserviceAddressIco = null;
    target.unserviceAddressLy = null;
    target.notimeIco = null;
    target.notimeLy = null;
    target.otherIco = null;
    target.otherLy = null;
    target.uploadBtn = null;
    target.otherEdt = null;
  }
}
