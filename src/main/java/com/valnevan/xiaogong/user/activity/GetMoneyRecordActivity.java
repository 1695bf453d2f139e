/*
 * Shows the user's withdrawal records in a pull-to-refresh list, one page at a time. getData asks
 * for currentPage through APIConnection.send. setHandlerMessage parses the reply with Gson,
 * replaces the list on page 0 or appends for later pages, and hands the list to the adapter.
 * Pull-down resets to page 0. Pull-up moves one page ahead, and the reply handler steps back when
 * the page passes totalPage or the request fails.
 */
package com.valnevan.xiaogong.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.GetMoneyRecordAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.GetMoneyRecordResult;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GetMoneyRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.pull_refresh_listview)
    PullToRefreshListView pullToRefreshListView;
    /**
     * Page index sent as page_num, starting at 0 for the first page.
     */
    private int currentPage = 0;
    private GetMoneyRecordResult getMoneyRecordResult;
    private GetMoneyRecordAdapter getMoneyRecordAdapter;
    /**
     * Stays 0 until a reply carries a non-empty totalPage, and otherwise keeps the last value
     * seen.
     */
    private long totalPage;
    private List<GetMoneyRecordResult.GetMoneyRecordInfo> getMoneyRecordInfoList = new ArrayList<>();

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_get_money_record);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The labels set below belong to the pull-up end (start false, end true).
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH); // 设置支持上拉和下拉
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
        getMoneyRecordAdapter = new GetMoneyRecordAdapter(this);
        pullToRefreshListView.setAdapter(getMoneyRecordAdapter);
        // Loads page 0 as soon as the list is ready.
        getData();

    }

    @Override
    protected void initListener() {
        pullToRefreshListView.setOnRefreshListener(this);
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("exchgeRecord")) {
            if (pullToRefreshListView != null) {
                // Stops the refresh spinner for both success and failure replies.
                pullToRefreshListView.onRefreshComplete();
            }
            if (jsonObject.optString("status").equals("success")) {
                getMoneyRecordResult = new Gson().fromJson(jsonObject.toString(), GetMoneyRecordResult.class);
                if (getMoneyRecordResult != null && getMoneyRecordResult.getGetMoneyRecordInfoList() != null) {
                    if (currentPage == 0) {
                        // Page 0 takes the parsed list itself, and later pages append to that same
                        // list.
                        getMoneyRecordInfoList = getMoneyRecordResult.getGetMoneyRecordInfoList();
                    } else {
                        getMoneyRecordInfoList.addAll(getMoneyRecordResult.getGetMoneyRecordInfoList());
                    }
                    getMoneyRecordAdapter.notifyDataSetChanged(getMoneyRecordInfoList);
                    if (!TextUtils.isEmpty(getMoneyRecordResult.getTotalPage())) {
                        totalPage = Long.parseLong(getMoneyRecordResult.getTotalPage());
                    }
                    // With totalPage 2, a pull-up from page 2 asks for page 3. The reply's items
                    // are appended, then 3 > 2 sets the page back to 2 and the no-more-data toast
                    // is shown.
                    if (currentPage > totalPage) {
                        if (currentPage > 0) {
                            currentPage--;
                        }
                        ToastUtil.showToast(this, "已无更多数据");
                    }
                }
            } else {
                // A failed reply undoes the pull-up step, so the next pull-up asks for the same
                // page again.
                if (currentPage > 0) {
                    currentPage--;
                }
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Resetting to 0 makes the reply replace the list instead of appending.
        currentPage = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before the request. setHandlerMessage undoes the step when the page exceeds
        // totalPage or the reply fails.
        currentPage++;
        getData();
    }

    private void getData() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("obj", "person");
        map.put("act", "exchgeRecord");
        map.put("person_id", BaseApplication.personId);
        map.put("page_num", currentPage);
        APIConnection.send(map);
    }
}
