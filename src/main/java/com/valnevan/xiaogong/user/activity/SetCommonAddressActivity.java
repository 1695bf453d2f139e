/*
 * Lets the user add a new common address or update an existing one, and sends the change to the
 * server. An isAdd extra in the launching intent selects add mode, where the address shows in a
 * read-only text view; otherwise the address is editable text. A SetAddrBean event supplies the
 * address text and coordinates. Save checks the remark and the address, then sends an addrEdit
 * request. A successful reply rebuilds the shared Contacts.commonAddrInfoLists and closes the
 * screen.
 */
package com.valnevan.xiaogong.user.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galravo.utils.ToastUtil;
import com.jalnelia.sdk.APIConnection;
import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.model.CommonAddrInfo;
import com.valnevan.xiaogong.user.model.CommonAddrResult;
import com.valnevan.xiaogong.user.model.bean.SetAddrBean;
import com.google.gson.Gson;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class SetCommonAddressActivity extends BaseActivity {

  @BindView(R.id.back_ico)
  ImageView    backIco;
  @BindView(R.id.remarks_edt)
  EditText     remarksEdt;
  @BindView(R.id.set_address_rly)
  RelativeLayout setAddressRly;
  @BindView(R.id.title_right)
  TextView       saveTv;
  @BindView(R.id.addr_tv)
  EditText       addrEdt;
  @BindView(R.id.address_tv)
  TextView       addressTv;
  private String addrStr;
  private String dotype;
  private CommonAddrInfo commonAddrInfo;
  /**
   * Starts as true but is always reassigned in initData; it decides whether addrStr is read from
   * addrEdt on save.
   */
  private boolean isAdd = true;

  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_set_common_address);
    ButterKnife.bind(this);
  }

  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    if (getIntent().hasExtra("isAdd")) {
      isAdd = true;
      dotype = "add";
      addrEdt.setVisibility(View.GONE);
      addressTv.setVisibility(View.VISIBLE);
    } else {
      isAdd = false;
      dotype = "update";
      addrEdt.setVisibility(View.VISIBLE);
      addressTv.setVisibility(View.GONE);
    }

    if (getIntent().hasExtra("position")) {
      // position indexes the shared Contacts.commonAddrInfoLists, so the list must still hold that
      // entry; an index out of range throws here.
      commonAddrInfo = Contacts.commonAddrInfoLists.get(getIntent().getIntExtra("position", 0));
      addrEdt.setText(commonAddrInfo.getAddr());
      remarksEdt.setText(commonAddrInfo.getName());
      remarksEdt.setSelection(remarksEdt.getText().length());
    }
  }

  @Override
  protected void initListener() {
    backIco.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    saveTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        if (TextUtils.isEmpty(remarksEdt.getText().toString())) {
          ToastUtil.showToast(SetCommonAddressActivity.this, "请输入备注名");
        } else {
          // In add mode addrStr is set only by a SetAddrBean event, so saving before a pick fails
          // the empty check below with a toast.
          if (!isAdd) {
            addrStr = addrEdt.getText().toString();
          }
          if (TextUtils.isEmpty(addrStr)) {
            ToastUtil.showToast(SetCommonAddressActivity.this, "请选择地址");
          } else {
            // In add mode addrStr is non-empty only after a SetAddrBean event, and that event also
            // sets commonAddrInfo, whose coordinates are sent.
            editAddress(commonAddrInfo);
          }
        }
      }
    });

    setAddressRly.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent intent = new Intent(SetCommonAddressActivity.this, AddressEditActivity.class);
        intent.putExtra("editAddress", "true");
        startActivity(intent);
      }
    });
  }

  @Override
  protected void setHandlerMessage(JSONObject json) {
    // Handles only replies to the person/addrEdit request and ignores every other message.
    if (json.optString("obj").equals("person") && json.optString("act").equals("addrEdit")) {
      if (json.optString("status").equals("success")) {
        CommonAddrResult commonAddrResult = new Gson().fromJson(json.toString(), CommonAddrResult.class);
        if (commonAddrResult != null) {
          // The reply carries the whole set of addresses keyed by address id, so the shared list
          // is rebuilt rather than patched. Each key is copied into its entry's addId, which later
          // update requests send back as addr_id.
          Contacts.commonAddrInfoLists.clear();
          for (String key : commonAddrResult.getCommonAddrResults().keySet()) {
            CommonAddrInfo commonAddrInfo = commonAddrResult.getCommonAddrResults().get(key);
            commonAddrInfo.setAddId(key);
            Contacts.commonAddrInfoLists.add(commonAddrInfo);
          }
          finish();
        }
      } else {
        // On failure the server's ustr text is shown and the screen stays open, so the user can
        // save again.
        ToastUtil.showToast(SetCommonAddressActivity.this, json.optString("ustr"));
      }
    }
  }

  @Subscribe
  public void onEventMainThread(SetAddrBean setAddrBean) {
    // The picked entry replaces commonAddrInfo, so its coordinates are the ones sent. In update
    // mode it keeps the edited entry's address id, and its address text goes into addrEdt, which
    // is read on save.
    if (!isAdd) {
      setAddrBean.getCommonAddrInfo().setAddId(commonAddrInfo.getAddId());
      addrEdt.setText(setAddrBean.getCommonAddrInfo().getAddr());
    }
    commonAddrInfo = setAddrBean.getCommonAddrInfo();
    addressTv.setText(setAddrBean.getCommonAddrInfo().getAddr());
    addrStr = addressTv.getText().toString();
  }


  /**
   * 编辑地址
   */
  private void editAddress(CommonAddrInfo commonAddrInfo) {
    HashMap<String, Object> req = new HashMap<>();
    req.put("obj", "person");
    req.put("act", "addrEdit");
    req.put("person_id", BaseApplication.personId);
    req.put("do_type", dotype);
    req.put("title", remarksEdt.getText().toString());
    req.put("addr", addrStr);
    req.put("latitude", commonAddrInfo.getLatitude());
    req.put("longitude", commonAddrInfo.getLongitude());
    // Only updates send addr_id to name the entry being changed; adds send no id.
    if ("update".equals(dotype)) {
      req.put("addr_id", commonAddrInfo.getAddId());
    }
    APIConnection.send(req);
  }

}
