/*
 * Shows a notice page over the lock screen and turns the display on. Both the inner layout and the
 * background dismiss the page, either by a tap through their click listeners or by a fling of more
 * than 100 pixels at over 200 pixels per second in any direction. Every touch goes through a
 * GestureDetector. Each dismissal clears BaseApplication.isScreenLock, unlocks the keyguard when
 * it is not secure, and finishes.
 */
package com.valnevan.xiaogong.user.activity;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;

/**
 * 锁屏时显示的通知页面，点击或划过屏幕后消失
 */
public class ShowNotificationActivity extends Activity implements View.OnTouchListener, GestureDetector.OnGestureListener {

  private GestureDetector detector;
  @BindView(R.id.notifacation_bg)
  LinearLayout            notifacationBg;
  @BindView(R.id.notifacation_ly)
  LinearLayout            notifacationLy;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Window window = getWindow();
    // The flags are added before setContentView so the window can show above the keyguard and wake
    // the screen as soon as the page opens.
    window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
    setContentView(R.layout.activity_show_notification);
    ButterKnife.bind(this);

    // The activity is both the context and the gesture listener passed to the detector.
    detector = new GestureDetector(this);
    initListener();
  }

  private void initListener() {
    notifacationLy.setOnTouchListener(this);
    notifacationBg.setOnTouchListener(this);
    notifacationLy.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toMainActivity();
      }
    });
    notifacationBg.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        toMainActivity();
      }
    });
  }

  private void toMainActivity() {
    // 未设置密码锁屏时解除锁屏，并关闭当前页面
    BaseApplication.isScreenLock = false;
    KeyguardManager mKeyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
    // disableKeyguard is used only when no PIN, pattern or password is set; with a secure lock the
    // page just closes and the lock screen remains.
    if (!mKeyguardManager.isKeyguardSecure()) {
      KeyguardManager.KeyguardLock keyguardLock = mKeyguardManager.newKeyguardLock("");
      keyguardLock.disableKeyguard();
    }
    finish();
  }

  /**
   * 手指按下
   *
   * @param e
   * @return
   */
  @Override
  public boolean onDown(MotionEvent e) {
    // Returning false lets onTouch return false, so the view's own touch handling still runs and
    // its click listener fires on a tap.
    return false;
  }

  /**
   * 手指触碰屏幕一定时刻
   *
   * @param e
   */
  @Override
  public void onShowPress(MotionEvent e) {
  }

  /**
   * 手指抬起
   *
   * @param e
   * @return
   */
  @Override
  public boolean onSingleTapUp(MotionEvent e) {
    return false;
  }

  /**
   * 手指滚动
   *
   * @param e1        触碰的时候的MotionEvent
   * @param e2        结束的的时候的MotionEvent
   * @param distanceX X轴移动距离
   * @param distanceY Y轴移动距离
   * @return
   */
  @Override
  public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
    return false;
  }

  /**
   * 长按
   *
   * @param e
   */
  @Override
  public void onLongPress(MotionEvent e) {
  }

  /**
   * 手指抛掷事件
   *
   * @param e1        触碰的时候的MotionEvent
   * @param e2        结束的的时候的MotionEvent
   * @param velocityX X轴移动移速度
   * @param velocityY Y轴移动移速度
   * @return
   */
  @Override
  public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
    // Example: a touch from x=300 to x=150 at velocityX=-800 gives 150 > 100 and 800 > 200, so the
    // left branch runs; an 80-pixel drag matches no branch and the page stays.
    if (e1.getX() - e2.getX() > 100 && Math.abs(velocityX) > 200) {
      //向左位移并手指抛出
      toMainActivity();
    } else if (e2.getX() - e1.getX() > 100 && Math.abs(velocityX) > 200) {
      //向右位移并手指抛出
      toMainActivity();
    } else if (e2.getY() - e1.getY() > 100 && Math.abs(velocityY) > 200) {
      //向下位移并手指抛出
      toMainActivity();
    } else if (e1.getY() - e2.getY() > 100 && Math.abs(velocityY) > 200) {
      //向上位移并手指抛出
      toMainActivity();
    }
    // The fling result is ignored; dismissal has already happened in a branch above.
    return false;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    // The detector sees every event the view delivers, which lets it detect flings while the false
    // returns keep click handling working.
    return detector.onTouchEvent(event);
  }
}
