package com.app.percent10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import org.junit.Test;

import java.util.Map;

/** Withdrawal (Odeme): one gift card or a PayPal amount, within the balance. */
public class WithdrawalTest extends AppTest {
    private static Odeme form(String name) {
        Odeme odeme = open(Odeme.class);
        type(odeme, R.id.isimsoyisim, name);
        type(odeme, R.id.mail, "ada@example.com");
        return odeme;
    }

    private static void tick(Odeme odeme, int... boxes) {
        for (int box : boxes) {
            ((CheckBox) odeme.findViewById(box)).setChecked(true);
        }
        click(odeme, R.id.gönder);
    }

    @Test
    public void giftCardTakesItsPriceAndWritesTheRequest() {
        String uid = player("ada@example.com", "Balance", 12.5);
        tick(form("Ada Lovelace"), R.id.spotifycheck);
        assertEquals(1.5, get("Users/" + uid + "/Balance"));
        Map<?, ?> request = (Map<?, ?>) get("Withdrawal Requests/" + uid);
        assertEquals("Spotify", request.get("Selected Package - Elige un premio"));
        assertEquals("Ada Lovelace", request.get("Full Name - Nombre Completo"));
        assertEquals("ada@example.com", request.get("Mail Address"));
        assertEquals(Menu.class.getName(), nextScreen());
    }

    @Test
    public void giftCardNeedsOneChoiceEnoughBalanceAndDetails() {
        String uid = player("ada@example.com", "Balance", 11);
        Odeme odeme = form("Ada Lovelace");
        tick(odeme, R.id.netflixcheck, R.id.playcheck);
        assertTrue(toast().startsWith("Please select only one option"));
        assertFalse(((CheckBox) odeme.findViewById(R.id.netflixcheck)).isChecked());
        tick(odeme, R.id.blutvcheck);
        assertTrue(toast().startsWith("Insufficient Balance"));
        odeme = form("");
        tick(odeme, R.id.netflixcheck);
        assertTrue(toast().startsWith("Missing name or email address"));
        assertNull(get("Withdrawal Requests"));
        assertEquals(11L, get("Users/" + uid + "/Balance"));
    }

    private static Odeme paypal(String amount) {
        Odeme odeme = form("Ada Lovelace");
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
        Map<?, ?> request = (Map<?, ?>) get("Withdrawal Requests/" + uid);
        assertEquals("10.5", request.get("Amount - Cantidad"));
        assertEquals("ada@paypal.example", request.get("Your Paypal  E-mail - Tu Email de Paypal"));
        assertEquals("Ada L", request.get("Full Name of the Paypal Account - Nombre compelto de tu cuenta paypal"));
        assertEquals(Menu.class.getName(), nextScreen());
    }

    @Test
    public void paypalNeedsEveryFieldAndEnoughBalance() {
        String uid = player("ada@example.com", "Balance", 15);
        paypal("");
        assertTrue(toast().startsWith("Check Your Information"));
        paypal("16");
        assertTrue(toast().startsWith("Insufficient Balance"));
        assertNull(get("Withdrawal Requests"));
        assertEquals(15L, get("Users/" + uid + "/Balance"));
    }
}
