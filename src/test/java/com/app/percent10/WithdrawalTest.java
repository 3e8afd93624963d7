/*
 * Tests the two ways to withdraw in Odeme: tick one gift-card box, or open the PayPal part and
 * enter an amount, then press gönder. form fills the name and mail, tick checks boxes and submits,
 * and paypal fills the PayPal fields and submits. Each accepted request lowers Balance, adds one
 * map under Withdrawal Requests/<uid> and returns to Menu. Each refused request leaves the balance
 * and the requests unchanged.
 */
package com.app.percent10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;

import java.util.Collection;
import java.util.Map;

/** Withdrawal (Odeme): one gift card or a PayPal amount, within the balance. */
public class WithdrawalTest extends AppTest {
    private static Odeme form(String name) {
        Odeme odeme = open(Odeme.class);
        type(odeme, R.id.isimsoyisim, name);
        type(odeme, R.id.mail, "ada@example.com");
        return odeme;
    }

    /** The requests under Withdrawal Requests/<uid>, each a map of its fields. */
    private static Collection<?> requests(String uid) {
        // Throws when there is no request, because get returns null then.
        return ((Map<?, ?>) get("Withdrawal Requests/" + uid)).values();
    }

    private static void tick(Odeme odeme, int... boxes) {
        for (int box : boxes) {
            ((CheckBox) odeme.findViewById(box)).setChecked(true);
        }
        click(odeme, R.id.gönder);
    }

    @Test
    public void giftCardTakesItsPriceAndWritesTheRequest() {
        String uid = player("ada@example.com", "Balance", 22.5);
        tick(form("Ada Lovelace"), R.id.spotifycheck);
        // Spotify costs 11, so 22.5 becomes 11.5; Netflix then costs 10, which leaves 1.5.
        assertEquals(11.5, get("Users/" + uid + "/Balance"));
        Map<?, ?> request = (Map<?, ?>) requests(uid).iterator().next();
        assertEquals("Spotify", request.get("Selected Package - Elige un premio"));
        assertEquals("Ada Lovelace", request.get("Full Name - Nombre Completo"));
        assertEquals("ada@example.com", request.get("Mail Address"));
        assertEquals(Menu.class.getName(), nextScreen());
        tick(form("Ada Lovelace"), R.id.netflixcheck);
        assertEquals(1.5, get("Users/" + uid + "/Balance"));
        // The two requests are kept side by side, and the second does not replace the first.
        assertEquals(2, requests(uid).size());
    }

    @Test
    public void giftCardNeedsOneChoiceEnoughBalanceAndDetails() {
        String uid = player("ada@example.com", "Balance", 11);
        Odeme odeme = form("Ada Lovelace");
        tick(odeme, R.id.netflixcheck, R.id.playcheck);
        assertTrue(toast().startsWith("Please select only one option"));
        // Ticking two boxes is refused, and the boxes are unticked again.
        assertFalse(((CheckBox) odeme.findViewById(R.id.netflixcheck)).isChecked());
        tick(odeme, R.id.blutvcheck);
        // With a balance of 11, blutv is refused for lack of balance.
        assertTrue(toast().startsWith("Insufficient Balance"));
        odeme = form("");
        // Netflix at 10 is affordable with 11, so only the empty name stops this request.
        tick(odeme, R.id.netflixcheck);
        assertTrue(toast().startsWith("Missing name or email address"));
        assertNull(get("Withdrawal Requests"));
        assertEquals(11L, get("Users/" + uid + "/Balance"));
    }

    private static Odeme paypal(String amount) {
        Odeme odeme = form("Ada Lovelace");
        // bankaOdemesiText switches the form to PayPal before its fields are filled.
        click(odeme, R.id.bankaOdemesiText);
        type(odeme, R.id.bankaAdı, "Ada L");
        type(odeme, R.id.bankaIBAN, "ada@paypal.example");
        type(odeme, R.id.tutar, amount);
        click(odeme, R.id.gönder);
        return odeme;
    }

    @Test
    public void paypalTakesTheAmountAndWritesTheRequest() {
        String uid = player("ada@example.com", "Balance", 20);
        paypal("10.5");
        assertEquals(9.5, get("Users/" + uid + "/Balance"));
        Map<?, ?> request = (Map<?, ?>) requests(uid).iterator().next();
        // The amount is stored as the typed text 10.5, not as a number.
        assertEquals("10.5", request.get("Amount - Cantidad"));
        assertEquals("ada@paypal.example", request.get("Your Paypal  E-mail - Tu Email de Paypal"));
        assertEquals("Ada L", request.get("Full Name of the Paypal Account - Nombre compelto de tu cuenta paypal"));
        assertEquals(Menu.class.getName(), nextScreen());
    }

    @Test
    public void paypalNeedsEveryFieldAndEnoughBalance() {
        String uid = player("ada@example.com", "Balance", 15);
        paypal("");
        // An empty amount and a lone dot cannot be read as an amount, so they get the information
        // toast, while 16 is more than the balance of 15 and -5 is also refused as insufficient
        // balance.
        assertTrue(toast().startsWith("Check Your Information"));
        paypal("16");
        assertTrue(toast().startsWith("Insufficient Balance"));
        paypal("-5");
        assertTrue(toast().startsWith("Insufficient Balance"));
        paypal(".");
        assertTrue(toast().startsWith("Check Your Information"));
        assertNull(get("Withdrawal Requests"));
        assertEquals(15L, get("Users/" + uid + "/Balance"));
    }
}
