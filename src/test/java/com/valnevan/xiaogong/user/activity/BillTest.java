/*
 * Robolectric tests of the bill for order 1004 once the server marks it finished with given
 * service and material items. They cover its totals, a coupon, paying from the balance or through
 * WeChat, the finished-order dialog and the rating screen. The bill is reached in one of two ways:
 * on the open map screen, which starts it itself when the order finishes, or opened directly with
 * the order id. WeChat's answer is fed in by calling WXPayEntryActivity.onResp with a PayResp
 * built in the test.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.dialog.EndOrderDialog;
import com.valnevan.xiaogong.user.wxapi.AppRegister;
import com.valnevan.xiaogong.user.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The bill of a finished order: items, tip, total, a coupon, paying from the balance or through WeChat, then rating. */
public class BillTest extends AppTestCase {

    @Test
    public void theWorkersBillIsPaidFromTheBalance() {
        // Paying from the balance ends with the finished-order dialog showing, and the server's
        // status for the order moved to finish.
        payFromTheBalance();
        assertTrue(ShadowDialog.getLatestDialog() instanceof EndOrderDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("finish", server.orderStatus("1004"));
    }

    @Test
    public void theFinishedOrderDialogLeadsToTheRating() {
        MainMapActivity map = payFromTheBalance();
        // Confirming that dialog makes the map start the rating screen; two stars give the label
        // 不满意, and the first tag reads 迟到.
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        EvaluationActivity rating = follow(map, EvaluationActivity.class);
        assertEquals("陈师傅", text(rating, R.id.work_name_tv));
        click(rating, R.id.stars_two);
        assertEquals("不满意", text(rating, R.id.evaluate_tv));
        assertEquals("迟到", text(rating, R.id.tab_one));
        click(rating, R.id.tab_one);
        click(rating, R.id.anonymous_ly);
        click(rating, R.id.evaluate_btn);
        waitForToast("谢谢您的评价，我们将努力做到更好");
        assertTrue(rating.isFinishing());
    }

    @Test
    public void theBillsPartsAreTheSumsOfTheItemsAndMaterials() {
        login();
        // Items are name:price pairs joined by commas. Services give 45+30=75 and materials
        // 18+12.5=30.5, with no extra, so the subtotal is ¥105.5; whole sums show without
        // decimals.
        ListingDetailActivity bill = billOnTheMap(startMap(), "更换插座:45,线路检修:30", "插座面板:18,电线:12.5", "小计：¥105.5");
        assertEquals("¥75", text(bill, R.id.service_money_tv));
        assertEquals("¥30.5", text(bill, R.id.material_money_tv));
        assertEquals("¥0", text(bill, R.id.extra_money_tv));
    }

    @Test
    public void aCouponLowersTheSum() {
        login();
        server.finish("1004", "组装衣柜:80", "螺丝:15");
        final ListingDetailActivity bill = bill();
        assertEquals("点击获取", text(bill, R.id.discount_tv));
        // the coupon is chosen, then chosen again from the list: it comes off the bill's sum once
        for (int i = 0; i < 2; i++) {
            click(bill, R.id.discount_rly);
            MyCounponActivity coupons = follow(bill, MyCounponActivity.class);
            click(coupons, R.id.rule_tv);
            follow(coupons, CounponRuleActivity.class);
            final ListView rows = ((PullToRefreshListView) coupons.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
            // The coupon list is a pull-to-refresh list with a header row, so rows are counted and
            // built on the wrapped adapter, not on the header adapter.
            waitUntil("two coupons", () -> ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 2);
            ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getView(0, null, rows).findViewById(R.id.item_rly).performClick();
            assertEquals("¥10", text(bill, R.id.discount_tv));
            // 80+15=95 less the ¥10 coupon gives 85.0; picking the same coupon a second time must
            // leave 85.0, not 75.0.
            assertEquals("¥85.0", text(bill, R.id.total_money_tv));
        }
        click(bill, R.id.pay_btn);
        waitUntil("paid", () -> bill.isFinishing());
        final MyMoneyActivity wallet = open(MyMoneyActivity.class);
        // Read from the wallet screen: 115 is the starting balance less the 85 paid, and one of
        // the two coupons remains.
        waitUntil("the balance less the sum", () -> text(wallet, R.id.money_tv).equals("115") && text(wallet, R.id.discount_nums_tv).equals("1张"));
    }

    @Test
    public void aSumOverTheBalanceGoesToWeChatAndStaysUnpaidUntilWeChatAnswers() {
        login();
        // 300 is more than the balance, so paying goes to WeChat. As WeChat cannot be launched
        // here, the order stays worker_finish and the bill stays open.
        server.finish("1004", "组装衣柜:300", "");
        ListingDetailActivity bill = bill();
        click(bill, R.id.pay_btn);
        waitForToast("无法启动微信支付，未支付");
        assertEquals("worker_finish", server.orderStatus("1004"));
        assertFalse(bill.isFinishing());

        PayResp failed = new PayResp();
        // errCode -2 is answered as a failure: a toast, and the bill stays open.
        failed.errCode = -2;
        WXPayEntryActivity wx = open(WXPayEntryActivity.class);
        wx.onResp(failed);
        assertEquals("抱歉，支付失败", ShadowToast.getTextOfLatestToast());
        assertFalse(bill.isFinishing());

        PayResp paid = new PayResp();
        // errCode 0 is answered as success, which finishes both the entry activity and the bill.
        paid.errCode = 0;
        wx = open(WXPayEntryActivity.class);
        wx.onResp(paid);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        assertTrue(bill.isFinishing());
    }

    @Test
    public void weChatsRefreshBroadcastReachesAppRegister() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        boolean found = false;
        // Looks for AppRegister among the receivers registered for WeChat's refresh action, then
        // sends the broadcast and idles so it is delivered.
        for (BroadcastReceiver receiver : shadowOf(app).getReceiversForIntent(refresh)) {
            found |= receiver instanceof AppRegister;
        }
        assertTrue(found);
        app.sendBroadcast(refresh);
        idle();
    }

    /** The worker finishes order 1004 while the map screen is open, and the bill opens with that total. */
    private ListingDetailActivity billOnTheMap(final MainMapActivity map, String services, String materials, final String total) {
        // A second passes on the clock before the server finishes the order. The map then starts
        // the bill itself, so the wait watches its queued start requests instead of opening the
        // bill.
        advance(1000);
        assertTrue(server.finish("1004", services, materials).startsWith("ok"));
        waitUntil("the bill to open", () -> shadowOf(map).peekNextStartedActivity() != null);
        final ListingDetailActivity bill = follow(map, ListingDetailActivity.class);
        // The total is compared as the whole text, 小计：¥ prefix included.
        waitUntil("the bill", () -> text(bill, R.id.total_money_tv).equals(total));
        return bill;
    }

    private ListingDetailActivity bill() {
        final ListingDetailActivity bill = open(ListingDetailActivity.class, new Intent().putExtra("orderId", "1004"));
        // The service type 家具组装 appearing is the sign that the bill's data has arrived.
        waitUntil("the bill", () -> text(bill, R.id.service_type_tv).equals("家具组装"));
        return bill;
    }

    /** The worker finishes order 1004 while the map screen is open; the bill opens and is paid from the balance. */
    private MainMapActivity payFromTheBalance() {
        login();
        final MainMapActivity map = startMap();
        final ListingDetailActivity bill = billOnTheMap(map, "组装衣柜:80", "螺丝:15", "小计：¥95");
        assertEquals("家具组装", text(bill, R.id.service_type_tv));
        assertEquals("¥80", text(bill, R.id.service_money_tv));
        assertEquals("¥15", text(bill, R.id.material_money_tv));
        assertEquals("¥0", text(bill, R.id.extra_money_tv));
        assertEquals("衣柜两个", text(bill, R.id.other_edt));
        click(bill, R.id.pay_btn);
        waitUntil("paid", () -> bill.isFinishing());
        return map;
    }
}
