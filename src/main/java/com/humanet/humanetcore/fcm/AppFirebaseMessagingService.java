/*
 * Turns each data message into a notification. The title and message values go into the
 * notification text and into an intent for the push screen; a tap opens that screen and closes the
 * notification.
 */
package com.humanet.humanetcore.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.humanet.humanetcore.activities.PushActivity;
import com.renreno.R;

import java.util.Map;

/**
 * Shows each pushed message as a notification that opens it in PushActivity.
 */
public class AppFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL = "push";

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        // The extras use the core PushActivity's TITLE and MESSAGE keys; a key missing from the
        // data puts null in its extra.
        Intent intent = new Intent(this, com.renreno.activities.PushActivity.class)
                .putExtra(PushActivity.TITLE, data.get(PushActivity.TITLE))
                .putExtra(PushActivity.MESSAGE, data.get(PushActivity.MESSAGE));
        // The hash of the data serves as both the request code and the notification id. A message
        // with the same data therefore replaces its earlier notification, and FLAG_UPDATE_CURRENT
        // refreshes the extras of the matching pending intent.
        PendingIntent open = PendingIntent.getActivity(this, data.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; below that, the builder's channel id is
        // ignored.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL, getString(R.string.push_channel),
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        manager.notify(data.hashCode(), new NotificationCompat.Builder(this, CHANNEL)
                .setSmallIcon(R.drawable.ic_push)
                .setContentTitle(data.get(PushActivity.TITLE))
                .setContentText(data.get(PushActivity.MESSAGE))
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }
}
