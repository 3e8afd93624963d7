/*
 * Tests Menu's buttons, the admin long press that fills System Setting, and the FAQ screen
 * Kurallar, which shows six question-and-answer pairs from that record. The button test reads the
 * started intents in order with next, so each click's intent is consumed before the following
 * click.
 */
package com.app.percent10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import org.junit.Test;

import java.util.Map;

/** Menu, the admin's settings and the FAQ (Kurallar). */
public class MenuTest extends AppTest {
    @Test
    public void buttonsOpenTheScreensAndShare() {
        String uid = player("ada@example.com");
        Menu menu = open(Menu.class);
        // buttons and screens are parallel arrays: the i-th button must start the i-th screen.
        int[] buttons = {R.id.cark, R.id.cekilis, R.id.sss, R.id.odeme, R.id.ciftlik};
        Class<?>[] screens = {Cark.class, Cekilis.class, Kurallar.class, Odeme.class, MainActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(menu, buttons[i]);
            assertEquals(screens[i].getName(), nextScreen());
        }
        click(menu, R.id.paylas);
        Intent share = next();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.app.percent10", share.getStringExtra(Intent.EXTRA_TEXT));
        click(menu, R.id.referansKoduPaylas);
        // The referral share sends the player's uid, the value GameTest stores as a ReferanceCode.
        assertEquals(uid, next().getStringExtra(Intent.EXTRA_TEXT));
        click(menu, R.id.rate);
        assertEquals("market://details?id=com.app.percent10", next().getDataString());
    }

    @Test
    public void adminLongPressWritesSystemSetting() {
        settings();
        Map<?, ?> setting = (Map<?, ?>) get("System Setting");
        assertEquals(1L, setting.get("SpinTotal"));
        assertEquals(15L, setting.get("WinnerAward"));
        assertEquals(1L, setting.get("Version"));
        assertEquals(1.5, setting.get("3-5 Level Up Revenue"));
        assertEquals(0.25, setting.get("ReferanceBalance"));
        assertEquals("How do I level up", setting.get("Soru1Baslik"));
        // There are 28 keys in all, of which the test checks a few; WheelTest expects SpinTotal to
        // start at 1 and rise by one with each spin.
        assertEquals(28, setting.size());
    }

    @Test
    public void otherUsersLongPressWritesNothing() {
        player("ada@example.com");
        open(Menu.class).findViewById(R.id.ciftlik).performLongClick();
        idle();
        // Only the admin account made in settings triggers the write.
        assertNull(get("System Setting"));
    }

    @Test
    public void faqShowsTheSixQuestionsAndAnswers() {
        settings();
        Kurallar kurallar = open(Kurallar.class);
        assertEquals("How do I level up", text(kurallar, R.id.sorubir));
        assertEquals("Accumulate 100 points and earn level jump", text(kurallar, R.id.sorubirtext));
        assertEquals("What is the advantage of further levels?", text(kurallar, R.id.sorubes));
        // The sixth pair is stored with the plain texts question and Reply.
        assertEquals("question", text(kurallar, R.id.sorualti));
        assertEquals("Reply", text(kurallar, R.id.sorualtitext));
    }
}
