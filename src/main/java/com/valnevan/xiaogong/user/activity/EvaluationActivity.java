/*
 * Shows the user attached to a finished order (photo, name, star score, order count, ID and work
 * age) and lets them be rated with one to five stars, optional tag chips and an anonymous toggle.
 * initData reads the order and the rating texts from the intent extras. Each star listener calls
 * setStars, which loads the poor or good tag set through setPoor or setGood and enables the submit
 * button. sendData builds an orderRating request from the shared stars, anonymous and tab
 * selection state. setHandlerMessage handles its reply by posting an UpdateWaitOrderList event and
 * closing the screen on success.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONArray;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.EndOrderListResult;
import com.valnevan.xiaogong.user.model.OrderInfo;
import com.valnevan.xiaogong.user.model.UpdateWaitOrderList;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 评价界面
 */

public class EvaluationActivity extends BaseActivity{
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.work_ico)
    ImageView workIco;
    @BindView(R.id.work_name_tv)
    TextView workNameTv;
    @BindView(R.id.stars_nums)
    TextView starsNums;
    @BindView(R.id.order_nums)
    TextView orderNums;
    @BindView(R.id.work_id_tv)
    TextView workIdTv;
    @BindView(R.id.work_age_tv)
    TextView workAgeTv;
    @BindView(R.id.stars_one)
    ImageView starsOne;
    @BindView(R.id.stars_two)
    ImageView starsTwo;
    @BindView(R.id.stars_three)
    ImageView starsThree;
    @BindView(R.id.stars_four)
    ImageView starsFour;
    @BindView(R.id.stars_five)
    ImageView starsFive;
    @BindView(R.id.anonymous_ico)
    ImageView anonymousIco;
    @BindView(R.id.anonymous_ly)
    LinearLayout anonymousLy;
    @BindView(R.id.evaluate_tv)
    TextView evaluateTv;
    @BindView(R.id.tab_one)
    TextView tabOne;
    @BindView(R.id.tab_two)
    TextView tabTwo;
    @BindView(R.id.tab_three)
    TextView tabThree;
    @BindView(R.id.tab_four)
    TextView tabFour;
    @BindView(R.id.tab_five)
    TextView tabFive;
    @BindView(R.id.evaluate_tab_ly)
    LinearLayout evaluateTabLy;
    @BindView(R.id.evaluate_btn)
    Button evaluateBtn;
    /**
     * Read from the orderInfo extra. When it is absent the header stays blank and sendData sends
     * nothing.
     */
    private OrderInfo orderInfo;
    /**
     * Supplies the star titles and the poor and good tag texts. When it is null the title and tags
     * keep the layout's texts.
     */
    private EndOrderListResult.Evaluation evaluation;
    /**
     * Set by the star taps. The submit button stays unclickable until a star is tapped.
     */
    private String stars="1";//评价的几颗星级
    private String anonymous="true"; //true匿名评价，false不匿名

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_evaluation);
        // Bind after setContentView: the binding searches the window's decor view, so binding
        // first would find no views and the required lookups would fail.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // Starts the icon selected to match the default anonymous value of "true".
        anonymousIco.setSelected(true);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("orderInfo")){
            orderInfo=(OrderInfo)getIntent().getSerializableExtra("orderInfo");
            if (orderInfo!=null){
                // Assumes getUser() is non-null whenever orderInfo is. The photo URL is IMAGE_URL
                // followed by the head file id, drawn cropped to a circle.
                Glide.with(this).load(BaseApplication.IMAGE_URL+orderInfo.getUser().getHead_fid()).
                        bitmapTransform(new CropCircleTransformation(this)).into(workIco);
                workNameTv.setText(orderInfo.getUser().getReal_name());
                starsNums.setText(orderInfo.getUser().getStar());
                orderNums.setText(orderInfo.getUser().getOrder_num()+"单");
                workIdTv.setText("ID："+orderInfo.getUser().getID());
                workAgeTv.setText("工龄："+orderInfo.getUser().getWork_age());
            }
        }
        // Without this extra, setPoor and setGood still enable the button but leave the title and
        // tags unchanged.
        if (getIntent().hasExtra("evaluationInfo")){
            evaluation=(EndOrderListResult.Evaluation)getIntent().getSerializableExtra("evaluationInfo");
        }
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each star passes its position, 1 to 5, to setStars.
        starsOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStars(1);
            }
        });
        starsTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStars(2);
            }
        });
        starsThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStars(3);
            }
        });
        starsFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStars(4);
            }
        });
        starsFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setStars(5);
            }
        });
        // Flips the flag string and the icon together, so the icon always shows the value sendData
        // will send.
        anonymousLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("true".equals(anonymous)){
                    anonymous="false";
                    anonymousIco.setSelected(false);
                }else {
                    anonymous="true";
                    anonymousIco.setSelected(true);
                }
            }
        });
        evaluateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
        // Attaching the listener makes the button clickable; setPoor and setGood enable it once a
        // star is chosen.
        evaluateBtn.setClickable(false);
        // Tab selection is the only record of the chosen tags. sendData reads isSelected, and
        // setStars clears it when the rating moves between poor and good.
        tabOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabOne.isSelected()){
                    tabOne.setSelected(false);
                }else {
                    tabOne.setSelected(true);
                }
            }
        });
        tabTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabTwo.isSelected()){
                    tabTwo.setSelected(false);
                }else {
                    tabTwo.setSelected(true);
                }
            }
        });
        tabThree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabThree.isSelected()){
                    tabThree.setSelected(false);
                }else {
                    tabThree.setSelected(true);
                }
            }
        });
        tabFour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabFour.isSelected()){
                    tabFour.setSelected(false);
                }else {
                    tabFour.setSelected(true);
                }
            }
        });
        tabFive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tabFive.isSelected()){
                    tabFive.setSelected(false);
                }else {
                    tabFive.setSelected(true);
                }
            }
        });
    }

    /**
     * 提交评价
     */
    private void sendData() {
        // With no orderInfo a tap does nothing and no request is sent.
        if (orderInfo!=null){
            HashMap<String,Object>req=new HashMap<>();
            req.put("obj","person");
            req.put("act","orderRating");
            req.put("person_id",BaseApplication.personId);
            req.put("order_id",orderInfo.getOrder_id());
            req.put("star",stars);
            req.put("anonymous",anonymous);
            // Collects the text of each selected tab in order, one to five, and stays empty when
            // none is selected. Texts are read as currently shown, so they come from the poor or
            // good set loaded last.
            JSONArray contentsArray=new JSONArray();
            if (tabOne.isSelected()){
                contentsArray.put(tabOne.getText().toString());
            }
            if (tabTwo.isSelected()){
                contentsArray.put(tabTwo.getText().toString());
            }
            if (tabThree.isSelected()){
                contentsArray.put(tabThree.getText().toString());
            }
            if (tabFour.isSelected()){
                contentsArray.put(tabFour.getText().toString());
            }
            if (tabFive.isSelected()){
                contentsArray.put(tabFive.getText().toString());
            }
            req.put("content",contentsArray);
            APIConnection.send(req);
        }
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Ignores any message whose obj and act are not person and orderRating, the pair sendData
        // sends.
        if (jsonObject.optString("obj").equals("person")&&jsonObject.optString("act").equals("orderRating")){
            if (jsonObject.optString("status").equals("success")){//成功
                // Posted to the default EventBus before finish, so any subscriber to
                // UpdateWaitOrderList learns that the rating went through.
                EventBus.getDefault().post(new UpdateWaitOrderList());
                ToastUtil.showToast(this,"谢谢您的评价，我们将努力做到更好");
                finish();
            }else {
                // On failure the screen stays open with the choices intact so the user can submit
                // again, and the ustr field is shown as the message.
                ToastUtil.showToast(this,jsonObject.optString("ustr"));
            }
        }
    }


    /**
     * Selects the first nums star icons and clears the rest. One or two stars load the poor tags,
     * three to five the good ones. The star_title key is the star count minus one, so four stars
     * use "3". Any other value changes no star.
     */
    private void setStars(int nums){
        // Between poor (one or two stars) and good ratings the tabs change their tags, so a chosen
        // tab is unselected.
        if ((nums > 2) != (Integer.parseInt(stars) > 2)) {
            tabOne.setSelected(false);
            tabTwo.setSelected(false);
            tabThree.setSelected(false);
            tabFour.setSelected(false);
            tabFive.setSelected(false);
        }
        // Example: stars is "2" and the fourth star is tapped. 4 > 2 differs from 2 > 2, so the
        // tabs were cleared above. Case 4 then selects stars one to four, loads the good tags with
        // title key "3" and stores "4".
        switch (nums){
            case 1://一颗星
                starsOne.setSelected(true);
                starsTwo.setSelected(false);
                starsThree.setSelected(false);
                starsFour.setSelected(false);
                starsFive.setSelected(false);
                setPoor("0");
                // Kept as a string because it is sent as is. The next call parses it back to find
                // which side, poor or good, it was on.
                stars="1";
                break;
            case 2://两颗星
                starsOne.setSelected(true);
                starsTwo.setSelected(true);
                starsThree.setSelected(false);
                starsFour.setSelected(false);
                starsFive.setSelected(false);
                setPoor("1");
                stars="2";
                break;
            case 3://三颗星
                starsOne.setSelected(true);
                starsTwo.setSelected(true);
                starsThree.setSelected(true);
                starsFour.setSelected(false);
                starsFive.setSelected(false);
                setGood("2");
                stars="3";
                break;
            case 4://四颗星
                starsOne.setSelected(true);
                starsTwo.setSelected(true);
                starsThree.setSelected(true);
                starsFour.setSelected(true);
                starsFive.setSelected(false);
                setGood("3");
                stars="4";
                break;
            case 5://五颗星
                starsOne.setSelected(true);
                starsTwo.setSelected(true);
                starsThree.setSelected(true);
                starsFour.setSelected(true);
                starsFive.setSelected(true);
                setGood("4");
                stars="5";
                break;
        }
    }

    /**
     * 设置差评
     */
    private void setPoor(String level){
        // The tags and title are shown on the first star tap. This is also where the submit button
        // becomes clickable.
        evaluateTabLy.setVisibility(View.VISIBLE);
        evaluateTv.setVisibility(View.VISIBLE);
        evaluateBtn.setClickable(true);
        evaluateBtn.setSelected(true);
        if (evaluation!=null){
            // Expects star_title to hold the key passed in ("0" or "1" here) and getPoor() to hold
            // at least five entries, one per tab.
            evaluateTv.setText(evaluation.getStar_title().get(level));
            tabOne.setText(evaluation.getPoor().get(0));
            tabTwo.setText(evaluation.getPoor().get(1));
            tabThree.setText(evaluation.getPoor().get(2));
            tabFour.setText(evaluation.getPoor().get(3));
            tabFive.setText(evaluation.getPoor().get(4));
        }
    }

    /**
     * 设置好评
     */
    private void setGood(String level){
        evaluateTabLy.setVisibility(View.VISIBLE);
        evaluateTv.setVisibility(View.VISIBLE);
        evaluateBtn.setClickable(true);
        evaluateBtn.setSelected(true);
        if (evaluation!=null){
            // Called with "2", "3" or "4". getGood() needs at least five entries, one per tab.
            evaluateTv.setText(evaluation.getStar_title().get(level));
            tabOne.setText(evaluation.getGood().get(0));
            tabTwo.setText(evaluation.getGood().get(1));
            tabThree.setText(evaluation.getGood().get(2));
            tabFour.setText(evaluation.getGood().get(3));
            tabFive.setText(evaluation.getGood().get(4));
        }
    }
}
