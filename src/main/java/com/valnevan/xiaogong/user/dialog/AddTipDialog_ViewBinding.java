/*
 * Connects AddTipDialog's four annotated view fields to views looked up by id, and sets them back
 * to null on unbind.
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

public class AddTipDialog_ViewBinding implements Unbinder {
    private AddTipDialog target;

    @UiThread
    public AddTipDialog_ViewBinding(AddTipDialog target) {
        // Searches the dialog's whole decor view, so it only finds the views after the content
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddTipDialog_ViewBinding(AddTipDialog target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is absent or has the wrong type; the quoted field
        // name goes into that error message.
        target.tipOneTv = Utils.findRequiredViewAsType(source, R.id.tip_one_tv, "field 'tipOneTv'", TextView.class);
        target.tipTwoTv = Utils.findRequiredViewAsType(source, R.id.tip_two_tv, "field 'tipTwoTv'", TextView.class);
        target.tipThreeTv = Utils.findRequiredViewAsType(source, R.id.tip_three_tv, "field 'tipThreeTv'", TextView.class);
        target.inputTip = Utils.findRequiredViewAsType(source, R.id.input_tip, "field 'inputTip'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTipDialog target = this.target;
        // unbind works once; a second call throws because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tipOneTv = null;
        target.tipTwoTv = null;
        target.tipThreeTv = null;
        target.inputTip = null;
    }
}
