/*
 * Provides one editable service row with a type field, a price field and a delete icon, and
 * reports user actions over the default EventBus rather than through callbacks. Each event carries
 * the row's itemViewId, so setItemViewId should be called before the user can interact; until
 * then, events carry null. Every constructor runs init, which inflates the layout, binds the
 * fields, sets the input type and attaches listeners in that order, because the last two steps
 * need the bound fields.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.DeleteServiceTypeBean;
import com.valnevan.xiaogong.user.model.UpdateServiceMoney;

import org.greenrobot.eventbus.EventBus;

public class ItemServiceTypeView extends LinearLayout {
    @BindView(R.id.service_type_edt)
    EditText serviceTypeEdt;
    @BindView(R.id.service_price_edt)
    EditText servicePriceEdt;
    @BindView(R.id.delete_service_ico)
    ImageView deleteServiceIco;
    private Context mContext;
    private String itemViewId;

    public ItemServiceTypeView(Context context) {
        super(context);
        init(context);
    }

    public ItemServiceTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ItemServiceTypeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.item_service_type_layout, this);
        // Binding fills the @BindView fields; the calls below would hit null fields if it came
        // later.
        ButterKnife.bind(this);

        //设置数字键盘
        servicePriceEdt.setInputType(EditorInfo.TYPE_CLASS_NUMBER | EditorInfo.TYPE_NUMBER_FLAG_DECIMAL);

        initListener();
    }


    private void initListener() {
        deleteServiceIco.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new DeleteServiceTypeBean(itemViewId));
            }
        });


        servicePriceEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A price that is only a decimal point is cleared. The setText call triggers this
                // watcher again with empty text, which then posts an update with "" as the price.
                // Any other text, empty included, is posted as it stands: for example, "12.5"
                // posts UpdateServiceMoney(id, "12.5").
                if (".".equals(servicePriceEdt.getText().toString())) {
                    servicePriceEdt.setText("");
                } else {
                    EventBus.getDefault().post(new UpdateServiceMoney(itemViewId, getServicePrice()));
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

    public String getServiceType() {
        return serviceTypeEdt.getText().toString();
    }

    public String getServicePrice() {
        return servicePriceEdt.getText().toString();
    }

}
