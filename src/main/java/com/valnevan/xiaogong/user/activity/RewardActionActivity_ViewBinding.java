/*
 * Connects RewardActionActivity's eleven bound views to its fields and disconnects them, following
 * ButterKnife's Unbinder contract. Construction looks up every view at once, starting from the
 * decor view when no root is given. unbind clears exactly the same set of fields.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class RewardActionActivity_ViewBinding implements Unbinder {
  private RewardActionActivity target;

  @UiThread
  public RewardActionActivity_ViewBinding(RewardActionActivity target) {
    // The decor view holds only what setContentView has installed, so this constructor finds the
    // layout's views only after the content is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RewardActionActivity_ViewBinding(RewardActionActivity target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the whole binding fail with an exception
    // naming the quoted field, so the layout and these fields must stay in step.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.actionTitleTv = Utils.findRequiredViewAsType(source, R.id.action_title_tv, "field 'actionTitleTv'", TextView.class);
    target.actionTimeTv = Utils.findRequiredViewAsType(source, R.id.action_time_tv, "field 'actionTimeTv'", TextView.class);
    target.msgOneTv = Utils.findRequiredViewAsType(source, R.id.msg_one_tv, "field 'msgOneTv'", TextView.class);
    target.msgTwoTv = Utils.findRequiredViewAsType(source, R.id.msg_two_tv, "field 'msgTwoTv'", TextView.class);
    target.actionOrderTv = Utils.findRequiredViewAsType(source, R.id.action_order_tv, "field 'actionOrderTv'", TextView.class);
    target.orderNumsTv = Utils.findRequiredViewAsType(source, R.id.order_nums_tv, "field 'orderNumsTv'", TextView.class);
    target.actionStarsTv = Utils.findRequiredViewAsType(source, R.id.action_stars_tv, "field 'actionStarsTv'", TextView.class);
    target.starsTv = Utils.findRequiredViewAsType(source, R.id.stars_tv, "field 'starsTv'", TextView.class);
    target.actionMoneyTv = Utils.findRequiredViewAsType(source, R.id.action_money_tv, "field 'actionMoneyTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local and nulled first, so a second unbind throws
    // IllegalStateException instead of clearing twice.
    RewardActionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views even while the activity
    // object itself is still reachable.
    target.backIco = null;
    target.actionTitleTv = null;
    target.actionTimeTv = null;
    target.msgOneTv = null;
    target.msgTwoTv = null;
    target.actionOrderTv = null;
    target.orderNumsTv = null;
    target.actionStarsTv = null;
    target.starsTv = null;
    target.actionMoneyTv = null;
    target.moneyTv = null;
  }
}
