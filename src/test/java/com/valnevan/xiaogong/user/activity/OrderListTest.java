/*
 * Checks the two order lists of OrderListActivity against the test server's orders: the finished
 * list on the EndOrderView page and the running list on the WaitFinishOrderView page. Each test
 * finds a page's ListView by its view class, waits until the wrapped adapter holds the expected
 * count, then builds rows through that adapter. Paging is driven by calling the page's refresh
 * listener directly, and cancelling goes through a confirmation dialog to the reason screen.
 * server.finish turns the running order 1004 into an unpaid order for the bill and recycled-row
 * tests.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.jalnelia.sdk.APIConnection;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.view.EndOrderView;
import com.valnevan.xiaogong.user.view.WaitFinishOrderView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** The order lists: finished and running orders, paging, cancelling, and the bill or rating opened from a row. */
public class OrderListTest extends AppTestCase {

    @Test
    public void theDrawerOpensBothListsWithTheOrdersOfTheServer() {
        login();
        MainMapActivity map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.my_order_rly);
        OrderListActivity list = follow(map, OrderListActivity.class);
        // The seeded finished list holds three orders: a cancelled one at 0, a finished and
        // unrated one at 1, and a rated one at 2, whose rating button is hidden.
        ListView ended = page(list, EndOrderView.class, 3);
        assertEquals("服务订单已取消", text(row(ended, 0), R.id.order_status_tv));
        View finished = row(ended, 1);
        assertEquals("空调维修", text(finished, R.id.service_type_tv));
        assertEquals("服务订单已完成", text(finished, R.id.order_status_tv));
        assertEquals("服务工人：王师傅", text(finished, R.id.service_person_tv));
        assertEquals("¥130", text(finished, R.id.total_money_tv));
        assertEquals(View.VISIBLE, finished.findViewById(R.id.evaluate_tv).getVisibility());
        assertEquals(View.GONE, row(ended, 2).findViewById(R.id.evaluate_tv).getVisibility());

        click(list, R.id.wait_order_ly);
        // The running tab moves the pager to page 1.
        assertEquals(1, ((ViewPager) list.findViewById(R.id.view_pager)).getCurrentItem());
        View running = row(page(list, WaitFinishOrderView.class, 1), 0);
        assertEquals("家具组装(预约服务)", text(running, R.id.service_type_tv));
        assertEquals("服务订单待完成", text(running, R.id.order_status_tv));
        assertEquals("服务地点：北京市朝阳区建国路88号", text(running, R.id.service_address_tv));
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownTheFirst() {
        login();
        // Ten new orders plus the seeded 1004 make 11 running orders, one more than the 10 rows of
        // the first page.
        createOrders(10);
        OrderListActivity list = open(OrderListActivity.class);
        ListView rows = page(list, WaitFinishOrderView.class, 10);
        // The first pull up loads the 11th order; the second finds nothing more and only toasts;
        // the pull down reloads page one, back to 10 rows.
        pull(rows, true);
        page(list, WaitFinishOrderView.class, 11);
        pull(rows, true);
        waitForToast("已无更多数据");
        pull(rows, false);
        page(list, WaitFinishOrderView.class, 10);
    }

    @Test
    public void cancellingARunningOrderAsksForTheReasonAndEmptiesTheList() {
        login();
        OrderListActivity list = open(OrderListActivity.class);
        // The cancel button first asks for confirmation, and only the dialog's OK cancels the
        // order and opens the reason screen.
        row(page(list, WaitFinishOrderView.class, 1), 0).findViewById(R.id.cancle_order_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.ok_tv).performClick();
        final CancleOrderActivity reason = follow(list, CancleOrderActivity.class);
        assertEquals("1004", reason.getIntent().getStringExtra("orderId"));
        // The order is already cancelled on the server when the reason screen opens, so the
        // running list is empty before any reason is sent.
        page(list, WaitFinishOrderView.class, 0);
        assertEquals("user_cancel", server.orderStatus("1004"));
        click(reason, R.id.notime_ly);
        click(reason, R.id.upload_btn);
        waitUntil("the reason is sent", () -> reason.isFinishing());
    }

    @Test
    public void anUnpaidOrderOpensItsBill() {
        login();
        // Finishing 1004 with items of 80 and 15 leaves it unpaid with a total of 95, which
        // becomes the bill's subtotal, and the finished list grows to four with that order first.
        assertTrue(server.finish("1004", "组装衣柜:80", "螺丝:15").startsWith("ok"));
        OrderListActivity list = open(OrderListActivity.class);
        View unpaid = row(page(list, EndOrderView.class, 4), 0);
        assertEquals("服务订单待支付", text(unpaid, R.id.order_status_tv));
        unpaid.findViewById(R.id.pay_tv).performClick();
        final ListingDetailActivity bill = follow(list, ListingDetailActivity.class);
        waitUntil("the bill", () -> text(bill, R.id.total_money_tv).equals("小计：¥95"));
    }

    @Test
    public void aRecycledRowShowsOnlyItsOwnOrdersPayButtonAndItems() {
        login();
        assertTrue(server.finish("1004", "组装衣柜:80", "螺丝:15").startsWith("ok"));
        MainMapActivity map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.my_order_rly);
        ListView ended = page(follow(map, OrderListActivity.class), EndOrderView.class, 4);
        ListAdapter rows = ((HeaderViewListAdapter) ended.getAdapter()).getWrappedAdapter();
        // the list hands a scrolled-off row back for another order
        View row = rows.getView(0, null, ended);
        assertEquals(View.VISIBLE, row.findViewById(R.id.pay_tv).getVisibility());
        // Rebinding the same view to row 2 must set the pay button and the children of service_ly
        // from that order alone, hiding the button and leaving one item.
        rows.getView(2, row, ended);
        assertEquals("服务订单已完成", text(row, R.id.order_status_tv));
        assertEquals(View.GONE, row.findViewById(R.id.pay_tv).getVisibility());
        assertEquals(1, ((ViewGroup) row.findViewById(R.id.service_ly)).getChildCount());
        // Rebinding it back to row 0 must clear the item that row 2 added.
        rows.getView(0, row, ended);
        assertEquals(0, ((ViewGroup) row.findViewById(R.id.service_ly)).getChildCount());
        rows.getView(1, row, ended);
        assertEquals("服务订单已取消", text(row, R.id.order_status_tv));
        assertEquals(View.GONE, row.findViewById(R.id.pay_tv).getVisibility());
    }

    @Test
    public void aFinishedOrderIsRatedFromItsRow() {
        login();
        OrderListActivity list = open(OrderListActivity.class);
        final ListView ended = page(list, EndOrderView.class, 3);
        row(ended, 1).findViewById(R.id.evaluate_tv).performClick();
        EvaluationActivity rating = follow(list, EvaluationActivity.class);
        assertEquals("王师傅", text(rating, R.id.work_name_tv));
        // The count taken here lets the end prove that the early tap raised no toast: only the
        // thanks toast is added.
        int toasts = ShadowToast.shownToastCount();
        // a finger's tap on the submit button before a star is chosen sends nothing
        View submit = rating.findViewById(R.id.evaluate_btn);
        // Down and up at (1, 1) is a real tap that goes through the button's touch handling rather
        // than performClick.
        submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        submit.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
        click(rating, R.id.stars_two);
        // the list hands on the server's tags
        assertEquals("迟到", text(rating, R.id.tab_one));
        click(rating, R.id.tab_one);
        click(rating, R.id.evaluate_btn);
        waitForToast("谢谢您的评价，我们将努力做到更好");
        assertTrue(rating.isFinishing());
        // The list updates the row after the rating, hiding its button.
        waitUntil("the row without its rating button", () -> row(ended, 1).findViewById(R.id.evaluate_tv).getVisibility() == View.GONE);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
    }

    /** Sends that many immediate orders, as the map screen would, so that the running list has a second page. */
    private void createOrders(int count) {
        // Each request goes straight through APIConnection with ids n0 to n9, without going
        // through the map screen.
        for (int i = 0; i < count; i++) {
            HashMap<String, Object> tag = new HashMap<>();
            tag.put("lv1_tid", "1");
            tag.put("lv2_tid", "101");
            HashMap<String, Object> req = new HashMap<>();
            req.put("obj", "person");
            req.put("act", "orderCreate");
            req.put("person_id", BaseApplication.personId);
            req.put("order_id", "n" + i);
            req.put("work_mode", "right_now");
            req.put("addr", "北京市东城区东长安街1号");
            req.put("tag_info", tag);
            APIConnection.send(req);
        }
        // The server numbers new orders after the seeded 1004, so ten orders end at 1014, and
        // waiting for that id means all of them have been taken.
        final String last = String.valueOf(1004 + count);
        waitUntil("the new orders", () -> last.equals(server.lastOrderId()));
    }

    /** The list of the page, once it holds that many orders. */
    private ListView page(OrderListActivity list, Class<? extends View> cls, final int orders) {
        // Searches the pager's children by class, so it works whichever page is current.
        ViewPager pager = (ViewPager) list.findViewById(R.id.view_pager);
        ListView found = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (cls.isInstance(pager.getChildAt(i))) {
                found = ((PullToRefreshListView) pager.getChildAt(i).findViewById(R.id.pull_refresh_listview)).getRefreshableView();
            }
        }
        final ListAdapter adapter = ((HeaderViewListAdapter) found.getAdapter()).getWrappedAdapter();
        // Waits because the adapter fills from server replies after the page has opened.
        waitUntil(orders + " orders", () -> adapter.getCount() == orders);
        return found;
    }

    /** Pulls the list as the library reports a finished drag: to its listener, the page itself. */
    private static void pull(ListView rows, boolean up) {
        // The ListView sits two levels inside its PullToRefreshListView, and the loop then climbs
        // to the first ancestor that is an OnRefreshListener2, the page view.
        PullToRefreshListView pull = (PullToRefreshListView) rows.getParent().getParent();
        View page = pull;
        while (!(page instanceof PullToRefreshBase.OnRefreshListener2)) {
            page = (View) page.getParent();
        }
        if (up) {
            ((PullToRefreshBase.OnRefreshListener2) page).onPullUpToRefresh(pull);
        } else {
            ((PullToRefreshBase.OnRefreshListener2) page).onPullDownToRefresh(pull);
        }
    }

    private static View row(ListView list, int position) {
        // Builds a new row for the position instead of reading a laid-out child, so rows that are
        // off screen can be checked as well.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        // Reads the text of a view inside a row, where the base class's helper is used with
        // activities and dialogs.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
