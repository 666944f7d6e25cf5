/*
 * Drives the dispatcher side of the app through its real screens after logging in as ADMIN. The
 * shared host taps views by id name or visible text, types, waits and reads toasts. Each outcome
 * is checked on screen and, through call(), in the server's data. Every test starts at home(),
 * which returns only once the dashboard has loaded. Several tests change an order behind the app's
 * back with call() to check refresh and stale-state handling. Taps that follow each other closely
 * are spaced with sleepPastDoubleClick.
 */
package com.quaralix.zhengqidriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.Polyline;
import com.quaralix.zhengqidriver.admin.AdminAccountInfoActivity;
import com.quaralix.zhengqidriver.admin.AdminMainActivity;
import com.quaralix.zhengqidriver.admin.AdminUserInfoActivity;
import com.quaralix.zhengqidriver.admin.AllOrderActivity;
import com.quaralix.zhengqidriver.admin.AwaitTakeTaxiActivity;
import com.quaralix.zhengqidriver.admin.CarInfoActivity;
import com.quaralix.zhengqidriver.admin.CarInfoListActivity;
import com.quaralix.zhengqidriver.admin.DispatchActivity;
import com.quaralix.zhengqidriver.admin.DispatchWithMapActivity;
import com.quaralix.zhengqidriver.admin.DriverListActivity;
import com.quaralix.zhengqidriver.admin.TakeTaxiDetailsActivity;
import com.quaralix.zhengqidriver.admin.common.AlreadySettlementActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitDepartActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitOfferActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitOrderActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitReturnCarActivity;
import com.quaralix.zhengqidriver.admin.common.AwaitSettlementActivity;
import com.quaralix.zhengqidriver.admin.common.ConfirmReturnCarActivity;
import com.quaralix.zhengqidriver.login.LoginActivity;
import com.quaralix.zhengqidriver.main.menu.message.MessageListActivity;

import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

/** The company admin (dispatcher) side, driven through the real screens against stubs/server. */
public class AdminJobsTest extends AppTest {

    /**
     * Waits up to 20 s for the dashboard, then for the company line and for the
     * aawait_dacheorder_count badge to read 2. Without this, later badge reads would race the
     * dashboard's own loading.
     */
    private void home() throws Exception {
        login(ADMIN);
        host.waitForActivity(AdminMainActivity.class, 20000);
        assertTrue(host.waitForText("成都正启汽车服务有限公司", 10000));
        assertTrue(host.waitFor(() -> "2".equals(badge("aawait_dacheorder_count")), 10000));
    }

    /**
     * Resolves the id name on the top screen at run time. A badge that is not visible reads as "",
     * which the tests expect once the only order of a status has moved on.
     */
    private String badge(String id) {
        TextView v = (TextView) host.top().findViewById(host.top().getResources().getIdentifier(id, "id", host.top().getPackageName()));
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : "";
    }

    /**
     * Goes from tile to list row to detail screen. The waitFor result is checked by the next
     * assert, so a failure message includes the screen description. Waiting for no dialog keeps
     * later taps from landing on a dialog that is still open.
     */
    private void open(String tile, String row, Class<?> screen) {
        host.tap(tile);
        assertTrue(host.waitForText(row, 10000));
        host.tap(row);
        host.waitFor(() -> screen.isInstance(host.top()), 10000);
        assertTrue(host.describe(), screen.isInstance(host.top()));
        host.waitFor(() -> host.dialog() == null, 10000);
    }

    /**
     * Each text must exactly match one of the texts host.texts() reports.
     */
    private void seesAll(String... texts) {
        List<String> shown = host.texts();
        for (String t : texts) assertTrue("'" + t + "' not on " + host.describe(), shown.contains(t));
    }

    /**
     * Waits for this exact toast, so a different toast times out after 10 s and fails with the
     * screen description.
     */
    private void submit(String expectedToast) {
        sleepPastDoubleClick();
        host.tap("confirm_submit");
        assertTrue(host.describe(), host.waitFor(() -> expectedToast.equals(host.toast()), 10000));
    }

    /**
     * 850 ms is just past the 800 ms MIN_CLICK_INTERVAL of ClickUtils, so the next tap is not
     * dropped as a fast double click by a handler that checks isFastDoubleClick.
     */
    private void sleepPastDoubleClick() {
        host.pass(850);
    }

    /** The server's answer to an endpoint the app uses, sent with the session the app stored. */
    private JSONObject call(String path, String... kv) throws Exception {
        return host.call(path, kv);
    }

    /**
     * Server-side details of one rental order, taken from the data member of the reply.
     */
    private JSONObject rent(int id) throws Exception {
        return call("order-rent/orderRentDetail", "order_id", "" + id).getJSONObject("data");
    }

    /** Taps the row of a list (or dialog list) showing the text, as a finger on that row would. */
    private void pick(String text) {
        // An open dialog is searched first. The top screen is searched only when no dialog shows
        // the text.
        View v = host.dialog() != null ? textView(host.dialog().getWindow().getDecorView(), text) : null;
        if (v == null) v = textView(host.top().getWindow().getDecorView(), text);
        assertTrue("no row '" + text + "' on " + host.describe(), v != null);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        // performItemClick calls the list's item-click listener with the row's real position and
        // id, as a touch would. The pause lets the dialog or screen change that follows settle.
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
        host.pass(600);
    }

    /**
     * Searches visible views depth-first in child order and returns the first TextView whose whole
     * text equals the target.
     */
    private static View textView(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = textView(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private RecyclerView list() {
        return (RecyclerView) host.find("recyclerview");
    }

    private void scrollToEnd() {
        // One very large scroll reaches the bottom in a single step, which makes the list ask for
        // its next page.
        list().scrollBy(0, 100000);
        host.pass(600);
    }

    /**
     * Reads a private Polyline field of the top screen by reflection. It waits up to 5 s for the
     * line to exist and be visible before reading its points.
     */
    private List<com.amap.api.maps.model.LatLng> route(Class<?> screen, String field) throws Exception {
        java.lang.reflect.Field f = screen.getDeclaredField(field);
        f.setAccessible(true);
        host.waitFor(() -> { try { return f.get(host.top()) != null && ((Polyline) f.get(host.top())).isVisible(); } catch (IllegalAccessException e) { return false; } }, 5000);
        return ((Polyline) f.get(host.top())).getPoints();
    }

    @Test
    public void dashboardShowsCompanyBadgesCompanyInfoAndAccountSummary() throws Exception {
        // Each of the six status badges shows one order. The profile, the account summary and the
        // settled-orders list reached from that summary must all show the server's figures.
        home();
        seesAll("成都正启汽车服务有限公司", "028-85550001");
        for (String b : new String[] {"await_offer_count", "await_order_count", "await_fache_count", "await_returncar_count",
                "confirm_returncar_count", "await_settlement_count"}) assertEquals(b, "1", badge(b));
        host.tap("touserinfo");
        host.waitForActivity(AdminUserInfoActivity.class, 5000);
        seesAll("成都正启汽车服务有限公司", "四川省成都市武侯区", "天府大道北段1700号A座12楼", "王经理", "13900000001", "028-85550001");
        host.back();
        host.tap("account_info");
        host.waitForActivity(AdminAccountInfoActivity.class, 5000);
        assertTrue(host.waitForText("740.00元", 10000));
        seesAll("1672.00元", "5200.00元", "932.00元", "1600.00", "700.00元", "900.00元", "72.00", "40.00元", "32.00元");
        // The previous tap was less than 800 ms ago.
        sleepPastDoubleClick();
        host.tap("hjyjs_rl");
        host.waitForActivity(AllOrderActivity.class, 5000);
        assertTrue(host.waitForText("T20240220000306", 10000));
        seesAll("已结算", "R20240201000107");
    }

    @Test
    public void ordersByStatusFilterRefreshLoadMore() throws Exception {
        home();
        host.tap("allorder");
        host.waitForActivity(AllOrderActivity.class, 5000);
        assertTrue(host.waitForText("T20240218000307", 10000));
        seesAll("全部订单");
        // Order 101 lies beyond the first page, so it can only appear after load more.
        assertFalse(host.texts().contains("R20240301000101"));
        scrollToEnd();
        // Each poll scrolls again, because rows added by one load can push the end further down.
        assertTrue(host.describe(), host.waitFor(() -> { list().scrollBy(0, 100000); return host.texts().contains("R20240301000101"); }, 10000));
        host.back();
        host.tap("await_fache");
        assertTrue(host.waitForText("R20240302000103", 10000));
        seesAll("待发车");
        // Order 102 is not in this status yet. The server call on the next line moves it there
        // without the app knowing, so only the pull-to-refresh can bring it into the list.
        assertFalse(host.texts().contains("R20240301000102"));
        assertEquals(1, call("order-rent/receiptSubmit", "order_id", "102", "receipt_money", "600", "receipt_info", "电话接单").getIntValue("code"));
        host.pullDown("recyclerview");
        assertTrue(host.describe(), host.waitForText("R20240301000102", 10000));
        host.tap("R20240302000103");
        host.waitForActivity(AwaitDepartActivity.class, 5000);
    }

    /** A pull with the network down fails and says so; once the network is back the next pull reaches the server again. */
    private void pullFailsThenRetries() {
        // Any dialog must be gone first so that the pull gesture reaches the list.
        host.waitFor(() -> host.dialog() == null, 10000);
        host.offline = true;
        host.pullDown("recyclerview");
        assertEquals("网络错误，请稍后重试", host.toast());
        host.offline = false;
        // Comparing the request count before and after the second pull proves a request was really
        // sent, rather than old rows simply staying on screen.
        int sent = host.sent.size();
        host.pullDown("recyclerview");
        assertTrue(host.describe(), host.sent.size() > sent);
    }

    @Test
    public void failedLoadsCanBeRetriedAndAQuoteReloadsFromPageOne() throws Exception {
        home();
        host.tap("allorder");
        host.waitForActivity(AllOrderActivity.class, 5000);
        assertTrue(host.waitForText("T20240218000307", 10000));
        pullFailsThenRetries();
        // Load more with the network down must show the same error and must not leave the loading
        // footer text on screen.
        host.offline = true;
        scrollToEnd();
        assertEquals("网络错误，请稍后重试", host.toast());
        assertFalse(host.texts().contains("正在加载..."));
        host.offline = false;
        // Scrolling up a little and back down triggers load more again on each poll until page two
        // arrives.
        assertTrue(host.describe(), host.waitFor(() -> { list().scrollBy(0, -300); list().scrollBy(0, 100000); return host.texts().contains("R20240301000101"); }, 10000));
        host.tap("R20240301000101");
        host.waitForActivity(AwaitOfferActivity.class, 5000);
        host.type("order_price", "1800");
        host.type("order_desc", "含司机食宿");
        submit("报价成功");
        host.waitForActivity(AllOrderActivity.class, 5000);
        host.pass(1000);
        // Ten rows after the quote show that the list was reloaded from page one and did not keep
        // the pages loaded before it.
        assertEquals(10, list().getAdapter().getItemCount());
        host.back();
        // Each of these screens gets the same offline pull check, with a return to the dashboard
        // between screens.
        Object[][] screens = {{"await_offer", AllOrderActivity.class}, {"await_taketaxi", AwaitTakeTaxiActivity.class},
                {"driverinfo_list", DriverListActivity.class}, {"carinfolist", CarInfoListActivity.class}};
        for (Object[] s : screens) {
            host.waitForActivity(AdminMainActivity.class, 5000);
            // The back press and the tile tap could otherwise fall within one double-click window.
            sleepPastDoubleClick();
            host.tap((String) s[0]);
            host.waitForActivity((Class<? extends android.app.Activity>) s[1], 5000);
            pullFailsThenRetries();
            host.back();
        }
    }

    @Test
    public void acceptRentOrderWithPrice() throws Exception {
        home();
        open("await_order", "R20240301000102", AwaitOrderActivity.class);
        seesAll("待接单", "成都东站", "都江堰景区", "周先生", "13700000102", "五座轿车1辆", "不需要", "出差");
        // Validation runs in order, price first and then description, and each missing field stops
        // the submit with its own toast.
        host.tap("confirm_submit");
        assertEquals("接单价格不能为空", host.toast());
        host.type("order_price", "650");
        host.tap("confirm_submit");
        assertEquals("描述不能为空", host.toast());
        host.type("order_desc", "含油费");
        submit("接单成功");
        host.waitForActivity(AllOrderActivity.class, 5000);
        assertTrue(host.waitForText("暂无数据", 10000));
        JSONObject info = rent(102).getJSONObject("order_info");
        // Status 7 and the amount formatted with two decimals are the server's record of the
        // accepted order.
        assertEquals(7, info.getIntValue("order_status"));
        assertEquals("650.00", info.getString("receipt_money"));
        assertEquals("含油费", info.getString("receipt_info"));
        host.back();
        host.waitForActivity(AdminMainActivity.class, 5000);
        // await_fache_count goes from 1 to 2, and await_order_count disappears.
        assertTrue(host.waitFor(() -> "2".equals(badge("await_fache_count")) && "".equals(badge("await_order_count")), 10000));
    }

    @Test
    public void quotePrice() throws Exception {
        home();
        open("await_offer", "R20240301000101", AwaitOfferActivity.class);
        seesAll("待报价", "成都市天府广场", "乐山市大佛景区", "七座商务车1辆", "需要", "公务");
        host.tap("confirm_submit");
        assertEquals("报价价格不能为空", host.toast());
        host.type("order_price", "1800");
        host.type("order_desc", "含司机食宿");
        submit("报价成功");
        host.waitForActivity(AllOrderActivity.class, 5000);
        JSONObject d = rent(101);
        // Status 5, and the first offer entry holds the quoted amount and text.
        assertEquals(5, d.getJSONObject("order_info").getIntValue("order_status"));
        JSONObject offer = d.getJSONArray("offer_info").getJSONObject(0);
        assertEquals("1800.00", offer.getString("offer_money"));
        assertEquals("含司机食宿", offer.getString("offer_info"));
        host.back();
        // await_order_count goes from 1 to 2, and await_offer_count disappears.
        assertTrue(host.waitFor(() -> "2".equals(badge("await_order_count")) && "".equals(badge("await_offer_count")), 10000));
    }

    @Test
    public void dispatchCarsWithDriversAndTime() throws Exception {
        home();
        open("await_fache", "R20240302000103", AwaitDepartActivity.class);
        seesAll("待发车", "成都双流国际机场T2", "眉山市东坡区", "七座商务车1辆");
        // Submitting without a car, and later without a time, each stops with its own toast.
        host.tap("confirm_submit");
        assertEquals("请先选择车辆", host.toast());
        sleepPastDoubleClick();
        host.tap("select_car_rl");
        assertTrue(host.waitForText("选择车", 10000));
        seesAll("川A·D1234      大众帕萨特  五座轿车", "川A·D5678      丰田凯美瑞  五座轿车");
        // Picking a car opens a driver list in a dialog. Picking a driver closes the dialog and
        // writes the two summary lines.
        pick("川A·G8866      别克GL8  七座商务车");
        seesAll("选择司机", "川A·G8866      别克GL8  七座商务车", "赵师傅       13800000003");
        pick("赵师傅       13800000003");
        assertTrue(host.dialog() == null);
        seesAll("车辆：川A·G8866  别克GL8  七座商务车", "司机：赵师傅  13800000003");
        sleepPastDoubleClick();
        host.tap("confirm_submit");
        assertEquals("请选择时间", host.toast());
        host.tap("select_time_rl");
        seesAll("确定", "取消");
        // Confirming the picker as it stands still fills in a time, which is checked only for its
        // yyyy-MM-dd HH:mm shape.
        host.tap("确定");
        String time = ((TextView) host.find("select_time")).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        submit("发车成功");
        host.waitForActivity(AllOrderActivity.class, 5000);
        JSONObject d = rent(103);
        assertEquals(8, d.getJSONObject("order_info").getIntValue("order_status"));
        // Alongside status 8, the server's arrive_time must equal the shown time text exactly, and
        // the first departure entry names the chosen car and driver.
        assertEquals(time, d.getJSONObject("order_info").getString("arrive_time"));
        JSONObject depart = d.getJSONArray("depart_info").getJSONObject(0);
        assertEquals("川A·G8866", depart.getString("plate_number"));
        assertEquals("赵师傅", depart.getString("depart_name"));
        host.back();
        // await_returncar_count goes from 1 to 2, and await_fache_count disappears.
        assertTrue(host.waitFor(() -> "2".equals(badge("await_returncar_count")) && "".equals(badge("await_fache_count")), 10000));
    }

    @Test
    public void confirmCarReturn() throws Exception {
        home();
        open("confirm_returncar", "R20240220000105", ConfirmReturnCarActivity.class);
        seesAll("确认还车", "2024-02-24 17:30:00", "成都市锦江区春熙路停车场", "2024-02-24 18:00");
        host.tap("confirm_submit");
        // An empty return description blocks the submit.
        assertEquals("还车描述不能为空", host.toast());
        host.type("refuse_reason", "车况良好");
        submit("已确认还车");
        host.waitForActivity(AllOrderActivity.class, 5000);
        JSONObject d = rent(105);
        // Status 10, a return record with status 1, and a confir_time equal to the time shown on
        // the screen.
        assertEquals(10, d.getJSONObject("order_info").getIntValue("order_status"));
        JSONObject ret = d.getJSONArray("return_car_info").getJSONObject(0);
        assertEquals(1, ret.getIntValue("return_car_status"));
        assertEquals("2024-02-24 18:00", ret.getString("confir_time"));
        host.back();
        // await_settlement_count goes from 1 to 2, and confirm_returncar_count disappears.
        assertTrue(host.waitFor(() -> "2".equals(badge("await_settlement_count")) && "".equals(badge("confirm_returncar_count")), 10000));
    }

    @Test
    public void readOnlyRentOrderDetails() throws Exception {
        home();
        open("await_returncar", "R20240225000104", AwaitReturnCarActivity.class);
        seesAll("待还车", "九寨沟县", "车辆：川A·G3321", "司机：张师傅  13800000001", "发车时间：2024-02-28 08:00");
        // Two backs, first from the detail screen and then from the list, return to the dashboard
        // for the next open().
        host.back();
        host.back();
        open("await_settlement", "R20240210000106", AwaitSettlementActivity.class);
        seesAll("待结算", "广汉市", "2024-02-13 17:40:00", "成都北站停车场", "2天", "700.00元");
        host.back();
        host.back();
        open("already_settlement", "R20240201000107", AlreadySettlementActivity.class);
        seesAll("已结算", "峨眉山景区", "2024-02-05 10:00:00", "900.00元");
    }

    @Test
    public void takeOrderDetailWithRouteAndCall() throws Exception {
        home();
        // Gives the device a location fix before the detail screen draws its route.
        host.fix(30.6574, 104.0658);
        host.tap("allorder");
        assertTrue(host.waitForText("T20240228000305", 10000));
        host.tap("T20240228000305");
        TakeTaxiDetailsActivity a = host.waitForActivity(TakeTaxiDetailsActivity.class, 5000);
        assertTrue(host.waitForText("张师傅", 10000));
        seesAll("大众帕萨特", "川A·D1234", "40.00", "待结算");
        List<com.amap.api.maps.model.LatLng> route = route(TakeTaxiDetailsActivity.class, "routePolyline");
        // Route endpoints are compared within 1e-6 degrees.
        assertEquals(30.633, route.get(0).latitude, 1e-6);
        assertEquals(104.1263, route.get(route.size() - 1).longitude, 1e-6);
        // The first tap only obtains the call permission and shows a toast. The second sends an
        // ACTION_CALL intent, which the test reads as the last entry of host.external.
        host.tap("call_driver");
        assertEquals("已获取拨打电话的权限", host.toast());
        host.tap("call_driver");
        Intent call = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13800000001", call.getDataString());
    }

    @Test
    public void takePickUpOrderOnMapThenBackToDashboard() throws Exception {
        home();
        host.fix(30.6574, 104.0658);
        host.tap("await_taketaxi");
        host.waitForActivity(AwaitTakeTaxiActivity.class, 5000);
        assertTrue(host.waitForText("成都双流国际机场T1", 10000));
        seesAll("成都市青羊区宽窄巷子", "13600000301", "13600000302");
        host.tap("成都双流国际机场T1");
        host.waitForActivity(DispatchWithMapActivity.class, 5000);
        seesAll("尾号:0302", "成都双流国际机场T1", "成都市金牛区万达广场");
        List<com.amap.api.maps.model.LatLng> route = route(DispatchWithMapActivity.class, "routeLine");
        assertEquals(30.5785, route.get(0).latitude, 1e-6);
        assertEquals(104.0517, route.get(route.size() - 1).longitude, 1e-6);
        host.tap("call_driver");
        assertEquals("已获取拨打电话的权限", host.toast());
        host.tap("call_driver");
        assertEquals("tel:13600000302", host.external.get(host.external.size() - 1).getDataString());
        sleepPastDoubleClick();
        // Confirming dispatches the order. DispatchActivity then shows the toast naming the
        // driver.
        host.tap("confirm_order");
        host.waitForActivity(DispatchActivity.class, 10000);
        assertEquals("接单成功，已派单给李师傅", host.toast());
        JSONObject d = call("order-take/takeOrderDetail", "order_id", "302").getJSONObject("data");
        // order_status comes back as the text "9" from this endpoint.
        assertEquals("9", d.getString("order_status"));
        assertEquals("李师傅", d.getString("name"));
        sleepPastDoubleClick();
        host.tap("back_main");
        host.waitForActivity(AdminMainActivity.class, 5000);
        // back_main leaves only the dashboard in host.stack, and the badge falls from 2 to 1.
        assertEquals(1, host.stack.size());
        assertTrue(host.waitFor(() -> "1".equals(badge("aawait_dacheorder_count")), 10000));
    }

    @Test
    public void driversAndVehicles() throws Exception {
        home();
        host.tap("driverinfo_list");
        host.waitForActivity(DriverListActivity.class, 5000);
        assertTrue(host.waitForText("张师傅", 10000));
        seesAll("李师傅", "赵师傅", "13800000002");
        host.back();
        host.tap("carinfolist");
        host.waitForActivity(CarInfoListActivity.class, 5000);
        assertTrue(host.waitForText("川A·D5678", 10000));
        seesAll("川A·D1234", "大众帕萨特  黑色", "五座轿车", "空闲");
        // The tap on the list tile came less than 800 ms before this row tap.
        sleepPastDoubleClick();
        host.tap("川A·D5678");
        host.waitForActivity(CarInfoActivity.class, 5000);
        assertTrue(host.waitForText("川A·D5678白色丰田凯美瑞", 10000));
        seesAll("五座轿车", "李师傅", "13800000002");
    }

    @Test
    public void messageCentreAndLogout() throws Exception {
        home();
        host.tap("messagelist");
        host.waitForActivity(MessageListActivity.class, 5000);
        // One message title must be listed and another must not.
        assertTrue(host.waitForText("企业对账通知", 10000));
        assertFalse(host.texts().contains("春运期间接单提醒"));
        host.back();
        JSONObject before = call("carunit_info");
        assertEquals(1, before.getIntValue("code"));
        // The session keys are read before logout so they can be replayed afterwards.
        String mid = prefs().getString("mid", ""), token = prefs().getString("token", "");
        host.tap("loginout");
        host.waitForActivity(LoginActivity.class, 5000);
        // Every remaining screen is a LoginActivity, and the stored login flag and token are
        // cleared.
        assertTrue(host.stack.stream().allMatch(c -> c.get() instanceof LoginActivity));
        assertFalse(prefs().getBoolean("isLogin", true));
        assertEquals("", prefs().getString("token", "x"));
        // Replaying the old mid and token straight to the server must return code -999, so the
        // logout also ended the session on the server.
        okhttp3.Response r = new OkHttpClient().newCall(new Request.Builder().url(host.server.resolve("/api/carunit_info"))
                .post(new FormBody.Builder().add("mid", mid).add("token", token).build()).build()).execute();
        assertEquals(-999, JSONObject.parseObject(r.body().string()).getIntValue("code"));
        int screens = host.stack.size();
        // An order event posted after logout must neither add screens nor show the given toast.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.quaralix.zhengqidriver.bean.event.OrderHolder(null));
        host.pass(2000);
        assertEquals(screens, host.stack.size());
        assertFalse(host.describe(), "您的账户已经登录，请重新登录".equals(host.toast()));
    }

    @Test
    public void refusedReturnGoesBackAndStaleActionsShowServerMessage() throws Exception {
        home();
        open("confirm_returncar", "R20240220000105", ConfirmReturnCarActivity.class);
        // The button with this text switches the form to refusing the return.
        host.tap("拒绝");
        host.type("refuse_reason", "油量不足");
        submit("已拒绝还车");
        host.waitForActivity(AllOrderActivity.class, 5000);
        // Refusing sets the order back to status 8, the status dispatch produced.
        assertEquals(8, rent(105).getJSONObject("order_info").getIntValue("order_status"));
        host.back();
        open("await_order", "R20240301000102", AwaitOrderActivity.class);
        // The server accepts order 102 first at 600. The app's later accept at 650 must show the
        // server's message, stay on this screen and leave 600.00 in place.
        assertEquals(1, call("order-rent/receiptSubmit", "order_id", "102", "receipt_money", "600", "receipt_info", "电话接单").getIntValue("code"));
        host.type("order_price", "650");
        host.type("order_desc", "含油费");
        sleepPastDoubleClick();
        host.tap("confirm_submit");
        assertTrue(host.waitForText("订单当前状态为待发车，不能接单", 10000));
        assertTrue(host.top() instanceof AwaitOrderActivity);
        assertEquals("600.00", rent(102).getJSONObject("order_info").getString("receipt_money"));
    }

    @Test
    public void noFreeDriverKeepsPickUpOrderOpen() throws Exception {
        home();
        // The server takes order 301 first, so its row must be gone from the list.
        assertEquals(1, call("order-take/orderTakeReceipt", "order_id", "301").getIntValue("code"));
        host.tap("await_taketaxi");
        assertTrue(host.waitForText("成都双流国际机场T1", 10000));
        assertFalse(host.texts().contains("成都市青羊区宽窄巷子"));
        host.tap("成都双流国际机场T1");
        host.waitForActivity(DispatchWithMapActivity.class, 5000);
        sleepPastDoubleClick();
        host.tap("confirm_order");
        // The app shows the server's message and stays, and order 302 is still first in
        // offerOrderList with order_type 2.
        assertTrue(host.waitForText("暂无空闲司机，请稍后再试", 10000));
        assertTrue(host.top() instanceof DispatchWithMapActivity);
        assertEquals("302", call("order-rent/offerOrderList", "page", "1", "order_type", "2").getJSONArray("data").getJSONObject(0).getString("order_id"));
    }

    @Test
    public void removedPickReturnsCarToThePicker() throws Exception {
        home();
        open("await_fache", "R20240302000103", AwaitDepartActivity.class);
        sleepPastDoubleClick();
        host.tap("select_car_rl");
        assertTrue(host.waitForText("选择车", 10000));
        pick("川A·D1234      大众帕萨特  五座轿车");
        pick("张师傅       13800000001");
        AdapterView<?> rows = (AdapterView<?>) host.find("listview");
        // Calls the first row's long-click listener directly, as a long press on that row would.
        rows.getOnItemLongClickListener().onItemLongClick(rows, rows.getChildAt(0), 0, 0);
        host.pass(300);
        seesAll("确认删除这个选择吗？");
        host.tap("确定");
        // Confirming removes the summary line, and reopening the picker must offer the car again.
        assertFalse(host.texts().contains("车辆：川A·D1234  大众帕萨特  五座轿车"));
        sleepPastDoubleClick();
        host.tap("select_car_rl");
        assertTrue(host.waitForText("川A·D1234      大众帕萨特  五座轿车", 5000));
    }
}
