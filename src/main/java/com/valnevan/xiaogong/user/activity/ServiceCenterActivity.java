/*
 * Service center menu. Each help row opens SelfHelpActivity with a fixed title and message passed
 * as the "title" and "msg" extras, and the phone row opens the dialer with servicePhoneNums filled
 * in. No data is loaded and no server messages are handled. All behavior lives in the click
 * listeners set up in initListener, which use the fields bound in initContentView.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseActivity;

/**
 * 服务中心
 */
public class ServiceCenterActivity extends BaseActivity {


    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.service_phone_ly)
    LinearLayout servicePhoneLy;
    @BindView(R.id.get_money_info_ly)
    LinearLayout getMoneyInfoLy;
    @BindView(R.id.result_ly)
    LinearLayout resultLy;
    @BindView(R.id.make_ly)
    LinearLayout makeLy;
    @BindView(R.id.star_check_ly)
    LinearLayout starCheckLy;
    @BindView(R.id.action_ly)
    LinearLayout actionLy;
    @BindView(R.id.modify_phone_ly)
    LinearLayout modifyPhoneLy;

    /**
     * Stored as bare digits; the dial listener adds the "tel:" scheme, so this value gives the URI
     * "tel:4000000000".
     */
    private final String servicePhoneNums = "4000000000";

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_service_center);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Every help row follows one pattern: a new SelfHelpActivity intent whose extras are fixed
        // strings. To change a help text, edit it here, not in the help screen.
        getMoneyInfoLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceCenterActivity.this, SelfHelpActivity.class);
                intent.putExtra("title", "提现多久到账");
                intent.putExtra("msg", "提现成功后2小时到账，建议您稍后查询银行卡");
                startActivity(intent);
            }
        });
        resultLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceCenterActivity.this, SelfHelpActivity.class);
                intent.putExtra("title", "封禁原因");
                // The "\n" characters inside msg are literal line breaks, so the help screen's
                // text view shows each part on its own line.
                intent.putExtra("msg", "封禁原因检测结果\n封禁原因：违法平台规则\n起止时间：2017年6月29日—无终止时间\n建议您保持良好心态，解封后按照平台规则规范出车。");
                startActivity(intent);
            }
        });
        makeLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceCenterActivity.this, SelfHelpActivity.class);
                intent.putExtra("title", "成交率下降");
                intent.putExtra("msg", "1、拒接系统播报订单\n2、接单后有责取消订单\n");
                startActivity(intent);
            }
        });
        starCheckLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The rating and thresholds in this message are fixed text, not the worker's
                // actual star rating.
                Intent intent = new Intent(ServiceCenterActivity.this, SelfHelpActivity.class);
                intent.putExtra("title", "星级查询");
                intent.putExtra("msg", "4.8星(3.5以下差，3.5-4.5良好，4.5以上优秀)\n服务态度优秀\n完成优质订单可提升星级\n");
                startActivity(intent);
            }
        });
        actionLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceCenterActivity.this, SelfHelpActivity.class);
                intent.putExtra("title", "奖励活动查询");
                intent.putExtra("msg", "如您的奖励符合要求暂时未开放，平台会在7天内给您补发，请您关注您的账户流水并耐心等待。");
                startActivity(intent);
            }
        });
        modifyPhoneLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ServiceCenterActivity.this, SelfHelpActivity.class);
                intent.putExtra("title", "手机号变更");
                intent.putExtra("msg", "每月可更换手机号码3次，更换手机号码需要重新登录。");
                startActivity(intent);
            }
        });
        servicePhoneLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(servicePhoneNums)) {
                    // ACTION_DIAL only opens the dialer with the number filled in and leaves
                    // placing the call to the user, so no call permission is needed.
                    Intent dialIntent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + servicePhoneNums);
                    dialIntent.setData(data);
                    startActivity(dialIntent);
                }
            }
        });
    }

    /**
     * Incoming messages are ignored, because this screen sends no requests.
     */
    @Override
    protected void setHandlerMessage(JSONObject msg) {

    }
}
