/*
 * Covers the splash screen: without a stored ad it goes straight on to the map screen and closes,
 * while a stored ad (set in shared preferences before start) holds the map back until a countdown
 * ends, and a tap on the ad opens its web page and cancels the countdown.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The splash screen, with and without a stored ad, and the map screen it leads to. */
public class StartScreenTest extends AppTestCase {

    @Test
    public void withoutAdTheMapScreenOpensAndShowsTheServices() {
        StartActivity start = open(StartActivity.class);
        final MainMapActivity map = follow(start, MainMapActivity.class);
        assertTrue(start.isFinishing());
        // The map is ready once the service tabs are shown and the address line names the area.
        waitUntil("the service tabs", () -> map.findViewById(R.id.service_ly).getVisibility() == View.VISIBLE && text(map, R.id.address_tv).contains("海岸城"));
    }

    @Test
    public void theAdCountsDownToTheMapOrOpensItsPage() {
        // The ad keys are written synchronously before the splash opens, so it finds an ad to
        // show.
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseApplication.sharePreName, Context.MODE_PRIVATE).edit()
                .putString("adopen", "ad1").putString("adUrl", "http://127.0.0.1/ad.html").commit();
        StartActivity start = open(StartActivity.class);
        // With an ad, nothing starts at once.
        assertNull(shadowOf(start).getNextStartedActivity());
        // 4100 ms is enough for the countdown to end and the map to start.
        advance(4100);
        follow(start, MainMapActivity.class);

        StartActivity again = open(StartActivity.class);
        // A second splash, shown with the same stored ad, is tapped this time.
        click(again, R.id.ad_ico);
        Intent ad = shadowOf(again).getNextStartedActivity();
        assertEquals(AdWebActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("http://127.0.0.1/ad.html", ad.getStringExtra("adUrl"));
        // Another 5000 ms would outlast the countdown, so finding no map started shows the tap
        // cancelled it.
        advance(5000);
        assertNull("the countdown was cancelled", shadowOf(again).getNextStartedActivity());
    }
}
