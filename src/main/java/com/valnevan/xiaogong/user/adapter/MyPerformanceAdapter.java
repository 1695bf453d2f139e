/*
 * Fills one list row per performance order, showing its service type, address, total and service
 * time. getView inflates the row layout only when there is no recycled view, caches the four text
 * views in a ViewHolder stored as the view's tag, and then rebinds all four labels from the item
 * at that position on every call.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.galravo.utils.DateUtil;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.MyPerformanceResult;

/**
 * 我的业绩adapter
 */

public class MyPerformanceAdapter extends BasicAdapter<MyPerformanceResult.PerformanceOrderInfo> {

    public MyPerformanceAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A null view means there is nothing to recycle, so a new row is inflated; otherwise the
        // holder saved in the tag spares the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_my_performance_layout, null);
            holder.serviceTypeTv = view.findViewById(R.id.service_type_tv);
            holder.serviceTimeTv = view.findViewById(R.id.service_time_tv);
            holder.serviceAddressTv = view.findViewById(R.id.service_address_tv);
            holder.moneyTv = view.findViewById(R.id.money_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Every label is set on each bind, the empty-time case included, because a recycled row
        // would otherwise keep the previous item's text.
        final MyPerformanceResult.PerformanceOrderInfo orderInfo = getItem(i);
        holder.serviceTypeTv.setText(orderInfo.getService_type());
        holder.serviceAddressTv.setText(orderInfo.getLocation().getAddr());
        // The total is appended as it is, so a total of 88.5 reads "¥88.5".
        holder.moneyTv.setText("¥" + orderInfo.getTotal());
        // service_t holds epoch seconds; times 1000 gives milliseconds, e.g. "1600000000" becomes
        // 1600000000000. A non-numeric value throws NumberFormatException, and an empty or null
        // value empties the label.
        if (!TextUtils.isEmpty(orderInfo.getService_t())) {
            holder.serviceTimeTv.setText(DateUtil.toStrDate(Long.parseLong(orderInfo.getService_t()) * 1000, "yyyy-MM-dd HH:mm"));
        } else {
            holder.serviceTimeTv.setText("");
        }
        return view;
    }

    class ViewHolder {
        private TextView serviceTypeTv, serviceTimeTv, serviceAddressTv, moneyTv;
    }
}
