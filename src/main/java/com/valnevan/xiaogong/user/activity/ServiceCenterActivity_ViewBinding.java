/*
 * Binds ServiceCenterActivity's back icon and seven clickable rows to its fields and clears them
 * on unbind, following ButterKnife's Unbinder contract. Each row is looked up as a LinearLayout,
 * so the layout must use that class for those ids.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ServiceCenterActivity_ViewBinding implements Unbinder {
  private ServiceCenterActivity target;

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target) {
    // Without an explicit root, the search starts at the decor view, which holds the content
    // installed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceCenterActivity_ViewBinding(ServiceCenterActivity target, View source) {
    this.target = target;

    // Any missing id or wrong view class aborts the binding with an exception that names the
    // quoted field.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.servicePhoneLy = Utils.findRequiredViewAsType(source, R.id.service_phone_ly, "field 'servicePhoneLy'", LinearLayout.class);
    target.getMoneyInfoLy = Utils.findRequiredViewAsType(source, R.id.get_money_info_ly, "field 'getMoneyInfoLy'", LinearLayout.class);
    target.resultLy = Utils.findRequiredViewAsType(source, R.id.result_ly, "field 'resultLy'", LinearLayout.class);
    target.makeLy = Utils.findRequiredViewAsType(source, R.id.make_ly, "field 'makeLy'", LinearLayout.class);
    target.starCheckLy = Utils.findRequiredViewAsType(source, R.id.star_check_ly, "field 'starCheckLy'", LinearLayout.class);
    target.actionLy = Utils.findRequiredViewAsType(source, R.id.action_ly, "field 'actionLy'", LinearLayout.class);
    target.modifyPhoneLy = Utils.findRequiredViewAsType(source, R.id.modify_phone_ly, "field 'modifyPhoneLy'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a second unbind throw IllegalStateException instead of silently
    // clearing again.
    ServiceCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.servicePhoneLy = null;
    target.getMoneyInfoLy = null;
    target.resultLy = null;
    target.makeLy = null;
    target.starCheckLy = null;
    target.actionLy = null;
    target.modifyPhoneLy = null;
  }
}
