/*
 * Wires the views of an ItemMaterialTypeView to its fields by id and clears them again on unbind.
 * It must be constructed on the UI thread after the view's layout has been inflated, because each
 * lookup searches the source view's hierarchy.
 */
package com.valnevan.xiaogong.user.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ItemMaterialTypeView_ViewBinding implements Unbinder {
  private ItemMaterialTypeView target;

  @UiThread
  public ItemMaterialTypeView_ViewBinding(ItemMaterialTypeView target) {
    // The single-argument form searches the target's own hierarchy for its child views.
    this(target, target);
  }

  @UiThread
  public ItemMaterialTypeView_ViewBinding(ItemMaterialTypeView target, View source) {
    this.target = target;

    target.materialTypeEdt = Utils.findRequiredViewAsType(source, R.id.material_type_edt, "field 'materialTypeEdt'", EditText.class);
    target.materialPriceEdt = Utils.findRequiredViewAsType(source, R.id.material_price_edt, "field 'materialPriceEdt'", EditText.class);
    target.deleteMaterialIco = Utils.findRequiredViewAsType(source, R.id.delete_material_ico, "field 'deleteMaterialIco'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ItemMaterialTypeView target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.materialTypeEdt = null;
    target.materialPriceEdt = null;
    target.deleteMaterialIco = null;
  }
}
