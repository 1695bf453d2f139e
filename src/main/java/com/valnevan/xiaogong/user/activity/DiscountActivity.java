/*
 * Loads the discounts a given worker offers this user and shows them in a grid. initView attaches
 * an empty adapter. initData sends a discountCheck request only when the intent carries workId.
 * setHandlerMessage passes a matching successful reply to the grid.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.DiscountAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.DiscountResult;
import com.google.gson.Gson;

import java.util.HashMap;

/**
 * 折扣
 * */

public class DiscountActivity extends BaseActivity {
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.grid_view)
    GridView mGridView;
    private DiscountAdapter discountAdapter;
    /**
     * Comes from the intent's workId extra and is sent as worker_id.
     */
    private String workId;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        discountAdapter=new DiscountAdapter(this);
        mGridView.setAdapter(discountAdapter);
    }

    @Override
    protected void initData() {
          // Without the extra, no request is made and the grid stays empty.
          if(getIntent().hasExtra("workId")){
              workId=getIntent().getStringExtra("workId");
              getData();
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
    }

    @Override
    protected void setHandlerMessage(JSONObject json) {
        if (json.optString("obj").equals("person")
                && json.optString("act").equals("discountCheck")) {
            if(json.optString("status").equals("success")){
               DiscountResult discountResult=new Gson().fromJson(json.toString(),DiscountResult.class);
               // A missing or empty discount list leaves the grid as it was, without clearing it.
               if(discountResult!=null&&discountResult.getDiscounts()!=null&&discountResult.getDiscounts().size()!=0){
                   discountAdapter.notifyDataSetChanged(discountResult.getDiscounts());
               }
            }else{
                // On failure the server's ustr message is shown as a toast.
                ToastUtil.showToast(this,json.optString("ustr"));
            }
        }
    }

    /**
     * Must run after workId is set, since the request sends it as worker_id. The reply arrives
     * later in setHandlerMessage.
     */
    private void getData(){
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "person");
        req.put("act", "discountCheck");
        req.put("person_id", BaseApplication.personId);
        req.put("worker_id",workId);
        APIConnection.send(req);
    }
}
