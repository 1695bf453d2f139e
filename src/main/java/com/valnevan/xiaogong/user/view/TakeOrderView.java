/*
 * Shows the confirmation panel after an order is placed: the assigned worker's photo, name,
 * rating, order count, ID, years of work and expected arrival time, plus actions to close, cancel,
 * open coupons, call support or call the worker. Callers supply data through setWorkInfo and
 * setOrderRecordId, and the click handlers read those stored values later, so both should be set
 * before the panel is shown. Closing is reported as a CloseOrderViewBean on the default EventBus,
 * while cancelling sends a request through APIConnection after the user confirms in a
 * CancleOrderDialog.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.utils.DateUtil;
import com.bumptech.glide.Glide;
import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.DiscountActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.dialog.CancleOrderDialog;
import com.valnevan.xiaogong.user.model.WorkInfo;
import com.valnevan.xiaogong.user.model.bean.CloseOrderViewBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class TakeOrderView extends LinearLayout {
    @BindView(R.id.work_ico)
    ImageView workIco;
    @BindView(R.id.call_phone_ico)
    ImageView callPhoneIco;
    @BindView(R.id.work_name_tv)
    TextView workNameTv;
    @BindView(R.id.stars_nums)
    TextView starsNums;
    @BindView(R.id.order_nums)
    TextView orderNums;
    @BindView(R.id.work_id_tv)
    TextView workId;
    @BindView(R.id.work_age_tv)
    TextView workAge;
    @BindView(R.id.arrive_time_tv)
    TextView arriveTimeTv;
    @BindView(R.id.cancle_tv)
    TextView cancleOrderTv;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.help_tv)
    TextView helpTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.cancle_ico)
    ImageView closeIco;
    private Context mContext;
    /**
     * Set by setWorkInfo and read by the coupon and call-worker handlers, which do nothing while
     * it is null.
     */
    private WorkInfo workInfo;
    private String orderRecordId;
    /**
     * Created lazily on the first cancel tap and dropped after either button, so each tap after a
     * dismissal builds a fresh dialog.
     */
    private CancleOrderDialog cancleOrderDialog;

    public TakeOrderView(Context context) {
        super(context);
        init(context);
    }

    public TakeOrderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TakeOrderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.view_take_order, this);
        // Binding must come before initListener, which attaches listeners to the bound fields.
        ButterKnife.bind(this);

        initListener();

    }


    public void setOrderRecordId(String recordId) {
        orderRecordId = recordId;
    }

    /**
     * A null workInfo leaves the worker fields as they were but still updates the title and the
     * close icon.
     */
    public void setWorkInfo(WorkInfo workInfo, boolean isNowOrder) {
        this.workInfo = workInfo;
        if (workInfo != null) {
            // The photo address is the application's IMAGE_URL prefix followed by the head file
            // id.
            Glide.with(mContext).load(BaseApplication.IMAGE_URL + workInfo.getHead_fid()).into(workIco);
            workNameTv.setText(workInfo.getReal_name());
            starsNums.setText(workInfo.getStar());
            orderNums.setText(workInfo.getOrder_num() + "单");
            workId.setText("ID：" + workInfo.getID());
            workAge.setText("工龄：" + workInfo.getWork_age() + "年");
            // arrive_at is parsed as a whole number and multiplied by 1000 before formatting as
            // hours and minutes; for example, "90" becomes 90000. A non-numeric or null value
            // makes Long.parseLong throw.
            arriveTimeTv.setText("工人将在" + DateUtil.toStrDate(Long.parseLong(workInfo.getArrive_at()) * 1000, "HH:mm") + "内到达维修地点，请保持电话");
        }

        // Immediate orders hide the close icon, so that panel offers no close action; scheduled
        // orders show it.
        if (isNowOrder){
            titleTv.setText("下单成功");
            closeIco.setVisibility(GONE);
        }else {
            titleTv.setText("预约下单成功");
            closeIco.setVisibility(VISIBLE);
        }

    }


    private void initListener() {
        closeIco.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new CloseOrderViewBean());
            }
        });

        cancleOrderTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cancleOrderDialog == null) {
                    cancleOrderDialog = new CancleOrderDialog(mContext);
                    cancleOrderDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                        @Override
                        public void onCancle() {
                            // Both buttons dismiss and release the dialog; only onOk goes on to
                            // send the cancel request.
                            if (cancleOrderDialog != null) {
                                cancleOrderDialog.cancel();
                                cancleOrderDialog = null;
                            }
                        }

                        @Override
                        public void onOk(String result) {
                            if (cancleOrderDialog != null) {
                                cancleOrderDialog.cancel();
                                cancleOrderDialog = null;
                            }
                            cancleOrder();
                        }
                    });
                }

                if (cancleOrderDialog != null) {
                    cancleOrderDialog.show();
                }
            }
        });

        //跳转优惠券
        discountTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The coupon screen opens only when a worker id is known, and receives it under
                // the extra key "workId".
                if (workInfo != null && !(TextUtils.isEmpty(workInfo.getWorker_id()))) {
                    Intent intent = new Intent(mContext, DiscountActivity.class);
                    intent.putExtra("workId", workInfo.getWorker_id());
                    mContext.startActivity(intent);
                }
            }
        });

        helpTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // ACTION_DIAL only fills in the dialer; the user still has to place the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + "4001234567");
                intent.setData(data);
                mContext.startActivity(intent);
            }
        });


        callPhoneIco.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (workInfo != null && !(TextUtils.isEmpty(workInfo.getPhone()))) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + workInfo.getPhone());
                    intent.setData(data);
                    mContext.startActivity(intent);
                }
            }
        });
    }


    /**
     * Posts an order-cancel request for the current person and orderRecordId; if setOrderRecordId
     * was never called, the id is sent as null. This method returns without reading any response
     * or changing the panel.
     */
    protected void cancleOrder() {
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "person");
        req.put("act", "orderCancel");
        req.put("person_id", BaseApplication.personId);
        req.put("orderRecord_id", orderRecordId);
        req.put("is_app", "true");
        APIConnection.send(req);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
