/*
 * Checks that pressing basla on the Welcome screen starts Login.
 */
package com.app.percent10;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartTest extends AppTest {
    @Test
    public void welcomeOpensLogin() {
        click(open(Welcome.class), R.id.basla);
        assertEquals(Login.class.getName(), nextScreen());
    }
}
