/*
 * Handles push broadcasts by their action string. A received custom message is shown as a system
 * notification, and an opened notification launches a screen. Both paths parse the extra JSON into
 * a PushBean through JsonUtils and switch on its code. Code 0 opens MainActivity and code 1 opens
 * BookDetailActivity with opt_arg as the isbn extra. Code 2, handled only when a notification is
 * opened, opens RecentActivitiesActivity with opt_arg as the url extra. Registration and
 * notification-received actions are matched but do nothing.
 */
package cn.beldeza.book.module.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.beldeza.book.App;
import cn.beldeza.book.R;
import cn.beldeza.book.gsonbean.PushBean;
import cn.beldeza.book.module.activity.BookDetail.BookDetailActivity;
import cn.beldeza.book.module.activity.RecentActivities.RecentActivitiesActivity;
import cn.beldeza.book.module.activity.main.MainActivity;
import cn.beldeza.book.utils.JsonUtils;

public class PushReceiver extends BroadcastReceiver {
    private static String TAG="pushreceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        Log.d(TAG, "onReceive - " + intent.getAction());

        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // The message text becomes the notification body, and the extra JSON decides where a
            // tap on it leads.
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            showNotification(message, extra);
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String extra = bundle.getString("cn.jpush.android.EXTRA");
            handleNotificationOpened(context, extra);
        }
    }

    /**
     * The caller is a receiver, not an activity, so every intent started here carries
     * FLAG_ACTIVITY_NEW_TASK. An unknown code starts nothing.
     */
    private void handleNotificationOpened(Context context, String extra) {
        PushBean push = new PushBean();
        // The instance created on the line above is replaced by the parsed result, so the switch
        // reads only what the extra JSON holds.
        push = JsonUtils.fromJson(extra, PushBean.class);

        switch (push.getCode()) {
            //主页
            case 0:
                context.startActivity(new Intent(App.getContext(), MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
            //书籍详情
            case 1:
                String isbn = push.getOpt_arg();
                Intent intent = new Intent(App.getContext(), BookDetailActivity.class);
                intent.putExtra("isbn", isbn);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            //H5动态资讯
            case 2:
                String url = push.getOpt_arg();
                Intent intent1 = new Intent(App.getContext(), RecentActivitiesActivity.class);
                intent1.putExtra("url",url);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a notification with the launcher icon, a fixed title, the default sound, vibration
     * and lights, and auto-cancel when tapped.
     */
    private void showNotification(String msg, String extra) {
        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(App.getContext());
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setContentTitle("书友阅读");
        builder.setContentText(msg);
        builder.setWhen(System.currentTimeMillis());
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setAutoCancel(true);

        PushBean push = new PushBean();
        push = JsonUtils.fromJson(extra, PushBean.class);

        // Code 2 has no case here, so such a message is still shown but has no tap action.
        switch (push.getCode()) {
            case 0:
                Intent intent = new Intent(App.getContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // With request code 0 and FLAG_UPDATE_CURRENT, a later push for the same target
                // updates the existing pending intent's extras. For example, a second book push
                // replaces the isbn.
                PendingIntent pendingIntent = PendingIntent.getActivities(
                        App.getContext(), 0, new Intent[]{intent},
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
                builder.setContentIntent(pendingIntent);
                break;
            case 1:
                String isbn = push.getOpt_arg();
                Intent intent1 = new Intent(App.getContext(), BookDetailActivity.class);
                intent1.putExtra("isbn", isbn);
                intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PendingIntent pendingIntent1 = PendingIntent.getActivities(
                        App.getContext(), 0, new Intent[]{intent1},
                        PendingIntent.FLAG_UPDATE_CURRENT
                );
                builder.setContentIntent(pendingIntent1);
                break;
            default:
                break;
        }

        // The fixed id 1 makes each new notification replace the previous one instead of stacking.
        manager.notify(1, builder.build());
    }
}
