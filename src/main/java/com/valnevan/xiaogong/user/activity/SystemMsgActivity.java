/*
 * Shows the user's system messages in a pull-to-refresh list that pages through results from the
 * server. getData sends a worker/sysMsg request with the current page through APIConnection. The
 * reply arrives in setHandlerMessage, which replaces the list for page 0 or appends later pages,
 * then passes the whole list to the adapter. currentPage is shared between the pull handlers and
 * the reply handler. Pulling down resets it to 0, pulling up raises it before sending, and the
 * reply handler lowers it again on a failed reply or when it runs past the last page.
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
import com.valnevan.xiaogong.user.adapter.SystemMsgAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.SystemMsgResult;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p/>
 * 系统消息列表
 */
public class SystemMsgActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.pull_refresh_listview)
    PullToRefreshListView pullToRefreshListView;
    private SystemMsgAdapter systemMsgAdapter;
    private SystemMsgResult systemMsgResult;
    private List<SystemMsgResult.SystemMsgInfo> msgInfos = new ArrayList<>();
    /**
     * Parsed from the reply's totalPage string; it stays 0 until a reply carries a non-empty
     * value.
     */
    private long totalPage;
    /**
     * Starts at 0 and is sent as page_num on every request.
     */
    private int currentPage = 0;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_system_msg);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
        // BOTH enables pulling down to reload and pulling up for the next page. The three labels
        // below are set on the bottom (pull-up) loading layout only, as chosen by
        // getLoadingLayoutProxy(false, true).
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
        systemMsgAdapter = new SystemMsgAdapter(this);
        pullToRefreshListView.setAdapter(systemMsgAdapter);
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
        // Only worker/sysMsg replies are acted on; any other obj or act leaves the list untouched.
        if(jsonObject.optString("obj").equals("worker")){

            if(jsonObject.optString("act").equals("sysMsg")){

                if (pullToRefreshListView != null) {
                    // The refresh indicator is stopped for successful and failed replies alike,
                    // before the status is checked.
                    pullToRefreshListView.onRefreshComplete();
                }

                if(jsonObject.optString("status").equals("success")){

                    systemMsgResult  = new Gson().fromJson(jsonObject.toString(),SystemMsgResult.class);

                    if (systemMsgResult != null) {
                        if (currentPage == 0) {
                            // Page 0 replaces the list with the reply's own list, so a pull-down
                            // drops every page appended earlier. Later pages are added to the end
                            // of the current list.
                            msgInfos = systemMsgResult.getMsgInfos();
                        } else {
                            msgInfos.addAll(systemMsgResult.getMsgInfos());
                        }
                        systemMsgAdapter.notifyDataSetChanged(msgInfos);

                        if (!TextUtils.isEmpty(systemMsgResult.getTotalPage())) {
                            // Long.parseLong throws if the server sends a non-numeric totalPage;
                            // an empty value keeps the previous total.
                            totalPage = Long.parseLong(systemMsgResult.getTotalPage());
                        }

                        // With totalPage 3, a pull-up that sends page 4 arrives here with
                        // currentPage 4 > 3, drops back to 3 and shows the no-more-data toast, so
                        // the next pull-up asks for page 4 again. If totalPage was never set, any
                        // page above 0 is treated as past the end.
                        if (currentPage > totalPage) {
                            if (currentPage > 0) {
                                currentPage--;
                            }
                            ToastUtil.showToast(SystemMsgActivity.this, "已无更多数据");
                        }
                    }

                }else{
                    // A failed reply undoes the page advance from a pull-up, so the same page is
                    // requested next time. The server's "ustr" text is shown as the toast.
                    if (currentPage > 0) {
                        currentPage--;
                    }
                    ToastUtil.showToast(SystemMsgActivity.this, jsonObject.optString("ustr"));
                }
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
        // The page is advanced before the request. setHandlerMessage rolls it back if it runs past
        // totalPage or the reply fails.
        currentPage++;
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The isPause flag is kept in step with the activity's visibility: false here and true in
        // onPause.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
    }

    private void getData() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "worker");
        req.put("act", "sysMsg");
        req.put("person_id", BaseApplication.personId);
        // currentPage is read when the request is built, so it must already hold the wanted page
        // before getData is called.
        req.put("page_num", currentPage);
        APIConnection.send(req);
    }
}
