/*
 * Invite-code screen. On open it sends a "recommend" request, whose reply shows the user's own
 * code and the reward amount. If the reply shows the user has already used someone else's code,
 * the input and button are locked. Tapping the user's own code copies it. Typing a code enables
 * the claim button, and tapping it sends an "itsRecommend" request with that code. Both replies
 * arrive in setHandlerMessage and are told apart by act; a successful claim closes the screen.
 */
package com.valnevan.xiaogong.user.activity;

import android.text.ClipboardManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.MyRecommendResult;
import com.google.gson.Gson;

import java.util.HashMap;

public class RecommendActivity extends BaseActivity {

    @BindView(R.id.back_ico)
    ImageView backIco;

    @BindView(R.id.invite_code_tv)
    TextView myInviteCodeTv;

    @BindView(R.id.invite_code_edt)
    EditText inputInviteCodeEdt;

    @BindView(R.id.recommend_money_tv)
    TextView recommendMoneyTv;

    @BindView(R.id.get_money_tv)
    TextView getMoneyTv;

    private MyRecommendResult myRecommendResult;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_recommend);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The claim button starts disabled and is switched on only by the text watcher once the
        // input is non-empty.
        getMoneyTv.setSelected(false);
        getMoneyTv.setClickable(false);
        getMoneyTv.setEnabled(false);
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

        myInviteCodeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the text-only android.text.ClipboardManager. The code is copied as plain
                // text, exactly as displayed.
                ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                cmb.setText(myInviteCodeTv.getText().toString());
                ToastUtil.showToast(RecommendActivity.this, "邀请码已复制到剪贴板");
            }
        });

        inputInviteCodeEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reads the field instead of s, with the same result. Clearing the input disables
                // the button again, so the button is enabled only while a code is typed.
                if (TextUtils.isEmpty(inputInviteCodeEdt.getText().toString())) {
                    getMoneyTv.setSelected(false);
                    getMoneyTv.setClickable(false);
                    getMoneyTv.setEnabled(false);
                } else {
                    getMoneyTv.setSelected(true);
                    getMoneyTv.setClickable(true);
                    getMoneyTv.setEnabled(true);
                }
            }
        });

        getMoneyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Repeats the empty check so sendData never runs with an empty code.
                if (TextUtils.isEmpty(inputInviteCodeEdt.getText().toString())) {
                    ToastUtil.showToast(RecommendActivity.this, "请输入邀请码");
                } else {
                    sendData();
                }
            }
        });

    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {

        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("itsRecommend")) {
            if (jsonObject.optString("status").equals("success")) {
                ToastUtil.showToast(this, "受邀成功，现金将在您完成首单服务后自动发放至钱包");
                finish();

            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }

        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("recommend")) {
            if (jsonObject.optString("status").equals("success")) {
                // The data sits under "info", so only that member is mapped, not the whole reply.
                myRecommendResult = new Gson().fromJson(jsonObject.optString("info"), MyRecommendResult.class);
                if (myRecommendResult != null) {
                    myInviteCodeTv.setText(myRecommendResult.getMy_recommend());
                    recommendMoneyTv.setText("你们都将获得  " + myRecommendResult.getPrice() + "  元现金奖励哦");
                    // An empty its_recommend means no code has been used yet. Only the label
                    // changes here; the button stays disabled until the user types.
                    if (TextUtils.isEmpty(myRecommendResult.getIts_recommend())){
                        getMoneyTv.setText("立即领取");
                        inputInviteCodeEdt.setEnabled(true);
                    }else{
                        // A code was already used, so both the input and the button are locked. An
                        // input that cannot be edited also keeps the watcher from enabling the
                        // button again.
                        getMoneyTv.setText("已被受邀");
                        getMoneyTv.setSelected(false);
                        getMoneyTv.setClickable(false);
                        getMoneyTv.setEnabled(false);
                        inputInviteCodeEdt.setEnabled(false);
                    }

                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    /**
     * Fetches the invite data for the current user, as identified by BaseApplication.personId.
     */
    private void getData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "recommend");
        req.put("person_id", BaseApplication.personId);
        APIConnection.send(req);

    }

    private void sendData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "itsRecommend");
        req.put("person_id", BaseApplication.personId);
        // Sends the text exactly as typed, without trimming or other changes.
        req.put("code", inputInviteCodeEdt.getText().toString());
        APIConnection.send(req);
    }
}
