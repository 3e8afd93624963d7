/*
 * Tests the Cark wheel, starting from the SpinTotal of 1 that settings writes. spin opens the
 * screen, checks that the spin button is shown and presses it. Each spin raises the global
 * SpinTotal by one at once, but the prize is written only after the wheel stops, which the tests
 * reach by moving the main looper six seconds ahead.
 */
package com.app.percent10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** The wheel (Cark): one spin every 6 hours, its prize picked by the global SpinTotal. */
public class WheelTest extends AppTest {
    @Before
    public void fillSettings() {
        settings();
    }

    private static Cark spin() {
        Cark cark = open(Cark.class);
        assertEquals(View.VISIBLE, cark.findViewById(R.id.cevir).getVisibility());
        click(cark, R.id.cevir);
        return cark;
    }

    @Test
    public void spinAddsThePrizeWhenTheWheelStops() {
        String uid = player("ada@example.com", "Point", 10);
        long before = System.currentTimeMillis() / 1000;
        spin();
        // At SpinTotal 1 the prize is 2 points, so 10 becomes 12 once the wheel stops.
        assertEquals(2L, get("System Setting/SpinTotal"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idle();
        assertEquals(12L, get("Users/" + uid + "/Point"));
        assertTrue((Long) get("Users/" + uid + "/SpinTime") >= before);
        assertTrue(toast().startsWith("Congratulations! 2 experience points"));
    }

    @Test
    public void prizeFollowsSpinTotal() {
        ref("System Setting/SpinTotal").setValue(250);
        String uid = player("ada@example.com", "Balance", 1);
        spin();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idle();
        // At SpinTotal 250 the prize is 0.1 dollars, so balance 1 becomes 1.1.
        assertEquals(1.1, get("Users/" + uid + "/Balance"));
        assertEquals(251L, get("System Setting/SpinTotal"));
    }

    @Test
    public void noSecondSpinWithinSixHours() {
        // 21000 seconds is less than the 21600 seconds in six hours, so the spin is refused and
        // both SpinTotal and Point stay unchanged.
        String uid = player("ada@example.com", "SpinTime", System.currentTimeMillis() / 1000 - 21000);
        spin();
        assertTrue(toast().startsWith("It's not time to spin yet"));
        assertEquals(1L, get("System Setting/SpinTotal"));
        assertEquals(0L, get("Users/" + uid + "/Point"));
    }

    @Test
    public void backLeavesTheWheelForGood() {
        String uid = player("ada@example.com");
        ActivityController<Cark> controller = Robolectric.buildActivity(Cark.class).setup();
        controller.get().onBackPressed();
        assertEquals(Menu.class.getName(), nextScreen());
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
        // Once the wheel screen is gone, a changed LastVisit stays as written, which shows that
        // the closed screen no longer reacts to the user record.
        user(uid, "LastVisit", 5);
        assertEquals(5L, get("Users/" + uid + "/LastVisit"));
    }
}
