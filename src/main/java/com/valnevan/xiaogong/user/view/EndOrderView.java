/*
 * Paged list of orders with status "finish": it requests pages from the API, filters replies by
 * obj, act and order_status, and feeds the accumulated list to EndOrderAdapter. currentPage is the
 * shared state. Pull-down and an UpdateWaitOrderList event reset it to 0 and replace the list;
 * pull-up increments it and appends. setHandlerMessage steps it back when a reply fails or the
 * page is past totalPage. The view registers with EventBus in initView and unregisters when
 * detached from the window.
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
import com.valnevan.xiaogong.user.adapter.EndOrderAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseHandlerLinearLayout;
import com.valnevan.xiaogong.user.model.EndOrderListResult;
import com.valnevan.xiaogong.user.model.OrderInfo;
import com.valnevan.xiaogong.user.model.UpdateWaitOrderList;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已完成
 */
public class EndOrderView extends BaseHandlerLinearLayout implements PullToRefreshBase.OnRefreshListener2 {
    @BindView(R.id.pull_refresh_listview)
    PullToRefreshListView pullToRefreshListView;
    private EndOrderAdapter endOrderAdapter;

    /**
     * Sent as order_status and compared against every reply, so only replies for this status
     * change the list.
     */
    private final String orderStatus = "finish";

    /**
     * Page count reported by the server; it keeps its previous value, 0 at first, when a reply
     * carries an empty total.
     */
    private long totalPage;
    private int currentPage = 0;
    private EndOrderListResult endOrderListResult;
    private List<OrderInfo> endOrderList;

    public EndOrderView(Context context) {
        super(context);
    }

    public EndOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EndOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_wait_finish_layout, this);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        endOrderList = new ArrayList<>();
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
        endOrderAdapter = new EndOrderAdapter(mContext);
        pullToRefreshListView.setAdapter(endOrderAdapter);
        getData();
    }

    @Override
    protected void initListener() {
        pullToRefreshListView.setOnRefreshListener(this);
    }

    @Subscribe
    public void onEventMainThread(UpdateWaitOrderList updateWaitOrderList) {
        currentPage = 0;
        getData();
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderCenter")) {
            if (pullToRefreshListView != null) {
                // Stopped for every orderCenter reply, including those for other order statuses,
                // before the status filter below.
                pullToRefreshListView.onRefreshComplete();
            }
            if (orderStatus.equals(jsonObject.optString("order_status"))) {
                if (jsonObject.optString("status").equals("success")) {
                    endOrderListResult = new Gson().fromJson(jsonObject.toString(), EndOrderListResult.class);
                    if (endOrderListResult != null) {
                        if (!TextUtils.isEmpty(endOrderListResult.getTotalPage())) {
                            totalPage = Long.parseLong(endOrderListResult.getTotalPage());
                        }
                        // On page 0 the list field is replaced by the reply's own list, and later
                        // pages are added into that same list object.
                        if (currentPage == 0) {
                            endOrderList = endOrderListResult.getEndOrderInfoList();
                        } else {
                            endOrderList.addAll(endOrderListResult.getEndOrderInfoList());
                        }
                        endOrderAdapter.setEvaluation(endOrderListResult.getEvaluation());
                        endOrderAdapter.notifyDataSetChanged(endOrderList);
                        // Checked after the page has already been appended. Example: totalPage 2,
                        // and a pull-up raises currentPage from 2 to 3; the reply's items are
                        // added, 3 > 2, so currentPage returns to 2 and the no-more-data toast
                        // shows.
                        if (currentPage > totalPage) {
                            if (currentPage > 0) {
                                currentPage--;
                            }
                            ToastUtil.showToast(mContext, "已无更多数据");
                        }
                    }
                } else {
                    // A failed reply undoes the pull-up increment, never going below page 0, and
                    // shows the server's ustr text.
                    if (currentPage > 0) {
                        currentPage--;
                    }
                    ToastUtil.showToast(mContext, jsonObject.optString("ustr"));
                }
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down always reloads from page 0, which makes setHandlerMessage replace the list
        // rather than append.
        currentPage = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request; setHandlerMessage steps it back when the reply is past
        // the last page or fails.
        currentPage++;
        getData();
    }

    /**
     * The reply arrives later through setHandlerMessage, which reads currentPage as it is then,
     * not the page_num that was sent.
     */
    private void getData() {
        HashMap<String, Object> req = new HashMap<>();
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
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
