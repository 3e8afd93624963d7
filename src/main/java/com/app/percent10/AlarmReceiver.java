/*
 * Posts one auto-cancelling notification each time the broadcast arrives. onReceive creates the
 * channel on Android O and later, wraps a launch of NotificationActivity in a PendingIntent and
 * takes the text from mesaj, which the subclasses override.
 */
package com.app.percent10;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Posts a notification when the drift cooldown that MainActivity scheduled is over; its tap opens
 * NotificationActivity. AlarmReceiverTwo and AlarmReceiverThree only change the words.
 */
public class AlarmReceiver extends BroadcastReceiver {
    static final String KANAL = "percent10";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels are needed from Android O on, and creating one that already exists with the
        // same values does nothing, so this can run on every broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(KANAL, "percent10", NotificationManager.IMPORTANCE_DEFAULT));
        }
        // Request code 100 with FLAG_UPDATE_CURRENT makes all three receivers share one
        // PendingIntent instead of creating a new one each time.
        PendingIntent ac = PendingIntent.getActivity(context, 100, new Intent(context, NotificationActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, KANAL)
                .setSmallIcon(R.drawable.coin)
                .setContentTitle("percent10")
                .setContentText(mesaj())
                .setContentIntent(ac)
                .setAutoCancel(true);
        // The id is the text's hash, so a repeat from the same receiver replaces its earlier
        // notification, while the race and wheel receivers each keep their own, as
        // NotificationTest checks.
        manager.notify(mesaj().hashCode(), builder.build());
    }

    protected String mesaj() {
        return "Your tires have cooled down, you can drift again - Tus neumáticos se enfriaron, puedes derrapar de nuevo";
    }
}
