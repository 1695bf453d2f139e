/*
 * Binds twenty-five view fields of MainMapActivity to views found by id under a root view, and
 * nulls them all again on unbind. ButterKnife locates this class by its name when the activity is
 * bound, so field names and ids here must match what the activity declares. The constructor fills
 * every field in one pass, and unbind clears them and releases the activity in one pass as well.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.view.TakeOrderView;
import com.wang.avi.AVLoadingIndicatorView;

public class MainMapActivity_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private MainMapActivity target;

  @UiThread
  public MainMapActivity_ViewBinding(MainMapActivity target) {
    // Binding through the decor view requires the activity's content view to be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainMapActivity_ViewBinding(MainMapActivity target, View source) {
    // Each lookup below throws if its id is missing from the layout or the found view is not of
    // the stated type, so a layout change surfaces at bind time.
    this.target = target;

    target.headIco = Utils.findRequiredViewAsType(source, R.id.head_ico, "field 'headIco'", ImageView.class);
    target.gallyLy = Utils.findRequiredViewAsType(source, R.id.gally_ly, "field 'gallyLy'", LinearLayout.class);
    target.timeNowTv = Utils.findRequiredViewAsType(source, R.id.time_now_tv, "field 'timeNowTv'", TextView.class);
    target.timeMakeTv = Utils.findRequiredViewAsType(source, R.id.time_make_tv, "field 'timeMakeTv'", TextView.class);
    target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
    target.todayLy = Utils.findRequiredViewAsType(source, R.id.today_ly, "field 'todayLy'", LinearLayout.class);
    target.tomorrowLy = Utils.findRequiredViewAsType(source, R.id.tomorrow_ly, "field 'tomorrowLy'", LinearLayout.class);
    target.dayAfterTomorrow = Utils.findRequiredViewAsType(source, R.id.day_after_tomorrow, "field 'dayAfterTomorrow'", LinearLayout.class);
    target.needServiceTv = Utils.findRequiredViewAsType(source, R.id.need_service_tv, "field 'needServiceTv'", TextView.class);
    target.makeTimeLy = Utils.findRequiredViewAsType(source, R.id.make_time_ly, "field 'makeTimeLy'", LinearLayout.class);
    target.selectedTimeTv = Utils.findRequiredViewAsType(source, R.id.selected_time_tv, "field 'selectedTimeTv'", TextView.class);
    target.selectedTimeLy = Utils.findRequiredViewAsType(source, R.id.selected_time_ly, "field 'selectedTimeLy'", LinearLayout.class);
    target.resetPosition = Utils.findRequiredViewAsType(source, R.id.reset_position, "field 'resetPosition'", ImageView.class);
    target.callTv = Utils.findRequiredViewAsType(source, R.id.call_tv, "field 'callTv'", TextView.class);
    target.findTimeTv = Utils.findRequiredViewAsType(source, R.id.find_time_tv, "field 'findTimeTv'", TextView.class);
    // The field name differs from its id, loading_iv, and the view must be an
    // AVLoadingIndicatorView.
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_iv, "field 'loadingView'", AVLoadingIndicatorView.class);
    target.callWorkLy = Utils.findRequiredViewAsType(source, R.id.call_work_ly, "field 'callWorkLy'", LinearLayout.class);
    target.bottomLy = Utils.findRequiredViewAsType(source, R.id.bottom_ly, "field 'bottomLy'", LinearLayout.class);
    target.serviceLy = Utils.findRequiredViewAsType(source, R.id.service_ly, "field 'serviceLy'", LinearLayout.class);
    target.resetTimeTv = Utils.findRequiredViewAsType(source, R.id.reset_time_tv, "field 'resetTimeTv'", TextView.class);
    // The view must be a TakeOrderView, the app's own view type, or the typed lookup fails.
    target.takeOrderView = Utils.findRequiredViewAsType(source, R.id.take_order_view, "field 'takeOrderView'", TakeOrderView.class);
    target.cancleOrderTv = Utils.findRequiredViewAsType(source, R.id.cancle_order_tv, "field 'cancleOrderTv'", TextView.class);
    target.modifyTipTv = Utils.findRequiredViewAsType(source, R.id.modify_tip_tv, "field 'modifyTipTv'", TextView.class);
    target.descTv = Utils.findRequiredViewAsType(source, R.id.desc_tv, "field 'descTv'", TextView.class);
    target.categoryDesc = Utils.findRequiredViewAsType(source, R.id.category_desc, "field 'categoryDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMapActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the activity reference first keeps the binding from holding the activity after it
    // is cleared.
    this.target = null;

    // From here on every field is nulled, so the activity must not touch these views after unbind.
    target.headIco = null;
    target.gallyLy = null;
    target.timeNowTv = null;
    target.timeMakeTv = null;
    target.addressTv = null;
    target.todayLy = null;
    target.tomorrowLy = null;
    target.dayAfterTomorrow = null;
    target.needServiceTv = null;
    target.makeTimeLy = null;
    target.selectedTimeTv = null;
    target.selectedTimeLy = null;
    target.resetPosition = null;
    target.callTv = null;
    target.findTimeTv = null;
    target.loadingView = null;
    target.callWorkLy = null;
    target.bottomLy = null;
    target.serviceLy = null;
    target.resetTimeTv = null;
    target.takeOrderView = null;
    target.cancleOrderTv = null;
    target.modifyTipTv = null;
    target.descTv = null;
    target.categoryDesc = null;
  }
}
