/*
 * Shows the person's wallet: balance, coupon count and withdrawal rules. It also opens withdrawal,
 * coupon and rule screens, an invoice request and recharges. Each onResume and each WxPaySuccess
 * event sends an exchgeCenter request through getData. setHandlerMessage then fills the views and
 * the leftMoney, minMoney and maxMoney fields that the withdraw button passes on. A recharge runs
 * in steps: the amount dialog, then the pay-type dialog, then a recharge request whose reply
 * starts WeChat or the other payment according to payType.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.dialog.InvoiceDialog;
import com.valnevan.xiaogong.user.dialog.RechargeDialog;
import com.valnevan.xiaogong.user.dialog.RechargeSelectedDialog;
import com.valnevan.xiaogong.user.model.MyMoneyResult;
import com.valnevan.xiaogong.user.model.OrderFinishResult;
import com.valnevan.xiaogong.user.model.WxPaySuccess;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class MyMoneyActivity extends BaseActivity {

    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.get_money_record_tv)
    TextView getMoneyRecordTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.get_money_tv)
    TextView getMoneyTv;
    @BindView(R.id.discount_nums_tv)
    TextView discountNumsTv;
    @BindView(R.id.rule_tv)
    TextView ruleTv;
    @BindView(R.id.coupon_rly)
    RelativeLayout couponRly;
    @BindView(R.id.invoice_rly)
    RelativeLayout invoiceRly;
    @BindView(R.id.get_money_msg_tv)
    TextView msgTv;
    @BindView(R.id.recharge_money_tv)
    TextView rechargeMoneyTv;
    private MyMoneyResult myMoneyResult;
    /**
     * minMoney, maxMoney and leftMoney are filled only by exchgeCenter replies and are passed on
     * unchanged, as strings, to GetMoneyActivity.
     */
    private String minMoney;
    private String maxMoney;
    private String leftMoney;
    private InvoiceDialog invoiceDialog;
    private RechargeDialog rechargeDialog;
    /**
     * Pay type chosen in the selection dialog; the recharge reply reads it to pick the payment
     * path.
     */
    private String payType;
    private RechargeSelectedDialog rechargeSelectedDialog;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_money);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // The withdraw button starts out selected and clickable; each successful exchgeCenter
        // reply then sets both from lock_exchge.
        getMoneyTv.setSelected(true);
        getMoneyTv.setClickable(true);
    }

    @Override
    protected void initData() {

        rechargeMoneyTv.setSelected(true);

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloading here refreshes the balance whenever the screen comes back to the foreground,
        // for example on return from GetMoneyActivity.
        getData();
    }

    @Override
    protected void initListener() {

        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getMoneyRecordTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMoneyActivity.this,GetMoneyRecordActivity.class));
            }
        });
        getMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until an exchgeCenter reply has filled leftMoney, the tap does nothing.
                if (TextUtils.isEmpty(leftMoney)){
                 return;
                }
                Intent intent=new Intent(MyMoneyActivity.this,GetMoneyActivity.class);
                intent.putExtra("leftMoney",leftMoney);
                intent.putExtra("minMoney",minMoney);
                intent.putExtra("maxMoney",maxMoney);
                startActivity(intent);
            }
        });
        rechargeMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is built on the first tap and dropped on cancel or OK, so each
                // recharge starts with a fresh one.
                if (rechargeDialog == null) {
                    rechargeDialog = new RechargeDialog(MyMoneyActivity.this);
                    rechargeDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                        @Override
                        public void onCancle() {
                            if (rechargeDialog != null) {
                                rechargeDialog.cancel();
                                rechargeDialog = null;
                            }
                        }

                        @Override
                        public void onOk(String result) {
                            if (rechargeDialog != null) {
                                rechargeDialog.cancel();
                                rechargeDialog = null;
                            }
                            // The amount dialog's result is passed on as payMoney, which
                            // rechargeMoney later sends as rmb.
                            showRechargeDialog(result);
                        }
                    });
                }
                if (rechargeDialog != null) {
                    rechargeDialog.show();
                }
            }
        });
        couponRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyMoneyActivity.this,MyCounponActivity.class));
            }
        });
        invoiceRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built on demand like the recharge dialog, and nulled on cancel or OK so the next
                // tap builds a new one.
                if (invoiceDialog == null) {
                    invoiceDialog = new InvoiceDialog(MyMoneyActivity.this);
                    invoiceDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                        @Override
                        public void onCancle() {
                            if (invoiceDialog !=null){
                                invoiceDialog.cancel();
                                invoiceDialog=null;
                            }
                        }

                        @Override
                        public void onOk(String result) {
                            if (invoiceDialog !=null){
                                invoiceDialog.cancel();
                                invoiceDialog=null;
                            }
                                callService();
                         }
                    });
                }
                if (invoiceDialog != null) {
                    invoiceDialog.show();
                }
            }
        });

    }

    @Override
    protected void setHandlerMessage(JSONObject myMoneyJson) {

        // Two replies are handled: exchgeCenter fills the wallet views and recharge starts
        // payment. Any other obj/act pair is ignored here.
        if (myMoneyJson.optString("obj").equals("person") && myMoneyJson.optString("act").equals("exchgeCenter")) {
            if (myMoneyJson.optString("status").equals("success")) {
                myMoneyResult = new Gson().fromJson(myMoneyJson.toString(), MyMoneyResult.class);
                if (myMoneyResult != null) {
                    leftMoney=myMoneyResult.getLeft_money();
                    moneyTv.setText(leftMoney);
                    discountNumsTv.setText(myMoneyResult.getCoupon()+"张");

                    // Without ruleInfo, the weekday text, the rule text, minMoney and maxMoney
                    // keep their previous values.
                    if (myMoneyResult.getRuleInfo()!=null){
                        String weekDay="";
                        // week_day values "1" to "6" map to the numerals 一 to 六, and "7" maps to
                        // 天; any other value leaves weekDay empty.
                        if ("1".equals(myMoneyResult.getRuleInfo().getWeek_day())){
                            weekDay="一";
                        }else if ("2".equals(myMoneyResult.getRuleInfo().getWeek_day())){
                            weekDay="二";

                        }else if ("3".equals(myMoneyResult.getRuleInfo().getWeek_day())){
                            weekDay="三";

                        }else if ("4".equals(myMoneyResult.getRuleInfo().getWeek_day())){
                            weekDay="四";

                        }else if ("5".equals(myMoneyResult.getRuleInfo().getWeek_day())){
                            weekDay="五";

                        }else if ("6".equals(myMoneyResult.getRuleInfo().getWeek_day())){
                            weekDay="六";

                        }else if ("7".equals(myMoneyResult.getRuleInfo().getWeek_day())){
                            weekDay="天";
                        }
                        minMoney=myMoneyResult.getRuleInfo().getMoney_min();
                        maxMoney=myMoneyResult.getRuleInfo().getDay_money_max();

                        // start_t and end_t are multiplied by 1000 to give the milliseconds
                        // formatDuring expects; a non-numeric value makes parseLong throw.
                        msgTv.setText("每周"+weekDay+"："+formatDuring(Long.parseLong(myMoneyResult.getRuleInfo().getStart_t())*1000) + " -- "+formatDuring(Long.parseLong(myMoneyResult.getRuleInfo().getEnd_t())*1000)+"可提现，每日仅可提现"+myMoneyResult.getRuleInfo().getDay_exchge_max()+"次");
                        ruleTv.setText("        为了保障您的账户安全，在提现时您输入的银行的开户姓名必须与您实名认证时的姓名一致；每笔提现最高限额" + myMoneyResult.getRuleInfo().getDay_money_max() + "，每周提现日最多提现"+myMoneyResult.getRuleInfo().getDay_exchge_max()+"次。");
                    }
                    // Only the exact string "false" enables withdrawal; null or any other value
                    // disables the button.
                    if ("false".equals(myMoneyResult.getLock_exchge())){
                        getMoneyTv.setSelected(true);
                        getMoneyTv.setClickable(true);
                    }else {
                        getMoneyTv.setSelected(false);
                        getMoneyTv.setClickable(false);
                    }
                }
            } else {
                ToastUtil.showToast(this, myMoneyJson.optString("ustr"));
            }

        }else if (myMoneyJson.optString("obj").equals("person") && myMoneyJson.optString("act").equals("recharge")){
            if (myMoneyJson.optString("status").equals("success")) {
                OrderFinishResult orderFinishResult = new Gson().fromJson(myMoneyJson.toString(), OrderFinishResult.class);
                if (orderFinishResult != null) {
                    // The pay-type dialog stays open until a successful recharge reply closes it;
                    // on failure it stays open and the server's ustr text is shown.
                    if (rechargeSelectedDialog != null) {
                        rechargeSelectedDialog.cancel();
                        rechargeSelectedDialog = null;
                    }
                    // Only payType "wechat" uses pay_info with startPay; every other pay type goes
                    // to aliPay with token_id.
                    if ("wechat".equals(payType)) {
                        startPay(orderFinishResult.getPay_info());
                    } else {
                        aliPay(orderFinishResult.getToken_id());
                    }
                }
            }else {
                ToastUtil.showToast(this,myMoneyJson.optString("ustr"));
            }
        }
    }
    /**
     * Any non-null WxPaySuccess event reloads the wallet data.
     */
    @Subscribe
    public void onEventMainThread(WxPaySuccess wxPaySuccess) {
        if (wxPaySuccess !=null){
            getData();
        }
    }

    private void showRechargeDialog(final String payMoney) {
        // The dialog is built only when absent, and its listener keeps the payMoney that was
        // passed in when it was built.
        if (rechargeSelectedDialog == null) {
            rechargeSelectedDialog = new RechargeSelectedDialog(this);
            rechargeSelectedDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                @Override
                public void onCancle() {
                    if (rechargeSelectedDialog != null) {
                        rechargeSelectedDialog.cancel();
                        rechargeSelectedDialog = null;
                    }
                }

                @Override
                public void onOk(String result) {
                    // payType is stored before the request is sent, so the reply handler can
                    // branch on it.
                    payType = result;
                    rechargeMoney(payMoney,result);
                }
            });
        }
        if (rechargeSelectedDialog != null) {
            rechargeSelectedDialog.show();
        }
    }

    /**
     * The request carries an order_id from creatOrderNums, client_type "app", the amount as rmb
     * and the chosen pay_type.
     */
    private void rechargeMoney(String money,String payType) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "recharge");
        req.put("person_id", BaseApplication.personId);
        req.put("order_id", creatOrderNums());
        req.put("client_type", "app");
        req.put("rmb", money);
        req.put("pay_type", payType);
        APIConnection.send(req);
    }

    /**
     * @param time 毫秒
     * @return 时:分
     */
    public String formatDuring(long time) {
        // Reduces a millisecond count to hours within the day and minutes within the hour, with no
        // zero padding. Example: 32,700,000 ms gives 9 hours and 5 minutes, so "9:5". 90,000,000
        // ms (25 hours) gives "1:0".
        long secondMs = 1000;
        long minuteMs = 1000 * 60;
        long hourMs = 1000 * 60 * 60;
        long dayMs = 1000 * 60 * 60 * 24;

        long day = time / (dayMs);
        long hours = (time % (dayMs)) / (hourMs);
        long minutes = (time % (hourMs)) / (minuteMs);
        long seconds = (time % (minuteMs)) / secondMs;

        return hours+":"+minutes;
    }

    /**
     * Requests the wallet summary; the reply comes back to setHandlerMessage with act
     * exchgeCenter.
     */
    private void getData(){
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "exchgeCenter");
        req.put("person_id", BaseApplication.personId);
        APIConnection.send(req);
    }
}
