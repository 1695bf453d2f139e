/*
 * Shows the current person's coupons in a pull-to-refresh list, loaded from the server one page at
 * a time. initData sets up the list, reads the optional order extras and requests page 0. Pulling
 * down resets to page 0 and pulling up moves on one page; both go through getData. Replies arrive
 * in setHandlerMessage, which replaces the list on page 0, appends on later pages, and winds
 * currentPage back when the server reports a failure or a page past totalPage. currentPage and
 * counponInfoLists are the state shared between the request path and the reply path.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.CouponAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.CouponResult;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyCounponActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.back_ico)
    ImageView mBackIco;
    @BindView(R.id.pull_refresh_listview)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R.id.rule_tv)
    TextView ruleTv;
    private CouponAdapter couponAdapter;
    /**
     * Last page number reported by the server; it stays 0 until a reply carries a non-empty
     * totalPage.
     */
    private long totalPage;
    private int currentPage=0;
    private List<CouponResult.CounponInfo> counponInfoLists=new ArrayList<>();
    private String orderTotalMoney;
    private String orderId;


    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_mycounpon);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // BOTH enables pull-down refresh and pull-up loading; the three labels below are set only
        // on the bottom (pull-up) loading layout.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
        couponAdapter=new CouponAdapter(this);
        pullToRefreshListView.setAdapter(couponAdapter);
        // Both extras are optional; when they are absent the fields stay null and getData leaves
        // them out of the request.
        if (getIntent().hasExtra("orderTotalMoney")){
          orderTotalMoney=  getIntent().getStringExtra("orderTotalMoney");
        }
        if (getIntent().hasExtra("orderId")){
            orderId=  getIntent().getStringExtra("orderId");
        }
        getData();
    }

    @Override
    protected void initListener() {
        pullToRefreshListView.setOnRefreshListener(this);
        mBackIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        ruleTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MyCounponActivity.this,CounponRuleActivity.class));
            }
        });
    }

    @Override
    protected void setHandlerMessage(JSONObject userJson) {
        // Only couponList replies for obj person are handled here. The refresh spinner is stopped
        // before the status check, so it also ends on failure.
        if (userJson.optString("obj").equals("person") && userJson.optString("act").equals("couponList")){
            if (pullToRefreshListView != null) {
                pullToRefreshListView.onRefreshComplete();
            }
            if (userJson.optString("status").equals("success")) {
                CouponResult couponResult = new Gson().fromJson(userJson.toString(), CouponResult.class);
                if (couponResult != null && couponResult.getResult() != null) {
                    // Page 0 replaces the list with the reply's own list object; later pages
                    // append to whatever list is held.
                    if (currentPage == 0) {
                        counponInfoLists = couponResult.getResult();
                    } else {
                        counponInfoLists.addAll(couponResult.getResult());
                    }
                    couponAdapter.notifyDataSetChanged(counponInfoLists);
                    if (!TextUtils.isEmpty(couponResult.getTotalPage())){
                        // parseLong throws on a non-numeric totalPage.
                        totalPage=Long.parseLong(couponResult.getTotalPage());
                     }
                    // A page is accepted while currentPage is at most totalPage. Example: with
                    // totalPage 3, a pull up moves from page 3 to page 4. The reply's items are
                    // still appended and shown above, then 4 > 3 sets currentPage back to 3 and
                    // shows the no-more-data toast.
                    if (currentPage > totalPage) {
                        if (currentPage>0){
                            currentPage--;
                        }
                        ToastUtil.showToast(MyCounponActivity.this, "已无更多数据");
                        return;
                    }
                }
            }else {
                // A failed reply undoes the pull-up increment, so the next pull asks for the same
                // page again; the server's ustr text is shown.
                if (currentPage>0){
                    currentPage--;
                }
                ToastUtil.showToast(this,userJson.optString("ustr"));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage=0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is incremented before the request, and the reply handler undoes it once it goes
        // past totalPage or the reply fails.
        currentPage++;
        getData();
    }


    private void getData(){
        HashMap<String ,Object> req=new HashMap<>();
        req.put("obj","person");
        req.put("act","couponList");
        req.put("person_id",BaseApplication.personId);
        // page_num carries currentPage, which starts at 0 and is set by the pull handlers before
        // each call.
        req.put("page_num",currentPage);
        if (!TextUtils.isEmpty(orderTotalMoney)){
            req.put("order_total_money",orderTotalMoney);
        }
        if (!TextUtils.isEmpty(orderId)){
            req.put("orderRecord_id",orderId);
        }
        APIConnection.send(req);
    }
}
