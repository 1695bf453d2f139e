/*
 * Lets the signed-in user edit their avatar, nickname, age and gender, then submits the edit to
 * the server. initData first fills the fields from the values cached in Contacts. getData then
 * asks the server for the current profile, and setHandlerMessage overwrites the fields with the
 * reply. A picked image comes back through onActivityResult and is uploaded over HTTP; the
 * returned fid is kept in headFid and drawn at once. Pressing complete sends userEdit; on success
 * the handler copies the new values into Contacts, posts UpdateUserInfoBean on EventBus and closes
 * the screen.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.net.Uri;
import android.support.annotation.IdRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.bumptech.glide.Glide;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.model.PersonInfoResult;
import com.valnevan.xiaogong.user.model.bean.UpdateUserInfoBean;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ModifyPersonInfoActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.complete_btn)
    Button completeBtn;
    @BindView(R.id.person_ico_rly)
    RelativeLayout personIcoRly;
    @BindView(R.id.user_ico)
    ImageView userIco;
    @BindView(R.id.person_name_tv)
    EditText userNameTv;
    @BindView(R.id.person_age_tv)
    EditText userAgeTv;
    @BindView(R.id.man_rb)
    RadioButton manRb;
    @BindView(R.id.female_rb)
    RadioButton femaleRb;
    @BindView(R.id.gender_rg)
    RadioGroup genderRg;
    /**
     * Local path of the last picked image, made from the returned Uri in onActivityResult.
     */
    private String path = "";
    /**
     * File id returned by a successful upload; stays null until then, and sendData only sends
     * head_fid when it is non-empty.
     */
    private String headFid;
    /**
     * Value sent as gender. It starts as male and is kept in step with the radio group by the
     * change listener and by the profile reply.
     */
    private String gender = "male";
    private PersonInfoResult personInfoResult;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_modify_user_info);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Restricts the age field to the numeric input class.
        userAgeTv.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Shows the cached avatar straight away, with the default header drawable if loading
        // fails, before the server reply arrives.
        if (!TextUtils.isEmpty(Contacts.userFid)) {
            Glide.with(this).load(BaseApplication.IMAGE_URL + Contacts.userFid).error(R.drawable.icon_header).
                    bitmapTransform(new CropCircleTransformation(this)).into(userIco);
        }
        if (!TextUtils.isEmpty(Contacts.userName)) {
            userNameTv.setText(Contacts.userName);
        } else {
            // With no cached name the field stays empty and only shows a hint.
            userNameTv.setHint("昵称未设置");
        }
        if (!TextUtils.isEmpty(Contacts.userAge)){
            userAgeTv.setText(Contacts.userAge);
        }
        // The server's profile reply later replaces whatever the cached values put into the
        // fields.
        getData();
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPersonInfoActivity.this.finish();
            }
        });
        personIcoRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showChangeHeadDialog();
            }
        });
        genderRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // A checked id matching neither button leaves gender unchanged.
                if (checkedId == manRb.getId()) {
                    gender = "male";
                } else if (checkedId == femaleRb.getId()) {
                    gender = "female";
                }
            }
        });
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendData();
            }
        });
    }

    /**
     * Requests the profile for BaseApplication.personId; the reply is matched by obj person and
     * act uinfoGet in setHandlerMessage.
     */
    private void getData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "uinfoGet");
        req.put("person_id", BaseApplication.personId);
        APIConnection.send(req);
    }

    /**
     * Builds the userEdit request. Gender is always sent, but avatar, name and age only when
     * non-empty, so a cleared field is left out rather than sent as an empty string.
     */
    private void sendData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "userEdit");
        req.put("person_id", BaseApplication.personId);
        if (!TextUtils.isEmpty(headFid)) {
            req.put("head_fid", headFid);
        }
        req.put("gender", gender);
        if (!TextUtils.isEmpty(userNameTv.getText().toString())) {
            req.put("name", userNameTv.getText().toString());
        }
        if (!TextUtils.isEmpty(userAgeTv.getText().toString())) {
            req.put("age", userAgeTv.getText().toString());
        }
        APIConnection.send(req);
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Replies are told apart only by their obj and act values.
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("uinfoGet")) {
            if (jsonObject.optString("status").equals("success")) {
                // The info string is parsed with Gson, and the null check guards the case where
                // parsing yields no object.
                personInfoResult = new Gson().fromJson(jsonObject.optString("info"), PersonInfoResult.class);
                if (personInfoResult != null) {
                    if (!TextUtils.isEmpty(personInfoResult.getHead_fid())) {
                        Glide.with(this).load(BaseApplication.IMAGE_URL + personInfoResult.getHead_fid()).
                                bitmapTransform(new CropCircleTransformation(this)).into(userIco);
                    }
                    userNameTv.setText(personInfoResult.getName());
                    userAgeTv.setText(personInfoResult.getAge());
                    // Any gender other than exactly "male" selects female; for example "Male" or a
                    // missing value both give female and check femaleRb.
                    if ("male".equals(personInfoResult.getGender())) {
                        gender = "male";
                        manRb.setChecked(true);
                    } else {
                        gender = "female";
                        femaleRb.setChecked(true);
                    }
                }
            } else {
                // On failure the server's ustr text is shown and the fields keep their cached
                // values.
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("userEdit")) {
            // A userEdit reply that arrives while paused is dropped entirely, so Contacts keeps
            // its old values and the screen stays open.
            if (isPause) {
                return;
            }
            if (jsonObject.optString("status").equals("success")) {
                // Contacts is updated from the field text as it is when the reply arrives, and
                // empty fields keep their cached value, matching what sendData left out.
                if (!TextUtils.isEmpty(headFid)) {
                    Contacts.userFid = headFid;
                }
                if (!TextUtils.isEmpty(userAgeTv.getText().toString())) {
                    Contacts.userAge = userAgeTv.getText().toString();
                }
                if (!TextUtils.isEmpty(userNameTv.getText().toString())) {
                    Contacts.userName = userNameTv.getText().toString();
                }
                // Tells EventBus subscribers that the cached profile changed.
                EventBus.getDefault().post(new UpdateUserInfoBean());
                ToastUtil.showToast(this, "恭喜，个人资料修改成功");
                ModifyPersonInfoActivity.this.finish();
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    /**
     * Posts the file as local_file together with proj to the upload URL. Success only stores and
     * shows the new fid; the profile changes on the server only once complete sends userEdit.
     */
    private void uploadPhoto(String path) {
        RequestParams params = new RequestParams(BaseApplication.upload_to);
        params.addBodyParameter("local_file", new File(path));
        params.addBodyParameter("proj", BaseApplication.proj);
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    headFid = jsonObject.optString("fid");
                    Glide.with(ModifyPersonInfoActivity.this).load(BaseApplication.IMAGE_URL + headFid)
                            .bitmapTransform(new CropCircleTransformation(ModifyPersonInfoActivity.this)).into(userIco);
                } catch (Throwable ex) {
                    // Any failure while parsing the reply or loading the image is rethrown
                    // unchanged through sneakyThrow.
                    throw sneakyThrow(ex);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On upload failure headFid keeps its previous value, so a later submit sends the
                // last uploaded avatar or none.
                ToastUtil.showToast(ModifyPersonInfoActivity.this, "头像上传失败了");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            // Rethrows checked exceptions unchanged without declaring them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 处理结果
        if (resultCode == RESULT_OK) {
            if (requestCode == 3) {
                Uri uri = data.getData();
                path = uri.toString().replace("file://", "");
                uploadPhoto(path);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isPause is read by the userEdit branch of setHandlerMessage.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
