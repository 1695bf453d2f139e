/*
 * Fills StartActivity's ad image, skip container and time label fields by id, and clears them in
 * unbind. Lookups go through the decor view when no source is given, and they fail on a missing id
 * or a wrong view class. After unbind the binder holds no target, and calling unbind again throws.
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

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.adIco = Utils.findRequiredViewAsType(source, R.id.ad_ico, "field 'adIco'", ImageView.class);
    target.skipLy = Utils.findRequiredViewAsType(source, R.id.skip_ly, "field 'skipLy'", LinearLayout.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.adIco = null;
    target.skipLy = null;
    target.timeTv = null;
  }
}
