/*
 * Binds the seven view fields of GetMoneyActivity by id from its layout, and clears them again on
 * unbind. The one-argument constructor looks the views up under the window's decor view, so it
 * needs the content view already set. A missing id or a view of another type makes the lookup fail
 * at bind time.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class GetMoneyActivity_ViewBinding implements Unbinder {
  private GetMoneyActivity target;

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target) {
    // Uses the decor view as the search root, which covers the whole layout set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GetMoneyActivity_ViewBinding(GetMoneyActivity target, View source) {
    this.target = target;

    target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
    target.userNameEdt = Utils.findRequiredViewAsType(source, R.id.user_name_edt, "field 'userNameEdt'", EditText.class);
    target.cardNumsEdt = Utils.findRequiredViewAsType(source, R.id.card_nums_edt, "field 'cardNumsEdt'", EditText.class);
    target.openAccountEdt = Utils.findRequiredViewAsType(source, R.id.open_account_edt, "field 'openAccountEdt'", EditText.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.getMoenyEdt = Utils.findRequiredViewAsType(source, R.id.get_moeny_edt, "field 'getMoenyEdt'", EditText.class);
    target.sendBtn = Utils.findRequiredViewAsType(source, R.id.send_btn, "field 'sendBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GetMoneyActivity target = this.target;
    // unbind works once. The first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so a repeated call stops at the check above.
    this.target = null;

    target.backIco = null;
    target.userNameEdt = null;
    target.cardNumsEdt = null;
    target.openAccountEdt = null;
    target.moneyTv = null;
    target.getMoenyEdt = null;
    target.sendBtn = null;
  }
}
