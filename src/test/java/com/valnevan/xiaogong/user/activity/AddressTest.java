/*
 * Robolectric tests of choosing an address: a keyword search on the address screen, switching city
 * through a number-picker dialog, and adding, changing, deleting and picking saved addresses. The
 * picked place is checked on the map screen and in the order text the server holds. Helpers type a
 * keyword and wait for an exact count of results, and click a row through a view built by its
 * adapter. Others walk from the map to the saved-address screen and search the latest dialog's
 * views by class and text. The saved-address tests expect the logged-in account to start with one
 * saved address.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.contacts.Contacts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Choosing where the work is done: place search, the city picker, and the saved addresses. */
public class AddressTest extends AppTestCase {

    /**
     * The keyword goes into the search box, then the condition polled through waitUntil is the
     * adapter's row count, so the wait ends only once the list holds exactly found rows.
     */
    private void search(AddressEditActivity edit, String keyword, final int found) {
        type(edit, R.id.search_content, keyword);
        final ListView list = (ListView) edit.findViewById(R.id.list_view);
        waitUntil(found + " places", () -> list.getAdapter().getCount() == found);
    }

    private static void pick(ListView list, int position) {
        // Clicks a row view freshly built from the adapter rather than a laid-out child of the
        // list, so any position can be picked; position is passed as both the position and the id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** From the map's address through 常用地址 to the saved addresses. */
    private CommonAddrressActivity savedAddresses(MainMapActivity map) {
        click(map, R.id.address_tv);
        AddressEditActivity edit = follow(map, AddressEditActivity.class);
        click(edit, R.id.common_address_rly);
        return follow(edit, CommonAddrressActivity.class);
    }

    /** The first view of that class in the dialog shown last whose text (if any) is {@code text}. */
    static <T extends View> T inDialog(Class<T> cls, String text) {
        // Needs a dialog to have been shown: with none, getLatestDialog gives null and getWindow
        // throws a NullPointerException.
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), cls, text);
    }

    private static <T extends View> T find(View view, Class<T> cls, String text) {
        // A view matches when it has the class and, if text is given, is a TextView with exactly
        // that text; a null text matches on class alone. Children are searched depth-first in
        // index order, so the first match in that order wins.
        if (cls.isInstance(view) && (text == null || view instanceof TextView && text.equals(((TextView) view).getText().toString()))) {
            return cls.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), cls, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aPlaceFoundByKeywordInThePickedCityBecomesTheServiceAddress() {
        final MainMapActivity map = startMap();
        click(map, R.id.address_tv);
        final AddressEditActivity edit = follow(map, AddressEditActivity.class);
        assertEquals("深圳市", text(edit, R.id.city_tv));
        click(edit, R.id.search_tv);
        // An empty keyword is refused with a toast before any search is made.
        assertEquals("请输入地址关键字", ShadowToast.getTextOfLatestToast());
        search(edit, "书城", 1);

        // The city picker opens only after province.json has been read, so the test waits on the
        // screen's private isLoaded flag, read by reflection.
        waitUntil("province.json", () -> (Boolean) MapScreenTest.field(edit, AddressEditActivity.class, "isLoaded"));
        click(edit, R.id.selected_city_ly);
        // The picker lists four entries, and confirming its starting value picks the first, 北京市;
        // the search for 步行街 then finds the one Beijing place.
        assertArrayEquals(new String[]{"北京市", "上海市", "广东省", "浙江省"}, inDialog(NumberPicker.class, null).getDisplayedValues());
        inDialog(Button.class, "确定").performClick();
        assertEquals("北京市", text(edit, R.id.city_tv));
        search(edit, "步行街", 1);

        pick((ListView) edit.findViewById(R.id.list_view), 0);
        assertTrue(edit.isFinishing());
        assertEquals("王府井步行街", text(map, R.id.address_tv));
        // Picking the place also centres the map on it; each coordinate is compared within 1e-4
        // degrees.
        LatLng centre = ((MapView) map.findViewById(R.id.mapview)).getMap().getMapCenter();
        assertEquals(39.9142, centre.getLatitude(), 1e-4);
        assertEquals(116.4109, centre.getLongitude(), 1e-4);
        waitUntil("the worker markers", () -> MapScreenTest.markers(map).size() == 2);
    }

    @Test
    public void theCityPickerWaitsForTheProvinces() throws Exception {
        ActivityController<AddressEditActivity> controller = Robolectric.buildActivity(AddressEditActivity.class);
        // the background reading of province.json has not finished: here its thread is taken as started
        Field thread = AddressEditActivity.class.getDeclaredField("thread");
        thread.setAccessible(true);
        thread.set(controller.get(), new Thread());
        AddressEditActivity edit = controller.setup().get();
        click(edit, R.id.selected_city_ly);
        assertNull(ShadowDialog.getLatestDialog());
        // Takes the activity through the rest of its lifecycle so it is torn down before the test
        // ends.
        controller.pause().stop().destroy();
    }

    @Test
    public void aLongPressedSavedAddressIsChangedOnTheServerAndInTheList() {
        login();
        MainMapActivity map = startMap();
        CommonAddrressActivity saved = savedAddresses(map);
        final ListView list = (ListView) saved.findViewById(R.id.list_view);
        // Long-pressing the first row opens it for editing, filled with the remarks 家 and the
        // address of the account's one saved address.
        list.getChildAt(0).performLongClick();
        final SetCommonAddressActivity change = follow(saved, SetCommonAddressActivity.class);
        assertEquals("北京市东城区东长安街1号", text(change, R.id.addr_tv));
        assertEquals("家", text(change, R.id.remarks_edt));
        // a place picked for the saved address, then its text made more precise
        click(change, R.id.set_address_rly);
        AddressEditActivity where = follow(change, AddressEditActivity.class);
        search(where, "深圳大学", 1);
        pick((ListView) where.findViewById(R.id.list_view), 0);
        assertEquals("广东省深圳市南山区南海大道3688号", text(change, R.id.addr_tv));
        // The address text is edited after the pick; the list must then show the edited text in
        // its one row.
        type(change, R.id.addr_tv, "广东省深圳市南山区南海大道3688号A座");
        click(change, R.id.title_right);
        waitUntil("the address changed", () -> change.isFinishing()
                && "广东省深圳市南山区南海大道3688号A座".equals(((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.addr_tv)).getText().toString()));
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aPlacePickedForANewAddressThatIsLeftUnsavedKeepsDeletingWorking() {
        login();
        CommonAddrressActivity saved = savedAddresses(startMap());
        final ListView list = (ListView) saved.findViewById(R.id.list_view);
        click(saved, R.id.add_address_tv);
        SetCommonAddressActivity add = follow(saved, SetCommonAddressActivity.class);
        click(add, R.id.set_address_rly);
        AddressEditActivity where = follow(add, AddressEditActivity.class);
        search(where, "深圳大学", 1);
        pick((ListView) where.findViewById(R.id.list_view), 0);
        // Leaves the new-address screen without saving after a place was picked; deleting row 0 of
        // the list must still empty it.
        add.onBackPressed();
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_addr).performClick();
        waitUntil("the address deleted", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void savedAddressesAreAddedAndDeletedAndOneIsPickedForTheOrder() {
        login();
        MainMapActivity map = startMap();
        final CommonAddrressActivity saved = savedAddresses(map);
        final ListView list = (ListView) saved.findViewById(R.id.list_view);
        assertEquals(1, list.getAdapter().getCount());

        click(saved, R.id.add_address_tv);
        final SetCommonAddressActivity add = follow(saved, SetCommonAddressActivity.class);
        click(add, R.id.title_right);
        // Saving without remarks is refused with a toast before anything is sent.
        assertEquals("请输入备注名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.remarks_edt, "公司");
        click(add, R.id.set_address_rly);
        AddressEditActivity where = follow(add, AddressEditActivity.class);
        // The saved-address shortcut is hidden when the address screen is opened to pick a place
        // for a saved address.
        assertEquals(View.GONE, where.findViewById(R.id.common_address_rly).getVisibility());
        search(where, "深圳大学", 1);
        pick((ListView) where.findViewById(R.id.list_view), 0);
        assertEquals("广东省深圳市南山区南海大道3688号", text(add, R.id.address_tv));
        click(add, R.id.title_right);
        waitUntil("the address added", () -> add.isFinishing() && list.getAdapter().getCount() == 2);

        // Deleting row 0 removes the original address, so the one left is the new 公司, also first
        // in Contacts.commonAddrInfoLists.
        list.getAdapter().getView(0, null, list).findViewById(R.id.delete_addr).performClick();
        waitUntil("the address deleted", () -> list.getAdapter().getCount() == 1);
        assertEquals("公司", Contacts.commonAddrInfoLists.get(0).getName());

        // Picking a saved address closes the list and sets the map's service address. After a
        // service is chosen and a worker called, that address must appear in the server's order
        // text.
        pick(list, 0);
        assertTrue(saved.isFinishing());
        assertEquals("广东省深圳市南山区南海大道3688号", text(map, R.id.address_tv));
        ((ViewGroup) map.findViewById(R.id.gally_ly)).getChildAt(0).findViewById(R.id.tag_ly).performClick();
        ServiceTypeActivity types = follow(map, ServiceTypeActivity.class);
        GridView grid = (GridView) types.findViewById(R.id.grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.skills_bg_ly).performClick();
        click(map, R.id.call_tv);
        waitUntil("the order", () -> server.lastOrderId() != null);
        assertTrue(server.orders(), server.orders().contains("广东省深圳市南山区南海大道3688号"));
    }
}
