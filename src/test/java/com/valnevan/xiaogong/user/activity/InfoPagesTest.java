/*
 * Drives three information screens through the app's own navigation and checks what each one
 * shows: the service-process picture reached from the map drawer, the recruiting web page reached
 * from the drawer once the server info has arrived, and the ad page opened from the start screen's
 * ad image. The ad page's URL is placed in shared preferences before the start screen opens. Each
 * test follows the started intent to the next screen and asserts on what that screen displays or
 * loads.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.contacts.Contacts;
import com.valnevan.xiaogong.user.application.BaseApplication;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The information pages: the service process, the recruiting page and the ad page. */
public class InfoPagesTest extends AppTestCase {

    @Test
    public void theServiceProcessIsShownFromTheDrawer() {
        MainMapActivity map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.my_service_rly);
        ServiceProcessActivity process = follow(map, ServiceProcessActivity.class);
        ViewGroup image = (ViewGroup) process.findViewById(R.id.imageView);
        // The picture is the first child of the imageView container, and a non-null drawable means
        // an image was actually set rather than only the container laid out.
        assertNotNull(((ImageView) image.getChildAt(0)).getDrawable());
    }

    @Test
    public void theRecruitingPageComesFromTheServerInfo() {
        // a guest: the page comes from the guest reply's server info
        Contacts.recruitUrl = null;
        // Because recruitUrl was cleared first, a value left by an earlier test cannot satisfy the
        // assertion below, and the page address has to come from the guest reply.
        MainMapActivity map = startMap();
        // The drawer is opened only after server_info holds a non-empty android_user_app_path, so
        // the guest reply has been handled before the recruiting link is clicked.
        waitUntil("the server info", () -> !APIConnection.server_info.optString("android_user_app_path").isEmpty());
        click(map, R.id.head_ico);
        click(map, R.id.call_ly);
        WebRecruitActivity recruit = follow(map, WebRecruitActivity.class);
        assertEquals(BaseApplication.HTTP_URL + "recruit.html",
                shadowOf((WebView) recruit.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void theAdPageLoadsItsUrlAndBackLeadsToTheMap() {
        // commit writes synchronously, so StartActivity already finds adopen and adUrl when it is
        // created on the next line.
        RuntimeEnvironment.getApplication().getSharedPreferences(BaseApplication.sharePreName, Context.MODE_PRIVATE).edit()
                .putString("adopen", "ad1").putString("adUrl", "http://127.0.0.1/ad.html").commit();
        StartActivity start = open(StartActivity.class);
        click(start, R.id.ad_ico);
        AdWebActivity ad = follow(start, AdWebActivity.class);
        assertEquals("http://127.0.0.1/ad.html", shadowOf((WebView) ad.findViewById(R.id.web_view)).getLastLoadedUrl());
        // Back on the ad page goes on to the map screen instead of returning to the start screen,
        // and the ad page finishes itself.
        ad.onBackPressed();
        follow(ad, MainMapActivity.class);
        assertTrue(ad.isFinishing());
    }
}
