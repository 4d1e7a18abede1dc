/*
 * Robolectric tests that sign a user in by phone number through CardsTest.login. They open the
 * wallet, recharge, payment-detail, points and VIP pages, check what each page loads and where its
 * buttons lead. Loaded text is checked through waitFor, which is inherited because it is neither
 * declared here nor imported. Payments go through the PayTask in this document, which always
 * answers cancel, so the paying tests expect the "用户取消" toast and a page left open.
 */
package cn.beldeza.book;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.beldeza.book.gsonbean.WalletDetailBean;
import cn.beldeza.book.module.activity.BindPhone.BindPhoneActivity;
import cn.beldeza.book.module.activity.Integral.IntegralActivity;
import cn.beldeza.book.module.activity.Recharge.RechargeActivity;
import cn.beldeza.book.module.activity.ShareStackVIP.ShareStackVIPActivity;
import cn.beldeza.book.module.activity.Wallet.WalletActivity;
import cn.beldeza.book.module.activity.WalletDetail.WalletDetailActivity;
import cn.beldeza.book.module.activity.WalletPayDetailActivity;
import cn.beldeza.book.module.activity.shareStackBuyVIP.ShareStackBuyVIPActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.beldeza.book.CardsTest.login;
import static cn.beldeza.book.CardsTest.popup;
import static cn.beldeza.book.CardsTest.row;
import static cn.beldeza.book.CardsTest.rows;
import static cn.beldeza.book.CardsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /** Clicks, then lets the main looper run the click's follow-ups (ButterKnife takes one click at a time). */
    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits until the latest toast shows exactly this text. The text is the receiver of equals
     * because getTextOfLatestToast is null before any toast appears, and equals(null) just gives
     * false.
     */
    static void toast(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theWalletShowsBalanceAndPointsAndOpensItsDetails() throws Exception {
        login("13800000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        // The balance arrives after setup, so the test waits for it; the points are then expected
        // to be already shown.
        waitFor(() -> text(wallet, R.id.tvMoney).equals("25.50"));
        assertEquals("120", text(wallet, R.id.tvIntegral));
        click(wallet, R.id.llWalletDetail);
        // StartTest.next takes the activity that the click started, which is expected to be
        // WalletDetailActivity.
        StartTest.next(wallet, WalletDetailActivity.class);
    }

    @Test
    public void aRechargeIsPaidThroughTheStandInAndStaysUnpaid() throws Exception {
        login("13800000001");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        click(recharge, R.id.btnRecharge20);
        assertEquals("20", text(recharge, R.id.edtRechargeMoney));
        click(recharge, R.id.btnRecharge);
        // The pay popup shows the amount as a double with the full-width yuan sign, so 20 becomes
        // "￥20.0".
        assertEquals("￥20.0", ((TextView) popup(R.id.tv_price)).getText().toString());
        popup(R.id.btn_pay_ok).performClick();
        // PayTask answers with resultStatus 6001 and memo "用户取消", which ends as this toast while
        // the page stays open.
        toast("用户取消");
        assertFalse(recharge.isFinishing());

        // A newly built wallet still shows 25.50, so the cancelled recharge left the balance as it
        // was.
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> text(wallet, R.id.tvMoney).equals("25.50"));
    }

    @Test
    public void theWalletDetailListOpensOnePaymentsDetail() throws Exception {
        login("13800000001");
        WalletDetailActivity details = Robolectric.buildActivity(WalletDetailActivity.class).setup().get();
        waitFor(() -> rows(details, R.id.rcvWalletDetail).size() >= 3);
        // The first row's bean gives the order id, amount and time that the detail page is
        // expected to show.
        WalletDetailBean.DataBean.ItemListBean first = (WalletDetailBean.DataBean.ItemListBean) rows(details, R.id.rcvWalletDetail).get(0);
        row(details, R.id.rcvWalletDetail, 0, R.id.llItem).performClick();
        WalletPayDetailActivity detail = StartTest.next(details, WalletPayDetailActivity.class);
        waitFor(() -> text(detail, R.id.tvTransactionNum).equals(first.getOrder_id()));
        // The amount is held in cents and shown with two decimals and a half-width sign, so 2550
        // gives "¥25.50".
        assertEquals(String.format("¥%.2f", first.getAmount() / 100.0), text(detail, R.id.tvTransactionMoney));
        assertEquals(first.getCreate_at(), text(detail, R.id.tvCreateTime));
    }

    @Test
    public void thePointsListOpensFromTheWallet() throws Exception {
        login("13800000001");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitFor(() -> text(wallet, R.id.tvIntegral).equals("120"));
        click(wallet, R.id.llIntegral);
        IntegralActivity points = StartTest.next(wallet, IntegralActivity.class);
        assertEquals("120", text(points, R.id.tvIntegral));
        waitFor(() -> rows(points, R.id.rcvIntegral).size() == 2);
        // Row 0 is the newest entry, and a gain is shown as "+20" in the txt_green_2 colour.
        TextView newest = (TextView) row(points, R.id.rcvIntegral, 0, R.id.tvMoney);
        assertEquals("+20", newest.getText().toString());
        assertEquals(ContextCompat.getColor(points, R.color.txt_green_2), newest.getCurrentTextColor());
    }

    @Test
    public void theVipPageShowsTheMembershipAndLeadsToBuying() throws Exception {
        login("13800000001");
        ShareStackVIPActivity vip = Robolectric.buildActivity(ShareStackVIPActivity.class).setup().get();
        // The membership block turns visible after the membership loads, so the test waits on it
        // before reading the level and date.
        waitFor(() -> vip.findViewById(R.id.rlIsVIP).getVisibility() == View.VISIBLE);
        assertEquals("银卡会员", text(vip, R.id.tvVIPLevel));
        assertTrue(text(vip, R.id.tvVIPDate).endsWith("到期"));
        click(vip, R.id.llOpenVIPCard);
        StartTest.next(vip, ShareStackBuyVIPActivity.class);
    }

    @Test
    public void buyingVipPaysTheChosenPriceThroughTheStandInAndStaysUnpaid() throws Exception {
        login("13800000001");
        ShareStackBuyVIPActivity buy = Robolectric.buildActivity(ShareStackBuyVIPActivity.class).setup().get();
        waitFor(() -> rows(buy, R.id.rcvVIPFirst).size() == 2);
        // Tapping the second plan replaces the description with that plan's text.
        row(buy, R.id.rcvVIPFirst, 1, R.id.llVIPFirst).performClick();
        assertEquals("书柜借书每月10册，免借阅和上门取书运费", text(buy, R.id.tvDesc));
        click(buy, R.id.btnOpen);
        // The pay popup appears here after an asynchronous step, so the test waits for it instead
        // of reading it right after the click.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("￥25.0", ((TextView) popup(R.id.tv_price)).getText().toString());
        popup(R.id.btn_pay_ok).performClick();
        toast("用户取消");
        assertFalse(buy.isFinishing());
    }

    @Test
    public void anExchangeCodeMakesTheUserAMember() throws Exception {
        login("13800000001");
        ShareStackBuyVIPActivity buy = Robolectric.buildActivity(ShareStackBuyVIPActivity.class).setup().get();
        click(buy, R.id.llRedeemCode);
        // The redeem dialog is the latest dialog shown, and its code field and OK button are
        // reached through it.
        ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.edt_exchange_code).setText("SILVER30");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        toast("兑换成功");
        assertTrue(buy.isFinishing());
    }

    @Test
    public void refusedAndEmptyInputsStopRechargeAndRedeemingAndAPhonelessUserMustBindOne() throws Exception {
        login("13800000001");
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // With the amount field empty, recharging is refused with a toast and no pay popup opens.
        click(recharge, R.id.btnRecharge);
        toast("请输入金额");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null);

        ShareStackBuyVIPActivity buy = Robolectric.buildActivity(ShareStackBuyVIPActivity.class).setup().get();
        for (String code : new String[]{"NOSUCHCODE", "SILVER7"}) {
            click(buy, R.id.llRedeemCode);
            ShadowDialog.getLatestDialog().<EditText>findViewById(R.id.edt_exchange_code).setText(code);
            ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
            toast("兑换失败");
            // Resetting the toasts keeps the next pass's wait from matching the "兑换失败" toast left
            // by this one.
            ShadowToast.reset();
        }
        click(buy, R.id.llRedeemCode);
        // Pressing OK with an empty code gives the hint string as a toast and leaves the dialog
        // showing.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOK).performClick();
        toast(buy.getString(R.string.dlg_exchange_code_hint));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(buy.isFinishing());

        Robolectric.buildActivity(WalletPayDetailActivity.class,
                new android.content.Intent().putExtra("order_id", "T-NO-SUCH-ORDER")).setup();
        toast("交易不存在");

        // An empty phone number signs in a user without a phone, whose tap on Open starts
        // BindPhoneActivity instead of paying.
        login("");
        ShareStackBuyVIPActivity phoneless = Robolectric.buildActivity(ShareStackBuyVIPActivity.class).setup().get();
        click(phoneless, R.id.btnOpen);
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(phoneless).getNextStartedActivity().getComponent().getClassName());
    }
}
