package com.valnevan.xiaogong.user.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.base.BaseDialog;
import com.galravo.manager.AppManager;
import com.galravo.utils.DateUtil;
import com.galravo.utils.SharepreferenceUtil;
import com.galravo.utils.TelephoneUtil;
import com.galravo.utils.ToastUtil;
import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.dialog.AddTipDialog;
import com.valnevan.xiaogong.user.dialog.EndOrderDialog;
import com.valnevan.xiaogong.user.dialog.MainToastDialog;
import com.valnevan.xiaogong.user.dialog.OrderUnFinishDialog;
import com.valnevan.xiaogong.user.dialog.ToastTipDialog;
import com.valnevan.xiaogong.user.model.AdInfo;
import com.valnevan.xiaogong.user.model.CancleOrderBean;
import com.valnevan.xiaogong.user.model.GetWorkDistanceResult;
import com.valnevan.xiaogong.user.model.GetWorksResult;
import com.valnevan.xiaogong.user.model.MsgPushResult;
import com.valnevan.xiaogong.user.model.OrderCancleResult;
import com.valnevan.xiaogong.user.model.OrderCheckResult;
import com.valnevan.xiaogong.user.model.OrderPaySuccess;
import com.valnevan.xiaogong.user.model.OrderWaitResult;
import com.valnevan.xiaogong.user.model.RechargeInfo;
import com.valnevan.xiaogong.user.model.SkillsSelectBean;
import com.valnevan.xiaogong.user.model.TagSelectBean;
import com.valnevan.xiaogong.user.model.WorkInfo;
import com.valnevan.xiaogong.user.model.WorkTagListResult;
import com.valnevan.xiaogong.user.model.bean.CloseOrderViewBean;
import com.valnevan.xiaogong.user.model.bean.OrderFinishBean;
import com.valnevan.xiaogong.user.model.bean.PayUnFinishOrderBean;
import com.valnevan.xiaogong.user.model.bean.SetServiceAddressBean;
import com.valnevan.xiaogong.user.model.bean.UnEndOrderInfoBean;
import com.valnevan.xiaogong.user.model.bean.UpdateUserInfoBean;
import com.valnevan.xiaogong.user.service.MsgService;
import com.valnevan.xiaogong.user.tools.AndroidWorkaround;
import com.valnevan.xiaogong.user.view.TagInfoView;
import com.valnevan.xiaogong.user.view.TakeOrderView;
import com.google.gson.Gson;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.pgyersdk.javabean.AppBean;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.Location;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.tencent.tencentmap.mapsdk.map.UiSettings;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registered as the location listener in initMap, so device fixes arrive in onLocationChanged
 * about every five seconds once the map is set up.
 */
public class MainMapActivity extends BaseActivity implements TencentLocationListener {
    @BindView(R.id.head_ico)
    ImageView headIco;
    @BindView(R.id.need_service_tv)
    TextView needServiceTv;
    @BindView(R.id.gally_ly)
    LinearLayout gallyLy;
    /**
     * Left drawer built in setDrawer. The drawer row fields below are filled by initMenu from this
     * menu's inflated layout, so the drawer must exist before initListener attaches click handlers
     * to those rows.
     */
    private SlidingMenu slidingMenu;
    private MapView mapview = null;
    /**
     * True between onPause and onResume. While it is true, setHandlerMessage ignores login and
     * orderCancel replies.
     */
    private boolean isStop = false;
    private TencentMap tencentMap;
    private UiSettings uiSettings;
    private TencentLocationManager locationManager;
    private TencentLocationRequest locationRequest;
    /**
     * Filled together with tagInfoViews in the workTag list branch of setHandlerMessage, so index
     * i in one list matches index i in the other. The TagSelectBean handler depends on that
     * pairing when it marks views selected.
     */
    private List<WorkTagListResult.TagInfo> tagInfoLists = new ArrayList<>();
    private List<TagInfoView> tagInfoViews = new ArrayList<>();
    private WorkTagListResult workTagListResult;
    /**
     * Becomes true on the first successful fix, so the one-time setup in onLocationChanged
     * (centering, auto-login or tag request) runs once even though fixes keep arriving.
     */
    private boolean isSetCenterMark = false;
    private String currentServiceType;
    /**
     * Second-level service tag chosen by the user. Null means no concrete service is picked, and
     * setCallWorkStyle then hides the call button.
     */
    private WorkTagListResult.SkillsTag currentSkillsTag;

    @BindView(R.id.time_now_tv)
    TextView timeNowTv;
    @BindView(R.id.time_make_tv)
    TextView timeMakeTv;
    @BindView(R.id.today_ly)
    LinearLayout todayLy;
    @BindView(R.id.tomorrow_ly)
    LinearLayout tomorrowLy;
    @BindView(R.id.day_after_tomorrow)
    LinearLayout dayAfterTomorrow;
    @BindView(R.id.make_time_ly)
    LinearLayout makeTimeLy;
    @BindView(R.id.reset_time_tv)
    TextView resetTimeTv;
    @BindView(R.id.selected_time_tv)
    TextView selectedTimeTv;
    @BindView(R.id.selected_time_ly)
    LinearLayout selectedTimeLy;

    /**
     * True means a right_now order; false means an appointment order, which needs orderTime before
     * callWork will send anything.
     */
    private boolean isWorkNow = true;
    /**
     * Appointment time as epoch milliseconds in a decimal string, truncated to the minute by the
     * picker callback. It is set to empty by the reset-time button, and callWork then refuses an
     * appointment order.
     */
    private String orderTime;
    private GetWorksResult getWorksResult;
    private Marker mMyLocationMarker;
    /**
     * Drives timeRunable, the one-second waiting counter. onDestroy sets it to null, which is why
     * countTimer and resetFirstState check for null first.
     */
    private Handler mWaitTimer = new Handler();
    /**
     * Seconds shown since the current call started. callWork and a confirmed tip set it back to
     * zero, and the orderWait branch compares it with 180 before offering the tip prompt.
     */
    private int count = 0;
    /**
     * Server order record id. It comes from the orderCreate reply, from a running order found by
     * the violation check, or from an UnEndOrderInfoBean, and is used by cancel, wait polling, the
     * take-order view and CancleOrderActivity.
     */
    private String creatOrderId;
    private OrderCancleResult orderCancleResult;
    @BindView(R.id.cancle_order_tv)
    TextView cancleOrderTv;
    /**
     * Tip sent with each orderWait poll when it is not empty. It starts as "0", is replaced by the
     * add-tip dialog result, and resetFirstState sets it to empty so later polls leave it out.
     */
    private String tip = "0";
    /**
     * False while an order is waiting for a worker. setOrderWorkInfo and resetFirstState set it to
     * true, which stops timeRunable and waitWorkRunable from rescheduling and stops camera moves
     * from changing the service point.
     */
    private boolean isTakeOrder = false;
    /**
     * Runs the distance poll on the Timer's own background thread. It is cancelled when an order
     * finishes, on reset and in onDestroy, and setOrderWorkInfo creates a new one.
     */
    private Timer distanceWorkTimer = new Timer();
    /**
     * Drives waitWorkRunable, the orderWait poll; set to null in onDestroy.
     */
    private Handler waitWorkHandler = new Handler();
    /**
     * Service point sent with orderCreate and distance requests and drawn as the user marker. It
     * is set from the map center in setCurrentLocation, from a picked address, or from a running
     * order's user coordinates.
     */
    private double currentLatitude;
    private double currentLongitude;
    @BindView(R.id.loading_iv)
    AVLoadingIndicatorView loadingView;
    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.service_ly)
    LinearLayout serviceLy;
    @BindView(R.id.call_work_ly)
    LinearLayout callWorkLy;
    @BindView(R.id.take_order_view)
    TakeOrderView takeOrderView;
    @BindView(R.id.bottom_ly)
    LinearLayout bottomLy;
    @BindView(R.id.modify_tip_tv)
    TextView modifyTipTv;
    @BindView(R.id.category_desc)
    TextView categoryDesc;
    @BindView(R.id.desc_tv)
    TextView descTv;
    @BindView(R.id.find_time_tv)
    TextView findTimeTv;
    private ImageView userIco;
    private TextView userNameTv;
    private RelativeLayout myMoneyRly, mySettingRly, myOrderRly, myServiceRly;
    private LinearLayout modifyUserInfoLy, myRecommendLy, callLy;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.reset_position)
    ImageView resetPosition;
    private ToastTipDialog toastTipDialog;
    private AddTipDialog addTipDialog;
    private EndOrderDialog endOrderDialog;
    /**
     * Set when a leftover waiting order is cancelled automatically after the violation check. The
     * orderCancel reply then only clears the flag instead of showing cancel or payment UI.
     */
    private boolean isUnFnishOrder = false;
    /**
     * Limits the "no worker yet" tip prompt to once per call; only callWork clears it.
     */
    private boolean isShowTip = false;
    private OrderUnFinishDialog orderUnFinishDialog;
    /**
     * Set when the add-tip dialog is shown. The next callWork consumes it and reveals the
     * modify-tip link.
     */
    private boolean isShowModifyTip = false;
    /**
     * Two back presses within this many milliseconds exit the app (see eixt).
     */
    private final long  EXIT_APP_TIME_INTERVAL = 3000;
    /**
     * When true, the next address search result updates the address text and the nearby workers,
     * and then the flag is cleared. It starts true and the reset-position button sets it again.
     */
    private boolean isChangeLocation = true;
    /**
     * District of the latest fix, placed in front of the first search result title in the address
     * text.
     */
    private String district;
    private AlertDialog upDateDialog;
    /**
     * Time of the last counted back press; zero means there has been none yet.
     */
    private long clickBackTime = 0;
    //广告
    private MainToastDialog mainToastDialog;
    //描述
    private String typeMsg, imageDesc;
    /**
     * Saved credentials read in onLocationChanged for auto-login and handed to setUserInfo when
     * the login reply succeeds.
     */
    private String loginName, loginPwd;


    /**
     * One tick per second while waiting for a worker. Each tick adds one to count and reschedules
     * itself through countTimer, so after three ticks the label reads "3s". Once isTakeOrder is
     * true the tick shows "0s" and does not reschedule, which ends the chain.
     */
    private Runnable timeRunable = new Runnable() {
        @Override
        public void run() {
            if (isTakeOrder){
                if (findTimeTv != null) {
                    findTimeTv.setText("0s");
                }
            } else {
                count++;
                if (findTimeTv != null) {
                    findTimeTv.setText(count + "s");
                }
                countTimer();
            }
        }
    };

    /**
     * Polls orderWait every 3000 ms while no worker has taken the order. The first run is posted
     * 1000 ms after orderCreate succeeds, and the poll stops rescheduling as soon as isTakeOrder
     * is true.
     */
    private Runnable waitWorkRunable = new Runnable() {
        @Override
        public void run() {
            if (!isTakeOrder) {
                waitWork(tip);
                // onDestroy sets the handler to null, so a run that is already under way after
                // destruction does not post again.
                if (waitWorkHandler != null) {
                    waitWorkHandler.postDelayed(waitWorkRunable, 3000);
                }
            }
        }
    };

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_main_map);
        // Binding must follow setContentView because the @BindView fields are looked up in the
        // layout set here.
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        AndroidWorkaround.assistActivity(findViewById(android.R.id.content));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { // 如果SDK为6.0及以上
            // 检查定位权限是否已经获取
            String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            // Only the first entry, coarse location, decides whether to ask. All three permissions
            // are requested together with code 0x00, and initMap then runs from
            // onRequestPermissionsResult instead of here.
            int i = checkSelfPermission(permissions[0]);
            if (i != PackageManager.PERMISSION_GRANTED) {// 如果没有授予该权限
                requestPermissions(permissions, 0x00);// 弹窗申请权限
            } else {
                initMap();
            }
        } else {
            initMap();
        }
        // The drawer is built whether or not the map was set up, so its rows exist before
        // initListener uses them.
        setDrawer();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0x00:
                // Only grantResults[0], coarse location, is checked. An empty result array takes
                // the else branch and still calls initMap.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_DENIED) { // 如果用户不允许
                    ToastUtil.showToast(this, "请允许获取位置权限，否则地图功能无法使用");
                } else { // 如果允许
                    initMap();
                }
                break;
        }
    }

    private void setDrawer() {
        slidingMenu = new SlidingMenu(this);
        //设置滑动方式    MODE_LEFT(只有左边有菜单)、MODE_RIGHT(只有右边有菜单)、MODE_LEFT_RIGHT(两边都有菜单)；
        slidingMenu.setMode(SlidingMenu.LEFT);
        //设置在滑动时，触摸的模式   TOUCHMODE_MARGIN(滑动范围为屏幕的边缘)、TOUCHMODE_FULLSCREEN(整个屏幕都可以滑动)、TOUCHMODE_NONE(无法滑出)
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        //设置阴影宽度
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        //设置划出时主页面显示的剩余宽度
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        //设置渐入渐出的效果值
        slidingMenu.setFadeDegree(0.35f);
        //设置在那个页面进行应用
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_WINDOW);
        //为侧滑菜单设置布局
        slidingMenu.setMenu(R.layout.sliding_menu_layout);
        // Must come after setMenu, because initMenu finds the row views inside the inflated drawer
        // layout.
        initMenu();
    }

    private void initMap() {
        mapview = (MapView) findViewById(R.id.mapview);
        locationManager = TencentLocationManager.getInstance(this);
        locationRequest = TencentLocationRequest.create();
        // Asks for a fix every 5000 ms at POI level; each fix is delivered to onLocationChanged.
        locationRequest.setInterval(5000);
        locationRequest.setRequestLevel(TencentLocationRequest.REQUEST_LEVEL_POI);
        //设置是否允许使用缓存策略
        locationRequest.setAllowCache(true);
        uiSettings = mapview.getUiSettings();
        uiSettings.setZoomGesturesEnabled(true);
        tencentMap = mapview.getMap();
        tencentMap.setSatelliteEnabled(false);
        tencentMap.setTrafficEnabled(false);
        // Zoom level 18 is the starting zoom; the zoom gesture stays enabled above.
        tencentMap.setZoom(18);
        mapview.removeViewAt(2);
        uiSettings.setScaleControlsEnabled(false);
        // Starts the periodic fixes with this activity as listener; onDestroy removes it again.
        locationManager.requestLocationUpdates(locationRequest, this);
        tencentMap.setOnMapCameraChangeListener(new TencentMap.OnMapCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                // Only while no worker has taken the order does a finished camera move reset the
                // service point to the new map center and start an address search there.
                if (!isTakeOrder) {
                    LatLng latLng = tencentMap.getMapCenter();
                    setCurrentLocation(latLng.getLatitude(), latLng.getLongitude());
                }
            }
        });
    }

    /**
     * 设置侧滑menu
     */
    private void initMenu() {
        // Every lookup goes through slidingMenu.getMenu(), the inflated drawer, because these rows
        // are not part of the activity layout.
        userIco = (ImageView) slidingMenu.getMenu().findViewById(R.id.user_ico);
        userNameTv = (TextView) slidingMenu.getMenu().findViewById(R.id.user_name_tv);
        myMoneyRly = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.my_money_rly);
        modifyUserInfoLy = (LinearLayout) slidingMenu.getMenu().findViewById(R.id.modify_user_info_ly);
        mySettingRly = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.my_setting_rly);
        myOrderRly = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.my_order_rly);
        myServiceRly = (RelativeLayout) slidingMenu.getMenu().findViewById(R.id.my_service_rly);
        myRecommendLy = (LinearLayout) slidingMenu.getMenu().findViewById(R.id.recommend_ly);
        callLy = (LinearLayout) slidingMenu.getMenu().findViewById(R.id.call_ly);
        //菜单打开监听
        slidingMenu.setOnOpenListener(new SlidingMenu.OnOpenListener() {
            @Override
            public void onOpen() {

            }
        });
    }

    @Override
    protected void initData() {
        //启动消息服务
        Intent intent = new Intent(this, MsgService.class);
        // Starts MsgService for the message pushes that the msgPush branch of setHandlerMessage
        // handles.
        startService(intent);
        // With no skill tag chosen yet this hides the call button; the button appears once a
        // SkillsSelectBean or TagSelectBean sets currentSkillsTag.
        setCallWorkStyle();
        checkVersion();
    }

    @Override
    protected void initListener() {
        headIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slidingMenu.toggle();
            }
        });
        callTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callWork();
            }
        });
        cancleOrderTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancleOrder();
            }
        });
        // Now-mode tab: highlights itself, hides both appointment panels and switches to right_now
        // orders. orderTime is left as it was.
        timeNowTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeNowTv.setBackgroundResource(R.drawable.shape_white_180dp);
                timeMakeTv.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                makeTimeLy.setVisibility(View.GONE);
                selectedTimeLy.setVisibility(View.GONE);
                isWorkNow = true;
            }
        });
        // Appointment tab: shows the day choices, and callWork then requires orderTime.
        timeMakeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timeNowTv.setBackgroundColor(getResources().getColor(R.color.transparent_color));
                timeMakeTv.setBackgroundResource(R.drawable.shape_white_180dp);
                makeTimeLy.setVisibility(View.VISIBLE);
                isWorkNow = false;
            }
        });
        needServiceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MainMapActivity.this, ServiceTypeActivity.class);
                // The selected first-level tag is passed on only when one exists; otherwise
                // ServiceTypeActivity starts with no extras.
                if (currentTagInfo != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("tagInfo", currentTagInfo);
                    intent.putExtras(bundle);
                }
                startActivity(intent);
            }
        });
        resetTimeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                makeTimeLy.setVisibility(View.VISIBLE);
                selectedTimeLy.setVisibility(View.GONE);
                // Clearing orderTime means callWork refuses an appointment order until a new time
                // is picked.
                orderTime = "";
            }
        });
        modifyTipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddTipDialog();
            }
        });
        modifyUserInfoLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BaseApplication.personId)) {
                    startActivity(new Intent(MainMapActivity.this, LoginActivity.class));
                }else {
                    startActivity(new Intent(MainMapActivity.this, ModifyPersonInfoActivity.class));
                }
            }
        });
        resetPosition.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Centers the map on the last fix kept in Contacts and sets isChangeLocation, so
                // the search started by setCurrentLocation updates the address and nearby workers.
                setMapCenterStyle();
                isChangeLocation = true;
                setCurrentLocation(Contacts.latitude, Contacts.longitude);
            }
        });
        todayLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The earliest slot is now plus 31 minutes, one minute beyond the 30-minute
                // minimum that callWork checks. For example, at 10:00:45 the start is 10:31:45;
                // the picker drops the seconds, so orderTime is 10:31:00, and 10:31:00 minus 30
                // minutes is 10:01:00, still later than now.
                long nowTime = System.currentTimeMillis() + 31 * 60 * 1000;
                setAppointmentTime(nowTime);
            }
        });
        tomorrowLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 86,400,000 ms moves the earliest slot to the same clock time tomorrow.
                long nowTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000;
                setAppointmentTime(nowTime);
            }
        });
        dayAfterTomorrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 172,800,000 ms, two days; the int product is below Integer.MAX_VALUE, so it does
                // not overflow before being added to the long.
                long nowTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000 * 2;
                setAppointmentTime(nowTime);
            }
        });

        // This row, like the profile, order, recommend and setting rows, opens LoginActivity when
        // there is no personId. The service, recruit and address rows open their screens without
        // that check.
        myMoneyRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BaseApplication.personId)) {
                    startActivity(new Intent(MainMapActivity.this, LoginActivity.class));
                }else {
                    startActivity(new Intent(MainMapActivity.this, MyMoneyActivity.class));
                }
            }
        });

        myOrderRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BaseApplication.personId)) {
                    startActivity(new Intent(MainMapActivity.this, LoginActivity.class));
                }else {
                    startActivity(new Intent(MainMapActivity.this, OrderListActivity.class));
                }
            }
        });

        myServiceRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMapActivity.this, ServiceProcessActivity.class));
            }
        });

        addressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainMapActivity.this, AddressEditActivity.class));
            }
        });

        myRecommendLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BaseApplication.personId)) {
                    startActivity(new Intent(MainMapActivity.this, LoginActivity.class));
                }else {
                    startActivity(new Intent(MainMapActivity.this, RecommendActivity.class));
                }
            }
        });

        mySettingRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(BaseApplication.personId)) {
                    startActivity(new Intent(MainMapActivity.this, LoginActivity.class));
                }else {
                    startActivity(new Intent(MainMapActivity.this, SettingActivity.class));
                }
            }
        });

        descTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainMapActivity.this, UnderstandActivity.class);
                // Passes the intro text and image of the chosen skill tag, taken from
                // currentSkillsTag when a tag was selected.
                intent.putExtra("msg", typeMsg);
                intent.putExtra("image_url", imageDesc);
                startActivity(intent);
            }
        });

        callLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainMapActivity.this, WebRecruitActivity.class));
            }
        });
    }


    /**
     * On API 23 and above, if the app is not yet exempt from battery optimization, opens the
     * system screen that asks for that exemption for this package. An ActivityNotFoundException
     * from a device without that screen is printed and ignored.
     */
    private void checkDozeExclusion() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            //定义packageName
            String packageName = getPackageName();
            //定义意图
            Intent intent = new Intent();
            //获取电源管理服务
            PowerManager mgr = (PowerManager)getSystemService(Context.POWER_SERVICE);
            //判断我们的app是否在白名单中
            if(!mgr.isIgnoringBatteryOptimizations(packageName)){
                //如果app不在白名单中
                try{
                    //设置action等于系统的请求app加入白名单
                    intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    //添加app包名信息
                    intent.setData(Uri.parse("package:" + packageName));
                    //开始请求加入白名单
                    startActivity(intent);
                }catch (ActivityNotFoundException e){
                    e.printStackTrace();
                }
            }else{
                // Already exempt: only a log line is written.
                APIConnection.printLog("xiaogong is doze whitelised");
            }

        }
    }

    private void setAppointmentTime(long nowTime) {
        // Formatting with colons lets split yield six fields: year, month, day, hour, minute,
        // second.
        String[] times = DateUtil.toStrDate(nowTime, "yyyy:MM:dd:HH:mm:ss").split(":");
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one. Seconds are set to 0, so the
        // picker's lower bound is the start minute.
        startDate.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]), Integer.parseInt(times[3]), Integer.parseInt(times[4]), 0);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        // The range ends at 23:59 of the same calendar day as the start. For example, today's
        // choice at 23:45 starts at 00:16 the next day, so the range is 00:16 to 23:59 of that
        // next day.
        endDate.set(Integer.parseInt(times[0]), Integer.parseInt(times[1]) - 1, Integer.parseInt(times[2]), 23, 59);

        TimePickerView pvTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                makeTimeLy.setVisibility(View.GONE);
                selectedTimeLy.setVisibility(View.VISIBLE);
                selectedTimeTv.setText(DateUtil.dateToStr(date, "yyyy-MM-dd HH:mm"));
                // Formatting to minutes and parsing back gives the chosen minute as epoch
                // milliseconds with seconds dropped, and that string is what findWork and callWork
                // read.
                orderTime = String.valueOf(DateUtil.stringToLong(selectedTimeTv.getText().toString(), "yyyy-MM-dd HH:mm"));
                // The call button appears now if a skill tag is also chosen.
                setCallWorkStyle();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setType(new boolean[]{false, false, false, true, true, false})
                .build();
        pvTime.show();
    }

    private void callWork() {
        // Ordering needs a login session; without personId the login screen opens instead.
        if (TextUtils.isEmpty(BaseApplication.personId)) {
            startActivity(new Intent(MainMapActivity.this, LoginActivity.class));
        }else {
            if (!isWorkNow) {
                if (TextUtils.isEmpty(orderTime)) {
                    ToastUtil.showToast(this, "请选择预约时间");
                    return;
                } else {
                    // The appointment must be more than 30 minutes away. With orderTime 10:31:00,
                    // a call at 10:00:59 passes because 10:00:59 is not after 10:01:00, while a
                    // call at 10:01:30 is refused.
                    if (System.currentTimeMillis() > (Long.parseLong(orderTime) - 30 * 60 * 1000)) {
                        ToastUtil.showToast(this, "仅可预约当前时间30分钟之后的时间");
                        return;
                    }
                }
            }
            // Swaps the bottom panel for the waiting panel and hides the tag bar while waiting for
            // a worker.
            bottomLy.setVisibility(View.INVISIBLE);
            callWorkLy.setVisibility(View.VISIBLE);
            gallyLy.setVisibility(View.GONE);
            // If a tip dialog was shown in an earlier call, the modify-tip link is revealed for
            // this one.
            if (isShowModifyTip) {
                isShowModifyTip = false;
                modifyTipTv.setVisibility(View.VISIBLE);
            }
            loadingView.show();
            isTakeOrder = false;
            // Drops any tick still pending from a previous call before count is reset; otherwise
            // two tick chains would run and the counter would advance twice per second.
            mWaitTimer.removeCallbacksAndMessages(null);
            isShowTip = false;
            count = 0;
            if (findTimeTv != null) {
                findTimeTv.setText("0s");
            }
            countTimer();
            // Only the order is created here; the orderWait poll starts when the orderCreate reply
            // succeeds.
            findWork();
        }
    }

    private void setCurrentLocation(double lat, double lng) {
        currentLatitude = lat;
        currentLongitude = lng;
        // The search Location takes floats, so the coordinates lose some precision in the request;
        // the fields above keep the full doubles.
        Location location = new Location().lat((float) lat).lng((float) lng);
        // Nearby search with radius 1000 around the point, using the current city name as keyword.
        SearchParam.Nearby nearBy = new SearchParam.Nearby().point(location).r(1000);
        SearchParam searchParam = new SearchParam().keyword(Contacts.city).boundary(nearBy);
        TencentSearch tencentSearch = new TencentSearch(this);
        tencentSearch.search(searchParam, new HttpResponseListener() {
            //请求搜索服务成功回调结果
            @Override
            public void onSuccess(int i, BaseObject baseObject) {
                if (baseObject == null) {
                    return;
                }
                // Results are applied only while isChangeLocation is set, so only one search after
                // it is set changes the address text; later camera moves still update
                // currentLatitude and currentLongitude.
                if (isChangeLocation) {
                    SearchResultObject obj = (SearchResultObject) baseObject;
                    if (obj.data != null) {
                        List<SearchResultObject.SearchResultData> searchResultData = obj.data;
                        if (searchResultData != null && searchResultData.size() > 0) {
                            addressTv.setText(district + searchResultData.get(0).title);
                            Contacts.currentPoiList = searchResultData;
                            // Nearby workers are requested around the first result's own
                            // coordinates, not the point passed in; the arguments are longitude
                            // then latitude, as requestWorkData expects.
                            requestWorkData(searchResultData.get(0).location.lng, searchResultData.get(0).location.lat);
                        }
                        // Any non-null data, even an empty list, clears the flag. Failed searches
                        // leave it set, so a later search can still apply.
                        isChangeLocation = false;
                    }
                }

            }

            //请求失败时需要处理的事件
            @Override
            public void onFailure(int i, String s, Throwable throwable) {
            }
        });


    }

    /**
     * 取消订单
     */
    protected void cancleOrder() {
        // The reply is handled by the orderCancel branch of setHandlerMessage; isUnFnishOrder
        // decides there whether any UI follows.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "orderCancel");
        req.put("person_id", BaseApplication.personId);
        req.put("orderRecord_id", creatOrderId);
        req.put("is_app", "true");
        APIConnection.send(req);
    }

    /**
     * 开始计时器
     */
    private void countTimer() {
        if (mWaitTimer != null){
            // Schedules a single tick; timeRunable calls back into this method to keep the chain
            // going.
            mWaitTimer.postDelayed(timeRunable, 1000);
        }
    }

    /**
     * 支付未完成订单
     */
    private void payUnFinishOrder(String unFinishOrderId){
        // Pays the order given by the unfinished-order dialog; the reply goes to the violation/pay
        // branch.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "violation");
        req.put("act", "pay");
        req.put("person_id", BaseApplication.personId);
        req.put("is_app", "true");
        req.put("orderRecord_id", unFinishOrderId);
        APIConnection.send(req);
    }

    /**
     * 检查待支付或进行中的订单
     */
    private void orderCheck(){
        // Asks whether the user has an unpaid or still running order. It is called after a
        // successful auto-login, and the violation/check branch resumes, cancels or asks for
        // payment depending on the answer.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "violation");
        req.put("act", "check");
        req.put("person_id", BaseApplication.personId);
        APIConnection.send(req);
    }

    /**
     * 找工人
     */
    private void findWork() {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "orderCreate");
        req.put("person_id", BaseApplication.personId);
        req.put("order_id", creatOrderNums());
        if (isWorkNow) {
            req.put("work_mode", "right_now");
        } else {
            req.put("work_mode", "appointment");
            if (!TextUtils.isEmpty(orderTime)) {
                // The server field takes seconds, so the millisecond orderTime is divided by 1000;
                // for example, 1,700,000,000,000 ms is sent as 1,700,000,000.
                req.put("appment_t", Long.parseLong(orderTime) / 1000);
            }
        }
        req.put("addr", addressTv.getText().toString());
        req.put("latitude", currentLatitude);
        req.put("longitude", currentLongitude);
        // Both tag levels go into tag_info. Any exception while filling it is printed, and the
        // request is still sent with the fields put so far.
        JSONObject tagInfo = new JSONObject();
        try {
            tagInfo.put("lv1_tid", currentTagInfo.getId());
            tagInfo.put("lv1_name", currentTagInfo.getName());
            tagInfo.put("lv2_tid", currentSkillsTag.getId());
            tagInfo.put("lv2_name", currentSkillsTag.getName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        req.put("tag_info", tagInfo);
        APIConnection.send(req);
    }

    /**
     * 叫单等待
     *
     * @param tip
     */
    private void waitWork(String tip) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "orderWait");
        req.put("person_id", BaseApplication.personId);
        req.put("orderRecord_id", creatOrderId);
        // An empty tip is left out of the request; after resetFirstState tip is empty until the
        // add-tip dialog sets one.
        if (!TextUtils.isEmpty(tip)) {
            req.put("tip", tip);
        }
        APIConnection.send(req);
    }

    /**
     * 获取工人和当前位置的距离
     *
     * @param workerId
     */
    private void getWorkDistance(String workerId) {
        // Called from the distanceWorkTimer thread every 10 seconds. It sends the current service
        // point and the worker id, and the distance branch redraws both markers from the reply.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "distance");
        req.put("person_id", BaseApplication.personId);
        req.put("longitude", currentLongitude);
        req.put("latitude", currentLatitude);
        req.put("worker_id", workerId);
        APIConnection.send(req);
    }


    private void getData() {
        // The advGet reply is handled by the first branch of setHandlerMessage, which builds the
        // ad dialog.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", "advGet");
        APIConnection.send(req);
    }

    /**
     * 获取悬浮栏数据
     */
    private void requestTabData() {
        // Tags are listed per province and city from the last fix; the reply rebuilds the tag bar
        // in the workTag list branch.
        HashMap<String, Object> req = new HashMap<>();
        req.put("act", "list");
        req.put("obj", "workTag");
        req.put("province", Contacts.province);
        req.put("city", Contacts.city);
        APIConnection.send(req);
    }

    @Subscribe
    public void onEventMainThread(UpdateUserInfoBean updateUserInfoBean) {
        if (!TextUtils.isEmpty(Contacts.userFid)) {
            Glide.with(this)
                    .load(BaseApplication.IMAGE_URL + Contacts.userFid)
                    .error(R.drawable.icon_header)
                    .bitmapTransform(new CropCircleTransformation(this))
                    .into(userIco);
        }
        if (!TextUtils.isEmpty(Contacts.userName)){
            userNameTv.setText(Contacts.userName);
        }else {
            userNameTv.setText("昵称未设置");
        }
    }

    /**
     * 评价提示
     * @param orderPaySuccess
     */
    @Subscribe
    public void onEventMainThread(final OrderPaySuccess orderPaySuccess) {
        // Shows the payment-finished prompt. The dialog is built only when none exists, and both
        // buttons cancel it and set the field to null, so the next event builds a fresh one. OK
        // opens EvaluationActivity with the order and evaluation from the event that built the
        // dialog.
        if (orderPaySuccess != null) {
            if (endOrderDialog == null) {
                endOrderDialog = new EndOrderDialog(this);
                endOrderDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                    @Override
                    public void onCancle() {
                        if (endOrderDialog != null) {
                            endOrderDialog.cancel();
                            endOrderDialog = null;
                        }
                    }

                    @Override
                    public void onOk(String result) {
                        if (endOrderDialog != null) {
                            endOrderDialog.cancel();
                            endOrderDialog = null;
                        }
                        Intent intent = new Intent(MainMapActivity.this, EvaluationActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("orderInfo", orderPaySuccess.getOrderInfo());
                        bundle.putSerializable("evaluationInfo", orderPaySuccess.getEvaluation());
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });
            }
            // The dialog is not shown while the activity is finishing.
            if (endOrderDialog != null && !isFinishing()) {
                endOrderDialog.show();
            }

        }
    }

    private void setCallWorkStyle() {
        // The call button is active only with a skill tag chosen and, in appointment mode, also a
        // non-empty orderTime; otherwise it is disabled and removed from the layout.
        if (isWorkNow) {
            if (currentSkillsTag != null) {
                callTv.setSelected(true);
                callTv.setClickable(true);
                callTv.setEnabled(true);
                callTv.setVisibility(View.VISIBLE);
            } else {
                callTv.setSelected(false);
                callTv.setClickable(false);
                callTv.setEnabled(false);
                callTv.setVisibility(View.GONE);
            }
        } else {
            if (currentSkillsTag != null && !TextUtils.isEmpty(orderTime)) {
                callTv.setSelected(true);
                callTv.setClickable(true);
                callTv.setEnabled(true);
                callTv.setVisibility(View.VISIBLE);
            } else {
                callTv.setSelected(false);
                callTv.setClickable(false);
                callTv.setEnabled(false);
                callTv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 订单完成，打开订单详情界面
     * @param orderFinishBean
     */
    @Subscribe
    public void onEventMainThread(OrderFinishBean orderFinishBean) {
        // Handles a finished order, posted by the msgPush branch. It stops the distance poll,
        // clears markers, opens the order detail screen and restores the idle layout;
        // setOrderWorkInfo creates a new timer for the next order.
        if (orderFinishBean != null) {
            if (distanceWorkTimer != null) {
                distanceWorkTimer.cancel();
            }
            tencentMap.clearAllOverlays();
            Intent intent = new Intent(this, ListingDetailActivity.class);
            intent.putExtra("orderId", orderFinishBean.getOrderId());
            startActivity(intent);
            resetPosition.setVisibility(View.VISIBLE);
            serviceLy.setVisibility(View.VISIBLE);
            bottomLy.setVisibility(View.VISIBLE);
            callWorkLy.setVisibility(View.GONE);
            takeOrderView.setVisibility(View.GONE);
        }
    }

    /**
     * 选中服务二级菜单
     * @param skillsSelectBean
     */
    @Subscribe
    public void onEventMainThread(SkillsSelectBean skillsSelectBean) {
        // Applies a second-level tag chosen on another screen: updates the label and the intro
        // text and image, and shows the "learn more" link only when an intro image exists.
        if (skillsSelectBean != null) {
            currentSkillsTag = skillsSelectBean.getSkillsTag();
            needServiceTv.setText(currentSkillsTag.getName());
            categoryDesc.setVisibility(View.GONE);
            typeMsg = currentSkillsTag.getIntroduce();
            imageDesc = currentSkillsTag.getIntr_img();
            if (!TextUtils.isEmpty(imageDesc)) {
                descTv.setVisibility(View.VISIBLE);
            } else {
                descTv.setVisibility(View.GONE);
            }
            setCallWorkStyle();
        }
    }

    private WorkTagListResult.TagInfo currentTagInfo;

    /**
     * 跳转服务一级菜单
     * @param tagSelectBean
     */
    @Subscribe
    public void onEventMainThread(TagSelectBean tagSelectBean) {
        // Selects the first-level tag whose id equals the event's index and marks every other tag
        // view unselected; this relies on tagInfoViews being index-aligned with tagInfoLists.
        if (tagSelectBean != null) {
            for (int i = 0; i < tagInfoLists.size(); i++) {
                if (tagInfoLists.get(i).getId().equals(tagSelectBean.getIndex())) {
                    tagInfoViews.get(i).setTagIsSelect(true);
                    currentServiceType = tagInfoLists.get(i).getName();
                    currentTagInfo = tagInfoLists.get(i);
                    // The first skill of the tag becomes the default choice; a tag with no skills
                    // clears the choice, which hides the call button.
                    if (tagInfoLists.get(i).getNext_list().size() > 0) {
                        currentSkillsTag = tagInfoLists.get(i).getNext_list().get(0);
                        needServiceTv.setText(tagInfoLists.get(i).getNext_list().get(0).getName());
                        typeMsg = tagInfoLists.get(i).getNext_list().get(0).getIntroduce();
                        imageDesc = tagInfoLists.get(i).getNext_list().get(0).getIntr_img();
                        if (!TextUtils.isEmpty(imageDesc)) {
                            descTv.setVisibility(View.VISIBLE);
                        } else {
                            descTv.setVisibility(View.GONE);
                        }
                        categoryDesc.setVisibility(View.GONE);
                    } else {
                        currentSkillsTag = null;
                        needServiceTv.setText("");
                        descTv.setVisibility(View.GONE);
                        categoryDesc.setVisibility(View.GONE);
                    }
                    setCallWorkStyle();
                } else {
                    tagInfoViews.get(i).setTagIsSelect(false);
                }
            }
            // ServiceTypeActivity opens even when no id matched; it then gets whatever tag was
            // current before.
            Intent intent = new Intent(this, ServiceTypeActivity.class);
            if (currentTagInfo != null) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tagInfo", currentTagInfo);
                intent.putExtras(bundle);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing isStop lets the login and orderCancel replies through again.
        isStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStop = true;
    }

    /**
     * 检查 APP 更新状况
     */
    private void checkVersion() {
        //蒲公英检查版本更新
        PgyUpdateManager.register(this,
                "com.valnevan.xiaogonguser.fileProvider",
                new UpdateManagerListener() {

                    @Override
                    public void onUpdateAvailable(final String result) {
                        final AppBean appBean = getAppBeanFromString(result);
                        upDateDialog = new AlertDialog.Builder(MainMapActivity.this)
                                .setTitle("更新")
                                .setMessage(appBean.getReleaseNote())
                                .setCancelable(false)
                                .setNegativeButton(
                                        "确认更新",
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                startDownloadTask(
                                                        MainMapActivity.this,
                                                        appBean.getDownloadURL());
                                            }
                                        }).setNeutralButton("退出应用", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        if (upDateDialog != null){
                                            upDateDialog.dismiss();
                                            upDateDialog = null;
                                        }
                                        // Exits through AppManager after dismissing the dialog.
                                        AppManager.getAppManager().AppExit(BaseApplication.baseApplication);
                                    }
                                }).show();

                    }

                    @Override
                    public void onNoUpdateAvailable() {
                    }
                });
    }

    @Override
    public void onBackPressed() {
        // Back never goes to a previous screen here; it goes through the double-press exit check.
        eixt();
    }

    /**
     * 退出应用
     */
    private void eixt() {
        // Two presses within EXIT_APP_TIME_INTERVAL exit. Example: a first press at 0 ms is
        // recorded; a press at 2500 ms exits; a press at 4000 ms instead becomes the new reference
        // time and shows the hint again.
        if (clickBackTime == 0) {
            clickBackTime = System.currentTimeMillis();
            ToastUtil.showToast(this, "再按一次退出程序");
        } else {
            long nowTime = System.currentTimeMillis();
            if (nowTime - clickBackTime > EXIT_APP_TIME_INTERVAL) {
                clickBackTime = nowTime;
                ToastUtil.showToast(this, "再按一次退出程序");
            } else {
                AppManager.getAppManager().AppExit(BaseApplication.baseApplication);
            }
        }
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {
        if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("advGet")) {
            if (jsonObject.optString("status").equals("success")) {
                AdInfo adInfo = new Gson().fromJson(jsonObject.optString("info"), AdInfo.class);
                if (adInfo != null){
                    // The ad dialog is built only when none exists; its cancel button sets the
                    // field to null so a later advGet reply builds a new one.
                    if (mainToastDialog == null){
                        mainToastDialog = new MainToastDialog(this);
                        mainToastDialog.setImageIco(adInfo.getIntro_imgfid());
                        mainToastDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                            @Override
                            public void onCancle() {
                                if (mainToastDialog != null){
                                    mainToastDialog.cancel();
                                    mainToastDialog = null;
                                }
                            }

                            @Override
                            public void onOk(String result) {

                            }
                        });
                    }
                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("login")) {
            // Ignored while paused. On success the saved credentials are handed to setUserInfo and
            // the pending-order check runs; the tag list is requested whether login succeeded or
            // not.
            if (!isStop) {
                if (jsonObject.optString("status").equals("success")) {
                    setUserInfo(loginName, loginPwd);
                    orderCheck();
                } else {
                    ToastUtil.showToast(this, jsonObject.optString("ustr"));
                }
                requestTabData();
            }
        } else if (jsonObject.optString("obj").equals("workTag") && jsonObject.optString("act").equals("list")) {
            if (jsonObject.optString("status").equals("success")) {
                // The whole reply is parsed into WorkTagListResult, not only its list field.
                workTagListResult = new Gson().fromJson(jsonObject.toString(), WorkTagListResult.class);
                if (workTagListResult != null) {
                    if (workTagListResult.getList() != null) {
                        tagInfoLists = workTagListResult.getList();
                        // Views and their list are cleared together before the rebuild, keeping
                        // tagInfoViews aligned with the new tagInfoLists.
                        gallyLy.removeAllViews();
                        tagInfoViews.clear();
                        for (int i = 0; i < tagInfoLists.size(); i++) {
                            TagInfoView tagInfoView = new TagInfoView(this);
                            tagInfoView.setTagTv(tagInfoLists.get(i).getName(), tagInfoLists.get(i).getImage_fid(), tagInfoLists.get(i).getId());
                            // The first tag becomes the current one by default, so requestWorkData
                            // has a tag_id to send.
                            if (i == 0) {
                                tagInfoView.setTagIsSelect(true);
                                currentServiceType = tagInfoLists.get(0).getName();
                                currentTagInfo = tagInfoLists.get(i);
                            }
                            tagInfoViews.add(tagInfoView);
                            gallyLy.addView(tagInfoView);
                        }
                    }
                }
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("map")) {
            if (jsonObject.optString("status").equals("success")) {
                getWorksResult = new Gson().fromJson(jsonObject.toString(), GetWorksResult.class);
                if (getWorksResult != null) {
                    // Clears every overlay, tracking markers included, and then adds one worker
                    // icon per returned worker.
                    tencentMap.clearAllOverlays();
                    List<GetWorksResult.WorksInfo> worksInfoList = getWorksResult.getList();
                    if (worksInfoList != null) {
                        if (worksInfoList.size() > 0) {
                            for (GetWorksResult.WorksInfo worksInfo : worksInfoList) {
                                tencentMap.addMarker(new MarkerOptions()
                                        .position(new LatLng(Double.parseDouble(worksInfo.getLatitude()), Double.parseDouble(worksInfo.getLongitude())))
                                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gongren)));
                            }
                        }
                    }

                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderCreate")) {
            if (jsonObject.optString("status").equals("success")) {
                creatOrderId = jsonObject.optString("orderRecord_id");
                // Drops any poll still queued before starting the new one, so only one orderWait
                // chain runs per order.
                waitWorkHandler.removeCallbacksAndMessages(null);
                waitWorkHandler.postDelayed(waitWorkRunable, 1000);
            } else {
                // Creation failed: the bottom panel comes back and the waiting panel is hidden.
                bottomLy.setVisibility(View.VISIBLE);
                callWorkLy.setVisibility(View.GONE);
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderWait")) {
            if (jsonObject.optString("status").equals("success")) {
                OrderWaitResult orderWaitResult = new Gson().fromJson(jsonObject.toString(), OrderWaitResult.class);
                if (orderWaitResult != null) {
                    // Order status "finish" switches the screen to tracking the worker in the
                    // reply.
                    if ("finish".equals(orderWaitResult.getOrder_status())) {
                        setOrderWorkInfo(Double.parseDouble(orderWaitResult.getWorker().getLatitude()), Double.parseDouble(orderWaitResult.getWorker().getLongitude()), orderWaitResult.getWorker());
                    } else {
                        // count grows by one each second, so this fires on the first poll after
                        // about three minutes, for example at count 181. isShowTip keeps it to
                        // once per call.
                        if (count > 180 && !isShowTip) {
                            isShowTip = true;
                            if (toastTipDialog == null){
                                toastTipDialog = new ToastTipDialog(this);
                                toastTipDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                                    @Override
                                    public void onCancle() {
                                        if (toastTipDialog != null){
                                            toastTipDialog.cancel();
                                            toastTipDialog = null;
                                        }

                                    }

                                    @Override
                                    public void onOk(String result) {
                                        if (toastTipDialog != null){
                                            toastTipDialog.cancel();
                                            toastTipDialog = null;
                                        }
                                        // Accepting the prompt opens the add-tip dialog.
                                        showAddTipDialog();
                                    }
                                });
                            }
                            if (!isFinishing()){
                                toastTipDialog.show();
                            }
                        }
                    }
                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("distance")) {
            if (jsonObject.optString("status").equals("success")) {
                GetWorkDistanceResult getWorkDistanceResult = new Gson().fromJson(jsonObject.toString(), GetWorkDistanceResult.class);
                if (getWorkDistanceResult != null) {
                    // Clears and redraws both markers on each reply: the worker with its distance
                    // label, then the user's service point.
                    tencentMap.clearAllOverlays();
                    setWorkMark(Double.parseDouble(getWorkDistanceResult.getInfo().getLatitude()), Double.parseDouble(getWorkDistanceResult.getInfo().getLongitude()), getWorkDistanceResult.getInfo().getDistance());
                    setUserMark(currentLatitude, currentLongitude);
                }
            }
        } else if (jsonObject.optString("obj").equals("person") && jsonObject.optString("act").equals("orderCancel") && !isStop) {
            if (jsonObject.optString("status").equals("success")) {
                // Auto-cancel of a leftover waiting order: the reply only clears the flag.
                if (isUnFnishOrder) {
                    isUnFnishOrder = false;
                } else {
                    orderCancleResult = new Gson().fromJson(jsonObject.toString(), OrderCancleResult.class);
                    if (orderCancleResult != null) {
                        // Puts the cancelled order's id on the pay info, so the unfinished-order
                        // dialog pays this order.
                        orderCancleResult.getPay_info().setOrderRecord_id(creatOrderId);
                        // need_pay "false" posts a CancleOrderBean, whose handler resets the
                        // screen and opens CancleOrderActivity; any other value asks for payment
                        // first.
                        if ("false".equals(orderCancleResult.getNeed_pay())){
                            EventBus.getDefault().post(new CancleOrderBean(orderCancleResult.getReason()));
                        } else {
                            showUnFinshDialog(orderCancleResult.getPay_info());
                        }
                    }
                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("violation") && jsonObject.optString("act").equals("check")) {
            if (jsonObject.optString("status").equals("success")) {
                OrderCheckResult orderCheckResult = new Gson().fromJson(jsonObject.toString(), OrderCheckResult.class);
                if (orderCheckResult != null) {
                    // need_pay "true" means an unpaid order, which is offered for payment before
                    // anything else.
                    if ("true".equals(orderCheckResult.getNeed_pay())) {
                        showUnFinshDialog(orderCheckResult.getPay_info());
                    } else {
                        if (orderCheckResult.getRuning_order() != null){
                            creatOrderId = orderCheckResult.getRuning_order().getOrderRecord_id();
                            if ("wait".equals(orderCheckResult.getRuning_order().getStatus())) {
                                // A running order still waiting for a worker is cancelled quietly,
                                // with isUnFnishOrder suppressing the usual cancel UI.
                                isUnFnishOrder = true;
                                cancleOrder();
                            } else if ("worker_accept".equals(orderCheckResult.getRuning_order().getStatus())) {
                                // An accepted order is resumed in tracking mode, and the service
                                // point then becomes the order's stored user coordinates.
                                setOrderWorkInfo(Double.parseDouble(orderCheckResult.getRuning_order().getWorker().getLatitude()), Double.parseDouble(orderCheckResult.getRuning_order().getWorker().getLongitude()), orderCheckResult.getRuning_order().getWorker());
                                currentLatitude = Double.parseDouble(orderCheckResult.getRuning_order().getUserLatitude());
                                currentLongitude = Double.parseDouble(orderCheckResult.getRuning_order().getUserLongitude());
                                setUserMark(currentLatitude, currentLongitude);
                            } else if ("worker_finish".equals(orderCheckResult.getRuning_order().getStatus())){
                                Intent intent = new Intent(this, ListingDetailActivity.class);
                                intent.putExtra("orderId", orderCheckResult.getRuning_order().getOrderRecord_id());
                                startActivity(intent);
                            }
                        }
                    }
                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        } else if (jsonObject.optString("obj").equals("user") && jsonObject.optString("act").equals("msgPush")) {
            // Push messages are parsed without a status check. order_finish becomes an
            // OrderFinishBean event, order_cancel resets the screen, and order_accept does nothing
            // here.
            MsgPushResult msgPushResult = new Gson().fromJson(jsonObject.toString(), MsgPushResult.class);
            if (msgPushResult != null) {
                if (msgPushResult.getInfo() != null) {
                    if ("order_finish".equals(msgPushResult.getMtype())) {
                        EventBus.getDefault().post(new OrderFinishBean(msgPushResult.getInfo().getContent(), msgPushResult.getInfo().getOrder_id()));
                    } else if ("order_cancel".equals(msgPushResult.getMtype())) {
                        resetFirstState();
                        ToastUtil.showToast(this, msgPushResult.getInfo().getContent());
                    }else if ("order_accept".equals(msgPushResult.getMtype())){
                    }
                }
            }
        } else if (jsonObject.optString("obj").equals("violation") && jsonObject.optString("act").equals("pay")) {
            if (jsonObject.optString("status").equals("success")) {
                OrderCheckResult orderCheckResult = new Gson().fromJson(jsonObject.toString(), OrderCheckResult.class);
                if (orderCheckResult != null) {
                    // need_weixin "false" means no further payment step: the dialog closes, the
                    // screen resets and a success toast shows. Otherwise the pay info goes to
                    // startPay.
                    if ("false".equals(orderCheckResult.getNeed_weixin())) {
                        if (orderUnFinishDialog != null) {
                            orderUnFinishDialog.cancel();
                            orderUnFinishDialog = null;
                        }
                        resetFirstState();
                        ToastUtil.showToast(this, "支付成功");
                    } else {
                        startPay(orderCheckResult.getPay_info());
                    }
                }
            } else {
                ToastUtil.showToast(this, jsonObject.optString("ustr"));
            }
        }
    }

    /**
     * Builds the unfinished-order dialog only when none exists. Cancel closes it and sets the
     * field to null; OK pays the order id carried by the pay info.
     */
    private void showUnFinshDialog(final RechargeInfo rechargeInfo) {
        if (orderUnFinishDialog == null) {
            orderUnFinishDialog = new OrderUnFinishDialog(this);
            orderUnFinishDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                @Override
                public void onCancle() {
                    if (orderUnFinishDialog != null) {
                        orderUnFinishDialog.cancel();
                        orderUnFinishDialog = null;
                    }
                }

                @Override
                public void onOk(String result) {
                    payUnFinishOrder(rechargeInfo.getOrderRecord_id());
                }
            });
        }
        if (orderUnFinishDialog != null && !isFinishing()) {
            orderUnFinishDialog.show();
        }
    }

    /**
     * 显示加小费对话框
     */
    private void showAddTipDialog(){
        if (addTipDialog == null){
            addTipDialog = new AddTipDialog(this);
            addTipDialog.setDialogListener(new BaseDialog.CancleDialogHelp() {
                @Override
                public void onCancle() {
                    if (addTipDialog != null){
                        addTipDialog.cancel();
                        addTipDialog = null;
                    }
                }

                @Override
                public void onOk(String result) {
                    // The new tip is sent with the next orderWait poll.
                    tip = result;
                    if (addTipDialog != null){
                        addTipDialog.cancel();
                        addTipDialog = null;
                    }
                    // Restarts the displayed seconds from zero. isShowTip stays true, so the
                    // three-minute prompt does not reappear during this call.
                    count = 0;
                    if (findTimeTv != null) {
                        findTimeTv.setText("0s");
                    }
                }
            });
        }
        if (addTipDialog != null && !isFinishing()){
            // Marks that a tip was offered, so the next callWork shows the modify-tip link.
            isShowModifyTip = true;
            addTipDialog.show();
        }
    }

    @Subscribe
    public void onEventMainThread(PayUnFinishOrderBean payUnFinishOrderBean) {
        // Closes the unfinished-order dialog when another screen reports the payment.
        if (orderUnFinishDialog != null) {
            orderUnFinishDialog.cancel();
            orderUnFinishDialog = null;
        }
    }

    @Subscribe
    public void onEventMainThread(CloseOrderViewBean closeOrderViewBean) {
        // Another screen asked to close the order view; the idle layout is restored.
        resetFirstState();
    }

    private void resetFirstState() {
        // Empty tip: later orderWait polls send no tip field until the dialog sets one.
        tip = "";
        gallyLy.setVisibility(View.VISIBLE);
        timeNowTv.setBackgroundResource(R.drawable.shape_white_180dp);
        timeMakeTv.setBackgroundColor(getResources().getColor(R.color.transparent_color));
        makeTimeLy.setVisibility(View.GONE);
        selectedTimeLy.setVisibility(View.GONE);
        isWorkNow = true;
        resetPosition.setVisibility(View.VISIBLE);
        serviceLy.setVisibility(View.VISIBLE);
        bottomLy.setVisibility(View.VISIBLE);
        callWorkLy.setVisibility(View.GONE);
        takeOrderView.setVisibility(View.GONE);
        // Setting isTakeOrder makes any tick or poll still queued stop rescheduling, in addition
        // to the removals below.
        isTakeOrder = true;
        if (distanceWorkTimer != null) {
            distanceWorkTimer.cancel();
        }
        if (mWaitTimer != null) {
            mWaitTimer.removeCallbacksAndMessages(null);
        }
        if (waitWorkHandler != null) {
            waitWorkHandler.removeCallbacksAndMessages(null);
        }
        tencentMap.clearAllOverlays();
    }

    @Subscribe
    public void onEventMainThread(CancleOrderBean cancleOrderBean) {
        if (cancleOrderBean != null) {
            // creatOrderId is not cleared by the reset, so CancleOrderActivity receives the id of
            // the order just cancelled.
            resetFirstState();
            ToastUtil.showToast(this, "取消订单成功");
            Intent intent = new Intent(this, CancleOrderActivity.class);
            intent.putExtra("orderId", creatOrderId);
            startActivity(intent);
        }
    }

    @Subscribe
    public void onEventMainThread(final UnEndOrderInfoBean unEndOrderInfoBean) {
        if (unEndOrderInfoBean != null) {
            // Closes the drawer before switching to tracking, since this event comes from a
            // drawer-reached screen.
            if (slidingMenu.isMenuShowing()) {
                slidingMenu.toggle();
            }
            // isWorkNow is set to false before it is passed to takeOrderView.setWorkInfo for the
            // resumed order.
            isWorkNow = false;
            creatOrderId = unEndOrderInfoBean.getOrderId();
            setOrderWorkInfo(unEndOrderInfoBean.getLat(), unEndOrderInfoBean.getLng(), unEndOrderInfoBean.getWorkInfo());

        }
    }

    private void setOrderWorkInfo(double lat, double lng, final WorkInfo worker) {
        // isTakeOrder is set first so any tick or orderWait run already dispatched stops
        // rescheduling, and the removals below drop those still queued.
        isTakeOrder = true;
        if (waitWorkHandler != null) {
            waitWorkHandler.removeCallbacksAndMessages(null);
        }
        if (mWaitTimer != null) {
            mWaitTimer.removeCallbacksAndMessages(null);
        }
        // Both tip dialogs are closed because the wait they belong to is over.
        if (toastTipDialog != null){
            toastTipDialog.cancel();
            toastTipDialog = null;
        }

        if (addTipDialog != null){
            addTipDialog.cancel();
            addTipDialog = null;
        }
        resetPosition.setVisibility(View.GONE);
        serviceLy.setVisibility(View.GONE);
        bottomLy.setVisibility(View.INVISIBLE);
        callWorkLy.setVisibility(View.GONE);
        takeOrderView.setVisibility(View.VISIBLE);
        takeOrderView.setOrderRecordId(creatOrderId);
        takeOrderView.setWorkInfo(worker, isWorkNow);
        tencentMap.clearAllOverlays();
        // The worker marker is labeled with the distance from the worker info until the first
        // distance reply redraws it.
        setWorkMark(lat, lng, worker.getDistance());
        if (distanceWorkTimer != null) {
            distanceWorkTimer.cancel();
            // 已取消的Timer不能再调度，需重新创建
            distanceWorkTimer = new Timer();
            // Delay 0 runs the first distance request at once, then every 10000 ms on the timer
            // thread.
            distanceWorkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    getWorkDistance(worker.getWorker_id());
                }
            }, 0, 10000);
        }

    }

    private void login(String username, String password) {
        try {
            // Builds the login credential with device id, last fix coordinates and region; the
            // login branch of setHandlerMessage handles the reply. Exceptions are printed and the
            // login is skipped.
            JSONObject credential = new JSONObject();
            credential.put("login_name", username);
            credential.put("login_passwd", password);
            credential.put("role_type", "user");
            credential.put("version", BaseApplication.version);
            credential.put("login_deviceid", TelephoneUtil.getIMEI(this));
            credential.put("longitude", Contacts.longitude);
            credential.put("latitude", Contacts.latitude);
            credential.put("province", Contacts.province);
            credential.put("city", Contacts.city);
            APIConnection.credentialx(credential);
            APIConnection.connect();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    public void onEventMainThread(SetServiceAddressBean serviceAddressBean) {
            if (serviceAddressBean != null) {
                currentLatitude = serviceAddressBean.getLatitude();
                currentLongitude = serviceAddressBean.getLongitude();
                addressTv.setText(serviceAddressBean.getTitle());
                tencentMap.setCenter(new LatLng(serviceAddressBean.getLatitude(), serviceAddressBean.getLongitude()));
                requestWorkData(currentLongitude, currentLatitude);
        }
    }
    private void setWorkMark(double latitude, double longitude, String distance) {
        //创建marker的点坐标
        CustInfoWindow custInfoWindow = new CustInfoWindow();
        tencentMap.setInfoWindowAdapter(custInfoWindow);
        Marker serviceMark = tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title(distance + "米")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_gongren))
                .draggable(false));  //不可拖拽

        // Mode 1 gives the title-only label view, which shows the distance in meters.
        custInfoWindow.addMarker(serviceMark, 1);
        serviceMark.showInfoWindow();

    }

    private void setUserMark(double latitude, double longitude) {
        //创建marker的点坐标
        CustInfoWindow custInfoWindow = new CustInfoWindow();
        tencentMap.setInfoWindowAdapter(custInfoWindow);
        Marker serviceMark = tencentMap.addMarker(new MarkerOptions()
                .position(new LatLng(latitude, longitude))
                .title("需要服务")
                .anchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_local))
                .draggable(false));  //不可拖拽

        custInfoWindow.addMarker(serviceMark, 1);
        serviceMark.showInfoWindow();

    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int i, String s) {
        if (i == TencentLocation.ERROR_OK) {
            if (tencentLocation != null) {
                Contacts.city = tencentLocation.getCity();
                Contacts.latitude = tencentLocation.getLatitude();
                Contacts.longitude = tencentLocation.getLongitude();
                Contacts.province = tencentLocation.getProvince();
                Contacts.locationCity = tencentLocation.getProvince() + tencentLocation.getCity();
                district = tencentLocation.getDistrict();
                LatLng location = new LatLng(tencentLocation.getLatitude(), tencentLocation.getLongitude());
                // First good fix only: shows the service panel and centers the map.
                if (!isSetCenterMark) {
                    isSetCenterMark = true;
                    serviceLy.setVisibility(View.VISIBLE);
                    setMapCenterStyle();
                    // A missing key reads as "true", so auto-login runs only when the saved flag
                    // is "false" and there is no session yet; otherwise the tag list is requested
                    // directly.
                    String isLoginOut = SharepreferenceUtil.getSharePreString(this, BaseApplication.sharePreName, "loginOut", "true");
                    if ("false".equals(isLoginOut) && TextUtils.isEmpty(BaseApplication.personId)){
                        loginName = SharepreferenceUtil.getSharePreString(this, BaseApplication.sharePreName, "login_name", "");
                        loginPwd = SharepreferenceUtil.getSharePreString(this, BaseApplication.sharePreName, "login_pwd", "");
                        login(loginName, loginPwd);
                    }else {
                        requestTabData();
                    }

                }
            }
        } else {
            // Failed fixes are only logged; the periodic request keeps running and delivers the
            // next fix.
            Log.e("location", "location failed:" + s);
        }
    }

    private void setMapCenterStyle() {
        // tencentMap is set only in initMap, which may wait for the permission reply, so calls
        // before that do nothing.
        if (tencentMap != null)
            tencentMap.setCenter(new LatLng(Contacts.latitude, Contacts.longitude));
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {

    }

    /**
     * 获取附近工人
     *
     * @param lon
     * @param lat
     */
    private void requestWorkData(double lon, double lat) {
        // No request is sent until a first-level tag is current, because tag_id would be missing.
        if (currentTagInfo != null) {
            HashMap<String, Object> req = new HashMap<>();
            req.put("act", "map");
            req.put("obj", "person");
            req.put("person_id", BaseApplication.personId);
            req.put("longitude", lon);
            req.put("latitude", lat);
            req.put("province", Contacts.province);
            req.put("city", Contacts.city);
            req.put("tag_id", currentTagInfo.getId());
            APIConnection.send(req);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Setting the handlers to null makes the runnables' null checks skip reposting if one
        // still runs after destruction.
        if (mWaitTimer != null) {
            mWaitTimer.removeCallbacksAndMessages(null);
            mWaitTimer = null;
        }
        if (waitWorkHandler != null) {
            waitWorkHandler.removeCallbacksAndMessages(null);
            waitWorkHandler = null;
        }
        if (distanceWorkTimer != null) {
            distanceWorkTimer.cancel();
            distanceWorkTimer = null;
        }
        // Stops the location fixes registered in initMap.
        if (locationManager != null) {
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Info-window adapter that gives each registered marker a label view built the first time it
     * is needed and reused after that.
     */
    class CustInfoWindow implements TencentMap.InfoWindowAdapter {
        private HashMap<Marker, InfoWindowWrapper> map = new HashMap<Marker, InfoWindowWrapper>();

        public CustInfoWindow() {
        }

        /**
         * Mode 1 picks the title-only view and mode 2 the title, snippet and progress bar view;
         * setWorkMark and setUserMark both pass 1.
         */
        public void addMarker(Marker marker, int mode) {
            InfoWindowWrapper wrapper = new InfoWindowWrapper();
            wrapper.type = mode;
            map.put(marker, wrapper);
        }

        public void removeMarker(Marker marker) {
            map.remove(marker);
        }

        public void removeAll() {
            map.clear();
        }

        @Override
        public View getInfoWindow(Marker marker) {
            View view = null;
            InfoWindowWrapper wrapper = map.get(marker);
            if (wrapper != null) {
                if (wrapper.type == 1) {
                    if (wrapper.infoWindow == null) {
                        wrapper.holder = new WindowViewHolder1();
                        ((WindowViewHolder1) (wrapper.holder)).layout.setBackgroundResource(R.drawable.pic_bg_address);
                        ((WindowViewHolder1) (wrapper.holder)).title.setText(marker.getTitle());
                        wrapper.infoWindow = ((WindowViewHolder1) (wrapper.holder)).layout;
                    }
                    view = wrapper.infoWindow;
                } else if (wrapper.type == 2) {
                    if (wrapper.infoWindow == null) {
                        wrapper.holder = new WindowViewHolder2();
                        ((WindowViewHolder2) (wrapper.holder)).layout.setBackgroundColor(0xFF11EE33);
                        ((WindowViewHolder2) (wrapper.holder)).title.setText(marker.getTitle());
                        ((WindowViewHolder2) (wrapper.holder)).snippet.setText(marker.getSnippet());
                        wrapper.infoWindow = ((WindowViewHolder2) (wrapper.holder)).layout;
                    }
                    view = wrapper.infoWindow;
                }
            }
            return view;
        }

        @Override
        public void onInfoWindowDettached(Marker marker, View view) {

        }

        /**
         * Per-marker state: the cached view, its holder and the mode chosen in addMarker.
         */
        class InfoWindowWrapper {
            View infoWindow;
            Object holder;
            View infoContent;
            int type;
        }

        /**
         * Title-only label: a vertical centered layout with one text view, which gets the address
         * background in getInfoWindow.
         */
        class WindowViewHolder1 {
            LinearLayout layout;
            TextView title;

            public WindowViewHolder1() {
                layout = new LinearLayout(MainMapActivity.this);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                title = new TextView(MainMapActivity.this);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(title);
            }
        }

        /**
         * Richer label with title, snippet and a progress bar 350 px wide, set to its maximum of
         * 100.
         */
        class WindowViewHolder2 {
            LinearLayout layout;
            TextView title;
            TextView snippet;
            SeekBar seekBar;

            public WindowViewHolder2() {
                layout = new LinearLayout(MainMapActivity.this);
                layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setGravity(Gravity.CENTER);
                title = new TextView(MainMapActivity.this);
                title.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(title);
                snippet = new TextView(MainMapActivity.this);
                snippet.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                layout.addView(snippet);
                seekBar = new SeekBar(MainMapActivity.this);
                seekBar.setLayoutParams(new ViewGroup.LayoutParams(350, ViewGroup.LayoutParams.WRAP_CONTENT));
                seekBar.setMax(100);
                seekBar.setProgress(seekBar.getMax());
                layout.addView(seekBar);
            }
        }

    }

}
