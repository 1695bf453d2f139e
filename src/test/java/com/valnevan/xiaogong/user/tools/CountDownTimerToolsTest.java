package com.valnevan.xiaogong.user.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The countdown of the splash screen and of the SMS code buttons (no server needed: a plain Application). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = Application.class)
public class CountDownTimerToolsTest {
    private final List<Long> ticks = new ArrayList<Long>();
    private int finished;
    private final CountDownTimerTools timer = new CountDownTimerTools(3000, 1000, new CountDownTimerTools.ICountDownTimerListener() {
        @Override
        public void onTick(long millisUntilFinished) {
            ticks.add((millisUntilFinished + 500) / 1000);
        }

        @Override
        public void onFinish() {
            finished++;
        }
    });

    private void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void ticksEverySecondThenFinishesOnce() {
        timer.start();
        advance(5000);
        assertEquals("[3, 2, 1]", ticks.toString());
        assertEquals(1, finished);
    }

    @Test
    public void noCallbackAfterCancel() {
        timer.start();
        advance(1000);
        timer.cancel();
        ticks.clear();
        advance(5000);
        assertEquals(0, ticks.size());
        assertEquals(0, finished);
    }

    @Test
    public void startAgainRestartsFromTheFullTime() {
        timer.start();
        advance(1500);
        ticks.clear();
        timer.start();
        advance(5000);
        assertEquals("[3, 2, 1]", ticks.toString());
        assertEquals(1, finished);
    }
}
