/*
 * List adapter for withdrawal records, showing per row the account name, card number, amount and
 * time of one withdrawal. Rows are recycled through a tag-cached ViewHolder, so every text view is
 * set again on each bind.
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
import com.valnevan.xiaogong.user.model.GetMoneyRecordResult;

public class GetMoneyRecordAdapter extends BasicAdapter<GetMoneyRecordResult.GetMoneyRecordInfo> {

    public GetMoneyRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_get_money_record_layout, null);

            viewHolder.accountTv = (TextView) convertView.findViewById(R.id.account_tv);
            viewHolder.timeTv = (TextView) convertView.findViewById(R.id.time_tv);
            viewHolder.cardNumsTv = (TextView) convertView.findViewById(R.id.card_nums_tv);
            viewHolder.moneyTv = (TextView) convertView.findViewById(R.id.money_tv);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        GetMoneyRecordResult.GetMoneyRecordInfo getMoneyRecordInfo = getItem(position);

        // dtime is in seconds; for example "1600000000" becomes 1600000000000 ms before formatting
        // as yyyy-MM-dd HH:mm.
        if (!TextUtils.isEmpty(getMoneyRecordInfo.getDtime())) {
            viewHolder.timeTv.setText(DateUtil.toStrDate(Long.parseLong(getMoneyRecordInfo.getDtime()) * 1000, "yyyy-MM-dd HH:mm"));
        } else {
            // Cleared rather than skipped, so a recycled row shows no stale time.
            viewHolder.timeTv.setText("");
        }

        viewHolder.accountTv.setText("提现账号：" + getMoneyRecordInfo.getAcct_name());
        viewHolder.cardNumsTv.setText("提现卡号：" + getMoneyRecordInfo.getCridit_card());
        // The amount string is shown as it is with the yuan unit added: "100" is shown as "100元".
        viewHolder.moneyTv.setText(getMoneyRecordInfo.getMoney() + "元");

        return convertView;
    }

    class ViewHolder {
        private TextView accountTv;
        private TextView timeTv;    //日期时间
        private TextView cardNumsTv;    //卡号
        private TextView moneyTv;   //提现金额
    }
}
