/*
 * Binds the nine views of ModifyPersonInfoActivity by id onto its package-visible fields, and
 * clears them again on unbind. The one-argument constructor searches the activity's window decor
 * view. Each lookup goes through Utils.findRequiredViewAsType with a description naming the target
 * field.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ModifyPersonInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as cleared.
   */
  private ModifyPersonInfoActivity target;

  @UiThread
  public ModifyPersonInfoActivity_ViewBinding(ModifyPersonInfoActivity target) {
    // Delegates to the two-argument constructor with the decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPersonInfoActivity_ViewBinding(ModifyPersonInfoActivity target, View source) {
    this.target = target;

    // Each view must exist under source with the given id and type; the quoted text names the
    // field in the error raised when it does not.
    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.completeBtn = Utils.findRequiredViewAsType(source, R.id.complete_btn, "field 'completeBtn'", Button.class);
    target.personIcoRly = Utils.findRequiredViewAsType(source, R.id.person_ico_rly, "field 'personIcoRly'", RelativeLayout.class);
    target.userIco = Utils.findRequiredViewAsType(source, R.id.user_ico, "field 'userIco'", ImageView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.person_name_tv, "field 'userNameTv'", EditText.class);
    target.userAgeTv = Utils.findRequiredViewAsType(source, R.id.person_age_tv, "field 'userAgeTv'", EditText.class);
    target.manRb = Utils.findRequiredViewAsType(source, R.id.man_rb, "field 'manRb'", RadioButton.class);
    target.femaleRb = Utils.findRequiredViewAsType(source, R.id.female_rb, "field 'femaleRb'", RadioButton.class);
    target.genderRg = Utils.findRequiredViewAsType(source, R.id.gender_rg, "field 'genderRg'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPersonInfoActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbind.
    target.backIco = null;
    target.completeBtn = null;
    target.personIcoRly = null;
    target.userIco = null;
    target.userNameTv = null;
    target.userAgeTv = null;
    target.manRb = null;
    target.femaleRb = null;
    target.genderRg = null;
  }
}
