/*
 * Robolectric tests of registration and login. form fills UyeOl's fields, and each test then
 * presses the button and reads the stored user back with AppTest.get and the started screen with
 * nextScreen. The registration tests check the written record, the trimmed reference code and
 * three refusal toasts. The login tests sign a player out by clearing FirebaseAuth's currentUser
 * field, so that Login shows its form instead of jumping to Menu.
 */
package com.app.percent10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Map;

/** Register (UyeOl) and log in (Login). */
public class AccountTest extends AppTest {
    /**
     * The reference code is always typed with spaces around it, so the registration test can see
     * that it is stored trimmed as ref42.
     */
    private static UyeOl form(String mail, String password, String again, String name) {
        UyeOl uyeOl = open(UyeOl.class);
        type(uyeOl, R.id.mailText, mail);
        type(uyeOl, R.id.parolaText, password);
        type(uyeOl, R.id.parolaText2, again);
        type(uyeOl, R.id.isimsoyisim, name);
        type(uyeOl, R.id.referansKodu, " ref42 ");
        return uyeOl;
    }

    @Test
    public void registerWritesTheUserAndOpensLogin() {
        click(form("ada@example.com", PASSWORD, PASSWORD, "Ada Lovelace"), R.id.girisYapButon);
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        Map<?, ?> user = (Map<?, ?>) get("Users/" + uid);
        assertEquals("ada@example.com", user.get("Mail"));
        assertEquals("Ada Lovelace", user.get("Name"));
        assertEquals(0L, user.get("Balance"));
        assertEquals(0L, user.get("Level"));
        assertEquals("True", user.get("Drift"));
        assertEquals("ref42", user.get("ReferanceCode"));
        // Thirteen fields, the same thirteen keys that AppTest.player writes, so player matches a
        // real registration except that it starts at Level 1 instead of 0.
        assertEquals(13, user.size());
        assertEquals(Login.class.getName(), nextScreen());
    }

    @Test
    public void registerRefusesBadForms() {
        click(form("ada@example.com", PASSWORD, PASSWORD, ""), R.id.girisYapButon);
        assertEquals("Fill in all fields", toast());
        click(form("ada@example.com", PASSWORD, "secret2", "Ada"), R.id.girisYapButon);
        assertEquals("Passwords entered do not match", toast());
        click(form("ada-at-example.com", PASSWORD, PASSWORD, "Ada"), R.id.girisYapButon);
        assertEquals("Please check your information.", toast());
        // After all three refused forms, nothing is written under Users and no screen has been
        // started.
        assertNull(get("Users"));
        assertNull(next());
    }

    private static Login signedOutLogin(String mail, String password) throws Exception {
        player("ada@example.com");
        // Reflection clears the signed-in user, but the account that player made still exists, so
        // the typed password is checked against PASSWORD.
        Field current = FirebaseAuth.class.getDeclaredField("currentUser");
        current.setAccessible(true);
        current.set(FirebaseAuth.getInstance(), null);
        Login login = open(Login.class);
        type(login, R.id.mailText, mail);
        type(login, R.id.parolaText, password);
        click(login, R.id.girisButonu);
        return login;
    }

    @Test
    public void loginWithTheRightPasswordOpensMenu() throws Exception {
        signedOutLogin("ada@example.com", PASSWORD);
        assertEquals(Menu.class.getName(), nextScreen());
    }

    @Test
    public void loginRefusesWrongOrMissingDetails() throws Exception {
        Login login = signedOutLogin("ada@example.com", "wrong12");
        assertTrue(toast().startsWith("Login failed"));
        // Emptying only the password is enough to get the incomplete-details toast.
        type(login, R.id.parolaText, "");
        click(login, R.id.girisButonu);
        assertTrue(toast().startsWith("Please Complete The Information"));
        assertNull(next());
        click(login, R.id.kayitButonu);
        assertEquals(UyeOl.class.getName(), nextScreen());
    }

    @Test
    public void signedInUserGoesStraightToMenu() {
        player("ada@example.com");
        open(Login.class);
        assertEquals(Menu.class.getName(), nextScreen());
    }
}
