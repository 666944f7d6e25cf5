/*
 * Drives the driver app's main screen through the inherited test host, which fakes location fixes,
 * taps, passing time and server pushes, then checks both what the screen shows and what the server
 * reports about the driver. Each test logs in or goes online, triggers one flow (locating, going
 * on or offline, a held order, a pushed or assigned order, a cancellation) and asserts on texts,
 * toasts, spoken prompts and the top activity. The private helpers share the host: book creates an
 * order through the stub, admin logs in as ADMIN to build the credentials for admin-only calls,
 * and status reads the driver's state with the mid and token kept in prefs after login.
 */
package com.quaralix.zhengqidriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.main.order.MyOrderListActivity;
import com.quaralix.zhengqidriver.main.order.NavigationActivity;
import com.quaralix.zhengqidriver.main.order.OrderActivity;

import java.text.SimpleDateFormat;
import java.util.Date;


import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The driver's main screen, going on/offline, and the order pushes, end to end against stubs/server. */
public class MainScreenPushTest extends AppTest {

    @Test
    public void mapShowsPositionAndRecentres() throws Exception {
        login(DRIVER);
        // Time passes before any fix, so the placeholder position text is checked while no
        // location exists yet.
        host.pass(3000);
        assertEquals("正在获取定位...", text("stvPosition"));
        host.fix(30.6574, 104.0658);
        assertEquals("当前地址：30.657400, 104.065800", text("stvPosition"));
        // camera() joins the doubles with plain concatenation, so 30.6574 prints as "30.6574",
        // unlike the six-decimal address text.
        assertEquals("30.6574,104.0658", camera());
        host.pass(2100);
        host.fix(30.6601, 104.0702);
        // A second fix 2.1 s later leaves the camera on the first fix; only after tapping dwloc
        // does the next fix move the camera.
        assertEquals("30.6574,104.0658", camera());
        host.tap("dwloc");
        host.fix(30.6612, 104.0719);
        assertEquals("30.6612,104.0719", camera());
    }

    @Test
    public void incomeStatusGoOnlineAndOffline() throws Exception {
        login(DRIVER);
        host.tap("出车");
        // The first tap, made before any fix, only yields the locating toast; the online request
        // comes from the second tap after the fix.
        assertEquals("正在获取定位...", host.toast());
        host.fix(30.6574, 104.0658);
        // Waiting for the loaded figure ensures the following assertions read the screen after the
        // server reply.
        assertTrue(host.waitForText("350.00", 5000));
        assertEquals("0.00", text("tv_income_month"));
        assertEquals("出车", text("driver_onoff"));
        assertFalse(host.texts().contains("您有未完成的订单，点击进入"));
        host.tap("出车");
        assertTrue(host.waitForText("出车成功，开始接单", 5000));
        assertTrue(host.spoken().contains("开始接单啦快去赚钱吧"));
        assertEquals("收车", text("driver_onoff"));
        assertEquals("3", text("order_count"));
        assertEquals("1", status().getString("driver_status"));
        // uploadsAfterFix lets 10.1 s pass before the fix, so a positive count shows coordinates
        // are sent while online; the zero at the end shows they stop once offline.
        assertTrue(uploadsAfterFix(30.6580, 104.0660) > 0);
        host.tap("收车");
        assertTrue(host.waitForText("收车成功", 5000));
        assertTrue(host.spoken().contains("停止接单啦享受生活吧"));
        assertEquals("出车", text("driver_onoff"));
        assertEquals("0", status().getString("driver_status"));
        assertEquals(0, uploadsAfterFix(30.6590, 104.0670));
    }

    @Test
    public void heldOrderShowsBarCannotGoOfflineAndResumes() throws Exception {
        // The order is booked and assigned by an admin call before the driver logs in, so the
        // session starts with an order already held.
        String id = book();
        api("order-take/orderTakeReceipt", admin("order_id", id));
        login("13800000002");
        assertTrue(host.waitForText("您有未完成的订单，点击进入", 5000));
        host.tap("收车");
        // host.describe() is the failure message, dumping the screen if the refusal dialog never
        // appears.
        assertTrue(host.describe(), host.waitForText("您有未完成的订单，不能收车", 5000));
        host.tap("确定");
        // Dismissing the refusal leaves the driver online.
        assertEquals("收车", text("driver_onoff"));
        host.tap("您有未完成的订单，点击进入");
        host.waitForActivity(NavigationActivity.class, 5000);
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList("春熙路", "尾号0999")));
    }

    @Test
    public void callsCustomerService() throws Exception {
        login(DRIVER);
        host.tap("kefu");
        host.tap("kefu");
        Intent dial = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:028-85550001", dial.getDataString());
    }

    @Test
    public void pushedNewOrderIsShownAndTaken() throws Exception {
        goOnline();
        // The order list is opened first and stays on the back stack, so the end of the test can
        // check it was refreshed after the order was taken.
        host.tap("user_center");
        host.frames(1000);
        host.tap("myorder");
        Activity list = host.waitForActivity(MyOrderListActivity.class, 5000);
        String id = book();
        // Exactly one push must follow a booking while the driver is online.
        assertEquals(1, host.deliverPushes());
        host.waitForActivity(OrderActivity.class, 5000);
        assertTrue(host.spoken().contains("您有新的打车订单，请及时处理"));
        assertTrue(host.find("map").isShown());
        host.tap("changetomsg");
        assertTrue(host.describe(), host.waitForText("全程：7.52千米，大约11分钟", 5000));
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList("春熙路", "成都东站", "0.41千米")));
        host.tap("立即接单");
        host.waitForActivity(NavigationActivity.class, 5000);
        assertEquals("接单成功", host.toast());
        JSONObject s = status();
        assertEquals("1", s.getString("status"));
        assertEquals(id, s.getJSONObject("order_info").getString("order_id"));
        // The server must report order_status "7" right after taking; the admin-assigned order in
        // the next test reaches "9" instead.
        assertEquals("7", s.getJSONObject("order_info").getString("order_status"));
        assertEquals(View.VISIBLE, main().findViewById(R.id.havainhand).getVisibility());
        // The list updates asynchronously: waitFor gives it up to 5 s, and the assert after it
        // turns a timeout into a failure.
        host.waitFor(() -> shows(list.getWindow().getDecorView(), "春熙路"), 5000);
        assertTrue(shows(list.getWindow().getDecorView(), "春熙路"));
    }

    @Test
    public void assignedOrderNavigatesRemindersSpeakCancelLeaves() throws Exception {
        goOnline();
        // The arrive_time lies 45 minutes ahead in yyyy-MM-dd HH:mm form (e.g. 14:00 now gives
        // 14:45); assigning that order produces two pushes and two prompts while MainActivity
        // stays on top.
        String later = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis() + 45 * 60000));
        api("order-take/orderTakeReceipt", admin("order_id", book("arrive_time", later)));
        assertEquals(2, host.deliverPushes());
        assertTrue(host.spoken().containsAll(java.util.Arrays.asList("您有新的预约订单，请及时处理", "您有预约订单，请及时处理")));
        assertTrue(host.top() instanceof MainActivity);
        // A second, immediate booking is pushed and its order screen closed with 返回 before the
        // admin assigns it, so the assignment push opens navigation directly.
        String id = book();
        host.deliverPushes();
        host.tap("返回");
        api("order-take/orderTakeReceipt", admin("order_id", id));
        assertEquals(1, host.deliverPushes());
        NavigationActivity nav = host.waitForActivity(NavigationActivity.class, 5000);
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList("春熙路", "尾号0999", "到达上车点")));
        assertEquals("9", status().getJSONObject("order_info").getString("order_status"));
        host.pass(300);
        // After 300 ms for the route to be built, its end must equal the pickup point from book,
        // 30.6580 and 104.0700.
        assertEquals(30.6580, TripTest.routeEnd(nav).latitude, 1e-6);
        assertEquals(104.0700, TripTest.routeEnd(nav).longitude, 1e-6);
        // Cancelling through the stub must send one push that toasts, speaks three prompts,
        // returns to MainActivity, hides havainhand and leaves the server status at "0".
        host.stub("cancel", "order_id", id);
        assertEquals(1, host.deliverPushes());
        assertEquals("您的订单已取消即将退出", host.toast());
        assertTrue(host.spoken().containsAll(java.util.Arrays.asList("订单已取消", "您的订单已取消", "您的订单已取消即将退出")));
        host.waitForActivity(MainActivity.class, 5000);
        assertTrue(host.waitFor(() -> main().findViewById(R.id.havainhand).getVisibility() == View.GONE, 5000));
        assertEquals("0", status().getString("status"));
    }

    @Test
    public void openedWithCancelledOrderSpeaksAndLoadsStatus() throws Exception {
        login(DRIVER);
        // Finishing every activity from the top of the stack down, then pumping, leaves nothing
        // open, so the next open starts MainActivity afresh with the order extra.
        for (int i = host.stack.size() - 1; i >= 0; i--) host.stack.get(i).get().finish();
        host.pump();
        OrderEntity order = new OrderEntity();
        order.setOrder_id("301");
        // An order extra with status "6" must make the freshly opened main screen speak the
        // cancellation prompt and still load its data.
        order.setOrder_status("6");
        host.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("order", order));
        assertTrue(host.spoken().contains("您的订单已取消"));
        assertTrue(host.waitForText("350.00", 5000));
        assertEquals("出车", text("driver_onoff"));
    }

    @Test
    public void orderGoneBeforeTakingStaysWithMessage() throws Exception {
        goOnline();
        String id = book();
        host.deliverPushes();
        host.waitForActivity(OrderActivity.class, 5000);
        host.stub("cancel", "order_id", id);
        host.tap("立即接单");
        // Taking an order the stub already cancelled must show the message, keep OrderActivity on
        // top and leave the driver's status at "0".
        assertTrue(host.describe(), host.waitForText("订单已被接", 5000));
        assertTrue(host.top() instanceof OrderActivity);
        assertEquals("0", status().getString("status"));
    }

    private void goOnline() throws Exception {
        login(DRIVER);
        host.fix(30.6574, 104.0658);
        host.tap("出车");
        // Seeing 收车 proves the button flipped, i.e. the online request succeeded.
        assertTrue(host.waitForText("收车", 5000));
    }

    private String book(String... more) throws Exception {
        // Default key/value pairs for a booking; the pickup lies close to the fix 30.6574,
        // 104.0658 used by goOnline.
        String[] p = {"start_trip", "春熙路", "end_trip", "成都东站", "latitude", "30.6580", "longitude", "104.0700",
                "end_trip_latitude", "30.6296", "end_trip_longitude", "104.1413", "username", "王先生", "phone", "13600000999"};
        // Extra pairs go after the 16 defaults, e.g. book("arrive_time", t) sends 18 values.
        String[] all = java.util.Arrays.copyOf(p, p.length + more.length);
        System.arraycopy(more, 0, all, p.length, more.length);
        return JSONObject.parseObject(host.stub("book", all)).getString("order_id");
    }

    private String[] admin(String... more) throws Exception {
        // The SMS code must be requested first, because login reads it back through host.smsCode.
        api("account/sendMsg", "mobile", ADMIN);
        JSONObject d = api("account/login", "mobile", ADMIN, "code", host.smsCode(ADMIN)).getJSONObject("data");
        // Only the first pair of more is used: admin("order_id", id) gives mid, token, "order_id",
        // id.
        return new String[] {"mid", d.getString("mid"), "token", d.getString("token"), more[0], more[1]};
    }

    private JSONObject status() throws Exception {
        return api("order-take/getDriverStatus", "mid", prefs().getString("mid", ""), "token", prefs().getString("token", "")).getJSONObject("data");
    }

    private JSONObject api(String path, String... kv) throws Exception {
        JSONObject r = host.post(path, kv);
        // Every call must answer code 1; otherwise the server's message becomes the failure text.
        assertEquals(r.getString("message"), 1, r.getIntValue("code"));
        return r;
    }

    private int uploadsAfterFix(double lat, double lng) {
        // Counts driverCoordinate log lines before the fix, waits up to 1.5 s for a new one and
        // returns the difference, which is 0 if none arrived in that time.
        host.pass(10100);
        long before = host.serverLog.stream().filter(l -> l.contains("driverCoordinate")).count();
        host.fix(lat, lng);
        host.waitFor(() -> host.serverLog.stream().filter(l -> l.contains("driverCoordinate")).count() > before, 1500);
        return (int) (host.serverLog.stream().filter(l -> l.contains("driverCoordinate")).count() - before);
    }

    private String text(String id) {
        return ((TextView) host.find(id)).getText().toString();
    }

    private String camera() {
        LatLng c = ((TextureMapView) host.find("mapView")).getMap().getCameraPosition().target;
        return c.latitude + "," + c.longitude;
    }

    private Activity main() {
        // Returns the first MainActivity on the stack; Optional.get throws when none is open.
        return host.stack.stream().map(c -> (Activity) c.get()).filter(a -> a instanceof MainActivity).findFirst().get();
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly, regardless of
     * whether it is shown.
     */
    private static boolean shows(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) if (shows(((android.view.ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }
}
