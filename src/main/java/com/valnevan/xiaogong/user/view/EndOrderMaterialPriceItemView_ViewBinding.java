/*
 * Fills EndOrderMaterialPriceItemView's two annotated TextView fields by looking them up by id in
 * a source view, and nulls them again on unbind. The one-argument constructor uses the item view
 * itself as the source.
 */
package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class EndOrderMaterialPriceItemView_ViewBinding implements Unbinder {
  private EndOrderMaterialPriceItemView target;

  @UiThread
  public EndOrderMaterialPriceItemView_ViewBinding(EndOrderMaterialPriceItemView target) {
    this(target, target);
  }

  @UiThread
  public EndOrderMaterialPriceItemView_ViewBinding(EndOrderMaterialPriceItemView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so a layout
    // mismatch surfaces at bind time.
    target.materialPriveTv = Utils.findRequiredViewAsType(source, R.id.material_prive_tv, "field 'materialPriveTv'", TextView.class);
    target.materialTv = Utils.findRequiredViewAsType(source, R.id.material_tv, "field 'materialTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EndOrderMaterialPriceItemView target = this.target;
    // unbind works only once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialPriveTv = null;
    target.materialTv = null;
  }
}
