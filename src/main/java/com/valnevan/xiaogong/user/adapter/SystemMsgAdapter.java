/*
 * Lists system messages, each row showing an icon loaded by Glide from BaseApplication.IMAGE_URL
 * plus the message's image id, a time, a title and a body text. getView reuses recycled rows
 * through a ViewHolder kept in the view tag and rebinds the fields for each item. Tapping a row
 * opens WebMsgActivity with the message link in the "url" extra, but only when the link is
 * non-empty; otherwise the tap does nothing.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.galravo.utils.DateUtil;
import com.bumptech.glide.Glide;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.WebMsgActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.model.SystemMsgResult;
import com.joooonho.SelectableRoundedImageView;

/**
 * 系统消息
 */

public class SystemMsgAdapter extends BasicAdapter<SystemMsgResult.SystemMsgInfo> {

    public SystemMsgAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_system_msg_layout, null);
            holder.msgIco = view.findViewById(R.id.msg_ico);
            holder.msgTime = view.findViewById(R.id.msg_time);
            holder.msgTitle = view.findViewById(R.id.msg_title);
            holder.msgTv = view.findViewById(R.id.msg_tv);
            holder.msgLy = view.findViewById(R.id.item_msg_ly);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final SystemMsgResult.SystemMsgInfo systemMsgInfo = getItem(i);
        Glide.with(mContext).load(BaseApplication.IMAGE_URL + systemMsgInfo.getMsgFid()).into(holder.msgIco);
        // The time is epoch seconds scaled to milliseconds and shown without the year, so
        // "1600000000" becomes 1600000000000 before formatting as month-day hour:minute; a
        // non-numeric value throws NumberFormatException.
        if (!TextUtils.isEmpty(systemMsgInfo.getMsgTime())) {
            holder.msgTime.setText(DateUtil.toStrDate(Long.parseLong(systemMsgInfo.getMsgTime()) * 1000, "MM-dd HH:mm"));
        }
        holder.msgTitle.setText(systemMsgInfo.getMsgTitle());
        holder.msgTv.setText(systemMsgInfo.getMsgTv());
        // The listener is set on every bind, so a recycled row opens the link of the item now at
        // this position.
        holder.msgLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!TextUtils.isEmpty(systemMsgInfo.getLink())) {
                    Intent intent = new Intent(mContext, WebMsgActivity.class);
                    intent.putExtra("url", systemMsgInfo.getLink());
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        private SelectableRoundedImageView msgIco;
        private TextView msgTime, msgTitle, msgTv;
        private LinearLayout msgLy;
    }
}
