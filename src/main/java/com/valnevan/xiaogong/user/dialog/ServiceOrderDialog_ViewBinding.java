/*
 * Binds the service-order dialog's text views into ServiceOrderDialog's fields by id, and nulls
 * them again on unbind. Each field set in the constructor is cleared in unbind, so a field added
 * to one list must also be added to the other.
 */
package com.valnevan.xiaogong.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class ServiceOrderDialog_ViewBinding implements Unbinder {
    private ServiceOrderDialog target;

    @UiThread
    public ServiceOrderDialog_ViewBinding(ServiceOrderDialog target) {
        // Roots the lookups at the dialog window's decor view, so the dialog's layout must be set
        // before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ServiceOrderDialog_ViewBinding(ServiceOrderDialog target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the layout or the view is not a TextView, so
        // a layout that lacks one of these ids fails at bind time rather than later with a null
        // field.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
        target.projectTv = Utils.findRequiredViewAsType(source, R.id.project_tv, "field 'projectTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.address_tv, "field 'addressTv'", TextView.class);
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
        target.cancleTv = Utils.findRequiredViewAsType(source, R.id.cancle_tv, "field 'cancleTv'", TextView.class);
        target.okTv = Utils.findRequiredViewAsType(source, R.id.ok_tv, "field 'okTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceOrderDialog target = this.target;
        // Clearing target first makes a repeated unbind throw here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.userNameTv = null;
        target.projectTv = null;
        target.phoneTv = null;
        target.addressTv = null;
        target.moneyTv = null;
        target.cancleTv = null;
        target.okTv = null;
    }
}
