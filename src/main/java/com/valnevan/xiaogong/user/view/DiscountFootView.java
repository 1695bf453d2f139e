/*
 * Footer row for a discount list: it inflates foot_discount_view into itself, shows a caption in
 * check_tv, and posts an AddDiscountBean on the EventBus when the add row is tapped, so whichever
 * screen subscribes performs the add.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.AddDiscountBean;

import org.greenrobot.eventbus.EventBus;

public class DiscountFootView extends LinearLayout {
    private Context mContext;
    private LinearLayout addLy;
    private TextView checkTv;

    public DiscountFootView(Context context) {
        super(context);
        init(context);
    }

    public DiscountFootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public DiscountFootView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here, so the child views and the click listener exist before any
     * setter can be called.
     */
    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.foot_discount_view, this);
        addLy = findViewById(R.id.add_ly);
        checkTv = findViewById(R.id.check_tv);
        initListener();
    }

    private void initListener() {
        addLy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AddDiscountBean());
            }
        });
    }

    public void setCheckTv(String checkStr) {
        checkTv.setText(checkStr);
    }

    /**
     * Passing false stops taps on the add row from posting AddDiscountBean; the listener itself
     * stays attached, and passing true lets taps through again.
     */
    public void setAddEnable(boolean isEnableAdd) {
        addLy.setClickable(isEnableAdd);
    }
}
