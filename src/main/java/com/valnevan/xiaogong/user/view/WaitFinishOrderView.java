/*
 * Shows a pull-to-refresh list of orders with status "wait", loaded one page at a time through
 * APIConnection.send. Replies come back through setHandlerMessage, which replaces the list on page
 * 0 and appends to it on later pages. currentPage is the shared state between these paths. Pulling
 * down, an UpdateWaitOrderList event and a successful orderCancel reply all reset it to 0 and
 * reload. Pulling up advances it first, and the reply handler steps it back when the page runs
 * past totalPage or the request fails. EventBus registration in initView is undone in
 * onDetachedFromWindow.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.WaitFinishOrderAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseHandlerLinearLayout;
import com.valnevan.xiaogong.user.model.OrderInfo;
import com.valnevan.xiaogong.user.model.UpdateWaitOrderList;
import com.valnevan.xiaogong.user.model.WaitFinishOrderResult;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class WaitFinishOrderView extends BaseHandlerLinearLayout implements PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.pull_refresh_listview)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Replaced by the reply's list object on page 0, so later pages append to whatever list Gson
     * produced for that reply.
     */
    private List<OrderInfo> waitOrderList;
    private WaitFinishOrderAdapter waitFinishOrderAdapter;
    /**
     * Zero-based page index, sent as page_num on every request.
     */
    private int currentPage = 0;
    /**
     * Keeps its previous value, 0 at first, when a reply carries an empty totalPage string.
     */
    private long totalPage;
    private WaitFinishOrderResult waitFinishOrderResult;
    /**
     * Sent as order_status and also compared against each orderCenter reply, so replies for other
     * order statuses are ignored here.
     */
    private final String orderStatus = "wait";

    public WaitFinishOrderView(Context context) {
        super(context);
    }

    public WaitFinishOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WaitFinishOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        // The layout must be inflated into this view before ButterKnife.bind, or
        // pull_refresh_listview would not be found.
        LayoutInflater.from(mContext).inflate(R.layout.view_wait_finish_layout, this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        waitOrderList = new ArrayList<>();
        // BOTH turns on pull-down, which reloads page 0, and pull-up, which loads the next page.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // The (false, true) proxy is the end loading layout, so these three labels change only the
        // pull-up footer.
        pullToRefreshListView.getLoadingLayoutProxy(false,
                true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false,
                true).setRefreshingLabel("正在载入...");
        pullToRefreshListView.getLoadingLayoutProxy(false,
                true).setReleaseLabel("放开以刷新...");
        waitFinishOrderAdapter = new WaitFinishOrderAdapter(mContext);
        pullToRefreshListView.setAdapter(waitFinishOrderAdapter);
        getData();
    }

    @Override
    protected void initListener() {
        pullToRefreshListView.setOnRefreshListener(this);
    }

    /**
     * Any UpdateWaitOrderList event posted on the bus reloads the list from the first page.
     */
    @Subscribe
    public void onEventMainThread(UpdateWaitOrderList updateWaitOrderList){
        currentPage = 0;
        getData();
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderCenter")) {
            if(pullToRefreshListView != null){
                // The refresh indicator is stopped before the order_status check, so a reply for
                // another status also ends the spinner.
                pullToRefreshListView.onRefreshComplete();
            }
            if (orderStatus.equals(jsonObject.optString("order_status"))) {
                if (jsonObject.optString("status").equals("success")) {
                    waitFinishOrderResult = new Gson().fromJson(jsonObject.toString(),WaitFinishOrderResult.class);
                    if(waitFinishOrderResult != null) {
                        if(!TextUtils.isEmpty(waitFinishOrderResult.getTotalPage())){
                            // Long.parseLong throws NumberFormatException if the string is not a
                            // whole number.
                            totalPage = Long.parseLong(waitFinishOrderResult.getTotalPage());
                        }
                        if(currentPage == 0){
                            waitOrderList = waitFinishOrderResult.getWaitOrderList();
                        }else {
                            waitOrderList.addAll(waitFinishOrderResult.getWaitOrderList());
                        }
                        waitFinishOrderAdapter.notifyDataSetChanged(waitOrderList);
                        // The test is strictly greater, so a page equal to totalPage is kept.
                        // Example: with totalPage 3 and currentPage 3, a pull-up sends page 4. The
                        // reply's list has already been appended, then currentPage returns to 3
                        // and the no-more-data toast is shown.
                        if(currentPage > totalPage){
                            if(currentPage > 0){
                                currentPage --;
                            }
                            ToastUtil.showToast(mContext,"已无更多数据");
                        }
                    }
                } else {
                    // Undoes the increment made by a pull-up. The guard keeps page 0 from going
                    // negative after a failed refresh.
                    if(currentPage > 0){
                        currentPage --;
                    }
                    ToastUtil.showToast(mContext,jsonObject.optString("ustr"));
                }
            }
        }else if(jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderCancel")){
            if(jsonObject.optString("status").equals("success")){
                // A successful cancel reloads the list from the first page.
                currentPage = 0;
                getData();
            }else {
                ToastUtil.showToast(mContext,jsonObject.optString("ustr"));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is advanced before the request is sent. It is stepped back on reply when it
        // runs past totalPage or the reply fails.
        currentPage ++;
        getData();
    }

    /**
     * Reads currentPage and BaseApplication.personId at send time, so callers set the page before
     * calling.
     */
    private void getData() {
        HashMap<String, Object> req = new HashMap();
        req.put("obj", "person");
        req.put("act", "orderCenter");
        req.put("person_id", BaseApplication.personId);
        req.put("order_status", orderStatus);
        req.put("page_num", currentPage);
        APIConnection.send(req);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }
}
