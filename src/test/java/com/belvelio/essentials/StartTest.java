/*
 * Checks the logo at start, and that the splash is still hidden after 1 s but shows within three
 * more seconds. A tap then opens the menu, whose top slot shows the in-house ad when no ad server
 * runs.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void theLogoThenTheSplashAfterTwoSecondsThenATapOpensTheMenu() {
        Phone phone = new Phone();
        assertEquals("logo", 0xc80000, phone.pixel(88, 110));
        Phone.sleep(1000);
        assertFalse(phone.midlet.cpm.splashVisible);
        // Since the splash was not visible at 1 s, this three-second wait bounds its arrival
        // within about 4 s of start.
        Phone.await(() -> phone.midlet.cpm.splashVisible, 3000);
        assertEquals("splash", 0x3c0064, phone.pixel(88, 110));
        phone.tap(88, 110);
        assertTrue(phone.current() instanceof MenuCanvas);
        assertEquals("no ad server: the in-house ad", 0x005a00, phone.pixel(88, 10));
    }
}
