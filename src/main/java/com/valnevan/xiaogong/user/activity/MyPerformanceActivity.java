/*
 * Shows a worker's order count, income and completion rate, plus a paged order list, for a date
 * range that starts as the first of the current month through today. Requests go out through
 * getData as "worker"/"workSearch" messages, and replies come back through setHandlerMessage. The
 * fields currentPage, startTime, endTime and ordersLists are shared between the two. The date
 * pickers only change startTime and endTime; a new query runs only when the check button passes
 * validation or the list is pulled. A page-0 reply replaces the summary and the list, and any
 * later page is appended.
 */
package com.valnevan.xiaogong.user.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.DateUtil;
import com.galravo.utils.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONArray;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.MyPerformanceAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.MyPerformanceResult;
import com.valnevan.xiaogong.user.view.ScrollListView;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;

public class MyPerformanceActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.time_start_tv)
    TextView timeStartTv;
    @BindView(R.id.time_end_tv)
    TextView timeEndTv;
    @BindView(R.id.check_tv)
    TextView checkTv;
    @BindView(R.id.pull_refresh_scroll_view)
    PullToRefreshScrollView pullToRefreshScrollView;
    @BindView(R.id.total_orders_tv)
    TextView totalOrdersTv;
    @BindView(R.id.total_money_tv)
    TextView totalMoneyTv;
    @BindView(R.id.complete_tv)
    TextView completeTv;
    @BindView(R.id.scroll_list_view)
    ScrollListView scrollListView;
    private MyPerformanceResult myPerformanceResult;
    private List<MyPerformanceResult.PerformanceOrderInfo> ordersLists;
    /**
     * Millisecond timestamps parsed by DateUtil from the "yyyy-MM-dd" text shown in the two date
     * views, so each one holds the start of the chosen day.
     */
    private long startTime;
    private long endTime;

    private MyPerformanceAdapter myPerformanceAdapter;
    /**
     * Zero-based page sent as page_num. Pull-up raises it before a request, and a failed or
     * over-the-end reply lowers it again.
     */
    private int currentPage = 0;
    /**
     * Stays 0 until a reply carries a non-empty total_page, and keeps its last value when a later
     * reply leaves it empty.
     */
    private long totalPage;
    /**
     * Read once in initData, so the check button compares the start date against the moment the
     * screen was set up.
     */
    private long currentTime;
    private boolean isFirst=true;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_performance);
        // Binds every @BindView field, so this must run before any code that touches those views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

        // BOTH turns on pull-down refresh and pull-up loading. Passing (false, true) below
        // relabels only the pull-up footer.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在载入...");
        pullToRefreshScrollView.getLoadingLayoutProxy(false, true).setReleaseLabel("放开以刷新...");


    }

    @Override
    protected void initData() {
        ordersLists = new ArrayList<>();
        myPerformanceAdapter = new MyPerformanceAdapter(this);
        scrollListView.setAdapter(myPerformanceAdapter);
        // On the 17th of a month, for example, these show day 1 and day 17 of that month. The
        // timestamps are then parsed back from the displayed text.
        timeStartTv.setText(getFirstDay());
        timeEndTv.setText(getLastDay());
        //时间戳
        startTime = DateUtil.stringToLong(timeStartTv.getText().toString(), "yyyy-MM-dd");
        endTime = DateUtil.stringToLong(timeEndTv.getText().toString(), "yyyy-MM-dd");
        currentTime = System.currentTimeMillis();
        // First query, sent with page 0. Its reply clears isFirst, so an empty result on open
        // shows no toast.
        getData();

    }

    /**
     * Returns today's date as "yyyy-MM-dd". It is used only as the default end of the range.
     */
    private String getLastDay() {
        //获取当天日期
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();//获得一个日历的实例
        Date date = calendar.getTime();
        return df.format(date);
    }

    /**
     * Takes the current date and sets its day of month to 1. This gives the first of the current
     * month, with the time of day left unchanged; only the date part is formatted.
     */
    private String getFirstDay() {
        //获取月份的第一天
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();//获得一个日历的实例
        Date date = calendar.getTime();
        GregorianCalendar firstDay = (GregorianCalendar) Calendar.getInstance();
        firstDay.setTime(date);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        return df.format(firstDay.getTime());
    }

    @Override
    protected void initListener() {

        pullToRefreshScrollView.setOnRefreshListener(this);

        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        timeStartTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker shows only year, month and day (the first three flags), and it always
                // opens on today rather than on the date already chosen. A selection updates the
                // text and startTime but sends no request.
                TimePickerView pvTime = new TimePickerView.Builder(MyPerformanceActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        timeStartTv.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                        startTime = DateUtil.stringToLong(timeStartTv.getText().toString(), "yyyy-MM-dd");

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        timeEndTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the start picker, but writes timeEndTv and endTime.
                TimePickerView pvTime = new TimePickerView.Builder(MyPerformanceActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {//选中事件回调
                        timeEndTv.setText(DateUtil.dateToStr(date, "yyyy-MM-dd"));
                        endTime = DateUtil.stringToLong(timeEndTv.getText().toString(), "yyyy-MM-dd");

                    }
                }).setType(new boolean[]{true, true, true, false, false, false})
                        .build();
                pvTime.setDate(Calendar.getInstance());
                pvTime.show();
            }
        });

        checkTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Equal start and end dates pass, because getData extends the end by one day.
                // Picking the same day for both queries that whole day.
                if (startTime > endTime) {
                    ToastUtil.showToast(MyPerformanceActivity.this, "开始时间不得大于结束时间");
                } else if (startTime > currentTime) {
                    ToastUtil.showToast(MyPerformanceActivity.this, "查询开始时间，不得晚于当前时间");
                } else {
                    // Resetting to page 0 makes the reply replace the summary and list instead of
                    // appending to the old range's orders.
                    currentPage = 0;
                    getData();
                }

            }
        });

    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        // Replies for other obj/act pairs are ignored here.
        if (jsonObject.optString("obj").equals("worker") && jsonObject.optString("act").equals("workSearch")) {

            if (pullToRefreshScrollView != null) {
                // Stops the pull spinner whether the reply succeeded or failed.
                pullToRefreshScrollView.onRefreshComplete();
            }

            if (jsonObject.optString("status").equals("success")) {
                // The whole reply is mapped, so orders, totals and total_page are read from its
                // top level.
                myPerformanceResult = new Gson().fromJson(jsonObject.toString(), MyPerformanceResult.class);

                if (myPerformanceResult != null && myPerformanceResult.getOrders() != null) {
                    if (currentPage == 0) {
                        if (myPerformanceResult.getOrders().size() == 0) {
                            // The toast is skipped while isFirst is true. isFirst is cleared
                            // below, after the first page-0 reply, with or without orders.
                            if (!isFirst){
                                ToastUtil.showToast(MyPerformanceActivity.this, "暂无订单信息");
                            }

                        }
                        isFirst=false;
                        totalOrdersTv.setText(myPerformanceResult.getTotal_order_num());
                        totalMoneyTv.setText(myPerformanceResult.getTotal_income());
                        completeTv.setText(myPerformanceResult.getFinish_rate() + "%");

                        // Later pages are appended to this same list object taken from the page-0
                        // reply.
                        ordersLists = myPerformanceResult.getOrders();
                    } else {
                        ordersLists.addAll(myPerformanceResult.getOrders());
                    }

                    // Passes the full accumulated list to the adapter on every page.
                    myPerformanceAdapter.notifyDataSetChanged(ordersLists);

                    if (!TextUtils.isEmpty(myPerformanceResult.getTotal_page())) {
                        totalPage = Long.parseLong(myPerformanceResult.getTotal_page());
                    }

                    // For example, with totalPage 3, a pull-up sends page 4. Its orders, if any,
                    // are already appended, then currentPage drops back to 3 so the next pull-up
                    // asks for page 4 again.
                    if (currentPage > totalPage) {
                        if (currentPage > 0) {
                            currentPage--;
                        }
                        ToastUtil.showToast(MyPerformanceActivity.this, "已无更多数据");
                    }


                }
            } else {
                // Undoes the pull-up increment so a retry requests the same page. A page-0 request
                // stays at 0.
                if (currentPage > 0) {
                    currentPage--;
                }
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }


        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page 0 makes the reply replace everything, using the current startTime and endTime.
        currentPage = 0;
        getData();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Incremented before sending. setHandlerMessage rolls it back when the reply fails or runs
        // past totalPage.
        currentPage++;
        getData();
    }

    private void getData() {
        try {
            // 结束日期包含当天
            long queryEndTime = endTime + 86400000L;
            HashMap<String, Object> req = new HashMap<>();


            req.put("obj", "worker");
            req.put("act", "workSearch");
            req.put("person_id", BaseApplication.personId);
            req.put("page_num", currentPage);

            JSONObject condition = new JSONObject();
            //com.jalnelia.sdk.JSONArray
            JSONArray jsonArray = new JSONArray();
            // The range is sent in seconds as a two-element [start, end] array under
            // condition.start_end.
            jsonArray.put(startTime / 1000);
            jsonArray.put(queryEndTime / 1000);

            condition.put("start_end", jsonArray);
            req.put("condition", condition);

            APIConnection.send(req);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
