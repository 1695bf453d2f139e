/*
 * Lists unfinished orders and offers three actions per row: dialing the assigned worker,
 * cancelling, and viewing the order. Each bind labels the service as immediate or booked from its
 * work mode, formats the service time and maps the status code to a label. Cancelling goes through
 * one CancleOrderDialog shared by the whole adapter; confirming sends an orderCancel request
 * through APIConnection and then opens CancleOrderActivity with the order id. Viewing copies
 * nested location and worker fields onto the order, builds a WorkInfo and posts an
 * UnEndOrderInfoBean on the default EventBus.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.galravo.base.BaseDialog;
import com.galravo.utils.DateUtil;
import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.CancleOrderActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.dialog.CancleOrderDialog;
import com.valnevan.xiaogong.user.model.OrderInfo;
import com.valnevan.xiaogong.user.model.WorkInfo;
import com.valnevan.xiaogong.user.model.bean.UnEndOrderInfoBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 待完成订单列表
 */

public class WaitFinishOrderAdapter extends BasicAdapter<OrderInfo> {

    public WaitFinishOrderAdapter(Context context) {
        super(context);
    }

    /**
     * Shared by every row and non-null only while a dialog is open, which is what keeps a second
     * tap from stacking another dialog.
     */
    private CancleOrderDialog cancleOrderDialog;

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_wait_finish_layout, null);
            holder.serviceTypeTv = view.findViewById(R.id.service_type_tv);
            holder.orderStatusTv = view.findViewById(R.id.order_status_tv);
            holder.serviceTimeTv = view.findViewById(R.id.service_time_tv);
            holder.serviceAddressTv = view.findViewById(R.id.service_address_tv);
            holder.servicePersonTv = view.findViewById(R.id.service_person_tv);
            holder.callPhoneIco = view.findViewById(R.id.call_phone_ico);
            holder.cancleOrderTv = view.findViewById(R.id.cancle_order_tv);
            holder.seeOrderTv = view.findViewById(R.id.see_order_tv);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final OrderInfo orderInfo = getItem(i);
        // Only "right_now" counts as immediate service and gets "(立即服务)"; any other value, null
        // included, is labelled "(预约服务)".
        if ("right_now".equals(orderInfo.getWork_mode())) {
            holder.serviceTypeTv.setText(orderInfo.getOrderType() + "(立即服务)");
        } else {
            holder.serviceTypeTv.setText(orderInfo.getOrderType() + "(预约服务)");
        }
        // Seconds are scaled to milliseconds before formatting, e.g. "1600000000" becomes
        // 1600000000000; the "服务时间：" prefix is still written when the time is empty, so a recycled
        // row does not keep old text.
        if (!TextUtils.isEmpty(orderInfo.getServiceTime())) {
            holder.serviceTimeTv.setText("服务时间：" + DateUtil.toStrDate(Long.parseLong(orderInfo.getServiceTime()) * 1000, "yyyy-MM-dd HH:mm"));
        } else {
            holder.serviceTimeTv.setText("服务时间：");
        }
        holder.serviceAddressTv.setText("服务地点：" + orderInfo.getLocation().getAddr());
        holder.servicePersonTv.setText("服务工人：" + orderInfo.getUser().getReal_name());
        // Both cancel codes share one label. Any status not listed here empties it.
        if ("finish".equals(orderInfo.getStatus())) {
            holder.orderStatusTv.setText("服务订单已完成");
        } else if ("worker_finish".equals(orderInfo.getStatus())) {
            holder.orderStatusTv.setText("服务订单待支付");
        } else if ("worker_cancel".equals(orderInfo.getStatus()) || "user_cancel".equals(orderInfo.getStatus())) {
            holder.orderStatusTv.setText("服务订单已取消");
        } else if ("worker_accept".equals(orderInfo.getStatus())) {
            holder.orderStatusTv.setText("服务订单待完成");
        } else {
            holder.orderStatusTv.setText("");
        }
        holder.callPhoneIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call; nothing happens when the worker has no phone.
                if (!TextUtils.isEmpty(orderInfo.getUser().getPhone())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + orderInfo.getUser().getPhone());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.cancleOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while the dialog is open is ignored. The listener captures this row's
                // orderInfo, so the order cancelled is the one whose button opened the dialog.
                if (cancleOrderDialog == null) {
                    cancleOrderDialog = new CancleOrderDialog(mContext);
                    cancleOrderDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                        @Override
                        public void onCancle() {
                            // Both callbacks close the dialog and clear the field, so the next tap
                            // on any row builds a fresh dialog bound to that row.
                            if (cancleOrderDialog != null) {
                                cancleOrderDialog.cancel();
                                cancleOrderDialog = null;
                            }
                        }

                        @Override
                        public void onOk(String content) {
                            if (cancleOrderDialog != null) {
                                cancleOrderDialog.cancel();
                                cancleOrderDialog = null;
                            }
                            cancleOrder(orderInfo.getOrder_id());
                            Intent intent = new Intent(mContext, CancleOrderActivity.class);
                            intent.putExtra("orderId", orderInfo.getOrder_id());
                            mContext.startActivity(intent);
                        }
                    });
                    cancleOrderDialog.show();
                }
            }
        });
        holder.seeOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The nested location and worker values are copied onto the flat fields of this
                // same list item, which is changed in place.
                orderInfo.setAddr(orderInfo.getLocation().getAddr());
                orderInfo.setLatitude(orderInfo.getLocation().getLatitude());
                orderInfo.setLongitude(orderInfo.getLocation().getLongitude());
                orderInfo.setUser_phone(orderInfo.getUser().getPhone());
                orderInfo.setMtype(orderInfo.getWork_mode());
                orderInfo.setService_name(orderInfo.getOrderType());
                orderInfo.setUser_name(orderInfo.getUser().getReal_name());
                orderInfo.setAppment_t(orderInfo.getServiceTime());

                WorkInfo workInfo = new WorkInfo();
                workInfo.setWorker_id(orderInfo.getUser().getPerson_id());
                workInfo.setArrive_at(orderInfo.getUser().getArrive_at());
                workInfo.setLatitude(orderInfo.getUser().getLatitude());
                workInfo.setLongitude(orderInfo.getUser().getLongitude());
                workInfo.setDistance(orderInfo.getUser().getDistance());
                workInfo.setHead_fid(orderInfo.getUser().getHead_fid());
                workInfo.setOrder_num(orderInfo.getUser().getOrder_num());
                workInfo.setPhone(orderInfo.getUser().getPhone());
                workInfo.setReal_name(orderInfo.getUser().getReal_name());
                workInfo.setStar(orderInfo.getUser().getStar());
                workInfo.setWork_age(orderInfo.getUser().getWork_age());
                workInfo.setID(orderInfo.getUser().getID());

                // The worker's latitude and longitude strings are parsed here, so a non-numeric
                // value throws NumberFormatException and a null one NullPointerException, both at
                // click time. The bean carries the order id, those coordinates and the WorkInfo
                // built above.
                UnEndOrderInfoBean orderInfoBean = new UnEndOrderInfoBean(orderInfo.getOrder_id(), Double.parseDouble(orderInfo.getUser().getLatitude()),
                        Double.parseDouble(orderInfo.getUser().getLongitude()), workInfo);
                EventBus.getDefault().post(orderInfoBean);
            }
        });
        return view;
    }

    /**
     * 取消订单
     */
    private void cancleOrder(String orderId) {
        // The map names the target object and action, the current BaseApplication.personId and the
        // order id; APIConnection.send receives it, and nothing in this method reads a reply.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "orderCancel");
        req.put("person_id", BaseApplication.personId);
        req.put("order_id", orderId);
        APIConnection.send(req);
    }

    class ViewHolder {
        private TextView orderStatusTv, serviceTypeTv, serviceTimeTv, serviceAddressTv, servicePersonTv;
        private ImageView callPhoneIco;
        private TextView cancleOrderTv, seeOrderTv;
    }
}
