/*
 * Opens screens directly with intents and drives them against the test server. It covers the
 * performance report over a picked date range, reward progress after rating an order, paged system
 * messages and their links, and the service centre's answer and dial action. It also covers the
 * phone-number change through an SMS-code dialog, the lock-screen notice dismissed by a tap or a
 * swipe, and the invoice page's two buttons. The helpers at the end find dialog widgets by walking
 * the view tree, set the picker wheels, and find message rows by their title. Tests that need a
 * customer call login() first; the rest run as a guest.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.activity.login.LoginActivity;
import com.valnevan.xiaogong.user.application.BaseApplication;
import com.valnevan.xiaogong.user.dialog.ModifyPhoneDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The screens left over from the worker app, which nothing in the app opens; each started as the system would. */
public class LeftoverScreensTest extends AppTestCase {

    @Test
    public void performanceCountsTheFinishedOrdersOfThePickedRange() {
        login();
        final MyPerformanceActivity screen = open(MyPerformanceActivity.class);
        // Moving the start 30 days back brings the seeded orders into the range, while the end
        // field keeps the value the screen gave it.
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -30);
        pickDate(screen, R.id.time_start_tv, from);
        click(screen, R.id.check_tv);
        // seed: 1001 (95) and 1002 (130) finished, 1003 cancelled in the range; 1004 lies after today
        waitUntil("the totals", () -> "225".equals(text(screen, R.id.total_money_tv)));
        // Two of the three orders in range are finished, which is 2/3; it shows as 66%, so the
        // percentage is truncated and not rounded up to 67.
        assertEquals("2", text(screen, R.id.total_orders_tv));
        assertEquals("66%", text(screen, R.id.complete_tv));
        ListView list = (ListView) screen.findViewById(R.id.scroll_list_view);
        // Only the two finished orders are listed, and position 1 is the ¥95 order 1001, so 1002
        // at ¥130 comes first.
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("¥95", ((TextView) row.findViewById(R.id.money_tv)).getText().toString());
        assertEquals("北京市东城区东长安街1号", ((TextView) row.findViewById(R.id.service_address_tv)).getText().toString());
    }

    @Test
    public void performanceRefusesAStartAfterTheEnd() {
        login();
        MyPerformanceActivity screen = open(MyPerformanceActivity.class);
        Calendar to = Calendar.getInstance();
        // An end 40 days back, with the start left as the screen set it, puts the start after the
        // end, so the check is refused with this toast.
        to.add(Calendar.DAY_OF_MONTH, -40);
        pickDate(screen, R.id.time_end_tv, to);
        click(screen, R.id.check_tv);
        assertEquals("开始时间不得大于结束时间", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardsShowTheActivityAndTheUsersProgress() {
        login();
        // the seed's 1001 is rated 5 stars; 1002 gets 3 from its row in the order list
        OrderListActivity orders = open(OrderListActivity.class);
        // The view pager's first child holds the finished-orders list, and its adapter is a
        // HeaderViewListAdapter, so rows and counts are read from the wrapped adapter.
        final ListView ended = ((PullToRefreshListView) ((ViewGroup) orders.findViewById(R.id.view_pager)).getChildAt(0)
                .findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        waitUntil("the finished orders", () -> ((HeaderViewListAdapter) ended.getAdapter()).getWrappedAdapter().getCount() == 3);
        ((HeaderViewListAdapter) ended.getAdapter()).getWrappedAdapter().getView(1, null, ended).findViewById(R.id.evaluate_tv).performClick();
        EvaluationActivity rating = follow(orders, EvaluationActivity.class);
        click(rating, R.id.stars_three);
        click(rating, R.id.evaluate_btn);
        waitForToast("谢谢您的评价，我们将努力做到更好");

        final RewardActionActivity screen = open(RewardActionActivity.class);
        waitUntil("the reward", () -> "春季接单奖励".equals(text(screen, R.id.action_title_tv)));
        assertEquals("2", text(screen, R.id.order_nums_tv));
        assertEquals("1、活动时间内完成订单数：>=20", text(screen, R.id.action_order_tv));
        assertEquals("2、活动结束时星级：>=4.8", text(screen, R.id.action_stars_tv));
        assertTrue(text(screen, R.id.action_time_tv).startsWith("活动时间："));
        // Two ratings, 5 and 3, average (5 + 3) / 2 = 4, shown with one decimal as 4.0.
        assertEquals("4.0", text(screen, R.id.stars_tv));
        // 2 orders of the 20 the reward needs: nothing earned yet
        assertEquals("0¥", text(screen, R.id.money_tv));
    }

    @Test
    public void systemMessagesPageAndALinkOpensItsPage() {
        login();
        final SystemMsgActivity screen = open(SystemMsgActivity.class);
        final PullToRefreshListView pull = (PullToRefreshListView) screen.findViewById(R.id.pull_refresh_listview);
        final ListView list = pull.getRefreshableView();
        // Subtracting the header and footer views from the adapter's count leaves only the message
        // rows.
        waitUntil("the messages", () -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 3);
        // the seed holds one page: pulling up for the next one says so and keeps the list
        ShadowToast.reset();
        // Calls the screen's pull-up handler directly, as the list would after a finished drag.
        screen.onPullUpToRefresh(pull);
        waitForToast("已无更多数据");
        assertEquals(3, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

        // Rows are looked up by title among the list's laid-out children, so the order in which
        // the messages arrive does not matter.
        click(messageRow(list, "欢迎使用小工"), R.id.item_msg_ly);
        assertNull("a message without a link opens nothing", shadowOf(screen).getNextStartedActivity());
        click(messageRow(list, "工人招募"), R.id.item_msg_ly);
        // The linked message opens the same recruit page that the map drawer opens.
        WebMsgActivity web = follow(screen, WebMsgActivity.class);
        assertEquals(BaseApplication.HTTP_URL + "recruit.html",
                shadowOf((android.webkit.WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void serviceCenterAnswersAQuestionAndDialsTheService() {
        ServiceCenterActivity center = open(ServiceCenterActivity.class);
        click(center, R.id.get_money_info_ly);
        SelfHelpActivity help = follow(center, SelfHelpActivity.class);
        assertEquals("提现多久到账", text(help, R.id.title_tv));
        assertEquals("提现成功后2小时到账，建议您稍后查询银行卡", text(help, R.id.title_msg_tv));

        click(center, R.id.service_phone_ly);
        // ACTION_DIAL only opens the dialler with the number filled in; it does not place the
        // call.
        Intent dial = shadowOf(center).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void thePhoneIsChangedWithTheSmsCode() {
        login();
        // The phone extra supplies the number shown in phone_tv.
        final ModifyPhoneActivity screen = open(ModifyPhoneActivity.class, new Intent().putExtra("phone", PHONE));
        assertEquals("当前手机号码为" + PHONE, text(screen, R.id.phone_tv));
        final ModifyPhoneDialog dialog = openPhoneDialog(screen);
        // The dialog uses one box and one OK button for both steps, first the new number and then
        // the SMS code, and its title switches between them.
        type(dialog, "13700000000");
        waitUntil("the code step", () -> "输入验证码".equals(((TextView) dialog.findViewById(R.id.title_tv)).getText().toString()));
        // lastSmsCode reads the code the server sent to that number, so the test types what the
        // SMS would have carried.
        type(dialog, server.lastSmsCode("13700000000"));
        waitForToast("恭喜，手机号修改成功，请重新登录");
        assertTrue(screen.isFinishing());
        assertFalse(dialog.isShowing());
        // After a successful change the screen finishes and opens the login screen.
        follow(screen, LoginActivity.class);

        // the server now knows the customer by the new number
        BaseApplication.personId = "";
        // Logging in with the new number and the old password confirms that the change reached the
        // server.
        login("13700000000", PASSWORD);
    }

    @Test
    public void aWrongPhoneNumberGetsNoCode() {
        login();
        ModifyPhoneActivity screen = open(ModifyPhoneActivity.class);
        ModifyPhoneDialog dialog = openPhoneDialog(screen);
        // A seven-digit number is rejected on the device: the toast appears at once, and even
        // after a second of idle time no code was sent and the title still asks for the number.
        type(dialog, "1380000");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        advance(1000);
        idle();
        assertNull(server.lastSmsCode("1380000"));
        assertEquals("输入新手机号", ((TextView) dialog.findViewById(R.id.title_tv)).getText().toString());
    }

    @Test
    public void theLockScreenNoticeShowsOverTheLockAndGoesOnATap() {
        // The flag marks the screen as locked, and dismissing the notice must clear it again.
        BaseApplication.isScreenLock = true;
        ShowNotificationActivity screen = open(ShowNotificationActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // These window flags make the notice show over the lock screen and turn the display on.
        int flags = screen.getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED) != 0);
        assertTrue((flags & WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON) != 0);
        click(screen, R.id.notifacation_ly);
        assertTrue(screen.isFinishing());
        assertFalse(BaseApplication.isScreenLock);
    }

    @Test
    public void theLockScreenNoticeGoesOnASwipeOffTheCard() {
        BaseApplication.isScreenLock = true;
        ShowNotificationActivity screen = open(ShowNotificationActivity.class,
                new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        View card = screen.findViewById(R.id.notifacation_ly);
        // a quick swipe to the left that starts on the card and ends beside it
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 20, 0));
        // x goes from 200 to 50 to -100 within 100 ms, a 300-pixel move to the left that ends at a
        // negative x outside the card.
        card.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 50, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_MOVE, -100, 20, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, -100, 20, 0));
        // Lets any posted dismissal run before the checks.
        idle();
        assertTrue(screen.isFinishing());
        assertFalse(BaseApplication.isScreenLock);
    }

    @Test
    public void theInvoicePageClosesOnCancel() {
        InvoiceActivity screen = open(InvoiceActivity.class);
        assertFalse(screen.isFinishing());
        click(screen, R.id.cancle_tv);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theInvoicePagesOkDialsTheService() {
        InvoiceActivity screen = open(InvoiceActivity.class);
        click(screen, R.id.ok_tv);
        // OK dials the same service number as the service centre.
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    /** Picks a day in the time picker that the field opens. */
    private void pickDate(Activity screen, int field, Calendar day) {
        click(screen, field);
        // The picker is a dialog whose ids are not used here, so its wheels and OK button are
        // found by walking its decor view and matching by type and by the text 确定.
        Dialog picker = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<View>();
        collect(picker.getWindow().getDecorView(), views);
        List<NumberPicker> wheels = new ArrayList<NumberPicker>();
        Button ok = null;
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            } else if (v instanceof Button && "确定".equals(((Button) v).getText().toString())) {
                ok = (Button) v;
            }
        }
        // The wheels are taken in tree order as year, month and day; Calendar.MONTH counts from 0,
        // so a month value of 2 (March) is set as 3.
        wheels.get(0).setValue(day.get(Calendar.YEAR));
        wheels.get(1).setValue(day.get(Calendar.MONTH) + 1);
        wheels.get(2).setValue(day.get(Calendar.DAY_OF_MONTH));
        ok.performClick();
    }

    /**
     * Collects depth-first with each parent before its children, so the wheels come out in the
     * same order as in the layout.
     */
    private static void collect(View view, List<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /**
     * Opens the dialog from modify_phone_tv and asserts that it is showing, so later typing goes
     * to a live dialog.
     */
    private ModifyPhoneDialog openPhoneDialog(ModifyPhoneActivity screen) {
        click(screen, R.id.modify_phone_tv);
        ModifyPhoneDialog dialog = (ModifyPhoneDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Types into the dialog's one box and presses its OK. */
    private void type(ModifyPhoneDialog dialog, String text) {
        ((TextView) dialog.findViewById(R.id.phone_edt)).setText(text);
        dialog.findViewById(R.id.ok_tv).performClick();
    }

    /** The shown row of the message with that title. */
    private View messageRow(ListView list, String title) {
        // Only the children currently laid out are searched, so a row scrolled off screen is
        // reported as missing with an AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View titleTv = row.findViewById(R.id.msg_title);
            if (titleTv != null && title.equals(((TextView) titleTv).getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Lets click take a view such as a message row or a dialog as its parent, and not only the
     * activities used elsewhere.
     */
    private static void click(View parent, int id) {
        parent.findViewById(id).performClick();
    }
}
