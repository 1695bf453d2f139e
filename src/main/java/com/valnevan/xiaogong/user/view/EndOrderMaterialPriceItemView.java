/*
 * One line of a finished order's price breakdown for a material: it inflates
 * view_end_order_material_item into itself, binds the two text views with ButterKnife, and exposes
 * a single setter that fills both.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevan.xiaogong.user.R;

public class EndOrderMaterialPriceItemView extends LinearLayout {
    private Context mContext;
    @BindView(R.id.material_tv)
    TextView materialTv;
    @BindView(R.id.material_prive_tv)
    TextView materialPriveTv;

    public EndOrderMaterialPriceItemView(Context context) {
        super(context);
        init(context);
    }

    public EndOrderMaterialPriceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EndOrderMaterialPriceItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_end_order_material_item, this);
        // bind must follow inflate, because the annotated views are looked up among the children
        // just added.
        ButterKnife.bind(this);
    }

    /**
     * The price comes first and the material name second, the reverse of the on-screen field
     * names.
     */
    public void setMaterialPriveTv(String priceStr, String materialStr) {
        materialPriveTv.setText(priceStr);
        materialTv.setText(materialStr);
    }
}
