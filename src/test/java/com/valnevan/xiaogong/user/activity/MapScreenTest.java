/*
 * Covers the map screen from a fresh start: the location fix and its address, the service tabs,
 * the selected tab's workers as map markers, and the drawer's links for a guest and after logging
 * in. It also covers choosing a service through a tab and a skill together with its picture
 * download, the update check, and the double back press that ends the process. The map's markers
 * and the progress ring's value sit in private fields with nothing on screen, so field reads them
 * by reflection and markers uses it to count the map's markers. The opens helper asserts which
 * activity a click starts without following it.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.contacts.Contacts;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

/** The map screen: location, service tabs, worker markers, the drawer, choosing a service, the update check and leaving. */
public class MapScreenTest extends AppTestCase {

    /** A private field of the app's (or a stand-in's) object, which shows nothing of it on screen. */
    static Object field(Object owner, Class<?> cls, String name) {
        // Looks only at fields declared by cls itself, not its superclasses, and wraps any
        // reflection failure in IllegalStateException so that a renamed field fails the test.
        try {
            Field field = cls.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<?> markers(MainMapActivity map) {
        // The size of TencentMap's private markers list is the number of worker markers drawn.
        return (List<?>) field(((MapView) map.findViewById(R.id.mapview)).getMap(), TencentMap.class, "markers");
    }

    private static View tab(MainMapActivity map, int index) {
        // The tabs are the children of gally_ly in display order, and the clickable part of each
        // one is tag_ly.
        return ((ViewGroup) map.findViewById(R.id.gally_ly)).getChildAt(index).findViewById(R.id.tag_ly);
    }

    private void opens(Activity from, int id, Class<?> cls) {
        click(from, id);
        // getNextStartedActivity removes the intent it returns, so each opens call sees only the
        // start caused by its own click.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(cls.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theLocationFixCentresTheMapAndTheWorkersOfTheTabShowAsMarkers() {
        final MainMapActivity map = startMap();
        LatLng centre = ((MapView) map.findViewById(R.id.mapview)).getMap().getMapCenter();
        // The centre must match the seeded location fix to within 1e-6 degrees.
        assertEquals(22.5180, centre.getLatitude(), 1e-6);
        assertEquals(113.9370, centre.getLongitude(), 1e-6);
        assertEquals("深圳市", Contacts.city);
        assertEquals("南山区海岸城购物中心", text(map, R.id.address_tv));
        assertEquals("水电维修", ((TextView) tab(map, 0).findViewById(R.id.tag_tv)).getText().toString());
        assertTrue(tab(map, 0).findViewById(R.id.tag_tv).isSelected());
        // back at my place: the workers of the selected tab (水电维修: w1, w3) come from person/map
        click(map, R.id.reset_position);
        waitUntil("the worker markers", () -> markers(map).size() == 2);
    }

    @Test
    public void theDrawerOpensLoginForAGuestAndItsScreensOnceLoggedIn() {
        MainMapActivity map = startMap();
        click(map, R.id.head_ico);
        // isShown confirms that the drawer is open and its items are visible before they are
        // clicked.
        assertTrue(map.findViewById(R.id.my_money_rly).isShown());
        // These two items open their screens without an account.
        opens(map, R.id.my_service_rly, ServiceProcessActivity.class);
        opens(map, R.id.call_ly, WebRecruitActivity.class);
        int[] items = {R.id.modify_user_info_ly, R.id.my_money_rly, R.id.my_order_rly, R.id.recommend_ly, R.id.my_setting_rly};
        // Every item except the last sends a guest to login; the last one, settings, is followed
        // instead so that the test can log in from it.
        for (int i = 0; i < items.length - 1; i++) {
            opens(map, items[i], LoginActivity.class);
        }
        click(map, items[items.length - 1]);
        LoginActivity login = follow(map, LoginActivity.class);
        type(login, R.id.username_edt, PHONE);
        type(login, R.id.password_edt, PASSWORD);
        click(login, R.id.login_button);
        // Logging in updates the drawer in place, and waiting for the name ensures the map has the
        // login before the items are tried again.
        waitUntil("the name in the drawer", () -> "张先生".equals(text(map, R.id.user_name_tv)));
        Class<?>[] screens = {ModifyPersonInfoActivity.class, MyMoneyActivity.class, OrderListActivity.class,
                RecommendActivity.class, SettingActivity.class};
        // Each item now opens its own screen, matched to screens by index.
        for (int i = 0; i < items.length; i++) {
            opens(map, items[i], screens[i]);
        }
    }

    @Test
    public void aTabAndASkillChooseTheServiceAndItsPictureLoads() throws Exception {
        final MainMapActivity map = startMap();
        // Tab 4 only shows a toast and starts no screen.
        tab(map, 4).performClick();
        assertEquals("新版功能开发中，敬请期待", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(map).getNextStartedActivity());

        tab(map, 1).performClick();
        assertTrue(tab(map, 1).findViewById(R.id.tag_tv).isSelected());
        assertFalse(tab(map, 0).findViewById(R.id.tag_tv).isSelected());
        // Tab 1 both becomes the selected tab and opens its skill grid, which is titled with the
        // tab's service.
        ServiceTypeActivity types = follow(map, ServiceTypeActivity.class);
        assertEquals("家电维修", text(types, R.id.title));
        GridView grid = (GridView) types.findViewById(R.id.grid_view);
        assertEquals(3, grid.getAdapter().getCount());
        // Picking skill 1 of the three closes the grid and puts the skill on the map screen
        // together with the call button.
        View washer = grid.getAdapter().getView(1, null, grid);
        washer.findViewById(R.id.skills_bg_ly).performClick();
        assertTrue(types.isFinishing());
        assertEquals("洗衣机维修", text(map, R.id.need_service_tv));
        assertTrue(map.findViewById(R.id.call_tv).isShown());

        click(map, R.id.desc_tv);
        final UnderstandActivity understand = follow(map, UnderstandActivity.class);
        assertEquals("intr_202", understand.getIntent().getStringExtra("image_url"));
        final View ring = understand.findViewById(R.id.networkDemo_ringProgressBar);
        // The ring is hidden when loading ends, and its private progress of 100 shows that it
        // followed the download to the end instead of being hidden early.
        waitUntil("the picture", () -> ring.getVisibility() == View.GONE);
        ImageView picture = (ImageView) ((ViewGroup) understand.findViewById(R.id.imageView)).getChildAt(0);
        assertNotNull(picture.getDrawable());
        // the ring followed the download to its end
        Field progress = ring.getClass().getDeclaredField("progress");
        progress.setAccessible(true);
        assertEquals(100, progress.getInt(ring));
    }

    @Test
    public void noUpdateIsOfferedAndTwoBackPressesLeaveTheApp() {
        MainMapActivity map = startMap();
        // The update check at start raised no alert dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The first back press only shows a warning; the second finishes the map and kills the
        // app's own process, which ShadowProcess records.
        map.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(map.isFinishing());
        map.onBackPressed();
        assertTrue(map.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
