/*
 * Shows a service order's details and lets the user accept or decline it. setData stores the
 * OrderInfo and fills the title, name, project, phone, address and tip texts. Ok passes the stored
 * order id to onOk, and cancel calls onCancle. Touching outside does not close the dialog.
 */
package com.valnevan.xiaogong.user.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.OrderInfo;

public class ServiceOrderDialog extends BaseDialog {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.project_tv)
    TextView projectTv;
    @BindView(R.id.phone_tv)
    TextView phoneTv;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.money_tv)
    TextView moneyTv;
    @BindView(R.id.cancle_tv)
    TextView cancleTv;
    @BindView(R.id.ok_tv)
    TextView okTv;
    /**
     * Set only by setData and read by the ok click. If setData has not run, pressing ok
     * dereferences null.
     */
    private OrderInfo orderInfo;
    public ServiceOrderDialog(Context context) {
        super(context);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.dialog_service_order);
        ButterKnife.bind(this);
        // Stops a tap outside the dialog from dismissing it.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void initListener() {
        cancleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancleDialogHelp!=null){
                    cancleDialogHelp.onCancle();
                }
            }
        });
        okTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cancleDialogHelp!=null){
                    cancleDialogHelp.onOk(orderInfo.getOrder_id());
                }
            }
        });


    }

    @Override
    protected void initData() {

    }

    /**
     * This writes into the bound views, so it must be called after the content view has been set
     * and bound.
     */
    public void setData(OrderInfo orderInfo) {
        this.orderInfo=orderInfo;
        // An mtype other than "right_now" or "appointment" leaves the title as the layout, or an
        // earlier setData call, left it.
        if("right_now".equals(orderInfo.getMtype())){
            titleTv.setText("立即服务订单");
        }else if("appointment".equals(orderInfo.getMtype())){
            titleTv.setText("预约服务订单");
        }
        userNameTv.setText("用户名称："+orderInfo.getUser_name());
        projectTv.setText("服务项目："+orderInfo.getService_name());
        phoneTv.setText("联系电话："+orderInfo.getUser_phone());
        addressTv.setText("服务地址："+orderInfo.getAddr());
        // A tip that is empty or exactly "0" shows "无". A tip of "5" shows the label followed by
        // "5", and "0.0" is shown as it is.
        if(TextUtils.isEmpty(orderInfo.getTip())||"0".equals(orderInfo.getTip())){
            moneyTv.setText("额外小费："+"无");
        }else {
            moneyTv.setText("额外小费："+orderInfo.getTip());
        }
    }
}
