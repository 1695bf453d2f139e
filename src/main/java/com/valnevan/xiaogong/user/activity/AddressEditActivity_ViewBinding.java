/*
 * Binds AddressEditActivity's view fields to views in its layout and clears them again on unbind.
 * The one-argument constructor searches the activity's decor view. The two-argument one finds each
 * view by id in the given source and casts it to the field's type.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valnevan.xiaogong.user.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
    private AddressEditActivity target;

    @UiThread
    public AddressEditActivity_ViewBinding(AddressEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name goes into that error message.
        target.backIco = Utils.findRequiredViewAsType(source, R.id.back_ico, "field 'backIco'", ImageView.class);
        target.selectedCityLy = Utils.findRequiredViewAsType(source, R.id.selected_city_ly, "field 'selectedCityLy'", LinearLayout.class);
        target.searchTv = Utils.findRequiredViewAsType(source, R.id.search_tv, "field 'searchTv'", TextView.class);
        target.cityTv = Utils.findRequiredViewAsType(source, R.id.city_tv, "field 'cityTv'", TextView.class);
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", EditText.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.commonAddressRly=Utils.findRequiredViewAsType(source, R.id.common_address_rly, "field 'commonAddressRly'", RelativeLayout.class);
        target.commonAddressTv=Utils.findRequiredViewAsType(source, R.id.common_address_tv, "field 'commonAddressTv'", TextView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        AddressEditActivity target = this.target;
        // target is cleared before the fields, so a second unbind() fails here instead of clearing
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.backIco = null;

        target.selectedCityLy = null;
        target.searchTv = null;
        target.cityTv = null;
        target.searchContent = null;
        target.mListView = null;
        target.commonAddressRly=null;
        target.commonAddressTv=null;

    }
}
