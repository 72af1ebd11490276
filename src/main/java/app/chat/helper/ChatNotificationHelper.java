/*
 * Shows one fixed new-message notification that opens the chat activity when tapped. On Android O
 * and later it first creates a high-importance channel with vibration turned off and builds on
 * that channel. Older versions build without a channel id. Every call builds a fresh builder and
 * posts it under the same notification id.
 */
package app.chat.helper;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.nortenix.component_service.R;
import com.nortenix.component_service.ui.activity.ServiceChatActivity;

import androidx.core.app.NotificationCompat;

import app.util.CommonUtils;

public class ChatNotificationHelper {
    public Context context;
    public NotificationManager notificationManager;
    public NotificationCompat.Builder chatBuilder;

    public ChatNotificationHelper(Context context) {
        // The application context is kept instead of the caller's, so holding this helper doesn't
        // keep an activity alive.
        this.context = context.getApplicationContext();
        this.notificationManager = (NotificationManager)
                this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * 新消息弹出的通知
     */
    @SuppressWarnings("ConstantConditions")
    public void showNewMessageNotification() {
        String channelId = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? "MESSAGE" : null;
        // Creating a channel that already exists is accepted by the platform, so calling this on
        // every message does not fail.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, "消息", NotificationManager.IMPORTANCE_HIGH);
            // 配置通知渠道的属性
            channel.enableVibration(false);
            channel.setVibrationPattern(new long[]{0});//震动提醒
            notificationManager.createNotificationChannel(channel);
            chatBuilder = new NotificationCompat.Builder(context, channelId);
        } else {
            chatBuilder = new NotificationCompat.Builder(context, (String) null);
        }

        //定义一个PendingIntent，点击Notification后启动一个Activity
        Intent it = new Intent(context, ServiceChatActivity.class);
        // Request code 0 and a plain intent give the same PendingIntent on every call.
        PendingIntent pit = PendingIntent.getActivity(context, 0, it, 0);

        chatBuilder.setContentIntent(pit); //设置点击之后的行为
        chatBuilder.setSmallIcon(R.mipmap.ic_launcher);
        chatBuilder.setContentTitle(CommonUtils.getString(R.string.message_notification));
        chatBuilder.setContentText(CommonUtils.getString(R.string.you_have_new_message));
        chatBuilder.setWhen(System.currentTimeMillis());

        chatBuilder.setPriority(2);
        chatBuilder.setVisibility(1);

        Notification mNotification = chatBuilder.build();
        // A fixed id of 1 means each new notification replaces the previous one instead of
        // stacking.
        notificationManager.notify(1, mNotification);
    }

}
