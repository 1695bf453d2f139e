/*
 * List adapter for coupons, showing name, description and expiry date. Tapping a row posts a
 * SelectedDiscountBean with the coupon's price, id and orange-card value on the default EventBus
 * for the screen that picks a discount. The "more coupons" area in each row opens
 * RecommendActivity.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.galravo.utils.DateUtil;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.RecommendActivity;
import com.valnevan.xiaogong.user.model.CouponResult;
import com.valnevan.xiaogong.user.model.bean.SelectedDiscountBean;

import org.greenrobot.eventbus.EventBus;

public class CouponAdapter extends BasicAdapter<CouponResult.CounponInfo> {

    public CouponAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_coupon_layout, null);
            viewHolder.serviceTypeTv = (TextView) convertView.findViewById(R.id.service_type_tv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.descTv = (TextView) convertView.findViewById(R.id.desc_tv);
            viewHolder.moreCouponLy = (LinearLayout) convertView.findViewById(R.id.more_coupon_ly);
            viewHolder.itemRly = (RelativeLayout) convertView.findViewById(R.id.item_rly);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so both click listeners refer to this row's coupon, even after the view is
        // recycled.
        final CouponResult.CounponInfo counponInfo = getItem(position);
        viewHolder.serviceTypeTv.setText(counponInfo.getName());
        viewHolder.descTv.setText(counponInfo.getIntroduc());
        // end_t is in seconds and is scaled to milliseconds before formatting: "1600000000"
        // becomes 1600000000000 ms, shown as yyyy-MM-dd.
        if (!TextUtils.isEmpty(counponInfo.getEnd_t())) {

            viewHolder.timeTv.setText("有效期至：" + DateUtil.toStrDate(Long.parseLong(counponInfo.getEnd_t()) * 1000, "yyyy-MM-dd"));
        } else {
            // The text is cleared rather than left alone, so a recycled row doesn't keep the
            // previous coupon's date.
            viewHolder.timeTv.setText("");
        }

        viewHolder.moreCouponLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Started from the adapter's context, the same one used to inflate the rows.
                mContext.startActivity(new Intent(mContext, RecommendActivity.class));
            }
        });

        viewHolder.itemRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter does not track a selection; it only reports the chosen coupon's
                // price, id and orange card.
                EventBus.getDefault().post(new SelectedDiscountBean(counponInfo.getPrice(),counponInfo.getCoupon_id(),counponInfo.getOrangeCard()));
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView serviceTypeTv;
        private TextView timeTv;    //有效期
        private TextView descTv;     //描述
        private LinearLayout moreCouponLy;
        private RelativeLayout itemRly;

    }
}
