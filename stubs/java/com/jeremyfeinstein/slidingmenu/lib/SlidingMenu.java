// Stand-in for the sliding-menu library: a layer laid over the activity's content that shows the menu at the left when open.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;

    private final FrameLayout menuHost;
    private final View shadow;
    private View menu;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private OnOpenListener onOpenListener;

    public SlidingMenu(Context context) {
        super(context);
        menuHost = new FrameLayout(context);
        menuHost.setClickable(true);
        shadow = new View(context);
        shadow.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{0x66000000, Color.TRANSPARENT}));
        addView(menuHost);
        addView(shadow);
        // A tap on the part of the content left visible closes the menu.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        setVisibility(GONE);
        applyLayout();
    }

    /**
     * Only a menu at the left exists here.
     */
    public void setMode(int mode) {
    }

    /**
     * The menu opens and closes through toggle() only; no swipe is followed.
     */
    public void setTouchModeAbove(int touchMode) {
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        applyLayout();
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        applyLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
        applyLayout();
    }

    /**
     * Lays the menu layer over the activity's content view, on top of what the activity has set.
     */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        menuHost.removeAllViews();
        menu = LayoutInflater.from(getContext()).inflate(layoutResId, menuHost, false);
        menuHost.addView(menu);
    }

    public View getMenu() {
        return menu;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    public void toggle() {
        if (isMenuShowing()) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            if (onOpenListener != null) {
                onOpenListener.onOpen();
            }
        }
    }

    public boolean isMenuShowing() {
        return getVisibility() == VISIBLE;
    }

    /**
     * The menu fills the width but the behind offset; the shadow runs along its right edge and the
     * content left visible is darkened by the fade degree.
     */
    private void applyLayout() {
        FrameLayout.LayoutParams menuParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        menuParams.rightMargin = behindOffset;
        menuHost.setLayoutParams(menuParams);
        FrameLayout.LayoutParams shadowParams = new FrameLayout.LayoutParams(shadowWidth,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.RIGHT);
        shadowParams.rightMargin = Math.max(behindOffset - shadowWidth, 0);
        shadow.setLayoutParams(shadowParams);
        setBackgroundColor(Color.argb((int) (255 * fadeDegree), 0, 0, 0));
    }

    public interface OnOpenListener {
        void onOpen();
    }
}
