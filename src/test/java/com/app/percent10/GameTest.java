/*
 * Tests the game screen MainActivity and the UpLevel screen, with System Setting written by
 * settings before each test. Each test seeds a player with a chosen Level, Point and Balance,
 * opens the game, presses a button and reads the stored values back. The expected numbers pin down
 * the reward for each level. The other tests cover presses that land while settings are still
 * loading, the reset after a day's absence, listener removal on destroy, and refusals without
 * automatic time or when the app version differs.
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

import java.time.Duration;

/** The game (MainActivity) and the level-up screen (UpLevel). */
public class GameTest extends AppTest {
    @Before
    public void fillSettings() {
        settings();
    }

    @Test
    public void showsLevelBalanceAndPoints() {
        player("ada@example.com", "Level", 2, "Balance", 3.5, "Point", 40);
        MainActivity game = open(MainActivity.class);
        assertEquals("2. Level", text(game, R.id.seviye));
        assertEquals("3.5 $", text(game, R.id.bakiye));
        assertEquals(40, game.progressBar.getProgress());
        assertEquals(View.VISIBLE, game.findViewById(R.id.Drift).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.loading).getVisibility());
    }

    @Test
    public void driftAddsPointsOncePerFourHours() {
        String uid = player("ada@example.com", "Level", 4, "Point", 10);
        MainActivity game = open(MainActivity.class);
        click(game, R.id.Drift);
        // At level 4 a drift adds 3 points, taking 10 to 13, and the second press is refused
        // because Drift is now False.
        assertEquals(13L, get("Users/" + uid + "/Point"));
        assertEquals("False", get("Users/" + uid + "/Drift"));
        click(game, R.id.Drift);
        assertTrue(toast().startsWith("It's not time to drift yet"));
        assertEquals(13L, get("Users/" + uid + "/Point"));
    }

    @Test
    public void raceAddsPointsThroughTheRewardedAd() {
        String uid = player("ada@example.com", "Level", 6, "Point", 10);
        MainActivity game = open(MainActivity.class);
        click(game, R.id.yaris);
        // At level 6 the race adds 4 points, taking 10 to 14; the reward has arrived by the time
        // the click's idle returns.
        assertEquals(14L, get("Users/" + uid + "/Point"));
        assertEquals("False", get("Users/" + uid + "/Race"));
        click(game, R.id.yaris);
        assertTrue(toast().startsWith("It's not race time yet"));
        assertEquals(14L, get("Users/" + uid + "/Point"));
    }

    @Test
    public void levelUpAtOneHundredPointsPaysAndOpensUpLevel() {
        String uid = player("ada@example.com", "Level", 8, "Balance", 1, "Point", 100);
        click(open(MainActivity.class), R.id.seyiyeAtlaButon);
        assertEquals(9L, get("Users/" + uid + "/Level"));
        assertEquals(0L, get("Users/" + uid + "/Point"));
        // Going from level 8 to 9 pays 2.5, so balance 1 becomes 3.5, and Point goes back to 0.
        assertEquals(3.5, get("Users/" + uid + "/Balance"));
        assertEquals(UpLevel.class.getName(), nextScreen());
        UpLevel upLevel = open(UpLevel.class);
        // UpLevel starts MainActivity after a delay, and moving the looper 3 seconds ahead reaches
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(upLevel).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelUpBelowOneHundredPointsIsRefused() {
        String uid = player("ada@example.com", "Point", 99);
        click(open(MainActivity.class), R.id.seyiyeAtlaButon);
        assertTrue(toast().startsWith("When you reach the 100%"));
        // 99 is one point short, so the level stays at player's default of 1.
        assertEquals(1L, get("Users/" + uid + "/Level"));
    }

    @Test
    public void referrerGetsTheReferenceBalanceOnTopOfOwn() {
        String referrer = player("grace@example.com", "Balance", 5);
        String uid = player("ada@example.com", "ReferanceCode", referrer, "Balance", 2, "Point", 100);
        click(open(MainActivity.class), R.id.seyiyeAtlaButon);
        // The referrer's 5 grows by ReferanceBalance, 0.25 in MenuTest, to 5.25, while the player
        // going from level 1 to 2 is paid 1, so 2 becomes 3.
        assertEquals(5.25, get("Users/" + referrer + "/Balance"));
        assertEquals(3L, get("Users/" + uid + "/Balance"));
        assertEquals(2L, get("Users/" + uid + "/Level"));
    }

    @Test
    public void driftAndLevelUpBeforeTheSettingsArriveWaitForThem() {
        String uid = player("ada@example.com", "Point", 100);
        // Only create is run, and then one main-looper task at a time until loading is hidden, so
        // the presses below land before the remaining queued callbacks have run rather than after
        // the looper is idle.
        MainActivity game = Robolectric.buildActivity(MainActivity.class).create().get();
        while (game.findViewById(R.id.loading).getVisibility() == View.VISIBLE) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        game.findViewById(R.id.Drift).performClick();
        click(game, R.id.seyiyeAtlaButon);
        assertEquals(1L, get("Users/" + uid + "/Level"));
        // Neither early press takes effect: the level stays 1 and Drift stays True, and only the
        // later level-up press works.
        assertEquals("True", get("Users/" + uid + "/Drift"));
        click(game, R.id.seyiyeAtlaButon);
        assertEquals(2L, get("Users/" + uid + "/Level"));
    }

    @Test
    public void playerIdleForADayStartsOver() {
        String uid = player("ada@example.com", "Level", 5, "Balance", 7, "Point", 60,
                "LastVisit", System.currentTimeMillis() / 1000 - 90000);
        MainActivity game = open(MainActivity.class);
        assertEquals(0L, get("Users/" + uid + "/Balance"));
        assertEquals(0L, get("Users/" + uid + "/Point"));
        assertEquals(1L, get("Users/" + uid + "/Level"));
        // Opening the game sets balance, points and level back to the start and shows a Dialog
        // under the tag example dialog.
        assertTrue(game.getSupportFragmentManager().findFragmentByTag("example dialog") instanceof Dialog);
    }

    @Test
    public void aClosedGameNoLongerWatchesThePlayer() {
        String uid = player("ada@example.com", "Balance", 7);
        // The game is destroyed before LastVisit is pushed back, so a balance still at 7 means no
        // listener of the closed screen reacted to the change.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        user(uid, "LastVisit", System.currentTimeMillis() / 1000 - 90000);
        assertEquals(7L, get("Users/" + uid + "/Balance"));
    }

    @Test
    public void withoutAutomaticTimeTheGameRefusesToPlay() {
        autoTime(0);
        String uid = player("ada@example.com");
        MainActivity game = open(MainActivity.class);
        // Without automatic time, a Dialogiki is shown and a drift press adds no points.
        assertTrue(game.getSupportFragmentManager().findFragmentByTag("example dialog") instanceof Dialogiki);
        click(game, R.id.Drift);
        assertEquals(0L, get("Users/" + uid + "/Point"));
    }

    @Test
    public void anotherVersionAsksForAnUpdate() {
        // The stored Version is 2 instead of the 1 that settings wrote, so the drift press opens
        // the store page instead of adding points.
        ref("System Setting/Version").setValue(2);
        String uid = player("ada@example.com");
        MainActivity game = open(MainActivity.class);
        assertTrue(toast().startsWith("Update your app"));
        click(game, R.id.Drift);
        assertEquals("market://details?id=com.app.percent10", next().getDataString());
        assertEquals(0L, get("Users/" + uid + "/Point"));
    }
}
