/*
 * Tests the Cekilis raffle screen, with System Setting written by settings and other entrants
 * seeded. join opens the screen, presses the join button and confirms the dialog, and entrants
 * writes other entrants straight into Raffle and Users. The assertions read Raffle, Raffle Winners
 * and balances back, and check the entrant list, the winner list and progressBar. The draw tests
 * use WinnerAward, which is 15: the winner is the only user whose balance becomes 15.
 */
package com.app.percent10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** The raffle (Cekilis): $1 to join, once each; the 20th entrant draws the winner. */
public class RaffleTest extends AppTest {
    @Before
    public void fillSettings() {
        settings();
    }

    private static Cekilis join() {
        Cekilis cekilis = open(Cekilis.class);
        click(cekilis, R.id.cekiliseKatıl);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return cekilis;
    }

    /** Entrants entrant0 .. entrant(n-1), each with a user record and $0, already in the raffle. */
    private static void entrants(int n) {
        for (int i = 0; i < n; i++) {
            // Entrants get the uids entrant0, entrant1 and so on, with no signed-in account, and
            // the mail p<i>@example.com.
            user("entrant" + i, "Mail", "p" + i + "@example.com", "Balance", 0);
            ref("Raffle/entrant" + i).setValue("p" + i + "@example.com");
        }
    }

    private static Object firstEntrant(Cekilis cekilis) {
        return ((ListView) cekilis.findViewById(R.id.liste)).getAdapter().getItem(0);
    }

    @Test
    public void joiningCostsOneDollarAndListsTheMail() {
        String uid = player("ada@example.com", "Balance", 1.5);
        Cekilis cekilis = join();
        assertEquals(0.5, get("Users/" + uid + "/Balance"));
        assertEquals("ada@example.com", get("Raffle/" + uid));
        assertEquals("ada@example.com", firstEntrant(cekilis));
        // A positive height shows that the list grew to fit its entry.
        assertTrue(cekilis.findViewById(R.id.liste).getHeight() > 0);
        // One entrant out of the 20 places is 1/20, or 5 percent.
        assertEquals(5, cekilis.progressBar.getProgress());
        join();
        assertTrue(toast().startsWith("Participation has already been made"));
        assertEquals(0.5, get("Users/" + uid + "/Balance"));
    }

    @Test
    public void joiningWithoutADollarIsRefused() {
        String uid = player("ada@example.com", "Balance", 0.5);
        Cekilis cekilis = join();
        assertTrue(toast().startsWith("Insufficient balance"));
        assertNull(get("Raffle"));
        // An empty raffle list shows the placeholder row Not Participated yet.
        assertEquals("Not Participated yet", firstEntrant(cekilis));
        assertEquals(0.5, get("Users/" + uid + "/Balance"));
    }

    @Test
    public void anotherEntrantsMailHoldingMineIsNotMine() {
        // The other entrant's mail ends with ada's mail, and ada's join must still go through.
        ref("Raffle/someone").setValue("bada@example.com");
        String uid = player("ada@example.com", "Balance", 1);
        join();
        assertEquals("ada@example.com", get("Raffle/" + uid));
    }

    @Test
    public void twentiethEntrantDrawsOneWinnerOnceWhileScreensStayOpen() {
        entrants(19);
        player("ada@example.com", "Balance", 1);
        // A second Cekilis is opened and left open so that two screens are listening during the
        // draw, and there must still be exactly one winner.
        open(Cekilis.class);
        Cekilis cekilis = join();
        assertNull(get("Raffle"));
        Map<?, ?> winners = (Map<?, ?>) get("Raffle Winners");
        assertEquals(1, winners.size());
        String winner = (String) winners.values().iterator().next();
        String winnerUid = null;
        // Entrants start at 0 and ada is at 0 after paying, so only the winner can hold 15;
        // finding a second one would mean a double payout.
        for (Map.Entry<?, ?> user : ((Map<?, ?>) get("Users")).entrySet()) {
            Map<?, ?> fields = (Map<?, ?>) user.getValue();
            if (fields.get("Balance").equals(15L)) {
                assertNull(winnerUid);
                winnerUid = (String) user.getKey();
                assertEquals(winner, fields.get("Mail"));
            }
        }
        assertEquals(winner, ((ListView) cekilis.findViewById(R.id.kazananlarListe)).getAdapter().getItem(0));
        assertEquals(0, cekilis.progressBar.getProgress());
        // Putting the winner back into Raffle must not pay again, so the balance stays 15.
        ref("Raffle/" + winnerUid).setValue(winner);
        idle();
        assertEquals(winner, get("Raffle/" + winnerUid));
        assertEquals(15L, get("Users/" + winnerUid + "/Balance"));
    }

    @Test
    public void anOverfullRaffleStillDrawsAWinner() {
        // More than 20 entries still trigger a draw as soon as the screen loads them.
        entrants(21);
        player("ada@example.com");
        open(Cekilis.class);
        assertNull(get("Raffle"));
        assertEquals(1, ((Map<?, ?>) get("Raffle Winners")).size());
    }

    @Test
    public void aClosedRaffleScreenDrawsNoMore() {
        player("ada@example.com");
        // The screen is destroyed before the 20 entries arrive, so nothing should react to them.
        Robolectric.buildActivity(Cekilis.class).setup().pause().stop().destroy();
        entrants(20);
        assertEquals(20, ((Map<?, ?>) get("Raffle")).size());
        assertNull(get("Raffle Winners"));
    }
}
