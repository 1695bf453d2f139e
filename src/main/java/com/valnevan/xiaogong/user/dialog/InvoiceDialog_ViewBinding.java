/*
 * Assigns InvoiceDialog's cancel, OK and background view fields from ids in the dialog's view
 * tree, and clears them on unbind.
 */
package com.valnevan.xiaogong.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class InvoiceDialog_ViewBinding implements Unbinder {
    private InvoiceDialog target;

    @UiThread
    public InvoiceDialog_ViewBinding(InvoiceDialog target) {
        // Uses the window's decor view as the search root, so the content layout must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InvoiceDialog_ViewBinding(InvoiceDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or is not of the expected widget class.
        target.cancleTv = Utils.findRequiredViewAsType(source, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
        target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
        target.exitBg = Utils.findRequiredViewAsType(source, R.id.exit_bg, "field 'exitBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InvoiceDialog target = this.target;
        // Guards against a second unbind, since target is set to null before the fields are
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cancleTv = null;
        target.okTv = null;
        target.exitBg = null;
    }
}
