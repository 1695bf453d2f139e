/*
 * Editable row for one material entry, with a type name, a price and a delete icon. It reaches its
 * container only through EventBus: the delete icon posts DeleteMaterialTypeBean with this row's
 * itemViewId, and each price edit posts UpdateMaterialBean so the container can re-read the rows
 * through getMaterialType and getMaterialPrice. setItemViewId must be called first for a delete to
 * name this row.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.DeleteMaterialTypeBean;
import com.valnevan.xiaogong.user.model.UpdateMaterialBean;

import org.greenrobot.eventbus.EventBus;

public class ItemMaterialTypeView extends LinearLayout {
    @BindView(R.id.delete_material_ico)
    ImageView deleteMaterialIco;
    @BindView(R.id.material_type_edt)
    EditText materialTypeEdt;
    @BindView(R.id.material_price_edt)
    EditText materialPriceEdt;
    private Context mContext;
    /**
     * Null until setItemViewId is called; it is sent unchanged in the delete event.
     */
    private String itemViewId ;

    public ItemMaterialTypeView(Context context) {
        super(context);
        init(context);
    }

    public ItemMaterialTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemMaterialTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.item_material_type_layout, this);
        ButterKnife.bind(this);
        // Allows digits and a decimal point but no sign, since the signed flag is not set.
        materialPriceEdt.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
        initListener();
    }

    private void initListener() {
        deleteMaterialIco.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new DeleteMaterialTypeBean(itemViewId));
            }
        });

        materialPriceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // a lone decimal point is not a valid price
                if (".".equals(materialPriceEdt.getText().toString())) {
                    // Clearing the text fires afterTextChanged again with empty text, which takes
                    // the else branch, so one UpdateMaterialBean still goes out after the reset.
                    materialPriceEdt.setText("");
                } else {
                    // Posted on every change, each keystroke and any programmatic setText
                    // included.
                    EventBus.getDefault().post(new UpdateMaterialBean());
                }
            }
        });
    }

    public void setItemViewId(String itemViewId) {
        this.itemViewId = itemViewId;
    }

    public String getItemViewId() {
        return itemViewId;
    }

    public String getMaterialType(){
        return materialTypeEdt.getText().toString();
    }

    /**
     * Returns the raw text, which may be empty or end in a point such as "12."; no parsing happens
     * here.
     */
    public String getMaterialPrice(){
        return materialPriceEdt.getText().toString();
    }
}
