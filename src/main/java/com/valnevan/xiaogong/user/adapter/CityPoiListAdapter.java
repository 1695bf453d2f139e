/*
 * List adapter for location search results. Each row shows one SearchResultData, with its address
 * in the first text view and its title in the second.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.valnevan.xiaogong.user.R;
import com.tencent.lbssearch.object.result.SearchResultObject;

public class CityPoiListAdapter extends BasicAdapter<SearchResultObject.SearchResultData> {

    public CityPoiListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Holder pattern: a row is inflated and its views looked up only on first use, then cached
        // in the tag so recycled rows skip findViewById.
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_poi_layout, null);

            viewHolder.addrssTv = (TextView) convertView.findViewById(R.id.address_tv);
            viewHolder.descTv = (TextView) convertView.findViewById(R.id.desc_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The text is set on every call, because a recycled row still shows the previous item.
        SearchResultObject.SearchResultData data = getItem(position);
        viewHolder.addrssTv.setText(data.address);
        viewHolder.descTv.setText(data.title);

        return convertView;
    }

    class ViewHolder {
        private TextView addrssTv;
        private TextView descTv;
    }
}
