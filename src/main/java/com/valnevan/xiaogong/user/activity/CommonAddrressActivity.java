/*
 * Shows the saved addresses kept in the shared Contacts.commonAddrInfoLists and keeps them in step
 * with the server. Changes come back from the editor as AddAddressBean events. The handler adjusts
 * the list or looks up the id, then editAddress sends an addrEdit request. The reply reaches
 * setHandlerMessage, which rebuilds the whole shared list from the server's map and redraws the
 * adapter. isStop is set in onPause and cleared in onResume, and while it is set replies are
 * ignored; onResume redraws from the shared list instead.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.CommonAddrAdapter;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.model.CommonAddrInfo;
import com.valnevan.xiaogong.user.model.CommonAddrResult;
import com.valnevan.xiaogong.user.model.bean.AddAddressBean;
import com.valnevan.xiaogong.user.model.bean.SetServiceAddressBean;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 常用地址
 *
 * */


public class CommonAddrressActivity extends BaseActivity {
    /**
     * Lists the user's saved addresses from the shared Contacts list. Tapping one sends it out as
     * the service address, a long press opens it in the editor, and the add link opens the editor.
     */
    @BindView(R.id.back_ico)
    ImageView mBackIco;
    @BindView(R.id.title)
    TextView titleTv;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.add_address_tv)
    TextView addAddressTv;
    private CommonAddrAdapter commonAddrAdapter;
    /**
     * True between onPause and onResume; while it is true, addrEdit replies do not touch the list
     * or the adapter.
     */
    private boolean isStop;
    /**
     * Sent as addr_id on every request whose type is not add. Only the delete branch sets it, so
     * other types send whatever the last delete found, or null if none ran.
     */
    private String addrId;
    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_common_address);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // The adapter starts empty; onResume and successful replies fill it from the shared list.
        commonAddrAdapter=new CommonAddrAdapter(this);
        mListView.setAdapter(commonAddrAdapter);
    }

    @Override
    protected void initListener() {
        mBackIco.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes the shared list directly, so this relies on the adapter
                // showing entries in the same order as Contacts.commonAddrInfoLists.
                CommonAddrInfo commonAddrInfo= Contacts.commonAddrInfoLists.get(i);
                 EventBus.getDefault().post(new SetServiceAddressBean(commonAddrInfo.getLatitude(),commonAddrInfo.getLongitude(),commonAddrInfo.getAddr()));
                finish();
            }
        });
        mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent=new Intent(CommonAddrressActivity.this,SetCommonAddressActivity.class);
                // The editor gets the list position, not the address id, so it must read the same
                // shared list. Returning true consumes the long press, so the item click does not
                // fire as well.
                intent.putExtra("position",i);
                startActivity(intent);
                return true;
            }
        });
        addAddressTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CommonAddrressActivity.this,SetCommonAddressActivity.class);
                // The flag is passed as the string "true", so the editor must read it as a string
                // extra.
                intent.putExtra("isAdd","true");
                startActivity(intent);
            }
        });
    }

    @Subscribe
    public void onEventMainThread(AddAddressBean addAddressBean) {
        // An event with no address is dropped completely and no request is sent.
        if(addAddressBean!=null&&addAddressBean.getCommonAddrInfo()!=null){
            if("add".equals(addAddressBean.getDoType())){
                // The add shows up locally before the server answers; a successful reply then
                // replaces the list anyway.
                Contacts.commonAddrInfoLists.add(addAddressBean.getCommonAddrInfo());
            }else if("delete".equals(addAddressBean.getDoType())){
                // The loop has no break. If ids repeat, the lowest index wins. If nothing matches,
                // addrId keeps its earlier value. An entry with no id yet (a place picked for an
                // address left unsaved) matches nothing.
                for(int i=Contacts.commonAddrInfoLists.size()-1;i>=0;i--){
                    if(TextUtils.equals(Contacts.commonAddrInfoLists.get(i).getAddId(),addAddressBean.getCommonAddrInfo().getAddId())){
                        addrId=Contacts.commonAddrInfoLists.get(i).getAddId();
                    }
                }
            }
            // Every doType reaches the server, including values other than add and delete.
            editAddress(addAddressBean.getCommonAddrInfo(),addAddressBean.getDoType());
        }
    }

    private void editAddress(CommonAddrInfo commonAddrInfo,String type){
        HashMap<String, Object> req = new HashMap<String, Object>();
        req.put("obj", "person");
        req.put("act", "addrEdit");
        req.put("person_id", BaseApplication.personId);
        req.put("do_type",type);
        req.put("title",commonAddrInfo.getName());
        req.put("addr",commonAddrInfo.getAddr());
        req.put("latitude",commonAddrInfo.getLatitude());
        req.put("longitude",commonAddrInfo.getLongitude());
        // Only adds leave out addr_id, because the server has not yet given the new address an id.
        if(!"add".equals(type)){
            req.put("addr_id",addrId);
        }
        APIConnection.send(req);
    }

    @Override
    protected void setHandlerMessage(JSONObject json) {
        if (json.optString("obj").equals("person")
                && json.optString("act").equals("addrEdit")) {
            if(isStop){
                return;
            }
           if(json.optString("status").equals("success")){
               // The server answers with the full address map keyed by id, not just the changed
               // entry.
               CommonAddrResult commonAddrResult=new Gson().fromJson(json.toString(),CommonAddrResult.class);
               if(commonAddrResult!=null){
                   // The list is cleared and refilled, so the server's map replaces every local
                   // entry, including one just added here. Each entry takes its map key as its id,
                   // which later deletes match against.
                   Contacts.commonAddrInfoLists.clear();
                   for (String key: commonAddrResult.getCommonAddrResults().keySet()) {
                       CommonAddrInfo commonAddrInfo=commonAddrResult.getCommonAddrResults().get(key);
                       commonAddrInfo.setAddId(key);
                       Contacts.commonAddrInfoLists.add(commonAddrInfo);
                   }
                   commonAddrAdapter.notifyDataSetChanged(Contacts.commonAddrInfoLists);
               }
           }else{
               // On failure the server's ustr text is shown and the list stays as it was.
               ToastUtil.showToast(this,json.optString("ustr"));
           }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isStop=false;
        if(commonAddrAdapter!=null){
            // Redraws on return, for example from the editor, because the shared list may have
            // changed while this screen was paused and its replies were ignored.
            commonAddrAdapter.notifyDataSetChanged(Contacts.commonAddrInfoLists);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isStop=true;
    }
}
