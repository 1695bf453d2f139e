/*
 * Binds the two LinearLayout fields of ShowNotificationActivity to the views with matching ids
 * under a root view, and clears them again on unbind. The one-argument constructor searches the
 * activity's window decor view. The two-argument constructor searches any root it is given.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ShowNotificationActivity_ViewBinding implements Unbinder {
  private ShowNotificationActivity target;

  @UiThread
  public ShowNotificationActivity_ViewBinding(ShowNotificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowNotificationActivity_ViewBinding(ShowNotificationActivity target, View source) {
    this.target = target;

    target.notifacationLy = Utils.findRequiredViewAsType(source, R.id.notifacation_ly, "field 'notifacationLy'", LinearLayout.class);
    target.notifacationBg = Utils.findRequiredViewAsType(source, R.id.notifacation_bg, "field 'notifacationBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShowNotificationActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.notifacationLy = null;
    target.notifacationBg = null;
  }
}
