/*
 * Binds the four view fields of UnderstandActivity to the views with matching ids under a root
 * view: the back icon, the text view, the ring progress bar and the large image view. It clears
 * all four on unbind. The one-argument constructor searches the activity's window decor view, and
 * the two-argument constructor searches any given root.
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
import com.shizhefei.view.largeimage.LargeImageView;

import io.netopen.hotbitmapgg.library.view.RingProgressBar;

public class UnderstandActivity_ViewBinding implements Unbinder {
  private UnderstandActivity target;

  @UiThread
  public UnderstandActivity_ViewBinding(UnderstandActivity target) {
    // getWindow() only has a decor view with these ids once the activity's content view has been
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnderstandActivity_ViewBinding(UnderstandActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.textMsg = Utils.findRequiredViewAsType(source, R.id.text, "field 'textMsg'", TextView.class);
    // Each lookup fails if its id is absent or the view has a different type. The quoted field
    // name appears in that error.
    target.ringProgressBar = Utils.findRequiredViewAsType(source, R.id.networkDemo_ringProgressBar, "field 'ringProgressBar'", RingProgressBar.class);
    target.largeImageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'largeImageView'", LargeImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnderstandActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backIco = null;
    target.textMsg = null;
    target.ringProgressBar = null;
    target.largeImageView = null;
  }
}
