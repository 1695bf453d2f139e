/*
 * Binds four views of a ModifyPhoneDialog to its fields by looking each one up by id in a source
 * view, and sets them back to null in unbind. The one-argument constructor searches the dialog's
 * whole window. Each binding can be cleared only once.
 */
package com.valnevan.xiaogong.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ModifyPhoneDialog_ViewBinding implements Unbinder {
    private ModifyPhoneDialog target;

    @UiThread
    public ModifyPhoneDialog_ViewBinding(ModifyPhoneDialog target) {
        // The search covers the whole decor view tree, so the dialog's content view must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneDialog_ViewBinding(ModifyPhoneDialog target, View source) {
        this.target = target;

        // A lookup throws if the id is missing or the view has another type. The quoted field name
        // appears in that error message.
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", EditText.class);
        target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.modifyPhoneBg = Utils.findRequiredViewAsType(source, R.id.modify_phone_bg, "field 'modifyPhoneBg'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPhoneDialog target = this.target;
        // A second unbind fails loudly here instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.phoneEdt = null;
        target.okTv = null;
        target.titleTv = null;
        target.modifyPhoneBg = null;
    }
}
