/*
 * Lets the user give a reason for cancelling an order and sends it with the order id. Four rows
 * act as a single-choice group: each row's handler marks its own icon selected, clears the other
 * icons and sets a preset reason. Only the "other" row enables the free-text field. Sending builds
 * a person "orderFeedback" request. setHandlerMessage closes the screen on a success status and
 * otherwise shows the reply's message in a toast.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;

import java.util.HashMap;

public class CancleOrderActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.unconnect_user_ico)
    ImageView unconnectUserIco;
    @BindView(R.id.unconnect_user_ly)
    LinearLayout unconnectUserLy;
    @BindView(R.id.unservice_address_ico)
    ImageView unserviceAddressIco;
    @BindView(R.id.unservice_address_ly)
    LinearLayout unserviceAddressLy;
    @BindView(R.id.notime_ico)
    ImageView notimeIco;
    @BindView(R.id.notime_ly)
    LinearLayout notimeLy;
    @BindView(R.id.other_ico)
    ImageView otherIco;
    @BindView(R.id.other_ly)
    LinearLayout otherLy;
    @BindView(R.id.other_edt)
    EditText otherEdt;
    @BindView(R.id.upload_btn)
    Button uploadBtn;


    /**
     * Stays null when the "orderId" extra is missing, and is then sent as null.
     */
    private String orderId;
    //记录反馈原因
    private String cancleOrderReason;
    /**
     * When true, sendData replaces the preset reason with the typed text.
     */
    private boolean isOtherReason=false;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_cancle_order);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("orderId")){
            orderId=getIntent().getStringExtra("orderId");
        }
        // Selects the first reason up front, so a reason is set even if the user taps send
        // straight away.
        setOneStyle();


    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        unconnectUserLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOneStyle();
            }
        });
        unserviceAddressLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTwoStyle();
            }
        });
        notimeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setThreeStyle();
            }
        });
        otherLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setFourStyle();
            }
        });
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendData();
            }
        });


    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Only messages whose obj and act equal those that sendData puts in its request are
        // handled; all others are ignored.
        if(jsonObject.optString("obj").equals("person")&&jsonObject.optString("act").equals("orderFeedback")){
            if (jsonObject.optString("status").equals("success")){
               finish();
            }else {
               // On failure the reply's ustr field is shown in a toast and the screen stays open.
               ToastUtil.showToast(this,jsonObject.optString("ustr"));
            }
        }

    }

    private void sendData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "orderFeedback");
        req.put("person_id", BaseApplication.personId);
        if (isOtherReason){
            // The typed text is sent exactly as entered, even when empty, and it replaces the
            // preset reason set by setFourStyle.
            cancleOrderReason=otherEdt.getText().toString();
        }
        req.put("reason", cancleOrderReason);
        req.put("order_id",orderId);
        APIConnection.send(req);
    }


    /**
     * All four set*Style methods set the same four icons with exactly one selected, so the
     * selected icon always matches the reason that will be sent.
     */
    private void setOneStyle() {
        isOtherReason=false;
        unconnectUserIco.setSelected(true);
        unserviceAddressIco.setSelected(false);
        notimeIco.setSelected(false);
        otherIco.setSelected(false);

        otherEdt.setEnabled(false);

        cancleOrderReason="临时有事，暂时不需要服务";
    }

    private void setTwoStyle() {
        isOtherReason=false;
        unconnectUserIco.setSelected(false);
        unserviceAddressIco.setSelected(true);
        notimeIco.setSelected(false);
        otherIco.setSelected(false);

        otherEdt.setEnabled(false);

        cancleOrderReason="工人要求加价或现金交易";
    }
    private void setThreeStyle() {
        isOtherReason=false;
        unconnectUserIco.setSelected(false);
        unserviceAddressIco.setSelected(false);
        notimeIco.setSelected(true);
        otherIco.setSelected(false);

        otherEdt.setEnabled(false);
        cancleOrderReason="工人服务态度恶劣";
    }
    private void setFourStyle() {
        isOtherReason=true;
        unconnectUserIco.setSelected(false);
        unserviceAddressIco.setSelected(false);
        notimeIco.setSelected(false);
        otherIco.setSelected(true);
        // Only this option enables the text field; the other three disable it again.
        otherEdt.setEnabled(true);
        cancleOrderReason="其它原因";

    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPause is inherited; it is false while this screen is in the foreground and true once
        // the screen is paused.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

}
