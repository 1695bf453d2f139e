/*
 * Collects a bank withdrawal request (name, card number, bank and amount), sends it with
 * APIConnection.send and handles the server reply in setHandlerMessage. initData reads the
 * balance, the minimum and the maximum from intent extras. Each card-number edit queries BANK_URL
 * over HTTP. A reply for the current number stores the bank in bankStr and posts to mHandler,
 * which fills the bank field. The send button stays unclickable until setSendBtnStyle finds all
 * four fields non-empty, and the click handler checks the name and the amount limits before
 * sendData runs.
 */
package com.valnevan.xiaogong.user.activity;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.TextUtil;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;

import java.util.HashMap;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class GetMoneyActivity extends BaseActivity {

    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.user_name_edt)
    EditText userNameEdt;
    @BindView(R.id.card_nums_edt)
    EditText cardNumsEdt;
    @BindView(R.id.open_account_edt)
    EditText openAccountEdt;

    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.get_moeny_edt)
    EditText getMoenyEdt;
    @BindView(R.id.send_btn)
    Button sendBtn;
    /**
     * Written by the lookup callback and read by mHandler. It holds the bank from the last reply
     * whose card number matched the field.
     */
    private String bankStr;
    /**
     * Each stays null when the intent lacks its extra, and the click handler then skips that
     * bound.
     */
    private String minMoney, maxMoney;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_get_money);
        // Binding must follow setContentView so that the layout's views exist when they are looked
        // up by id.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Numeric keyboard that allows a decimal point, so an amount such as 12.5 can be typed.
        getMoenyEdt.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("leftMoney")) {
            moneyTv.setText(getIntent().getStringExtra("leftMoney"));
        }
        if (getIntent().hasExtra("minMoney")) {
            minMoney = getIntent().getStringExtra("minMoney");
            getMoenyEdt.setHint("至少提现" + minMoney + "元");
        }
        if (getIntent().hasExtra("maxMoney")) {
            maxMoney = getIntent().getStringExtra("maxMoney");
        }

        // Selected drives the button's styling and clickable blocks taps; both stay false until
        // setSendBtnStyle sees all fields filled.
        sendBtn.setSelected(false);
        sendBtn.setClickable(false);
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Name edits only re-check whether the send button may be enabled.
        userNameEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSendBtnStyle();
            }
        });
        cardNumsEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit of the card number sends its own lookup. Only a reply for the number still
            // in the field sets the bank field.
            @Override
            public void afterTextChanged(Editable s) {
                // Look up the issuing bank of the entered card number
                final String card = cardNumsEdt.getText().toString();
                RequestParams params = new RequestParams(BaseApplication.BANK_URL);
                // The card text is sent as typed, so empty or partial numbers are queried too.
                params.addQueryStringParameter("key", "YOUR_MOB_API_KEY");
                params.addQueryStringParameter("card", card);
                // Errors and cancellations are ignored, so a failed lookup leaves the bank field
                // as it was.
                x.http().get(params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            String result = jsonObject.optString("msg");
                            // Typing "6222" and then "62221" sends two requests. A late reply for
                            // "6222" fails this check and is dropped.
                            if ("success".equals(result) && card.equals(cardNumsEdt.getText().toString())) {
                                Log.i("GetMoneyActivity", jsonObject.toString());
                                JSONObject object = jsonObject.optJSONObject("result");
                                bankStr = object.optString("bank");
                                // The bank text goes through mHandler, which writes openAccountEdt
                                // and then re-checks the send button. It is null once the screen
                                // is destroyed.
                                if (mHandler != null) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            }
                        } catch (Throwable t) {
                            // Any parse failure leaves onSuccess through sneakyThrow without being
                            // wrapped.
                            throw sneakyThrow(t);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }

                    // Rethrows any exception unchanged, checked or not
                    @SuppressWarnings("unchecked")
                    private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                        throw (T) thrown;
                    }
                });
            }
        });
        // Amount edits re-check the button state in the same way as name edits.
        getMoenyEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                setSendBtnStyle();
            }
        });
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The name is checked first and must pass TextUtil.isChinese, otherwise a toast is
                // shown and nothing is sent.
                if (!TextUtil.isChinese(userNameEdt.getText().toString())) {
                    ToastUtil.showToast(GetMoneyActivity.this, "请输入中文姓名");
                    return;
                }
                // Amounts are compared as floats. For example, "9.99" is rejected when minMoney is
                // "10". A leading "0" makes a lone decimal point read as 0.
                if (!TextUtils.isEmpty(minMoney) && Float.parseFloat("0" + getMoenyEdt.getText()) < Float.parseFloat(minMoney)) {
                    ToastUtil.showToast(GetMoneyActivity.this, "至少提现" + minMoney + "元,请重新输入");
                    return;
                }
                // Same float comparison against the upper bound. For example, "5000.01" is
                // rejected when maxMoney is "5000".
                if (!TextUtils.isEmpty(maxMoney) && Float.parseFloat("0" + getMoenyEdt.getText()) > Float.parseFloat(maxMoney)) {
                    ToastUtil.showToast(GetMoneyActivity.this, "每日提现金额不得大于" + maxMoney + "元,请重新输入");
                    return;
                }
                // Reached only after the name, minimum and maximum checks all pass.
                sendData();
            }
        });
    }

    /**
     * Text counts even if it is only spaces. openAccountEdt has no watcher of its own, so typing
     * in it directly is not checked until another watched field changes or mHandler runs.
     */
    private void setSendBtnStyle() {
        if (!TextUtils.isEmpty(userNameEdt.getText().toString()) &&
                !TextUtils.isEmpty(cardNumsEdt.getText().toString()) &&
                !TextUtils.isEmpty(openAccountEdt.getText().toString()) &&
                !TextUtils.isEmpty(getMoenyEdt.getText().toString())) {
            sendBtn.setSelected(true);
            sendBtn.setClickable(true);
        } else {
            sendBtn.setSelected(false);
            sendBtn.setClickable(false);
        }
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Replies for other obj and act pairs are ignored here.
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("exchange")) {
            if (jsonObject.optString("status").equals("success")) {
                // On success the screen closes. On any other status the server's ustr text is
                // shown and the form stays open for another try.
                ToastUtil.showToast(this, "提现订单已提交，金额将在后转账至银行卡，请注意查收！");
                finish();
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    private void sendData() {
        // The map is sent as is, and the server's reply comes back through setHandlerMessage with
        // the same obj and act.
        HashMap<String, Object> map = new HashMap<>();
        map.put("obj", "person");
        map.put("act", "exchange");
        map.put("person_id", BaseApplication.personId);
        map.put("cridit_card", cardNumsEdt.getText().toString());
        map.put("acct_name", userNameEdt.getText().toString());
        map.put("bank_name", openAccountEdt.getText().toString());
        map.put("money", getMoenyEdt.getText().toString());
        APIConnection.send(map);
    }

    /**
     * Built with the no-argument constructor while the activity is created, so messages run on
     * that thread's looper. The message content is unused; its arrival alone triggers the update.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            openAccountEdt.setText(bankStr);
            setSendBtnStyle();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Dropping queued messages keeps handleMessage from touching views after destruction.
            // Nulling the field makes onSuccess skip posting.
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }
}
