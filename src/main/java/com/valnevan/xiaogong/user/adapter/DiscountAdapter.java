/*
 * Fills a list row for each discount. The first time a row is needed it inflates item_discount,
 * caches its three text views in a ViewHolder and stores the holder as the row's tag. When a row
 * is reused it reads the holder back from the tag and only rewrites the texts.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.DiscountResult;

/**
 * One cell per discount a worker offers: name, price and description.
 */
public class DiscountAdapter extends BasicAdapter<DiscountResult.DiscountInfo> {

    public DiscountAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_discount, null);

            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.discount_name_tv);
            viewHolder.priceTv = (TextView) convertView.findViewById(R.id.discount_price_tv);
            viewHolder.introduceTv = (TextView) convertView.findViewById(R.id.discount_introduce_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Texts are set on every call, for new and recycled rows alike, so a reused row never
        // keeps the previous item's values.
        DiscountResult.DiscountInfo discountInfo = getItem(position);

        viewHolder.nameTv.setText(discountInfo.getName());
        // The price is text from the server and is shown after a yuan sign, e.g. "35" becomes
        // "¥35".
        viewHolder.priceTv.setText("¥" + discountInfo.getPrice());
        viewHolder.introduceTv.setText(discountInfo.getIntroduce());

        return convertView;
    }

    private class ViewHolder {
        private TextView nameTv;
        private TextView priceTv;
        private TextView introduceTv;
    }
}
