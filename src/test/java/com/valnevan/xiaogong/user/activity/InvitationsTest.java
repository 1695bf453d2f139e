/*
 * Exercises the invitation screen reached from the map drawer: showing the customer's own code,
 * taking an inviter's code, refusing the customer's own code, and paying cash to both sides after
 * the invited customer's first paid order. The map field is set by openRecommend or by the test
 * itself and reused afterwards to reopen the screen or place an order. XG100001 is the default
 * login's own code, as the refusal test shows, and XG100002 is another seeded customer's.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.GridView;

import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.application.BaseApplication;

import org.junit.Test;

/** The invitation screen, opened from the map screen's drawer: my code, and the code of who invited me. */
public class InvitationsTest extends AppTestCase {

    /**
     * Kept so that a test can go back to the same map screen after the invitation screen has
     * finished.
     */
    private MainMapActivity map;

    @Test
    public void myCodeIsShownAndAnInvitersCodeIsTaken() {
        RecommendActivity recommend = openRecommend();
        assertEquals("你们都将获得  10  元现金奖励哦", text(recommend, R.id.recommend_money_tv));
        // The claim button is disabled while the code box is still empty.
        assertFalse(recommend.findViewById(R.id.get_money_tv).isEnabled());
        type(recommend, R.id.invite_code_edt, "XG100002");
        click(recommend, R.id.get_money_tv);
        waitForToast("受邀成功，现金将在您完成首单服务后自动发放至钱包");
        assertTrue(recommend.isFinishing());

        // Reopening from the drawer shows the stored state: the button reads 已被受邀 and the code box
        // is disabled, so the invitation cannot be claimed a second time.
        click(map, R.id.recommend_ly);
        final RecommendActivity again = follow(map, RecommendActivity.class);
        waitUntil("the invited state", () -> "已被受邀".equals(text(again, R.id.get_money_tv)));
        assertFalse(again.findViewById(R.id.invite_code_edt).isEnabled());
    }

    @Test
    public void theInvitedCustomersFirstPaidOrderGivesBothCash() {
        // Logs in as a second customer, so that XG100001 typed below is someone else's code.
        login("13700000002", "654321");
        map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.recommend_ly);
        RecommendActivity recommend = follow(map, RecommendActivity.class);
        type(recommend, R.id.invite_code_edt, "XG100001");
        click(recommend, R.id.get_money_tv);
        waitForToast("受邀成功，现金将在您完成首单服务后自动发放至钱包");
        // her first order: a free check-up, paid from her empty balance
        ((ViewGroup) map.findViewById(R.id.gally_ly)).getChildAt(0).findViewById(R.id.tag_ly).performClick();
        GridView grid = (GridView) follow(map, ServiceTypeActivity.class).findViewById(R.id.grid_view);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.skills_bg_ly).performClick();
        click(map, R.id.call_tv);
        // The server side accepts the order as worker w1 and finishes it with a single item at 0,
        // so the bill's subtotal is ¥0 and paying from an empty balance goes through.
        waitUntil("the order", () -> server.lastOrderId() != null);
        server.accept(server.lastOrderId(), "w1");
        assertTrue(server.finish(server.lastOrderId(), "上门检查:0", "").startsWith("ok"));
        waitUntil("the bill to open", () -> shadowOf(map).peekNextStartedActivity() != null);
        final ListingDetailActivity bill = follow(map, ListingDetailActivity.class);
        waitUntil("the bill", () -> text(bill, R.id.total_money_tv).equals("小计：¥0"));
        click(bill, R.id.pay_btn);
        waitUntil("paid", bill::isFinishing);
        // Her wallet holds the 10 yuan reward: a starting balance of 0 plus 10.
        balance(open(MyMoneyActivity.class), "10");
        // and her inviter's wallet
        BaseApplication.personId = "";
        login();
        balance(open(MyMoneyActivity.class), "210");
    }

    @Test
    public void myOwnCodeIsRefused() {
        RecommendActivity recommend = openRecommend();
        type(recommend, R.id.invite_code_edt, "XG100001");
        click(recommend, R.id.get_money_tv);
        waitForToast("不能填写自己的邀请码");
        // A refused code keeps the screen open, so the customer can correct the entry.
        assertFalse(recommend.isFinishing());
    }

    /** Logs in and opens the screen from the drawer; it shows my code once the reply is in. */
    private RecommendActivity openRecommend() {
        login();
        map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.recommend_ly);
        final RecommendActivity recommend = follow(map, RecommendActivity.class);
        // Waiting until invite_code_tv shows XG100001 confirms the reply has arrived before any
        // test types into the screen.
        waitUntil("my code", () -> "XG100001".equals(text(recommend, R.id.invite_code_tv)));
        return recommend;
    }
}
