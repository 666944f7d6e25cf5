/*
 * Exercises the order list screens through the inherited host: paging with pull-to-refresh and
 * load-more, including network failures and an event-driven reload, then the appointment list and
 * accepting one order. drag feeds raw touch events to the recycler and lets time pass so each
 * gesture's request settles, and openMyOrders walks from the main screen to the list. The paging
 * test first restarts the host on a larger seed so the list spans two pages.
 */
package com.quaralix.zhengqidriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quaralix.zhengqidriver.main.MainActivity;
import com.quaralix.zhengqidriver.main.order.MyOrderListActivity;
import com.quaralix.zhengqidriver.main.order.OrderActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;

/** My orders (refresh, load more), appointment orders and accepting one. */
public class MyOrdersTest extends AppTest {

    /** A finger drag over the view by dy pixels (positive: down). */
    void drag(View v, float dy) {
        // For a downward drag the finger starts at 1/5 of the height, otherwise at 0.9; e.g.
        // height 1000 and dy -1500 go from 900 to -600 in 20 moves 16 ms apart, lifting at 340 ms.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f, y = dy > 0 ? v.getHeight() / 5f : v.getHeight() * 0.9f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 20, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 340, MotionEvent.ACTION_UP, x, y + dy, 0));
        // 1.5 s passes so the refresh or load started by the gesture completes before the caller
        // asserts.
        host.pass(1500);
    }

    MyOrderListActivity openMyOrders() {
        host.waitForActivity(MainActivity.class, 20000);
        host.tap("user_center");
        host.frames(600);
        host.tap("myorder");
        MyOrderListActivity list = host.waitForActivity(MyOrderListActivity.class, 3000);
        host.pass(500);
        return list;
    }

    @Test
    public void myOrdersRefreshAndLoadMore() throws Exception {
        // Copies order 306 twelve times as 400 to 411 with serials T2024010100400 to
        // T2024010100411, so the seed holds more than one page.
        JSONObject seed = JSONObject.parseObject(new String(Files.readAllBytes(new File("stubs/server/seed.json").toPath()), StandardCharsets.UTF_8));
        JSONArray orders = seed.getJSONArray("orders");
        JSONObject done = orders.stream().map(o -> (JSONObject) o).filter(o -> o.getIntValue("order_id") == 306).findFirst().get();
        for (int i = 0; i < 12; i++) {
            JSONObject o = (JSONObject) done.clone();
            o.put("order_id", 400 + i);
            o.put("order_sn", "T2024010100" + (400 + i));
            orders.add(o);
        }
        File file = new File("target/my-orders-seed.json");
        Files.write(file.toPath(), seed.toJSONString().getBytes(StandardCharsets.UTF_8));
        // The host is stopped and rebuilt on the written seed, so the following login sees the
        // extra orders.
        host.stop();
        host = new Host(file);
        login(DRIVER);
        MyOrderListActivity list = openMyOrders();
        View recycler = host.find("recyclerview");
        // The first page holds 10 items, including the newest copy, 411.
        assertEquals(10, list.adapter.getItemCount());
        assertTrue(host.describe(), host.texts().contains("T2024010100411"));
        // A short downward drag is a refresh, which keeps one page of 10.
        drag(recycler, 400);
        assertEquals(10, list.adapter.getItemCount());
        // Three long upward drags load the rest, 19 items; one more drag adds none and no loading
        // footer remains.
        for (int i = 0; i < 3; i++) drag(recycler, -1500);
        assertEquals(19, list.adapter.getItemCount());
        assertTrue(host.describe(), host.texts().contains("R20240201000107"));
        drag(recycler, -1500);
        assertEquals(19, list.adapter.getItemCount());
        assertFalse(host.texts().contains("正在加载..."));
        // Scrolling back to the top and refreshing drops the list back to one page.
        for (int i = 0; i < 4; i++) drag(recycler, 1500);
        drag(recycler, 400);
        assertEquals(10, list.adapter.getItemCount());
        // While offline, load-more is retried up to 3 times until the error dialog shows;
        // dismissing it must also clear the footer.
        host.offline = true;
        for (int i = 0; i < 3 && !host.texts().contains("网络错误，请稍后重试"); i++) drag(recycler, -1500);
        host.tap("确定");
        assertFalse(host.texts().contains("正在加载..."));
        host.offline = false;
        drag(recycler, -1500);
        assertEquals(19, list.adapter.getItemCount());
        // Posting TextBox("getorder") on the default EventBus must reload the list from the first
        // page, back to 10.
        org.greenrobot.eventbus.EventBus.getDefault().post(new com.quaralix.zhengqidriver.bean.event.TextBox("getorder"));
        host.pass(1000);
        assertEquals(10, list.adapter.getItemCount());
        for (int i = 0; i < 4; i++) drag(recycler, 1500);
        // A refresh that fails offline is dismissed, and the next pull must still send a request,
        // shown by host.sent growing.
        host.offline = true;
        drag(recycler, 400);
        host.tap("确定");
        host.offline = false;
        int sent = host.sent.size();
        drag(recycler, 400);
        assertTrue(host.describe(), host.sent.size() > sent);
    }

    @Test
    public void appointmentOrdersAndAcceptingOne() throws Exception {
        login(DRIVER);
        host.waitForActivity(MainActivity.class, 20000);
        host.tap("appointment_order");
        MyOrderListActivity booked = host.waitForActivity(MyOrderListActivity.class, 3000);
        host.pass(500);
        // The appointment list starts with one booked order.
        assertEquals(1, booked.adapter.getItemCount());
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList("T20240304000304", "已预约", "2030-06-02 14:00")));
        host.tap("back_btn");
        openMyOrders();
        // Scrolls up to 8 times, 300 px each, until order 303 is visible to tap.
        for (int i = 0; i < 8 && !host.texts().contains("T20240304000303"); i++) drag(host.find("recyclerview"), -300);
        host.tap("T20240304000303");
        host.waitForActivity(OrderActivity.class, 3000);
        assertTrue(host.describe(), host.texts().contains("预约订单"));
        host.tap("接受预约");
        assertEquals("预约成功", host.toast());
        host.waitForActivity(MyOrderListActivity.class, 3000);
        host.pass(500);
        host.tap("back_btn");
        host.tap("appointment_order");
        booked = host.waitForActivity(MyOrderListActivity.class, 3000);
        host.pass(500);
        // After accepting 303, the appointment list must hold both 303 and 304.
        assertEquals(2, booked.adapter.getItemCount());
        assertTrue(host.describe(), host.texts().containsAll(java.util.Arrays.asList("T20240304000303", "T20240304000304")));
    }
}
