package com.quaralix.zhengqidriver;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.main.menu.AccountInfoActivity;
import com.quaralix.zhengqidriver.main.menu.BillRecordActivity;
import com.quaralix.zhengqidriver.main.menu.UserInfoActivity;
import com.quaralix.zhengqidriver.main.menu.WalletActivity;
import com.quaralix.zhengqidriver.main.menu.bankcard.BankCardDetailsActivity;
import com.quaralix.zhengqidriver.main.menu.bankcard.EditBankCardActivity;
import com.quaralix.zhengqidriver.main.menu.bankcard.MyCardListActivity;
import com.quaralix.zhengqidriver.main.menu.message.MessageListActivity;
import com.quaralix.zhengqidriver.main.menu.message.MessageManageActivity;
import com.quaralix.zhengqidriver.main.menu.withdraw.ApplyWithDrawActivity;
import com.quaralix.zhengqidriver.main.menu.withdraw.ChoiceBankCardActivity;
import com.quaralix.zhengqidriver.main.menu.withdraw.WithDrawRecordActivity;
import com.quaralix.zhengqidriver.main.menu.withdraw.WithDrawSuccessActivity;
import com.quaralix.zhengqidriver.main.order.MyOrderListActivity;
import com.quaralix.zhengqidriver.webview.WebViewActivity;


import org.junit.Test;

/** The driver's drawer menu, wallet, bank cards, withdrawals, records, messages and logout. */
public class DriverMenuTest extends AppTest {
    private static final String ICBC = "6222020200000000006", CCB = "6217001234567890122", ABC = "6228480000111122222";

    private void open(String... taps) {
        for (String t : taps) {
            host.waitFor(() -> { try { return host.find(t) != null; } catch (AssertionError e) { return false; } }, 10000);
            host.tap(t);
        }
        host.pass(400);
    }

    private void menu(String item, String... taps) throws Exception {
        login(DRIVER);
        drawer(item, taps);
    }

    private void drawer(String item, String... taps) {
        host.waitForActivity(MainActivity.class, 5000);
        host.tap("user_center");
        host.frames(400);
        open(item);
        open(taps);
    }

    /** The stub server's reply to an endpoint the app uses, sent with the session the app stored. */
    private JSONObject api(String path, String... kv) throws Exception {
        return host.call(path, kv);
    }

    private JSONArray cards() throws Exception {
        return api("driver_cardlist").getJSONArray("data");
    }

    private void text(String t) {
        assertTrue("no '" + t + "' on " + host.describe(), host.waitForText(t, 10000));
    }

    private void dialogSays(String t) {
        text(t);
        host.tap("确定");
    }

    private View row(int position) {
        RecyclerView rv = (RecyclerView) host.find("recyclerview");
        rv.scrollToPosition(position);
        host.pass(100);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The user's fling to the end of a list, which asks the next page. */
    private void pagesTwice(String first, String last) {
        RecyclerView rv = (RecyclerView) host.find("recyclerview");
        text(first);
        assertEquals(10, rv.getAdapter().getItemCount());
        rv.scrollBy(0, 100000);
        assertTrue(host.describe(), host.waitFor(() -> { rv.scrollBy(0, 100000); return host.texts().contains(last); }, 10000));
    }

    @Test
    public void profileShowsTheServersData() throws Exception {
        menu("user_info");
        host.waitForActivity(UserInfoActivity.class, 5000);
        text("川A·D1234");
        assertTrue(host.texts().containsAll(asList("张师傅", "男", DRIVER, "大众帕萨特")));
        ImageView avatar = (ImageView) host.find("iv_header");
        assertTrue(host.waitFor(() -> avatar.getDrawable() != null, 10000));
    }

    @Test
    public void walletHubRowsOpenTheirScreens() throws Exception {
        menu("wallet");
        Object[][] rows = {{"account_info", AccountInfoActivity.class}, {"bankcardlist", MyCardListActivity.class},
                {"applywithdraw", ApplyWithDrawActivity.class}, {"withdraw_record", WithDrawRecordActivity.class},
                {"bill_record", BillRecordActivity.class}};
        for (Object[] r : rows) {
            host.waitForActivity(WalletActivity.class, 5000);
            open((String) r[0]);
            host.waitForActivity((Class<? extends android.app.Activity>) r[1], 5000);
            host.pass(1000);
            host.back();
        }
    }

    @Test
    public void accountInfoShowsTotalsAndSettlementRowsOpenOrders() throws Exception {
        menu("wallet", "account_info");
        text("207.60元");
        assertTrue(host.texts().containsAll(asList("350.00元", "1100.00元", "3次", "32.00元", "175.60元")));
        open("wait_settlement");
        host.waitForActivity(MyOrderListActivity.class, 5000);
        host.back();
        open("has_settlement");
        host.waitForActivity(MyOrderListActivity.class, 5000);
    }

    @Test
    public void cardListAndOneCardsDetails() throws Exception {
        menu("wallet", "bankcardlist");
        text("6222********0006");
        assertTrue(host.texts().containsAll(asList("中国工商银行", "储蓄卡")));
        open("6222********0006");
        host.waitForActivity(BankCardDetailsActivity.class, 5000);
        text(ICBC);
        assertTrue(host.texts().containsAll(asList("张师傅", "中国工商银行", "13800000001", "中国工商银行成都天府支行")));
    }

    @Test
    public void addCardLooksUpTheBankAndListsIt() throws Exception {
        menu("wallet", "bankcardlist", "addBankCard");
        host.waitForActivity(EditBankCardActivity.class, 5000);
        host.type("cardno", CCB);
        host.type("phone", "13800000009");
        text("中国建设银行");
        host.type("kaihubankname", "建行成都分行");
        open("submit_add");
        dialogSays("银行卡绑定成功");
        assertEquals(2, cards().size());
        assertEquals("建行成都分行", cards().getJSONObject(1).getString("openbank"));
        host.back();
        host.waitForActivity(MyCardListActivity.class, 5000);
        text("6217********0122");
    }

    @Test
    public void addCardFormToastsEachFault() throws Exception {
        menu("wallet", "bankcardlist", "addBankCard");
        host.waitForActivity(EditBankCardActivity.class, 5000);
        open("submit_add");
        assertEquals("卡号不能为空", host.toast());
        host.type("cardno", "6217001234567890123");
        host.type("phone", "1380000000");
        open("submit_add");
        assertEquals("银行名不能为空", host.toast());
        host.type("cardno", ABC);
        host.type("phone", "");
        text("中国农业银行");
        open("submit_add");
        assertEquals("手机号不能为空", host.toast());
        host.type("phone", "12800000001");
        open("submit_add");
        assertEquals("手机号格式不正确", host.toast());
        host.type("phone", "13800000001");
        open("submit_add");
        assertEquals("开户行不能为空", host.toast());
        assertEquals(1, cards().size());
    }

    @Test
    public void editCardIsPrefilledAndSavedOnTheServer() throws Exception {
        menu("wallet", "bankcardlist", "6222********0006", "edit_bankcard");
        host.waitForActivity(EditBankCardActivity.class, 5000);
        text(ICBC);
        assertTrue(host.texts().containsAll(asList("修改银行卡", "张师傅", "中国工商银行", "13800000001", "中国工商银行成都天府支行")));
        host.type("kaihubankname", "工行成都高新支行");
        host.type("phone", "13800000007");
        open("submit_update");
        dialogSays("银行卡修改成功");
        JSONObject card = cards().getJSONObject(0);
        assertEquals("工行成都高新支行", card.getString("openbank"));
        assertEquals("13800000007", card.getString("phone"));
        assertEquals(ICBC, card.getString("card"));
    }

    @Test
    public void deleteCardAfterConfirm() throws Exception {
        menu("wallet", "bankcardlist");
        text("6222********0006");
        row(0).performLongClick();
        host.pass(300);
        text("是否确定删除此银行卡");
        open("取消");
        assertEquals(1, cards().size());
        row(0).performLongClick();
        host.pass(300);
        open("确定");
        dialogSays("银行卡已解除绑定");
        assertEquals(0, cards().size());
        assertFalse(host.texts().contains("6222********0006"));
    }

    @Test
    public void refusedDeleteLeavesTheListTrue() throws Exception {
        login(DRIVER);
        api("driver_cards", "openingname", "张师傅", "card", CCB, "cardname", "中国建设银行", "phone", DRIVER, "openbank", "建行");
        drawer("wallet", "bankcardlist");
        text("6217********0122");
        api("driver_bank_delete", "carid", cards().getJSONObject(0).getString("id"));
        row(0).performLongClick();
        host.pass(300);
        open("确定");
        dialogSays("银行卡不存在");
        open("6217********0122");
        host.waitForActivity(BankCardDetailsActivity.class, 5000);
        text(CCB);
    }

    @Test
    public void withdrawToAChosenCardLowersTheBalanceAndEndsOnMain() throws Exception {
        menu("wallet", "applywithdraw");
        text("提现余额350.00元");
        open("choice_card");
        host.waitForActivity(ChoiceBankCardActivity.class, 5000);
        text(ICBC);
        open(ICBC);
        host.waitForActivity(ApplyWithDrawActivity.class, 5000);
        assertTrue(host.texts().containsAll(asList("中国工商银行", ICBC)));
        open("all_withdraw");
        text("350.00");
        host.type("withdrawmoney", "250");
        open("confirmwithdraw");
        assertEquals("提现申请已提交", host.toast());
        host.pass(1200);
        host.waitForActivity(WithDrawSuccessActivity.class, 5000);
        text("中国工商银行  (0006)");
        assertEquals("100.00", api("driver_finance_income").getJSONObject("data").getString("balance"));
        open("back_main");
        host.waitForActivity(MainActivity.class, 5000);
        assertEquals(1, host.stack.size());
    }

    @Test
    public void withdrawChecksEachRule() throws Exception {
        menu("wallet", "applywithdraw");
        text("提现余额350.00元");
        assertFalse(host.find("confirmwithdraw").isEnabled());
        host.type("withdrawmoney", "99.9");
        open("confirmwithdraw");
        dialogSays("提现金额不能少于100元");
        host.type("withdrawmoney", "350.01");
        open("confirmwithdraw");
        dialogSays("提现金额不能超过余额");
        host.type("withdrawmoney", "100");
        open("confirmwithdraw");
        dialogSays("请选择提现银行卡");
        assertEquals("350.00", api("driver_finance_income").getJSONObject("data").getString("balance"));
        api("driver_forward", "cardid", "1", "amount", "300");
        host.back();
        open("applywithdraw");
        text("提现余额50.00元");
        host.type("withdrawmoney", "100");
        open("confirmwithdraw");
        dialogSays("余额不足100元，暂不能提现");
    }

    @Test
    public void withdrawalRecordsPage() throws Exception {
        menu("wallet", "withdraw_record");
        host.waitForActivity(WithDrawRecordActivity.class, 5000);
        pagesTwice("时间：2024-03-01 09:00:00", "时间：2023-01-01 09:00:00");
        assertTrue(host.texts().containsAll(asList("姓名：张师傅", "卡号：6222********0006", "已打款", "备注：无")));
    }

    /** With the network down a load-more (a paged list: `last` is on its next page) and a pull fail and say so; once
     * it is back, each gesture works again and a load-more asks the page that failed. */
    private void failedLoadsRetry(String first, String last) {
        RecyclerView rv = (RecyclerView) host.find("recyclerview");
        text(first);
        host.offline = true;
        if (last != null) {
            rv.scrollBy(0, 100000);
            dialogSays("网络错误，请稍后重试");
            assertFalse(host.texts().contains("正在加载..."));
            host.offline = false;
            assertTrue(host.describe(), host.waitFor(() -> { rv.scrollBy(0, -300); rv.scrollBy(0, 100000); return host.texts().contains(last); }, 10000));
            rv.scrollToPosition(0);
            host.pass(600);
            host.offline = true;
        }
        host.pullDown("recyclerview");
        dialogSays("网络错误，请稍后重试");
        host.offline = false;
        int sent = host.sent.size();
        host.pullDown("recyclerview");
        assertTrue(host.describe(), host.sent.size() > sent);
    }

    @Test
    public void failedListLoadsCanBeRetried() throws Exception {
        menu("wallet", "withdraw_record");
        failedLoadsRetry("时间：2024-03-01 09:00:00", "时间：2023-01-01 09:00:00");
        host.back();
        open("bill_record");
        failedLoadsRetry("时间：2024-03-01 09:00:00", "时间：2022-12-31 18:00:00");
        host.back();
        open("bankcardlist");
        failedLoadsRetry("6222********0006", null);
        host.back();
        open("applywithdraw");
        text("提现余额350.00元");
        open("choice_card");
        host.waitForActivity(ChoiceBankCardActivity.class, 5000);
        failedLoadsRetry(ICBC, null);
        for (int i = 0; i < 3; i++) host.back();
        drawer("messagemanage", "rl_messagelist");
        failedLoadsRetry("提现规则调整", null);
    }

    @Test
    public void billRecordsPage() throws Exception {
        menu("wallet", "bill_record");
        host.waitForActivity(BillRecordActivity.class, 5000);
        pagesTwice("时间：2024-03-01 09:00:00", "时间：2022-12-31 18:00:00");
        assertTrue(host.texts().containsAll(asList("收入", "+1000.00", "操作：奖励", "描述:2022年度奖励")));
    }

    @Test
    public void driverMessagesAndADetail() throws Exception {
        menu("messagemanage", "rl_messagelist");
        host.waitForActivity(MessageListActivity.class, 5000);
        text("提现规则调整");
        assertTrue(host.texts().contains("春运期间接单提醒"));
        assertFalse(host.texts().contains("企业对账通知"));
        open("提现规则调整");
        WebViewActivity web = host.waitForActivity(WebViewActivity.class, 5000);
        assertTrue(host.texts().contains("消息详情"));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("单笔提现金额不少于100元"));
    }

    @Test
    public void helpShowsCommonProblems() throws Exception {
        menu("messagemanage", "problem");
        WebViewActivity web = host.waitForActivity(WebViewActivity.class, 5000);
        assertTrue(host.texts().contains("常见问题"));
        assertTrue(shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("如何提现？"));
    }

    @Test
    public void logoutEndsTheSessionEverywhere() throws Exception {
        login(DRIVER);
        host.waitForActivity(MainActivity.class, 5000);
        String mid = prefs().getString("mid", ""), token = prefs().getString("token", "");
        host.tap("user_center");
        host.frames(400);
        open("logout");
        host.waitForActivity(LoginActivity.class, 5000);
        assertEquals(1, host.stack.size());
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals("", prefs().getString("token", "x") + prefs().getString("mid", "x") + prefs().getString("user", "x"));
        prefs().edit().putString("mid", mid).putString("token", token).commit();
        assertEquals(-999, api("driver_user_info").getIntValue("code"));
    }
}
