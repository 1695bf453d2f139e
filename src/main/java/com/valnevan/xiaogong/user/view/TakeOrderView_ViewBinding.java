/*
 * Wires the thirteen @BindView fields of TakeOrderView to their views by id when ButterKnife.bind
 * runs in its init, and nulls them all on unbind.
 */
package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class TakeOrderView_ViewBinding implements Unbinder {
  private TakeOrderView target;

  @UiThread
  public TakeOrderView_ViewBinding(TakeOrderView target) {
    // The one-argument constructor uses the view itself as the search root.
    this(target, target);
  }

  @UiThread
  public TakeOrderView_ViewBinding(TakeOrderView target, View source) {
    this.target = target;

    // Every lookup throws if its id is missing from the inflated layout or the view has another
    // type, so the layout and these lines must change together.
    target.workIco = Utils.findRequiredViewAsType(source, R.id.work_ico, "field 'workIco'", ImageView.class);
    target.callPhoneIco = Utils.findRequiredViewAsType(source, R.id.call_phone_ico, "field 'callPhoneIco'", ImageView.class);
    target.workNameTv = Utils.findRequiredViewAsType(source, R.id.work_name_tv, "field 'workNameTv'", TextView.class);
    target.starsNums = Utils.findRequiredViewAsType(source, R.id.stars_nums, "field 'starsNums'", TextView.class);
    target.orderNums = Utils.findRequiredViewAsType(source, R.id.order_nums, "field 'orderNums'", TextView.class);
    // Field names do not always match ids: workId is found by work_id_tv and closeIco by
    // cancle_ico, so renaming either id means editing the matching line here.
    target.workId = Utils.findRequiredViewAsType(source, R.id.work_id_tv, "field 'workId'", TextView.class);
    target.workAge = Utils.findRequiredViewAsType(source, R.id.work_age_tv, "field 'workAge'", TextView.class);
    target.arriveTimeTv = Utils.findRequiredViewAsType(source, R.id.arrive_time_tv, "field 'arriveTimeTv'", TextView.class);
    target.cancleOrderTv = Utils.findRequiredViewAsType(source, R.id.cancle_tv, "field 'cancleOrderTv'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.helpTv = Utils.findRequiredViewAsType(source, R.id.help_tv, "field 'helpTv'", TextView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.closeIco = Utils.findRequiredViewAsType(source, R.id.cancle_ico, "field 'closeIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TakeOrderView target = this.target;
    // Nulling target before the fields means a repeated unbind fails with IllegalStateException
    // rather than running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards the view's fields are null, so its listeners and setters must not run again.
    target.workIco = null;
    target.callPhoneIco = null;
    target.workNameTv = null;
    target.starsNums = null;
    target.orderNums = null;
    target.workId = null;
    target.workAge = null;
    target.arriveTimeTv = null;
    target.cancleOrderTv = null;
    target.discountTv = null;
    target.helpTv = null;
    target.titleTv = null;
    target.closeIco = null;
  }
}
