/*
 * Follows order 301 on the stub server from being offered to being paid for. takeOrder logs in,
 * goes online and accepts the pushed offer. Each test then acts on the navigation screen and
 * checks the order's status directly on the server after each step. drive feeds GPS fixes along a
 * straight line with the clock moving between them. drawn reads the map stub's drawn lists by
 * reflection, so the route's end can be checked against the pickup.
 */
package com.quaralix.zhengqidriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNaviView;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.main.order.ConfirmCostActivity;
import com.quaralix.zhengqidriver.main.order.NavigationActivity;
import com.quaralix.zhengqidriver.main.order.OrderActivity;

import java.util.List;

import org.junit.Test;

/** A taken order from navigation to the passenger through the trip to the fare summary and back to the main screen. */
public class TripTest extends AppTest {
    /**
     * Each pair is {latitude, longitude}: the car's start, the pickup and the trip's end. PICKUP
     * and END must match the points the server gives for order 301, because the route end and the
     * fare distance are checked against them.
     */
    static final double[] CAR = {30.6650, 104.0500}, PICKUP = {30.6696, 104.0539}, END = {30.6296, 104.1413};

    /**
     * Reads the order straight from the server, so status and fare can be checked apart from what
     * the app shows.
     */
    JSONObject order(String id) throws Exception {
        return host.call("order-take/takeOrderDetail", "order_id", id).getJSONObject("data");
    }

    /** Logs in, goes online, gets order 301 pushed as the server offers it, and takes it. */
    NavigationActivity takeOrder() throws Exception {
        login(DRIVER);
        host.waitForActivity(MainActivity.class, 20000);
        host.fix(CAR[0], CAR[1]);
        host.tap("driver_onoff");
        // The button reading 收车 confirms that the driver is online, which the order offer needs.
        assertTrue(host.waitForText("收车", 5000));
        host.push(host.call("order-take/driver_info", "order_id", "301").getString("data"));
        host.waitForActivity(OrderActivity.class, 5000);
        host.tap("take_order");
        return host.waitForActivity(NavigationActivity.class, 5000);
    }

    /** GPS fixes from the car's place to the target in equal steps, the app's clock passing between them. */
    void drive(double[] from, double[] to, int steps, long msEach) {
        // The loop starts at i = 1, so the first fix is already one step along and the last one
        // lands exactly on the target. For example, 2 steps from CAR to PICKUP give
        // 30.6673,104.05195 and then 30.6696,104.0539.
        for (int i = 1; i <= steps; i++) {
            // Idles the main looper for all but the last 500 ms of each step, and host.pass covers
            // those 500 ms before the fix is set.
            org.robolectric.shadows.ShadowLooper.idleMainLooper(msEach - 500, java.util.concurrent.TimeUnit.MILLISECONDS);
            host.pass(500);
            host.fix(from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> List<T> drawn(NavigationActivity a, String what) throws Exception {
        // Reads the package-private list of the AMap stub by field name, markers or polylines. A
        // renamed field fails here with NoSuchFieldException.
        java.lang.reflect.Field f = AMap.class.getDeclaredField(what);
        f.setAccessible(true);
        return (List<T>) f.get(((AMapNaviView) a.findViewById(R.id.navi_view)).getMap());
    }

    static LatLng routeEnd(NavigationActivity a) throws Exception {
        // The first polyline drawn is taken as the route, and its last point as where it leads.
        List<LatLng> points = TripTest.<Polyline>drawn(a, "polylines").get(0).getPoints();
        return points.get(points.size() - 1);
    }

    @Test
    public void navigatesToThePassenger() throws Exception {
        NavigationActivity nav = takeOrder();
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList("尾号0301", "成都市青羊区宽窄巷子", "成都东站", "到达上车点")));
        assertEquals("7", order("301").getString("order_status"));
        // Gives the route time to be drawn before its end is read.
        host.pass(300);
        assertEquals(PICKUP[0], routeEnd(nav).latitude, 1e-6);
        assertEquals(PICKUP[1], routeEnd(nav).longitude, 1e-6);
    }

    @Test
    public void callsThePassenger() throws Exception {
        takeOrder();
        host.tap("call_passenger");
        // The first tap only gets the call permission and reports it. The second tap places the
        // call, which shows up as the last intent handed to the system.
        assertEquals("已获取拨打电话的权限", host.toast());
        host.tap("call_passenger");
        Intent dial = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CALL, dial.getAction());
        assertEquals("tel:13600000301", dial.getDataString());
    }

    @Test
    public void carriesThePassengerAndShowsTheFare() throws Exception {
        takeOrder();
        drive(CAR, PICKUP, 2, 10000);
        host.tap("arrive_passenger");
        // As these tests read it, order_status goes 7 once taken, 13 on arrival at the pickup, 8
        // once the passenger is aboard, 10 at the end and 6 when cancelled.
        assertEquals("13", order("301").getString("order_status"));
        assertTrue(host.describe(), host.texts().contains("乘客已上车"));
        host.slide("driver_controller");
        assertTrue(host.describe(), host.waitForText("到达目的地", 3000));
        assertEquals("8", order("301").getString("order_status"));
        // A zero-length drive lets 10 s pass at the pickup and gives one more fix there before the
        // car moves.
        drive(PICKUP, PICKUP, 1, 10000);
        // The trip is driven in two legs: 3 steps over the first 15% of the line, then 4 steps
        // over the rest. All the fixes are 10 s apart.
        double[] mid = {PICKUP[0] + (END[0] - PICKUP[0]) * 0.15, PICKUP[1] + (END[1] - PICKUP[1]) * 0.15};
        drive(PICKUP, mid, 3, 10000);
        drive(mid, END, 4, 10000);
        // While driving, the app must have asked for /api/always_price. The whole log is the
        // failure message if it did not.
        assertTrue(host.serverLog.toString(), host.serverLog.toString().contains("/api/always_price"));
        host.slide("driver_controller");
        host.waitForActivity(ConfirmCostActivity.class, 5000);
        host.pass(500);
        JSONObject o = order("301");
        assertEquals("10", o.getString("order_status"));
        // calculateLineDistance gives metres, so dividing by 1000 compares it with the server's
        // distance in kilometres, within 0.02.
        float km = com.amap.api.maps.AMapUtils.calculateLineDistance(new LatLng(PICKUP[0], PICKUP[1]), new LatLng(END[0], END[1])) / 1000;
        assertEquals(km, Double.parseDouble(o.getString("distance")), 0.02);
        // The fare screen's texts must match the server's actual_money, distance and sumtime
        // strings exactly, with their units and wording.
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList(o.getString("actual_money") + "元",
                "全程:" + o.getString("distance") + "千米,大约" + o.getString("sumtime") + "分钟", "成都市青羊区宽窄巷子", "成都东站")));
        // Sliding the fare screen's control returns to the main screen with nothing else left on
        // the stack.
        host.slide("sv_controller");
        host.waitForActivity(MainActivity.class, 3000);
        assertEquals(1, host.stack.size());
    }

    @Test
    public void driverCancels() throws Exception {
        takeOrder();
        // Cancelling must show the toast at once, set status 6 on the server and return to the
        // main screen.
        host.tap("cancel_order");
        assertEquals("订单已取消", host.toast());
        assertEquals("6", order("301").getString("order_status"));
        host.waitForActivity(MainActivity.class, 3000);
    }
}
