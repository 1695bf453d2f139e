/*
 * Binds the two views ServiceProcessActivity needs and releases them again. The constructor looks
 * up each required view by id in the source view and stores it in the activity's field. The
 * one-argument form uses the window's decor view as the source, so it can only find the views
 * after the layout has been set. unbind then clears those fields.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;
import com.shizhefei.view.largeimage.LargeImageView;

public class ServiceProcessActivity_ViewBinding implements Unbinder {
  private ServiceProcessActivity target;

  @UiThread
  public ServiceProcessActivity_ViewBinding(ServiceProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceProcessActivity_ViewBinding(ServiceProcessActivity target, View source) {
    this.target = target;

    target.largeImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'largeImageView'", LargeImageView.class);
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceProcessActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.largeImageView = null;
    target.backIco = null;
  }
}
