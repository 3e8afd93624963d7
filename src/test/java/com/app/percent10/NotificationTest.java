/*
 * Checks that cooldown alarms lead to notifications. One test presses Drift in the game, fires the
 * alarm it scheduled by sending that alarm's PendingIntent, and inspects the posted notification;
 * the other test calls the race and wheel receivers directly. Notifications are read through the
 * shadow NotificationManager, which keeps every notification posted in the test.
 */
package com.app.percent10;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Cooldown notifications: the alarms that the game and the wheel set post a notification that opens NotificationActivity. */
public class NotificationTest extends AppTest {
    private static List<Notification> notifications() {
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void driftAlarmPostsANotificationThatOpensNotificationActivity() throws Exception {
        settings();
        player("ada@example.com");
        click(open(MainActivity.class), R.id.Drift);
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        // Sending the scheduled PendingIntent delivers the broadcast to AlarmReceiver as the alarm
        // would at its time, and idle lets onReceive run.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        idle();
        // The list starts empty in each test, so the drift notification is the first entry.
        Notification notification = notifications().get(0);
        assertEquals(new AlarmReceiver().mesaj(), shadowOf(notification).getContentText().toString());
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void raceAndWheelReceiversPostTheirOwnWords() {
        Context app = RuntimeEnvironment.getApplication();
        new AlarmReceiverTwo().onReceive(app, new Intent());
        new AlarmReceiverThree().onReceive(app, new Intent());
        Set<String> texts = new HashSet<>();
        for (Notification notification : notifications()) {
            texts.add(shadowOf(notification).getContentText().toString());
        }
        // A set, because the order of getAllNotifications is not relied on; two separate texts
        // also show that the two receivers used different ids.
        assertEquals(new HashSet<>(Arrays.asList(
                "Your car is ready, you can race again - Tu auto está listo, puedes correr de nuevo",
                "The wheel is ready, you can spin again - La ruleta está lista, puedes girar de nuevo")), texts);
    }
}
