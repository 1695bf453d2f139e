/*
 * Shows one row per skill tag, with an icon loaded by Glide from BaseApplication.IMAGE_URL plus
 * the tag's image id, the tag's name, and a background whose selected state mirrors the tag.
 * Tapping the background flips the tag's own selected flag, updates the background to match, and
 * posts a SkillsSelectBean carrying that tag on the default EventBus, so subscribers learn of each
 * toggle.
 */
package com.valnevan.xiaogong.user.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.adapter.BasicAdapter;
import com.bumptech.glide.Glide;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.model.SkillsSelectBean;
import com.valnevan.xiaogong.user.model.WorkTagListResult;

import org.greenrobot.eventbus.EventBus;

/**
 * 技能adapter
 */

public class SkillsAdapter extends BasicAdapter<WorkTagListResult.SkillsTag> {

    public SkillsAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.item_skills_layout, null);
            holder.skillsIco = view.findViewById(R.id.skills_ico);
            holder.skillsName = view.findViewById(R.id.skills_name_tv);
            holder.skillsBgLy = view.findViewById(R.id.skills_bg_ly);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final WorkTagListResult.SkillsTag skillsTag = getItem(i);
        Glide.with(mContext).load(BaseApplication.IMAGE_URL + skillsTag.getImage_fid()).into(holder.skillsIco);
        holder.skillsName.setText(skillsTag.getName());
        // Selection lives on the model item, not on the view, so setting it again here keeps a
        // recycled row from showing another tag's state.
        if (skillsTag.isSelected()) {
            holder.skillsBgLy.setSelected(true);
        } else {
            holder.skillsBgLy.setSelected(false);
        }
        // The listener is replaced on every bind, so a recycled row toggles the item now at this
        // position rather than the one it first showed.
        holder.skillsBgLy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (skillsTag.isSelected()) {
                    skillsTag.setSelected(false);
                    holder.skillsBgLy.setSelected(false);
                } else {
                    skillsTag.setSelected(true);
                    holder.skillsBgLy.setSelected(true);
                }
                // The event is posted after both the model and the view have changed, so the tag
                // it carries already holds its new state.
                EventBus.getDefault().post(new SkillsSelectBean(skillsTag));
            }
        });
        return view;
    }

    class ViewHolder {
        private ImageView skillsIco;
        private TextView skillsName;
        private LinearLayout skillsBgLy;
    }
}
