/*
 * Lets the user pick an address by keyword search of map points inside a chosen city, and pick
 * that city from a province and city picker filled from a bundled JSON file. The province data is
 * parsed on a worker thread started through mHandler. isLoaded is set on the handler's thread once
 * parsing ends, and only then does the city row open the picker. Search results replace poiList
 * and refresh the list adapter. Tapping a result either adds it as a common address in edit mode
 * or posts it as the service address through EventBus.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.KeyboardUtil;
import com.galravo.utils.ToastUtil;
import com.bigkoo.pickerview.OptionsPickerView;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.CityPoiListAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.model.CommonAddrInfo;
import com.valnevan.xiaogong.user.model.JsonBean;
import com.valnevan.xiaogong.user.model.bean.SetAddrBean;
import com.valnevan.xiaogong.user.model.bean.SetServiceAddressBean;
import com.valnevan.xiaogong.user.tools.GetJsonDataUtil;
import com.google.gson.Gson;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

public class AddressEditActivity extends BaseActivity {

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.back_ico)
    ImageView backIco;
    @BindView(R.id.selected_city_ly)
    LinearLayout selectedCityLy;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.city_tv)
    TextView cityTv;
    @BindView(R.id.search_content)
    EditText searchContent;
    @BindView(R.id.common_address_rly)
    RelativeLayout commonAddressRly;
    @BindView(R.id.common_address_tv)
    TextView commonAddressTv;
    /**
     * options1Items holds the provinces and options2Items, index for index, each province's city
     * names; options3Items holds the area names per province and city. initJsonData fills all
     * three on the worker thread.
     */
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Becomes true only through MSG_LOAD_SUCCESS on the handler, so the picker never opens before
     * initJsonData has finished.
     */
    private boolean isLoaded = false;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Guards MSG_LOAD_DATA, so repeated messages start the parsing thread at most once.
     */
    private Thread thread;
    private CityPoiListAdapter cityPoiListAdapter;
    /**
     * Backs the result list; a tapped row's position is used directly as an index into this list.
     */
    private List<SearchResultObject.SearchResultData> poiList=new ArrayList<>();
    /**
     * True when the "editAddress" extra is present; a tapped result then becomes a new common
     * address instead of the service address.
     */
    private boolean isEditeAddress=false;



    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_addr_edit);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // mHandler is a field initialized when the activity is constructed, so it is set here; the
        // message starts province parsing off the main thread.
        if (mHandler != null) {
            mHandler.sendEmptyMessage(MSG_LOAD_DATA);
        }
    }

    @Override
    protected void initData() {
        cityTv.setText(Contacts.city);
        cityPoiListAdapter = new CityPoiListAdapter(this);
        mListView.setAdapter(cityPoiListAdapter);
        if (Contacts.currentPoiList.size()>0){
            // poiList now refers to Contacts.currentPoiList itself, not a copy, so a later search
            // clears and refills that shared list.
            poiList=Contacts.currentPoiList;
            cityPoiListAdapter.notifyDataSetChanged(Contacts.currentPoiList);
        }
        if (getIntent().hasExtra("editAddress")){
            isEditeAddress=true;
            // In edit mode the shortcut to the common address screen is hidden.
            commonAddressRly.setVisibility(View.GONE);

        }
    }

    @Override
    protected void initListener() {
        backIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        commonAddressRly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(AddressEditActivity.this,CommonAddrressActivity.class));
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (poiList!=null&&poiList.size()>0){
                    SearchResultObject.SearchResultData searchResultData=poiList.get(i);
                    if (isEditeAddress){
                        CommonAddrInfo commonAddrInfo=new CommonAddrInfo();
                        commonAddrInfo.setAddr(poiList.get(i).address);
                        commonAddrInfo.setName(poiList.get(i).title);
                        commonAddrInfo.setLatitude(poiList.get(i).location.lat);
                        commonAddrInfo.setLongitude(poiList.get(i).location.lng);
                        // The new address is appended to the shared list and announced as a
                        // SetAddrBean "add" event. The screen then closes without posting a
                        // service address.
                        Contacts.commonAddrInfoLists.add(commonAddrInfo);
                        EventBus.getDefault().post(new SetAddrBean(commonAddrInfo,"add"));
                        finish();
                        return;
                    }
                    // The point's latitude, longitude and title go out as a SetServiceAddressBean;
                    // the subscriber below reacts to that event by closing this screen.
                    EventBus.getDefault().post(new SetServiceAddressBean(searchResultData.location.lat,
                            searchResultData.location.lng,searchResultData.title));
                }
            }
        });
        selectedCityLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hide the keyboard first so it does not cover the picker. The picker opens only
                // once the province data has loaded.
                KeyboardUtil.keyboardHide(AddressEditActivity.this);
                // While the province data is still loading, a tap only hides the keyboard.
                if (isLoaded) {
                    ShowPickerView(cityTv);
                }
            }
        });
        searchContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit that leaves non-blank text starts a new search, so several requests
                // can be in flight at once. onSuccess keeps only the reply whose keyword matches
                // the current text.
                if (editable.toString().trim().length()>0){
                    searchPoi(editable.toString().trim());
                }
            }
        });
        searchTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String searchKeyWords=searchContent.getText().toString().trim();
                // A blank keyword shows a toast and sends no request.
                if (TextUtils.isEmpty(searchKeyWords)){
                    ToastUtil.showToast(AddressEditActivity.this,"请输入地址关键字");
                    return;
                }
                searchPoi(searchKeyWords);

            }
        });
    }
    /**
     * Finishes on any SetServiceAddressBean when this activity is registered with the default
     * EventBus, whether the event came from this screen's list or from elsewhere.
     */
    @Subscribe
    public  void onEventMainThread(SetServiceAddressBean setServiceAddressBean){

        finish();
    }

    /**
     * 搜索地址
     * @param searchStr
     */
    protected void searchPoi(final String searchStr){
        TencentSearch tencentSearch = new TencentSearch(this);

        // The search is limited to the city name shown in cityTv, and autoExtend(false) keeps it
        // from widening beyond that area. It asks for the first page of 20 results.
        SearchParam.Region region = new SearchParam.Region()
                .poi(cityTv.getText().toString()).autoExtend(false);

        SearchParam searchParam = new SearchParam().keyword(searchStr).boundary(region).orderby(true)
                .page_size(20).page_index(1);

        tencentSearch.search(searchParam, new HttpResponseListener() {
            @Override

            public void onFailure(int statusCode, String responseString, Throwable throwable) {
                // A failed search is only logged, and the list keeps its previous contents.
                Log.i("AddresssEditActivity", responseString);
            }
            @Override
            public void onSuccess(int statusCode, BaseObject object) {
                if (null != object) {
                    SearchResultObject obj = (SearchResultObject) object;
                    // A reply for a keyword that is no longer in the search box is dropped.
                    if (null != obj.data && searchStr.equals(searchContent.getText().toString().trim())) {

                        // Clearing and refilling in place keeps the same list object that the item
                        // click handler reads.
                        poiList.clear();
                        for (SearchResultObject.SearchResultData item : obj.data) {
                            poiList.add(item);
                            Log.v("SearchDemo", "title:" + item.title + ";" + item.address);
                        }
                        cityPoiListAdapter.notifyDataSetChanged(poiList);
                    }
                }
            }
        });



    }


    private void searchData(String content) {
        // Builds a worker "orderFinish_check" request for the current person and hands it to
        // APIConnection.
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "worker");
        req.put("act", "orderFinish_check");
        req.put("person_id", BaseApplication.personId);
        APIConnection.send(req);
    }

    @Override
    protected void setHandlerMessage(JSONObject jsonObject) {

    }


    /**
     * Shows a picker of provinces and their cities. On confirm, the city at
     * options2Items[options1][option2] is written into textView; for example, picks 2 and 0 give
     * the first city of the third province.
     */
    private void ShowPickerView(final TextView textView) {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(
                this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String tx = options2Items.get(options1).get(option2);
                textView.setText(tx);
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK).setTextColorCenter(Color.BLACK)
                .setContentTextSize(20).setOutSideCancelable(false)
                .setLabels("省", "市", "区")
                .setBackgroundId(0x66000000)
                .build();
        // Only the province and city lists are passed, so the picker shows those two columns.
        pvOptions.setPicker(options1Items, options2Items);
        pvOptions.show();
    }


    /**
     * Runs on the worker thread. It reads province.json, parses it, builds the city and area lists
     * in province order, and then posts MSG_LOAD_SUCCESS so that isLoaded is set on the handler's
     * thread.
     */
    private void initJsonData(){
        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");
        ArrayList<JsonBean> jsonBean = parseData(JsonData);
        options1Items =jsonBean ;
        for (int i = 0; i < jsonBean.size(); i++) {
            ArrayList<String> CityList = new ArrayList<>();
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();
            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);

                ArrayList<String> City_AreaList = new ArrayList<>();
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        ||jsonBean.get(i).getCityList().get(c).getArea().size()==0) {

                    // A city with a null or empty area list gets a single empty string, so every
                    // city has at least one area entry.
                    City_AreaList.add("");
                }else {
                    for (int d = 0; d < jsonBean.get(i).getCityList().get(c).getArea().size(); d++) {

                        String AreaName = jsonBean.get(i).getCityList().get(c).getArea().get(d);
                        City_AreaList.add(AreaName);
                    }
                }
                Province_AreaList.add(City_AreaList);
            }
            options2Items.add(CityList);
            options3Items.add(Province_AreaList);
        }
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }
    /**
     * Maps each element of a JSON array of provinces to a JsonBean through Gson. On any exception
     * it posts MSG_LOAD_FAILED and returns the entries parsed before the failure, which may be
     * none.
     */
    public ArrayList<JsonBean> parseData(String result){
        ArrayList<JsonBean> detail =new ArrayList<>();
        try {
            JSONArray data=new JSONArray(result);
            Gson gson=new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity= gson.fromJson(data.optJSONObject(i).toString(),JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages sent from the worker thread are handled on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 子线程中解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    // This is the only place isLoaded is set.
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    // A parse failure changes no state here, so isLoaded keeps its current value.
                    break;

            }
        }
    };
}
