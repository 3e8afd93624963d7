/*
 * Base class for the Robolectric tests. Before each test it drops the FirebaseAuth and
 * FirebaseDatabase singletons, so every test starts with no user and an empty database, and it
 * turns automatic time on. The static helpers drive screens (open, click, type, text) and read
 * results (toast, next, nextScreen, get). Each helper that can post work runs the main looper
 * until it is idle, so listeners have fired before the next assertion. player and settings build
 * the signed-in user and the System Setting record that the job tests start from.
 */
package com.app.percent10;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Helpers shared by the job tests: a fresh sign-in and database for each test, automatic time on. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static final String PASSWORD = "secret1";

    @Before
    public void freshApp() throws Exception {
        // Setting each class's static instance field to null makes the next getInstance build a
        // new object, so no user or data carries over from the previous test.
        for (Class<?> c : new Class<?>[] {FirebaseAuth.class, FirebaseDatabase.class}) {
            Field instance = c.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // withoutAutomaticTimeTheGameRefusesToPlay switches this to 0 afterwards to see the game
        // refuse.
        autoTime(1);
    }

    static void autoTime(int on) {
        Settings.Global.putInt(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Global.AUTO_TIME, on);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T extends Activity> T open(Class<T> screen) {
        // setup runs create, start and resume and makes the view visible; idle then delivers the
        // database callbacks that the screen registered.
        T activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static Intent next() {
        // Pops the next entry from the application's queue of started activities, so each call
        // consumes one intent; it returns null when none is left, which the tests use to assert
        // that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static String nextScreen() {
        // Throws NullPointerException when no activity was started.
        return next().getComponent().getClassName();
    }

    static DatabaseReference ref(String path) {
        return FirebaseDatabase.getInstance().getReference(path);
    }

    static Object get(String path) {
        // The one-element array lets the anonymous listener hand out the value; it stays null when
        // the path holds no data.
        final Object[] value = new Object[1];
        ref(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return value[0];
    }

    /** Signs the admin in and fills System Setting with the long press in Menu, as the app does. */
    static void settings() {
        // Creates and signs in the admin account; the long press on ciftlik in Menu is what writes
        // System Setting, and MenuTest checks that other users' presses write nothing.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("admin@app.example", PASSWORD);
        open(Menu.class).findViewById(R.id.ciftlik).performLongClick();
        idle();
    }

    /** A signed-in player as UyeOl writes one, who last played now at level 1; pairs of key and value override. */
    static String player(String mail, Object... fields) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(mail, PASSWORD);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // LastVisit is in seconds; GameTest sets it 90000 seconds back to trigger the idle reset.
        user(uid, "Mail", mail, "Name", "Ada", "Balance", 0, "LastVisit", System.currentTimeMillis() / 1000,
                "SpinTime", 0, "Spin", "True", "Point", 0, "Drift", "True", "Race", "True", "DriftTime", 0,
                "RaceTime", 0, "Level", 1, "ReferanceCode", "");
        // The overrides are written after the defaults, so a key given here replaces the default
        // at the same path.
        user(uid, fields);
        return uid;
    }

    static void user(String uid, Object... fields) {
        for (int i = 0; i < fields.length; i += 2) {
            // fields alternates key and value; an odd-length array throws
            // ArrayIndexOutOfBoundsException on its last key.
            ref("Users/" + uid + "/" + fields[i]).setValue(fields[i + 1]);
        }
        idle();
    }
}
