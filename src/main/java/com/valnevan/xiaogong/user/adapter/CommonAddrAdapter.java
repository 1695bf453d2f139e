/*
 * List adapter for the user's saved addresses, showing each entry's name and address. The row's
 * delete control does not change the list itself. It posts an AddAddressBean tagged "delete" on
 * the default EventBus, and whatever handles that event removes the entry.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.CommonAddrInfo;
import com.valnevan.xiaogong.user.model.bean.AddAddressBean;

import org.greenrobot.eventbus.EventBus;

public class CommonAddrAdapter extends BasicAdapter<CommonAddrInfo> {

    public CommonAddrAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_commond_addr, null);

            viewHolder.nameTv = (TextView) convertView.findViewById(R.id.name_tv);
            viewHolder.addrTv = (TextView) convertView.findViewById(R.id.addr_tv);
            viewHolder.deletedTv = (TextView) convertView.findViewById(R.id.delete_addr);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Declared final so the click listener below captures this position's item.
        final CommonAddrInfo commonAddrInfo = getItem(position);

        viewHolder.nameTv.setText(commonAddrInfo.getName());
        viewHolder.addrTv.setText(commonAddrInfo.getAddr());

        // The listener is replaced on every bind, so a recycled row deletes its current item and
        // not the one it first showed.
        viewHolder.deletedTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new AddAddressBean(commonAddrInfo, "delete"));
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private TextView nameTv;
        private TextView addrTv;
        private TextView deletedTv;
    }

}
