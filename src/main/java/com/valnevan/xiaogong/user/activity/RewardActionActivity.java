/*
 * Shows the current reward campaign for the signed-in worker. initData sends a worker/rewards
 * request carrying BaseApplication.personId. setHandlerMessage picks out the reply with the same
 * obj and act, parses its info into rewardActionResult with Gson, and writes the title, dates,
 * thresholds and the worker's own figures into the bound views. The views are bound in
 * initContentView, so they are null until it has run.
 */
package com.valnevan.xiaogong.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.DateUtil;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.RewardActionResult;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 奖励活动查询
 */
public class RewardActionActivity extends BaseActivity{


    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.action_title_tv)
    TextView actionTitleTv;
    @BindView(R.id.action_time_tv)
    TextView actionTimeTv;
    @BindView(R.id.msg_one_tv)
    TextView msgOneTv;
    @BindView(R.id.msg_two_tv)
    TextView msgTwoTv;
    @BindView(R.id.action_order_tv)
    TextView actionOrderTv;
    @BindView(R.id.order_nums_tv)
    TextView orderNumsTv;
    @BindView(R.id.action_stars_tv)
    TextView actionStarsTv;
    @BindView(R.id.stars_tv)
    TextView starsTv;
    @BindView(R.id.action_money_tv)
    TextView actionMoneyTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;

    /**
     * Last parsed campaign: null until a successful reply arrives, then replaced by each later
     * successful reply.
     */
    private RewardActionResult rewardActionResult;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_reward_action);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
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
    }

    @Override
    protected void setHandlerMessage(JSONObject msg) {
        // Replies with any other obj/act pair are ignored, so unrelated messages reaching this
        // handler leave the views untouched.
        if (msg.optString("obj").equals("worker") && msg.optString("act").equals("rewards")) {
        if (msg.optString("status").equals("success")) {

                rewardActionResult = new Gson().fromJson(msg.optString("info"),RewardActionResult.class);
                // A missing record id is treated as no campaign. The views then keep their layout
                // text, and no toast is shown.
                if(rewardActionResult!=null && !TextUtils.isEmpty(rewardActionResult.getRecord_id())){
                    actionTitleTv.setText(rewardActionResult.getTitle());

                    // Both bounds arrive as second counts in strings, and ×1000 turns them into
                    // milliseconds before they are formatted as yyyy.MM.dd; for example
                    // "1500000000" becomes 1500000000000. A non-numeric value makes Long.parseLong
                    // throw NumberFormatException.
                    if(!TextUtils.isEmpty(rewardActionResult.getStart_t()) && !TextUtils.isEmpty(rewardActionResult.getEnd_t())){
                        actionTimeTv.setText("活动时间："+DateUtil.toStrDate(Long.parseLong(rewardActionResult.getStart_t())*1000L,"yyyy.MM.dd")+" - "+DateUtil.toStrDate(Long.parseLong(rewardActionResult.getEnd_t())*1000L,"yyyy.MM.dd"));
                    }
                    msgOneTv.setText("1、活动时间内，达成奖励条件，将获得平台抽成百分之"+rewardActionResult.getPercent()+"的奖励。");

                    // Threshold text is built by concatenation, so an order_num of "20" yields
                    // "1、活动时间内完成订单数：>=20". The worker's own count goes into the separate
                    // orderNumsTv.
                    actionOrderTv.setText("1、活动时间内完成订单数："+">="+rewardActionResult.getOrder_num());
                    orderNumsTv.setText(rewardActionResult.getMy_order_num());
                    actionStarsTv.setText("2、活动结束时星级："+">="+rewardActionResult.getStar());
                    starsTv.setText(rewardActionResult.getMy_star());
                    // Only moneyTv receives the amount, with the yuan sign appended, so "12.5"
                    // shows as "12.5¥". msgTwoTv and actionMoneyTv keep their layout text here.
                    moneyTv.setText(rewardActionResult.getMy_money()+"¥");
                }

        } else {
            // When the status is not success, the server-supplied ustr text is shown instead of
            // campaign data.
            ToastUtil.showToast(RewardActionActivity.this, msg.optString("ustr"));
        }
        }
    }

    private void getData() {
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "worker");
        req.put("act", "rewards");
        req.put("person_id", BaseApplication.personId);
        APIConnection.send(req);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPause is an inherited flag, cleared here and set again in onPause, so it tracks
        // whether this screen is in the foreground.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

}
