/*
 * Exercises the wallet screen against the server's account data: balance and rules, the top-up
 * dialogs, the invoice dialog, withdrawals and their history. Every test logs in first; the shared
 * wallet helper checks the starting balance of 200, and withdrawal opens the wallet at a given
 * balance, fills and sends the form, and returns it so the caller can check the server's answer.
 * Withdrawals change the balance the server holds, so later wallet checks in the same test see the
 * new amount.
 */
package com.valnevan.xiaogong.user.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valnevan.xiaogong.user.AppTestCase;
import com.valnevan.xiaogong.user.R;
import com.valnevan.xiaogong.user.dialog.InvoiceDialog;
import com.valnevan.xiaogong.user.dialog.RechargeDialog;
import com.valnevan.xiaogong.user.dialog.RechargeSelectedDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The wallet: balance and rules, top-up, the invoice call, withdrawing to a bank card and the withdrawal history. */
public class WalletTest extends AppTestCase {

    @Test
    public void theDrawerOpensTheWalletWithBalanceAndRules() {
        login();
        MainMapActivity map = startMap();
        click(map, R.id.head_ico);
        click(map, R.id.my_money_rly);
        MyMoneyActivity wallet = follow(map, MyMoneyActivity.class);
        balance(wallet, "200");
        assertEquals("2张", text(wallet, R.id.discount_nums_tv));
        // The rules text is built from the server's withdrawal rules.
        assertEquals("每周二：9:0 -- 18:0可提现，每日仅可提现3次", text(wallet, R.id.get_money_msg_tv));
        assertTrue(text(wallet, R.id.rule_tv).contains("每笔提现最高限额500"));
    }

    @Test
    public void aTopUpGoesToWeChatOrAlipayAndStaysUnpaid() {
        login();
        MyMoneyActivity wallet = wallet();
        click(wallet, R.id.recharge_money_tv);
        Dialog amount = ShadowDialog.getLatestDialog();
        assertTrue(amount instanceof RechargeDialog);
        // An empty amount is refused, and the dialog stays open for a second try.
        amount.findViewById(R.id.ok_tv).performClick();
        waitForToast("充值金额不能为空");
        ((TextView) amount.findViewById(R.id.input_money_edt)).setText("50");
        amount.findViewById(R.id.ok_tv).performClick();
        // A valid amount closes the amount dialog and opens the payment choice.
        assertFalse(amount.isShowing());
        Dialog channel = ShadowDialog.getLatestDialog();
        assertTrue(channel instanceof RechargeSelectedDialog);
        // english_tv picks WeChat Pay here, which cannot start under test, so the top-up stays
        // unpaid.
        channel.findViewById(R.id.english_tv).performClick();
        waitForToast("无法启动微信支付，未支付");
        assertFalse(channel.isShowing());

        click(wallet, R.id.recharge_money_tv);
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.input_money_edt)).setText("50");
        ShadowDialog.getLatestDialog().findViewById(R.id.ok_tv).performClick();
        // The same amount again, this time choosing Alipay through arabic_tv.
        ShadowDialog.getLatestDialog().findViewById(R.id.arabic_tv).performClick();
        waitForToast("无法启动支付宝支付，未支付");
        // Neither attempt was paid, so a fresh wallet still shows 200.
        balance(open(MyMoneyActivity.class), "200");
    }

    @Test
    public void theInvoiceDialogDialsTheService() {
        login();
        MyMoneyActivity wallet = wallet();
        click(wallet, R.id.invoice_rly);
        Dialog invoice = ShadowDialog.getLatestDialog();
        assertTrue(invoice instanceof InvoiceDialog);
        invoice.findViewById(R.id.ok_tv).performClick();
        Intent dial = shadowOf(wallet).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Confirming the dialog dials the number it names.
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void aWithdrawalGoesToTheCardWhoseBankIsLookedUp() {
        login();
        // Withdrawing 50 from a balance of 200.
        final GetMoneyActivity form = withdrawal("200", "张三", "6222020200112233445", "50");
        waitForToast("提现订单已提交，金额将在后转账至银行卡，请注意查收！");
        assertTrue(form.isFinishing());
        // The server has taken the 50 off: 200 − 50 = 150.
        balance(open(MyMoneyActivity.class), "150");
    }

    @Test
    public void theWalletLocksWithdrawingOnceTheDaysWithdrawalsAreUsed() {
        login();
        // Three withdrawals of 10 take the balance 200 → 190 → 180 → 170; each call passes the
        // balance expected before it.
        for (String balance : new String[]{"200", "190", "180"}) {
            withdrawal(balance, "张三", "6222020200112233445", "10");
            waitForToast("提现订单已提交，金额将在后转账至银行卡，请注意查收！");
        }
        MyMoneyActivity wallet = open(MyMoneyActivity.class);
        balance(wallet, "170");
        // After the day's three withdrawals, the withdraw button is no longer selected.
        assertFalse(wallet.findViewById(R.id.get_money_tv).isSelected());
    }

    @Test
    public void aWithdrawalNeedsAChineseNameAndAnAmountWithinTheRulesAndTheBalance() {
        login();
        // The Latin name fails the Chinese-name check before the amount is looked at.
        GetMoneyActivity form = withdrawal("200", "Tom", "6222020200112233445", "50");
        waitForToast("请输入中文姓名");
        type(form, R.id.user_name_edt, "张三");
        // 5 is below the 10 minimum; 300 passes the minimum but exceeds the balance of 200.
        type(form, R.id.get_moeny_edt, "5");
        click(form, R.id.send_btn);
        waitForToast("至少提现10元,请重新输入");
        type(form, R.id.get_moeny_edt, "300");
        click(form, R.id.send_btn);
        waitForToast("余额不足");
        // a lone decimal point, which the amount's keyboard allows, reads as 0
        type(form, R.id.get_moeny_edt, ".");
        // Read as 0, the lone point hits the minimum check again, and the form stays open.
        click(form, R.id.send_btn);
        waitForToast("至少提现10元,请重新输入");
        assertFalse(form.isFinishing());
    }

    @Test
    public void theHistoryListsTheWithdrawals() {
        login();
        MyMoneyActivity wallet = wallet();
        click(wallet, R.id.get_money_record_tv);
        GetMoneyRecordActivity history = follow(wallet, GetMoneyRecordActivity.class);
        // The pull-to-refresh view wraps a plain ListView whose adapter is wrapped for headers, so
        // the test reaches the app's own adapter.
        final ListView rows = ((PullToRefreshListView) history.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        final ListAdapter adapter = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
        // The history for the logged-in user holds exactly one withdrawal on the server.
        waitUntil("one withdrawal", () -> adapter.getCount() == 1);
        // The row is built directly from the adapter, with no recycled view.
        View row = adapter.getView(0, null, rows);
        assertEquals("提现账号：张三", ((TextView) row.findViewById(R.id.account_tv)).getText().toString());
        assertEquals("提现卡号：6222020200112233445", ((TextView) row.findViewById(R.id.card_nums_tv)).getText().toString());
        assertEquals("50元", ((TextView) row.findViewById(R.id.money_tv)).getText().toString());
    }

    /**
     * Opens the wallet and checks the starting balance of 200.
     */
    private MyMoneyActivity wallet() {
        MyMoneyActivity wallet = open(MyMoneyActivity.class);
        balance(wallet, "200");
        return wallet;
    }

    /** Fills the withdrawal form opened from the wallet showing that balance; the bank comes from the card number. Sends it. */
    private GetMoneyActivity withdrawal(String balance, String name, String card, String money) {
        MyMoneyActivity wallet = open(MyMoneyActivity.class);
        balance(wallet, balance);
        click(wallet, R.id.get_money_tv);
        final GetMoneyActivity form = follow(wallet, GetMoneyActivity.class);
        // The form shows the balance it was opened with.
        assertEquals(balance, text(form, R.id.money_tv));
        type(form, R.id.user_name_edt, name);
        type(form, R.id.card_nums_edt, card);
        type(form, R.id.get_moeny_edt, money);
        // The bank name comes from the card number, so the test waits for it to be filled in.
        waitUntil("the bank", () -> text(form, R.id.open_account_edt).equals("中国工商银行"));
        // The send button is selected only once the form is complete.
        assertTrue(form.findViewById(R.id.send_btn).isSelected());
        click(form, R.id.send_btn);
        return form;
    }
}
