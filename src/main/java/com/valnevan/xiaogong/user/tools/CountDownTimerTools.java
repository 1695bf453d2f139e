/*
 * Wraps one android.os.CountDownTimer, built once in the constructor, and forwards its tick and
 * finish calls to the listener, so a caller only implements the small interface. start and cancel
 * act on that same timer, so the total time and interval stay fixed for the life of the object.
 */
package com.valnevan.xiaogong.user.tools;

import android.os.CountDownTimer;

/**
 * 倒计时：包装 CountDownTimer，回调在主线程。
 * start() 在同一个对象上再次调用时从头开始，cancel() 之后不再回调。
 */
public class CountDownTimerTools {
    private CountDownTimer countDownTimer;

    public CountDownTimerTools(long millisInFuture, long countDownInterval, final ICountDownTimerListener listener) {
        countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                listener.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                listener.onFinish();
            }
        };
    }

    public void start() {
        // Cancel first so a restart does not leave a second tick chain running.
        countDownTimer.cancel();
        countDownTimer.start();
    }

    public void cancel() {
        countDownTimer.cancel();
    }

    public interface ICountDownTimerListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
