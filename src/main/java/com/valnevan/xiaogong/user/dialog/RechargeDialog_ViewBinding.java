/*
 * Binds a RechargeDialog's amount field and its cancel and ok texts by id from a source view, and
 * sets those fields back to null in unbind. When no source is given, the dialog window's decor
 * view is used.
 */
package com.valnevan.xiaogong.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class RechargeDialog_ViewBinding implements Unbinder {
    private RechargeDialog target;

    @UiThread
    public RechargeDialog_ViewBinding(RechargeDialog target) {
        // The content view must already be set, because the search runs over the whole window
        // tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RechargeDialog_ViewBinding(RechargeDialog target, View source) {
        this.target = target;

        // A lookup throws if the id is absent or the view has the wrong type.
        target.inputMoneyEdt = Utils.findRequiredViewAsType(source, R.id.input_money_edt, "field 'inputMoneyEdt'", EditText.class);
        target.cancleTv = Utils.findRequiredViewAsType(source, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
        target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RechargeDialog target = this.target;
        // A binding cannot be cleared twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.inputMoneyEdt = null;
        target.cancleTv = null;
        target.okTv = null;
    }
}
