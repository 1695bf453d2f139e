/*
 * Shows two order lists in a ViewPager, with ended orders at index 0 and orders still to finish at
 * index 1, under two tab headers. Tapping a header and swiping a page both go through
 * setEndorderStyle or setWaitOrderStyle. These set which header label is selected and move the
 * pager, so the labels and the visible page stay in step. The screen closes when an
 * UnEndOrderInfoBean event is delivered to its subscriber method.
 */
package com.valnevan.xiaogong.user.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.ViewPagerAdapter;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.bean.UnEndOrderInfoBean;
import com.valnevan.xiaogong.user.view.EndOrderView;
import com.valnevan.xiaogong.user.view.WaitFinishOrderView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class OrderListActivity extends BaseActivity {


    @BindView(R.id.back_ico)
    ImageView backIco;

    @BindView(R.id.end_order_ly)
    LinearLayout endOrderLy;

    @BindView(R.id.end_order_tv)
    TextView endOrderTv;

    @BindView(R.id.wait_order_ly)
    LinearLayout waitOrderLy;

    @BindView(R.id.wait_order_tv)
    TextView waitOrderTv;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private List<View> viewList;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

        // This runs before the pager has an adapter, so here it only marks the "ended" label.
        // Index 0 is also where the pager starts once the adapter is set.
        setEndorderStyle();
        viewList = new ArrayList<>();
        EndOrderView endOrderView = new EndOrderView(this);
        WaitFinishOrderView waitFinishOrderView = new WaitFinishOrderView(this);
        // The order of these adds fixes the page indexes that onPageSelected and the two style
        // methods rely on: 0 for ended orders and 1 for orders waiting to finish.
        viewList.add(endOrderView);
        viewList.add(waitFinishOrderView);
        ViewPagerAdapter viewPagerAdapter = new ViewPagerAdapter(viewList);
        mViewPager.setAdapter(viewPagerAdapter);


    }

    @Override
    protected void initListener() {

        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // With only two pages, positions 0 and 1 are the only ones that can arrive here.
                switch (position)
                {
                    case 0:
                        //已结束

                        setEndorderStyle();
                        break;
                    case 1:
                        //待完成
                        setWaitOrderStyle();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        endOrderLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEndorderStyle();
            }
        });

        waitOrderLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                setWaitOrderStyle();
            }
        });
    }

    /**
     * Any posted UnEndOrderInfoBean closes this screen; its contents are not read.
     */
    @Subscribe
    public void onEventMainThread(UnEndOrderInfoBean unEndOrderInfoBean){
        finish();
    }

    /**
     * Sends no requests of its own, so it handles no replies.
     */
    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {

    }

    private void setEndorderStyle() {
        endOrderTv.setSelected(true);
        waitOrderTv.setSelected(false);
        mViewPager.setCurrentItem(0);
    }

    private void setWaitOrderStyle() {
        endOrderTv.setSelected(false);
        waitOrderTv.setSelected(true);
        mViewPager.setCurrentItem(1);
    }



    @Override
    protected void onResume() {
        super.onResume();
        // isPause is inherited from BaseActivity. It is true only between onPause and the next
        // onResume.
        isPause=false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause=true;
    }
}
