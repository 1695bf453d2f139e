/*
 * Renders one selectable tag tab with a label, an icon and an underline that shows only while
 * selected. Callers set the label and an index string through setTagTv. A tap on the tab container
 * then shows a toast when the index is "-1", or otherwise posts a TagSelectBean with that index on
 * the default EventBus, leaving selection to whoever handles the event and calls setTagIsSelect.
 */
package com.valnevan.xiaogong.user.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravo.utils.ToastUtil;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.model.TagSelectBean;

import org.greenrobot.eventbus.EventBus;

public class TagInfoView extends LinearLayout {

    private Context mContex;
    private TextView tagTv;
    private ImageView tagIco;
    private String index;
    private LinearLayout tabLy;
    private View line;

    public TagInfoView(Context context) {
        super(context);
        init(context);
    }

    public TagInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TagInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context contex) {
        mContex = contex;
        LayoutInflater.from(mContex).inflate(R.layout.tag_info_view, this);
        tagTv = (TextView) findViewById(R.id.tag_tv);
        tagIco = (ImageView) findViewById(R.id.tag_ico);
        tabLy = (LinearLayout) findViewById(R.id.tag_ly);
        line = findViewById(R.id.line);
        initListener();
    }

    /**
     * Stores index for the click handler, which calls equals on it, so this must be called before
     * the tab can be tapped.
     */
    public void setTagTv(String tagName, String imgFid, String index) {
        tagTv.setText(tagName);
        this.index = index;
    }

    public void setTagIsSelect(boolean isSelect) {
        tagTv.setSelected(isSelect);
        // Selection drives both the label's selected state and the underline; for example, false
        // hides the line with GONE so it takes no space.
        if (isSelect) {
            line.setVisibility(VISIBLE);
        } else {
            line.setVisibility(GONE);
        }
    }


    private void initListener() {
        tabLy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (index.equals("-1") ) {
                    ToastUtil.showToast(mContex,"新版功能开发中，敬请期待");
                } else {
                    EventBus.getDefault().post(new TagSelectBean(index));
                }
            }
        });

    }

}
