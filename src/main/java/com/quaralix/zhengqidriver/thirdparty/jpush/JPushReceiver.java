/*
 * Handles JPush broadcasts for the driver app. It saves the registration id to shared preferences
 * and turns order notifications that carry JSON extras into OrderEntity objects. It also wakes the
 * screen when the push connection drops. For a received notification, the order goes through
 * handleOrderPush, which speaks a prompt or opens an order screen, and is then posted on the
 * default EventBus as an OrderHolder. For an opened notification, only a logged-in non-admin user
 * gets handleOrderPush, and nothing is posted.
 */
package com.quaralix.zhengqidriver.thirdparty.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.LogUtils;
import com.quaralix.zhengqidriver.app.DrApp;
import com.quaralix.zhengqidriver.bean.OrderEntity;
import com.quaralix.zhengqidriver.bean.event.OrderHolder;
import com.quaralix.zhengqidriver.main.order.NavigationActivity;
import com.quaralix.zhengqidriver.main.order.OrderActivity;
import com.quaralix.zhengqidriver.thirdparty.amaplocation.ScreenManager;
import com.quaralix.zhengqidriver.thirdparty.speech.TtsController;
import com.quaralix.zhengqidriver.utils.DebugLog;

import org.greenrobot.eventbus.EventBus;

public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // This outer catch also absorbs a null bundle and any NumberFormatException thrown from
        // handleOrderPush, so a malformed push is only printed and never escapes onReceive.
        try {
            Bundle bundle = intent.getExtras();

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                if (!TextUtils.isEmpty(regId)) {
                    // Empty ids are skipped, so a previously stored id is kept; commit() writes
                    // synchronously on the receiver thread.
                    DrApp.prefs.edit().putString("zqjpushid",regId).commit();
                }
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                String message = bundle.getString("cn.jpush.android.MESSAGE");


            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");

                // The id is saved before the extras are checked, so it is recorded even when the
                // EXTRA is missing or fails to parse.
                DrApp.getInstance().setNotificationId(notificationId);
                if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {

                    try {
                        // fastjson maps the JSON keys onto OrderEntity fields; a JSONException is
                        // logged and the whole event is dropped.
                        OrderEntity orderEntity = JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"), OrderEntity.class);
                        if (orderEntity != null) {
                            handleOrderPush(orderEntity, context);
                            // The post happens only after handleOrderPush returns normally; if
                            // that method throws, the outer catch swallows it and no OrderHolder
                            // is posted.
                            EventBus.getDefault().post(new OrderHolder(orderEntity));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        LogUtils.i("zy","解析失败 ");
                    }
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                if (DrApp.getInstance().getUserEntity() != null) {  //登录状态
                    // If getIsadmin() returns null, this call throws, and the outer catch ends
                    // handling silently.
                    if (!DrApp.getInstance().getUserEntity().getIsadmin().equals("1")) {  //非管理员
                        if (!TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                            try {
                                OrderEntity orderEntity = JSONObject.parseObject(bundle.getString("cn.jpush.android.EXTRA"), OrderEntity.class);
                                if (orderEntity != null) {
                                    handleOrderPush(orderEntity, context);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                String extraString = bundle.getString("cn.jpush.android.EXTRA");
                DebugLog.i("用户收到到RICH PUSH CALLBACK: " + extraString);

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                DebugLog.i(intent.getAction() + " connected state change to " + connected);
                // Only a transition to disconnected acts, and only when the screen is currently
                // off.
                if (!connected) {
                    if (!ScreenManager.getInstance().isScreenOn(context.getApplicationContext())) {
                        ScreenManager.getInstance().wakeUpScreen(context);
                    }
                }
            } else {
                DebugLog.i("Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Orders with is_receiptType "1" are routed by arrive_time; all others are routed by the
     * numeric order_status.
     */
    private void handleOrderPush(OrderEntity orderEntity, Context context) {
        String state = orderEntity.getOrder_status();
        String receiptType = orderEntity.getIs_receiptType();
        // For example, receiptType "1" with an empty arrive_time opens NavigationActivity, while
        // "1" with an arrive_time set only speaks the prompt; a non-numeric receiptType throws
        // before either branch runs.
        if (!TextUtils.isEmpty(receiptType) && Integer.parseInt(receiptType) == 1) {
            if (TextUtils.isEmpty(orderEntity.getArrive_time())) {
                Intent intent = new Intent(context, NavigationActivity.class);
                intent.putExtra("order",orderEntity);
                // The receiver's context is not an Activity, so starting an activity from here
                // needs NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                TtsController.getInstance().startSpeaking("您有新的预约订单，请及时处理");
            }
        } else {
            // A null or non-numeric status throws to onReceive's catch; statuses other than 5, 12
            // and 6 fall through and do nothing.
            switch (Integer.parseInt(state)) {
                case 5: //有新订单
                    // This is checked again because the NOTIFICATION_RECEIVED path calls in
                    // without any login check.
                    if (DrApp.getInstance().getUserEntity() != null) {  //登录状态
                        TtsController.getInstance().startSpeaking("您有新的打车订单，请及时处理");
                        Intent intent = new Intent(context, OrderActivity.class);
                        intent.putExtra("order",orderEntity);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                    break;
                case 12://预约单
                    TtsController.getInstance().startSpeaking("您有预约订单，请及时处理");
                    break;
                case 6:
                    TtsController.getInstance().startSpeaking("订单已取消");
                    break;
            }
        }


    }

}
