/*
 * Shows a grid of skill tags. init inflates the layout, finds the GridView and attaches a
 * SkillsAdapter, after which setGridData pushes new tag lists into that adapter.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.adapter.SkillsAdapter;
import com.valnevan.xiaogong.user.model.WorkTagListResult;

import java.util.List;

public class SkillsView extends LinearLayout {
    private Context mContex;
    private GridView gridView;
    private SkillsAdapter skillsAdapter;
    private List<WorkTagListResult.SkillsTag> skillsTagList;

    public SkillsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public SkillsView(Context context) {
        super(context);
        init(context);
    }

    public SkillsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context contex) {
        mContex = contex;
        LayoutInflater.from(mContex).inflate(R.layout.skills_view, this);
        // The cast assumes the grid_view id in skills_view is a GridView; otherwise construction
        // fails with a ClassCastException.
        gridView = (GridView) findViewById(R.id.grid_view);
        initGridView();
        initListener();
    }

    private void initGridView() {
        skillsAdapter = new SkillsAdapter(mContex);
        gridView.setAdapter(skillsAdapter);

    }

    private void initListener() {

    }


    public void setGridData(List<WorkTagListResult.SkillsTag> skillsTagList) {
        this.skillsTagList = skillsTagList;
        // The list is passed to an adapter method that takes the data as an argument, so the
        // grid's contents come from this call; the view keeps its own reference as well.
        skillsAdapter.notifyDataSetChanged(skillsTagList);
    }
}
