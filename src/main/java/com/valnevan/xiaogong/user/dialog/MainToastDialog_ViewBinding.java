/*
 * Connects MainToastDialog's image and close-icon fields to views by id and clears them on unbind.
 */
package com.valnevan.xiaogong.user.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class MainToastDialog_ViewBinding implements Unbinder {
    private MainToastDialog target;

    @UiThread
    public MainToastDialog_ViewBinding(MainToastDialog target) {
        // The decor view is the search root, so this works only after the dialog's layout is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainToastDialog_ViewBinding(MainToastDialog target, View source) {
        this.target = target;

        // Throws with the quoted field name if either id is missing or is not an ImageView.
        target.imageIco = Utils.findRequiredViewAsType(source, R.id.image_ico, "field 'imageIco'", ImageView.class);
        target.closeIco = Utils.findRequiredViewAsType(source, R.id.close_ico, "field 'closeIco'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainToastDialog target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageIco = null;
        target.closeIco = null;
    }
}
