/*
 * Shows the sub-skills of one skill tag in a grid. initData reads a serialized tag info from the
 * launching intent, puts its name in the title and hands its next list to the adapter. It relies
 * on the views already being bound in initContentView. Without a tagInfo extra the grid stays
 * empty. When a SkillsSelectBean event arrives through EventBus, the screen closes.
 */
package com.valnevan.xiaogong.user.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalnelia.sdk.JSONObject;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.SkillsAdapter;
import com.valnevan.xiaogong.user.base.BaseActivity;
import com.valnevan.xiaogong.user.model.SkillsSelectBean;
import com.valnevan.xiaogong.user.model.WorkTagListResult;

import org.greenrobot.eventbus.Subscribe;

public class ServiceTypeActivity extends BaseActivity {

  @BindView(R.id.back_ico)
  ImageView backIco;
  @BindView(R.id.title)
  TextView  titleTv;
  @BindView(R.id.grid_view)
  GridView  mGridView;

  private SkillsAdapter        skillsAdapter;
  private WorkTagListResult.TagInfo currentTagInfo;

  @Override
  protected void initContentView() {
    setContentView(R.layout.activity_service_type);
    ButterKnife.bind(this);
  }


  @Override
  protected void initView() {

  }

  @Override
  protected void initData() {
    skillsAdapter = new SkillsAdapter(ServiceTypeActivity.this);
    mGridView.setAdapter(skillsAdapter);

    // 加载职业技能
    if (getIntent().hasExtra("tagInfo")) {
      // The cast relies on the caller having stored a WorkTagListResult.TagInfo under tagInfo; any
      // other Serializable throws ClassCastException here.
      currentTagInfo = (WorkTagListResult.TagInfo) getIntent().getSerializableExtra("tagInfo");
      titleTv.setText(currentTagInfo.getName());
      // This is the adapter's own overload that takes the new list, not the no-argument
      // BaseAdapter method.
      skillsAdapter.notifyDataSetChanged(currentTagInfo.getNext_list());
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
  }

  @Override
  protected void setHandlerMessage(JSONObject json) {

  }

  @Subscribe
  public void onEventMainThread(SkillsSelectBean skillsSelectBean) {
    // Skips finish when the screen is already closing, such as after a back tap, so an event that
    // arrives late does nothing.
    if (!isFinishing()) {
      finish();
    }
  }
}
