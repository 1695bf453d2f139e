package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.valnevan.xiaogong.user.activity.EvaluationActivity;
import com.valnevan.xiaogong.user.activity.ListingDetailActivity;
import com.valnevan.xiaogong.user.model.EndOrderListResult;
import com.valnevan.xiaogong.user.model.OrderInfo;
import com.valnevan.xiaogong.user.view.EndOrderMaterialPriceItemView;
import com.valnevan.xiaogong.user.view.EndOrderServicePriceItemView;

/**
 * List adapter for the user's orders. Each row shows the type, time, place, worker, tip, total and
 * note of an order. The status string picks which parts appear: a finished order lists its service
 * steps and materials, an order awaiting payment shows a pay button that opens
 * ListingDetailActivity, and cancelled or accepted orders hide the bottom section. One Evaluation
 * object, set through setEvaluation, is passed to EvaluationActivity with whichever order's
 * evaluate button is tapped.
 */
public class EndOrderAdapter extends BasicAdapter<OrderInfo> {

    /**
     * Shared by every row rather than kept per order; it is null until setEvaluation is called,
     * and then null is what gets sent.
     */
    private EndOrderListResult.Evaluation evaluation;
    public EndOrderAdapter(Context context) {
        super(context);
    }

    public void setEvaluation(EndOrderListResult.Evaluation evaluation) {
        this.evaluation = evaluation;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = (LayoutInflater.from(mContext)).inflate(R.layout.item_end_order_layout, null);
            viewHolder.serviceTypeTv = (TextView) convertView.findViewById(R.id.service_type_tv);
            viewHolder.orderStatusTv = (TextView) convertView.findViewById(R.id.order_status_tv);
            viewHolder.serviceTimeTv = (TextView) convertView.findViewById(R.id.service_time_tv);
            viewHolder.serviceAddressTv = (TextView) convertView.findViewById(R.id.service_address_tv);
            viewHolder.servicePersonTv = (TextView) convertView.findViewById(R.id.service_person_tv);
            viewHolder.serviceTv = (TextView) convertView.findViewById(R.id.service_tv);
            viewHolder.serviceLy = (LinearLayout) convertView.findViewById(R.id.service_ly);
            viewHolder.materialTv = (TextView) convertView.findViewById(R.id.material_tv);
            viewHolder.materialLy = (LinearLayout) convertView.findViewById(R.id.material_ly);
            viewHolder.otherMoneyTv = (TextView) convertView.findViewById(R.id.other_money_tv);
            viewHolder.platformGetTv = (TextView) convertView.findViewById(R.id.platform_get_tv);
            viewHolder.totalMoneyTv = (TextView) convertView.findViewById(R.id.total_money_tv);
            viewHolder.remarkTv = (TextView) convertView.findViewById(R.id.remark_tv);
            viewHolder.orderEndRly = (RelativeLayout) convertView.findViewById(R.id.order_end_rly);
            viewHolder.evaluateTv = (TextView) convertView.findViewById(R.id.evaluate_tv);
            viewHolder.payTv = (TextView) convertView.findViewById(R.id.pay_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Final so the pay and evaluate listeners capture this row's order.
        final OrderInfo orderInfo = getItem(position);

        viewHolder.serviceTypeTv.setText(orderInfo.getOrderType());   //服务类型

        // serviceTime is in seconds, so it is multiplied by 1000 for a millisecond timestamp; when
        // empty, only the label is shown.
        if (!TextUtils.isEmpty(orderInfo.getServiceTime())) {
            viewHolder.serviceTimeTv.setText("服务时间：" + DateUtil.toStrDate(Long.parseLong(orderInfo.getServiceTime()) * 1000, "yyyy-MM-dd HH:mm"));
        } else {
            viewHolder.serviceTimeTv.setText("服务时间：");
        }

        // Location and user are dereferenced directly, so every order here needs both objects.
        viewHolder.serviceAddressTv.setText("服务地点：" + orderInfo.getLocation().getAddr());
        viewHolder.servicePersonTv.setText("服务工人：" + orderInfo.getUser().getReal_name());
        viewHolder.otherMoneyTv.setText("¥" + orderInfo.getTip());
        viewHolder.totalMoneyTv.setText("¥" + orderInfo.getTotal());
        viewHolder.remarkTv.setText("备注：" + orderInfo.getNote());

        // A string compare against "true", so a null or any other value leaves the evaluate button
        // showing.
        if ("true".equals(orderInfo.getEvaluation())) {   //已评价则不再显示
            viewHolder.evaluateTv.setVisibility(View.GONE);
        } else {
            viewHolder.evaluateTv.setVisibility(View.VISIBLE);
        }

        // Only the four status groups below set the status text and section visibility. Any other
        // status leaves these views as the recycled row last had them.
        if ("finish".equals(orderInfo.getStatus())) {   //服务订单已完成
            viewHolder.orderStatusTv.setText("服务订单已完成");

            // Cleared before refilling because recycled rows keep their child views; without this,
            // steps from earlier orders would pile up.
            viewHolder.serviceLy.removeAllViews();
            if (orderInfo.getServiceItemInfoList() != null && orderInfo.getServiceItemInfoList().size() > 0) {   //服务工序
                viewHolder.serviceTv.setVisibility(View.VISIBLE);
                for (OrderInfo.ServiceItemInfo serviceItemInfo : orderInfo.getServiceItemInfoList()) {
                    EndOrderServicePriceItemView endOrderServicePriceItemView = new EndOrderServicePriceItemView(mContext);
                    endOrderServicePriceItemView.setServiePriveTv(serviceItemInfo.getPrice(), serviceItemInfo.getTitle());
                    viewHolder.serviceLy.addView(endOrderServicePriceItemView);
                }
            } else {
                // With no steps the heading is hidden, and the container stays empty after the
                // clear above.
                viewHolder.serviceTv.setVisibility(View.GONE);
            }

            viewHolder.materialLy.removeAllViews();
            if (orderInfo.getMaterialInfoList() != null && orderInfo.getMaterialInfoList().size() > 0) {   //材料
                viewHolder.materialTv.setVisibility(View.VISIBLE);
                // Materials use the same ServiceItemInfo type as service steps, each shown as
                // price and title in its own item view.
                for (OrderInfo.ServiceItemInfo serviceItemInfo : orderInfo.getMaterialInfoList()) {
                    EndOrderMaterialPriceItemView endOrderMaterialPriceItemView = new EndOrderMaterialPriceItemView(mContext);
                    endOrderMaterialPriceItemView.setMaterialPriveTv(serviceItemInfo.getPrice(), serviceItemInfo.getTitle());
                    viewHolder.materialLy.addView(endOrderMaterialPriceItemView);
                }
            } else {
                viewHolder.materialTv.setVisibility(View.GONE);
            }

            // The bottom section shows, and the pay button is hidden because a finished order is
            // paid.
            viewHolder.orderEndRly.setVisibility(View.VISIBLE);
            viewHolder.payTv.setVisibility(View.GONE);
        } else if ("worker_finish".equals(orderInfo.getStatus())) {   //服务订单未付款
            viewHolder.orderStatusTv.setText("服务订单待支付");
            // Both lists are emptied because this state shows no step or material breakdown.
            viewHolder.serviceLy.removeAllViews();
            viewHolder.materialLy.removeAllViews();
            viewHolder.orderEndRly.setVisibility(View.VISIBLE);
            viewHolder.payTv.setVisibility(View.VISIBLE);
            // Payment itself is not done here; the button opens the order's detail screen by its
            // id.
            viewHolder.payTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, ListingDetailActivity.class);
                    intent.putExtra("orderId", orderInfo.getOrder_id());
                    mContext.startActivity(intent);
                }
            });

        } else if ("worker_cancel".equals(orderInfo.getStatus()) || "user_cancel".equals(orderInfo.getStatus())) {  //服务订单已取消
            viewHolder.orderStatusTv.setText("服务订单已取消");
            // Hiding the bottom section also hides any step or material rows left in the lists,
            // which are not cleared in this branch.
            viewHolder.orderEndRly.setVisibility(View.GONE);
            viewHolder.payTv.setVisibility(View.GONE);
        } else if ("worker_accept".equals(orderInfo.getStatus())) {   //服务订单待完成
            viewHolder.orderStatusTv.setText("服务订单待完成");
            viewHolder.orderEndRly.setVisibility(View.GONE);
            viewHolder.payTv.setVisibility(View.GONE);
        }

        // Set on every row, but the button is only visible when the order is not yet evaluated;
        // the order and the shared evaluation go in as Serializable extras.
        viewHolder.evaluateTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, EvaluationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("orderInfo", orderInfo);
                bundle.putSerializable("evaluationInfo", evaluation);
                intent.putExtras(bundle);
                mContext.startActivity(intent);

            }
        });

        return convertView;
    }

    class ViewHolder {
        private TextView serviceTypeTv;   //服务类型
        private TextView orderStatusTv;    //订单状态

        private TextView serviceTimeTv;   //服务时间
        private TextView serviceAddressTv;  //服务地点
        private TextView servicePersonTv;   //服务工人

        private TextView serviceTv;
        private LinearLayout serviceLy;

        private TextView materialTv;
        private LinearLayout materialLy;

        private TextView otherMoneyTv; //其他费用
        private TextView platformGetTv;  //平台抽成
        private TextView totalMoneyTv;    //合计
        private TextView remarkTv;  //备注

        private RelativeLayout orderEndRly; //订单已完成部分

        private TextView evaluateTv;    //前去评价

        private TextView payTv;
    }
}
