/*
 * Runs a two-step phone change in one text field. First the user enters a new number, which is
 * checked and sent as an SMS-code request. Then any ModifyPhoneBean posted on the default EventBus
 * switches the dialog to code entry. The next confirm sends the code together with the stored
 * number. The dialog registers with the bus when its content is built and unregisters when its
 * window detaches.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.utils.TextUtil;
import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.model.ModifyPhoneBean;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ModifyPhoneDialog extends BaseDialog {

    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    @BindView(R.id.modify_phone_bg)
    LinearLayout modifyPhoneBg;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    /**
     * False means the field holds the phone number and true means it holds the verification code;
     * only the event handler sets it to true.
     */
    private boolean isInputPhone = false;
    /**
     * Captured in the first step and reused by modifyPhone, because the field is cleared before
     * the code is typed.
     */
    private String newPhone;

    public ModifyPhoneDialog(Context context) {
        super(context);
    }


    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_modify_phone);
        ButterKnife.bind(this);
        // Paired with the unregister in onDetachedFromWindow so the dialog stops receiving events
        // once its window is gone.
        EventBus.getDefault().register(this);
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same button drives both steps, and isInputPhone chooses the branch.
                if (!isInputPhone) {
                    newPhone = phoneEdt.getText().toString();
                    // The number must be non-empty and pass TextUtil.isMobileNO; otherwise the
                    // toast is shown and no request is sent.
                    if (!TextUtils.isEmpty(newPhone) && TextUtil.isMobileNO(newPhone)) {
                        getCode(newPhone);
                    } else {
                        ToastUtil.showToast(mContext, "请输入正确的手机号码");
                    }
                } else {
                    // The code is sent as typed, with no local check of its length or format.
                    String code = phoneEdt.getText().toString();
                    modifyPhone(code);
                }
            }
        });
        modifyPhoneBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancleDialogHelp != null) {
                    cancleDialogHelp.onCancle();
                }
            }
        });
    }

    @Subscribe
    public void onEventMainThread(ModifyPhoneBean modifyPhoneBean) {
        // Any ModifyPhoneBean switches the mode, whatever its contents. Clearing the field and
        // retitling it prepares it for the code.
        isInputPhone = true;
        titleTv.setText("输入验证码");
        phoneEdt.setText("");
    }

    private void getCode(String phone) {
        // The request map is handed to APIConnection.send. Its reply is not read here; the step
        // switch depends only on the later ModifyPhoneBean event.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "smscodeGet");
        req.put("phone", phone);
        req.put("get_type", "change");
        req.put("role_type", "user");
        APIConnection.send(req);
    }

    //修改手机号
    private void modifyPhone(String code) {
        // Combines newPhone from step one, the typed code and BaseApplication.personId into one
        // request.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "worker");
        req.put("act", "phoneEdit");
        req.put("new_phone", newPhone);
        req.put("vcode", code);
        req.put("person_id", BaseApplication.personId);
        req.put("role_type", "user");
        APIConnection.send(req);
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Unregistering on detach keeps the bus from holding and calling into a dialog whose views
        // are gone.
        EventBus.getDefault().unregister(this);
    }
}
