/*
 * Shows the bill for one order and settles it with the server. initData reads the order id from
 * the launching intent and requests the order detail. The reply reaches setHandlerMessage, which
 * fills the price views, keeps the parsed result and records the payable total. A coupon chosen in
 * MyCounponActivity comes back as a SelectedDiscountBean event and lowers that total, and the pay
 * button sends it with the coupon fields in a settlement request. When the settlement reply needs
 * no WeChat payment, or a WxPaySuccess event arrives, orderPayResult posts an OrderPaySuccess
 * event built from the held order and closes the screen.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.OrderDetailResult;
import com.valnevan.xiaogong.user.model.OrderFinishResult;
import com.valnevan.xiaogong.user.model.OrderInfo;
import com.valnevan.xiaogong.user.model.OrderPaySuccess;
import com.valnevan.xiaogong.user.model.UserInfo;
import com.valnevan.xiaogong.user.model.WxPaySuccess;
import com.valnevan.xiaogong.user.model.bean.SelectedDiscountBean;
import com.google.gson.Gson;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ListingDetailActivity extends BaseActivity {

    /**
     * These view fields are assigned by ListingDetailActivity_ViewBinding during ButterKnife.bind
     * in initContentView, and are null before that and after unbind.
     */
    @BindView(R.id.service_type_tv)
    TextView serviceTypeTv;
    @BindView(R.id.service_money_tv)
    TextView serviceMoneyTv;
    @BindView(R.id.material_money_tv)
    TextView materialMoneyTv;
    @BindView(R.id.extra_money_tv)
    TextView extraMoneyTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.other_edt)
    TextView otherEdt;
    @BindView(R.id.pay_btn)
    Button payBtn;
    @BindView(R.id.discount_tv)
    TextView discountTv;
    @BindView(R.id.discount_rly)
    RelativeLayout discountRly;
    //订单ID
    private String orderId;
    //订单详情返回实体类
    private OrderDetailResult orderDetailResult;
    //优惠金额
    private String discountPrice;
    //优惠卷ID
    private String discountID;
    /**
     * Amount sent as total at settlement: the order's total from the detail reply, replaced by the
     * discounted value once a coupon is chosen.
     */
    private String totalMoney;


    @Override
    protected void initContentView() {
        // The content view must be set before binding, since the binding looks every view up in
        // the window's decor view.
        setContentView(R.layout.activity_listing_detail);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without an orderId extra no request is sent and every view keeps its layout text.
        if (getIntent().hasExtra("orderId")) {
            orderId = getIntent().getStringExtra("orderId");
            getData();
        }
    }

    @Override
    protected void initListener() {
        payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settlement uses whatever totalMoney holds at the click, which is still null if
                // the detail reply has not arrived yet.
                orderFinish();
            }
        });
    }

    //获取订单详情
    private void getData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "orderDetail");
        req.put("person_id", BaseApplication.personId);
        req.put("orderRecord_id", orderId);
        // Nothing is returned here; the reply comes back later through setHandlerMessage, matched
        // on its obj and act fields.
        APIConnection.send(req);
    }

    //结算接口
    private void orderFinish() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "orderFinish");
        req.put("person_id", BaseApplication.personId);
        req.put("orderRecord_id", orderId);
        req.put("is_app", "true");
        // Coupon fields are added only after one has been selected, so a plain settlement carries
        // just the id, person and total.
        req.put("total", totalMoney);
        if (!TextUtils.isEmpty(discountPrice))
            req.put("coupon_price", discountPrice);
        if (!TextUtils.isEmpty(discountID))
            req.put("coupon_id", discountID);
        APIConnection.send(req);
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Replies are told apart by obj and act; a reply matching neither pair is ignored.
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderDetail")) {
            if (jsonObject.optString("status").equals("success")) {
                orderDetailResult = new Gson().fromJson(jsonObject.toString(), OrderDetailResult.class);
                if (orderDetailResult != null) {
                    if (orderDetailResult.getInfo() != null) {
                        // From here on totalMoney is non-empty, which the coupon handler uses as
                        // proof that orderDetailResult is set.
                        totalMoney = orderDetailResult.getInfo().getTotal();
                        serviceTypeTv.setText(orderDetailResult.getInfo().getOrderType());
                        extraMoneyTv.setText("¥" + orderDetailResult.getInfo().getTip());
                        totalMoneyTv.setText("小计：¥" + totalMoney);
                        otherEdt.setText(orderDetailResult.getInfo().getNote());
                        // With an empty list the view keeps its layout text instead of showing ¥0.
                        if (orderDetailResult.getInfo().getServiceItemInfoList().size() > 0)
                            serviceMoneyTv.setText("¥" + sum(orderDetailResult.getInfo().getServiceItemInfoList()));
                        if (orderDetailResult.getInfo().getMaterialInfoList().size() > 0)
                            materialMoneyTv.setText("¥" + sum(orderDetailResult.getInfo().getMaterialInfoList()));
                        // A coupon value of "false" leaves the row without a click listener, so
                        // tapping it does nothing.
                        if ("false".equals(orderDetailResult.getInfo().getCoupon())) {
                            discountTv.setText("无");
                        } else {
                            discountTv.setText("点击获取");
                            discountRly.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent it = new Intent(ListingDetailActivity.this, MyCounponActivity.class);
                                    // The original total is passed, not the discounted one, so
                                    // picking another coupon starts from the full price again.
                                    it.putExtra("orderTotalMoney", orderDetailResult.getInfo().getTotal());
                                    it.putExtra("orderId",orderId);
                                    startActivity(it);
                                }
                            });
                        }
                    }

                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderFinish")) {
            if (jsonObject.optString("status").equals("success")) {
                OrderFinishResult orderFinishResult = new Gson().fromJson(jsonObject.toString(), OrderFinishResult.class);
                if (orderFinishResult != null) {
                    // When need_weixin is "false" nothing is left to pay, so the order completes
                    // at once; otherwise the payment info goes to startPay.
                    if ("false".equals(orderFinishResult.getNeed_weixin())) {//免单
                        orderPayResult();
                    } else {
                        startPay(orderFinishResult.getPay_info());
                    }
                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    //各项价格之和
    private static String sum(List<OrderInfo.ServiceItemInfo> items) {
        // BigDecimal keeps the sum exact: prices "12.5" and "7.50" give "20.00"; a price that is
        // not a number makes the constructor throw.
        BigDecimal sum = BigDecimal.ZERO;
        for (OrderInfo.ServiceItemInfo item : items)
            sum = sum.add(new BigDecimal(item.getPrice()));
        return sum.toPlainString();
    }

    //微信支付回调
    @Subscribe
    public void onEventMainThread(WxPaySuccess wxPaySuccess) {
        // The WeChat payment path ends here, reaching the same completion as a free order.
        if (wxPaySuccess != null)
            orderPayResult();

    }

    private void orderPayResult() {
        // If the detail reply never arrived nothing is posted and the screen stays open.
        if (orderDetailResult != null) {
            UserInfo workInfo = new UserInfo();
            workInfo.setPerson_id(orderDetailResult.getWorker().getWorker_id());
            workInfo.setHead_fid(orderDetailResult.getWorker().getHead_fid());
            workInfo.setID(orderDetailResult.getWorker().getID());
            workInfo.setReal_name(orderDetailResult.getWorker().getReal_name());
            workInfo.setOrder_num(orderDetailResult.getWorker().getOrder_num());
            workInfo.setPhone(orderDetailResult.getWorker().getPhone());
            workInfo.setStar(orderDetailResult.getWorker().getStar());
            workInfo.setWork_age(orderDetailResult.getWorker().getWork_age());
            // The held order info is changed in place to carry the worker and order id before it
            // is posted.
            orderDetailResult.getInfo().setUser(workInfo);
            orderDetailResult.getInfo().setOrder_id(orderId);
            EventBus.getDefault().post(new OrderPaySuccess(orderDetailResult.getInfo(), orderDetailResult.getEvaluation()));
            finish();

        }
    }


    //优惠卷选择回调
    @Subscribe
    public void onEventMainThread(SelectedDiscountBean selectedDiscountBean){
        // discountTv is null once the views are unbound, so a late event is dropped.
        if(selectedDiscountBean!=null&&discountTv!=null){
            discountPrice=selectedDiscountBean.getPrice();
            discountID=selectedDiscountBean.getCouponId();
            discountTv.setText("¥"+discountPrice);
            if (!TextUtils.isEmpty(totalMoney)&&!TextUtils.isEmpty(discountPrice)) {
                // The discount is always applied to the original total: total "100" with coupon
                // "30" gives 70.0, while coupon "120" clamps the total to "0".
                if(Double.parseDouble(orderDetailResult.getInfo().getTotal())<=Double.parseDouble(discountPrice)){
                    totalMoneyTv.setText("¥" + 0);
                    totalMoney = "0";
                }else {
                    Double total_price = Double.parseDouble(orderDetailResult.getInfo().getTotal()) - Double.parseDouble(discountPrice);
                    totalMoneyTv.setText("¥" + total_price);
                    totalMoney = String.valueOf(total_price);
                }
            }
        }
    }
    /**
     * Back presses are swallowed, so the back key cannot leave this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
