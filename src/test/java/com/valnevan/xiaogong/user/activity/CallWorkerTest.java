/*
 * Robolectric tests of calling a worker from the map screen. They cover choosing a service,
 * creating an order now or by appointment, the waiting counter and tip, and the server accepting
 * for worker w1, with his details and markers. They also cover cancelling before or after
 * acceptance with its fee, an unpaid fee found at the next start, and orders finished or cancelled
 * by the worker. Helpers choose the first service, wait until the map holds the server's new order
 * id, and let the server accept while advancing time until the taken-order view shows. send writes
 * requests straight onto the app's connection to set up earlier history without going through
 * screens.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.jalnelia.sdk.APIConnection;
import com.tencent.mapsdk.raster.model.Marker;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.dialog.AddTipDialog;
import com.valnevan.xiaogong.user.dialog.CancleOrderDialog;
import com.valnevan.xiaogong.user.dialog.OrderUnFinishDialog;
import com.valnevan.xiaogong.user.dialog.ToastTipDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;

/** Calling a worker now or by appointment, the wait, the tip, the accepted order, cancelling, penalties and the pushes. */
public class CallWorkerTest extends AppTestCase {

    /** The map of this start, with the first service of the first tab (水电维修 / 水管维修) chosen. */
    private MainMapActivity serviceChosen() {
        MainMapActivity map = startMap();
        ((ViewGroup) map.findViewById(R.id.gally_ly)).getChildAt(0).findViewById(R.id.tag_ly).performClick();
        ServiceTypeActivity types = follow(map, ServiceTypeActivity.class);
        GridView grid = (GridView) types.findViewById(R.id.grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.skills_bg_ly).performClick();
        return map;
    }

    /** Calls a worker and waits until the map holds the new order's id. */
    private String call(final MainMapActivity map) {
        click(map, R.id.call_tv);
        // Compares the server's last id with the map's private creatOrderId, so the wait ends only
        // once the map itself has the reply, not merely once the server has stored the order.
        waitUntil("the order", () -> server.lastOrderId() != null
                && server.lastOrderId().equals(MapScreenTest.field(map, MainMapActivity.class, "creatOrderId")));
        return server.lastOrderId();
    }

    /** The worker w1 (李师傅) accepts; the map finds out by polling orderWait. */
    private void accept(final MainMapActivity map, String orderId) {
        assertTrue(server.accept(orderId, "w1").startsWith("ok"));
        // One second is advanced inside the condition, so each check gives the map's timed polling
        // another chance to run before the taken-order view is looked at again.
        waitUntil("the worker", () -> {
            advance(1000);
            return map.findViewById(R.id.take_order_view).isShown();
        });
    }

    /**
     * Asserts the exact class, not a subclass, and that the dialog is still showing, then returns
     * it for clicks.
     */
    private static Dialog dialog(Class<? extends Dialog> cls) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(cls, dialog.getClass());
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /**
     * The button must start a dial intent rather than place a call; the result is the intent's
     * tel: URI as text.
     */
    private static String dialed(MainMapActivity map, int id) {
        click(map, id);
        Intent dial = shadowOf(map).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().toString();
    }

    @Test
    public void aGuestWhoCallsAWorkerIsSentToLogin() {
        MainMapActivity map = serviceChosen();
        click(map, R.id.call_tv);
        follow(map, LoginActivity.class);
        assertNull(server.lastOrderId());
    }

    @Test
    public void callingNowWaitsUntilAWorkerAcceptsThenFollowsHimOnTheMap() {
        login();
        final MainMapActivity map = serviceChosen();
        String id = call(map);
        assertTrue(map.findViewById(R.id.call_work_ly).isShown());
        // The wait counter follows the advanced clock: 0s right after calling and 5s after
        // advance(5000).
        assertEquals("0s", text(map, R.id.find_time_tv));
        advance(5000);
        assertEquals("5s", text(map, R.id.find_time_tv));
        assertEquals("wait", server.orderStatus(id));

        accept(map, id);
        assertEquals("下单成功", text(map, R.id.title_tv));
        assertEquals("李师傅", text(map, R.id.work_name_tv));
        assertEquals("328单", text(map, R.id.order_nums));
        assertEquals("ID：200101", text(map, R.id.work_id_tv));
        assertFalse(map.findViewById(R.id.call_work_ly).isShown());
        // person/distance moves the worker's marker, titled with his distance, and marks where the service is needed
        waitUntil("the distance", () -> MapScreenTest.markers(map).size() == 2);
        List<?> markers = MapScreenTest.markers(map);
        // The worker's marker title is a whole number of metres followed by 米, such as 350米; the
        // second marker marks the service place.
        assertTrue(((Marker) markers.get(0)).getTitle().matches("\\d+米"));
        assertEquals("需要服务", ((Marker) markers.get(1)).getTitle());
    }

    @Test
    public void afterThreeMinutesATipOfAtLeastTenIsOffered() {
        login();
        MainMapActivity map = serviceChosen();
        String id = call(map);
        // 181 s is just past three minutes, the point where the tip prompt appears.
        advance(181000);
        waitUntil("the tip prompt", () -> ShadowDialog.getLatestDialog() instanceof ToastTipDialog);
        dialog(ToastTipDialog.class).findViewById(R.id.ok_tv).performClick();
        Dialog tip = dialog(AddTipDialog.class);
        ((TextView) tip.findViewById(R.id.input_tip)).setText("5");
        tip.findViewById(R.id.ok_tv).performClick();
        assertEquals("添加的小费不得低于10元", ShadowToast.getTextOfLatestToast());
        tip.findViewById(R.id.tip_two_tv).performClick();
        tip.findViewById(R.id.ok_tv).performClick();
        assertFalse(tip.isShowing());
        assertEquals("0s", text(map, R.id.find_time_tv));
        advance(3000);
        waitUntil("the tip on the order", () -> server.orders().contains("total=20"));
        assertEquals("wait", server.orderStatus(id));
    }

    @Test
    public void anAppointmentNeedsATimeAndTheWorkerComesThen() {
        login();
        MainMapActivity map = serviceChosen();
        click(map, R.id.time_make_tv);
        assertTrue(map.findViewById(R.id.make_time_ly).isShown());
        click(map, R.id.call_tv);
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastOrderId());

        click(map, R.id.tomorrow_ly);
        // Choosing tomorrow opens a time dialog whose 确定 keeps its starting value. The arrival
        // text must later contain the chosen time's text from index 11 on.
        AddressTest.inDialog(Button.class, "确定").performClick();
        assertTrue(map.findViewById(R.id.selected_time_ly).isShown());
        String time = text(map, R.id.selected_time_tv);
        String id = call(map);
        assertTrue(server.orders(), server.orders().contains("appointment"));
        accept(map, id);
        assertEquals("预约下单成功", text(map, R.id.title_tv));
        assertTrue(text(map, R.id.arrive_time_tv).contains(time.substring(11)));
    }

    @Test
    public void theAcceptingWorkersDiscountsAndTheDialButtons() {
        login();
        MainMapActivity map = serviceChosen();
        accept(map, call(map));
        click(map, R.id.discount_tv);
        final DiscountActivity discounts = follow(map, DiscountActivity.class);
        final GridView grid = (GridView) discounts.findViewById(R.id.grid_view);
        // The discounts load after the screen opens, so the wait is on the grid's count of 2.
        waitUntil("the discounts", () -> grid.getAdapter().getCount() == 2);
        assertEquals("上门费减免", ((TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.discount_name_tv)).getText());
        assertEquals("tel:13900000001", dialed(map, R.id.call_phone_ico));
        assertEquals("tel:4001234567", dialed(map, R.id.help_tv));
    }

    @Test
    public void cancellingBeforeAcceptanceAsksForTheReason() {
        login();
        MainMapActivity map = serviceChosen();
        String id = call(map);
        // A second passes, then the cancel is sent straight away with no confirm dialog; before
        // acceptance there is no fee, and the reason screen follows.
        advance(1000);
        click(map, R.id.cancle_order_tv);
        waitForToast("取消订单成功");
        assertEquals("user_cancel", server.orderStatus(id));
        assertTrue(map.findViewById(R.id.bottom_ly).isShown());
        assertFalse(map.findViewById(R.id.call_work_ly).isShown());
        final CancleOrderActivity reason = follow(map, CancleOrderActivity.class);
        assertEquals(id, reason.getIntent().getStringExtra("orderId"));
        click(reason, R.id.notime_ly);
        click(reason, R.id.upload_btn);
        waitUntil("the reason sent", reason::isFinishing);
    }

    @Test
    public void cancellingAfterAcceptanceCostsAFeePaidFromTheBalance() {
        login();
        MainMapActivity map = serviceChosen();
        String id = call(map);
        accept(map, id);
        click(map, R.id.cancle_tv);
        // After acceptance, cancelling goes through a confirm dialog and then a fee dialog; paying
        // the fee from the balance answers 支付成功 and brings back the bottom bar.
        dialog(CancleOrderDialog.class).findViewById(R.id.ok_tv).performClick();
        waitUntil("the fee", () -> ShadowDialog.getLatestDialog() instanceof OrderUnFinishDialog);
        assertEquals("user_cancel", server.orderStatus(id));
        dialog(OrderUnFinishDialog.class).findViewById(R.id.ok_tv).performClick();
        waitForToast("支付成功");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(map.findViewById(R.id.bottom_ly).isShown());
    }

    /** A request of the logged-in customer on the app's connection: keys and values in pairs. */
    private static void send(String act, String... pairs) {
        HashMap<String, Object> req = new HashMap<>();
        req.put("obj", "person");
        req.put("act", act);
        req.put("person_id", BaseApplication.personId);
        // pairs is read two at a time as key then value; an odd count makes pairs[i + 1] throw
        // ArrayIndexOutOfBoundsException at the last key.
        for (int i = 0; i < pairs.length; i += 2) {
            req.put(pairs[i], pairs[i + 1]);
        }
        // Sent with no screen involved, so the test waits on the server's state rather than on any
        // view.
        APIConnection.send(req);
    }

    @Test
    public void aFeeLeftUnpaidIsOfferedAtTheNextLoginAndGoesToWeChatWhenTheBalanceIsShort() {
        // earlier: an order cancelled after a worker took it, and the whole balance withdrawn
        login();
        send("orderCreate");
        waitUntil("the order", () -> server.lastOrderId() != null);
        final String id = server.lastOrderId();
        server.accept(id, "w1");
        send("orderCancel", "orderRecord_id", id);
        // Withdraws 200 so the balance no longer covers the cancel fee, which sends its payment to
        // WeChat later on.
        send("exchange", "money", "200", "cridit_card", "6222020200112233445", "acct_name", "张三");
        waitUntil("the cancel", () -> "user_cancel".equals(server.orderStatus(id)));

        // the next start of the app logs in with the saved account and checks for unpaid orders
        BaseApplication.personId = "";
        // Starting the map again finds the unpaid fee and shows OrderUnFinishDialog; its ok hands
        // payment to WeChat, which cannot be launched here.
        startMap();
        waitUntil("the unpaid order", () -> ShadowDialog.getLatestDialog() instanceof OrderUnFinishDialog);
        dialog(OrderUnFinishDialog.class).findViewById(R.id.ok_tv).performClick();
        waitForToast("无法启动微信支付，未支付");
    }

    @Test
    public void aFinishedOrderOpensTheBillAndStopsFollowingTheWorker() {
        login();
        final MainMapActivity map = serviceChosen();
        String id = call(map);
        accept(map, id);
        waitUntil("the distance", () -> MapScreenTest.markers(map).size() == 2);
        // the worker's distance is asked for every 10 s while he works
        final long nextPoll = System.currentTimeMillis() + 11000;
        server.finish(id, "更换水龙头:40", "");
        waitUntil("the bill", () -> !map.findViewById(R.id.take_order_view).isShown());
        assertTrue(map.findViewById(R.id.service_ly).isShown());
        final ListingDetailActivity bill = follow(map, ListingDetailActivity.class);
        assertEquals(id, bill.getIntent().getStringExtra("orderId"));
        waitUntil("the total", () -> "小计：¥40".equals(text(bill, R.id.total_money_tv)));
        waitUntil("the next poll's time", () -> System.currentTimeMillis() > nextPoll);
        // After that time has passed the markers must be gone, showing that following the worker
        // stopped with the finished order.
        assertTrue(MapScreenTest.markers(map).isEmpty());
    }

    @Test
    public void aWorkerWhoCancelsResetsTheMap() {
        login();
        MainMapActivity map = serviceChosen();
        String id = call(map);
        // The server cancels on the worker's side while the order is still waiting; the wait is on
        // the toast, after which the map shows its starting state again.
        server.cancel(id);
        waitForToast("工人已取消订单，请重新下单");
        assertTrue(map.findViewById(R.id.bottom_ly).isShown());
        assertFalse(map.findViewById(R.id.call_work_ly).isShown());
    }
}
