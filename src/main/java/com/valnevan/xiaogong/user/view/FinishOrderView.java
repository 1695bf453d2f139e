/*
 * Pull-to-refresh list for finished orders: it inflates view_finish_layout into itself, binds the
 * list with ButterKnife, and configures pulling and the bottom loading labels. It sends no
 * requests, and its message hook leaves every reply untouched.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.base.BaseHandlerLinearLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class FinishOrderView extends BaseHandlerLinearLayout {
    @BindView(R.id.pull_refresh_listview)
    PullToRefreshListView pullToRefreshListView;

    public FinishOrderView(Context context) {
        super(context);
    }

    public FinishOrderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FinishOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView() {
        LayoutInflater.from(mContext).inflate(R.layout.view_finish_layout, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Mode.BOTH enables pulling from either end; getLoadingLayoutProxy(false, true) selects
        // only the bottom, pull-up layout, so the top keeps its default labels.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        pullToRefreshListView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {

    }
}
