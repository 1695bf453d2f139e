/*
 * Connects the 22 view fields of EvaluationActivity to the views of its layout and releases them
 * again. The one-argument constructor delegates to the two-argument one, which looks up each id
 * under source and casts it to the field's type. unbind sets all 22 fields and the stored target
 * back to null, so it can succeed only once per binding.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

/**
 * Implements Unbinder so whoever created the binding can later clear the activity's view fields
 * through unbind.
 */
public class EvaluationActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from binding until unbind. Null means the bindings have already been
   * cleared.
   */
  private EvaluationActivity target;

  /**
   * Uses the window's decor view as the search root, so the layout must already be set on the
   * activity, or each required lookup fails.
   */
  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluationActivity_ViewBinding(EvaluationActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is missing under source or the view is not of the
    // given class, and the quoted text names the field in that error.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.workIco = Utils.findRequiredViewAsType(source, R.id.work_ico, "field 'workIco'", ImageView.class);
    target.workNameTv = Utils.findRequiredViewAsType(source, R.id.work_name_tv, "field 'workNameTv'", TextView.class);
    target.starsNums = Utils.findRequiredViewAsType(source, R.id.stars_nums, "field 'starsNums'", TextView.class);
    target.orderNums = Utils.findRequiredViewAsType(source, R.id.order_nums, "field 'orderNums'", TextView.class);
    target.workIdTv = Utils.findRequiredViewAsType(source, R.id.work_id_tv, "field 'workIdTv'", TextView.class);
    target.workAgeTv = Utils.findRequiredViewAsType(source, R.id.work_age_tv, "field 'workAgeTv'", TextView.class);
    target.starsOne = Utils.findRequiredViewAsType(source, R.id.stars_one, "field 'starsOne'", ImageView.class);
    target.starsTwo = Utils.findRequiredViewAsType(source, R.id.stars_two, "field 'starsTwo'", ImageView.class);
    target.starsThree = Utils.findRequiredViewAsType(source, R.id.stars_three, "field 'starsThree'", ImageView.class);
    target.starsFour = Utils.findRequiredViewAsType(source, R.id.stars_four, "field 'starsFour'", ImageView.class);
    target.starsFive = Utils.findRequiredViewAsType(source, R.id.stars_five, "field 'starsFive'", ImageView.class);
    target.anonymousIco = Utils.findRequiredViewAsType(source, R.id.anonymous_ico, "field 'anonymousIco'", ImageView.class);
    target.anonymousLy = Utils.findRequiredViewAsType(source, R.id.anonymous_ly, "field 'anonymousLy'", LinearLayout.class);
    target.evaluateTv = Utils.findRequiredViewAsType(source, R.id.evaluate_tv, "field 'evaluateTv'", TextView.class);
    target.tabOne = Utils.findRequiredViewAsType(source, R.id.tab_one, "field 'tabOne'", TextView.class);
    target.tabTwo = Utils.findRequiredViewAsType(source, R.id.tab_two, "field 'tabTwo'", TextView.class);
    target.tabThree = Utils.findRequiredViewAsType(source, R.id.tab_three, "field 'tabThree'", TextView.class);
    target.tabFour = Utils.findRequiredViewAsType(source, R.id.tab_four, "field 'tabFour'", TextView.class);
    target.tabFive = Utils.findRequiredViewAsType(source, R.id.tab_five, "field 'tabFive'", TextView.class);
    target.evaluateTabLy = Utils.findRequiredViewAsType(source, R.id.evaluate_tab_ly, "field 'evaluateTabLy'", LinearLayout.class);
    target.evaluateBtn = Utils.findRequiredViewAsType(source, R.id.evaluate_btn, "field 'evaluateBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluationActivity target = this.target;
    // A second unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.backIco = null;
    target.workIco = null;
    target.workNameTv = null;
    target.starsNums = null;
    target.orderNums = null;
    target.workIdTv = null;
    target.workAgeTv = null;
    target.starsOne = null;
    target.starsTwo = null;
    target.starsThree = null;
    target.starsFour = null;
    target.starsFive = null;
    target.anonymousIco = null;
    target.anonymousLy = null;
    target.evaluateTv = null;
    target.tabOne = null;
    target.tabTwo = null;
    target.tabThree = null;
    target.tabFour = null;
    target.tabFive = null;
    target.evaluateTabLy = null;
    target.evaluateBtn = null;
  }
}
