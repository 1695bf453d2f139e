/*
 * Shows a tip dialog where the user either taps one of three presets (10, 20, 30) or types an
 * amount. Both paths write the same `tip` string. The confirm button checks it and hands it to the
 * inherited cancleDialogHelp callback. initListener uses the views that initContentView assigns,
 * so it must run after it.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.utils.ToastUtil;
import com.valnevan.xiaogong.user.R;

public class AddTipDialog extends BaseDialog {

    @BindView(R.id.tip_one_tv)
    TextView tipOneTv;
    @BindView(R.id.tip_two_tv)
    TextView tipTwoTv;
    @BindView(R.id.tip_three_tv)
    TextView tipThreeTv;
    @BindView(R.id.input_tip)
    EditText inputTip;
    /**
     * 取消
     */
    private TextView cancleTv;
    /**
     * 确认
     */
    private TextView okTv;
    /**
     * Latest chosen amount as text; whichever preset tap or text edit happened last wins. It stays
     * null until one of them happens.
     */
    private String tip;

    public AddTipDialog(Context context) {
        super(context);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_add_tip);
        // Fills the @BindView fields through AddTipDialog_ViewBinding; it must come after
        // setContentView so the ids exist in the window.
        ButterKnife.bind(this);

        cancleTv = findViewById(R.id.cancle_tv);
        okTv = findViewById(R.id.ok_tv);
    }

    @Override
    protected void initListener() {

        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Assumes cancleDialogHelp has been assigned before the user can tap, since it is
                // used directly here.
                cancleDialogHelp.onCancle();
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null or empty tip shows the toast; otherwise the parsed value must be at least
                // 10. For example "15" calls onOk("15"), while "5" reaches the final else and
                // shows the same toast.
                if (TextUtils.isEmpty(tip)) {
                    ToastUtil.showToast(mContext, "添加的小费不得低于10元");
                } else if (Integer.parseInt(tip) >= 10) {
                    cancleDialogHelp.onOk(tip);
                } else
                    ToastUtil.showToast(mContext, "添加的小费不得低于10元");

            }
        });
        tipOneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The three presets act as a radio group: each tap selects one view, clears the
                // other two and sets tip to its fixed amount.
                tipOneTv.setSelected(true);
                tipTwoTv.setSelected(false);
                tipThreeTv.setSelected(false);
                tip = "10";
            }
        });
        tipTwoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tip = "20";
                tipOneTv.setSelected(false);
                tipTwoTv.setSelected(true);
                tipThreeTv.setSelected(false);
            }
        });
        tipThreeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tip = "30";
                tipOneTv.setSelected(false);
                tipTwoTv.setSelected(false);
                tipThreeTv.setSelected(true);
            }
        });
        // Focusing the input only clears the preset highlight; tip keeps the last preset value
        // until the user actually edits the text.
        inputTip.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    tipOneTv.setSelected(false);
                    tipTwoTv.setSelected(false);
                    tipThreeTv.setSelected(false);
                }
            }
        });
        inputTip.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit overwrites tip, so erasing the field leaves "" and the confirm check
                // then rejects it.
                tip = editable.toString();
            }
        });
    }
}
