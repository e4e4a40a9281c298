/*
 * Pauses and resumes the race by the left soft key, by the bottom-left pause button and by moving
 * into the bottom ad slot and back. It checks that the right soft key leaves the race stopped
 * behind the menu.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PauseTest {

    @Test
    public void softKeyPauseButtonAndAdSlotsPauseAndBackLeavesTheRaceStopped() {
        Phone phone = new Phone();
        phone.race();
        phone.press(Phone.LEFT_SOFT);
        assertFalse(GameScreen.running);
        // While paused, GAME PAUSED puts black in the band that hasBlack scans; resumed, none
        // remains.
        assertTrue("GAME PAUSED", CrashTest.hasBlack(phone.paint()));
        phone.press(Phone.LEFT_SOFT);
        assertTrue(GameScreen.running);
        assertFalse(CrashTest.hasBlack(phone.paint()));
        phone.tap(5, Phone.HEIGHT - 5);
        assertFalse("the pause button", GameScreen.running);
        phone.tap(5, Phone.HEIGHT - 5);
        assertTrue(GameScreen.running);
        // DOWN moves the selection into the bottom ad slot, which pauses the race; UP leaves the
        // slot and resumes it.
        phone.press(Phone.DOWN);
        assertFalse("the bottom ad slot", GameScreen.running);
        phone.press(Phone.UP);
        assertTrue(GameScreen.running);
        phone.press(Phone.RIGHT_SOFT);
        assertTrue(phone.current() instanceof MenuCanvas);
        // The score must not change over 500 ms, which shows the game loop is stopped while the
        // menu shows.
        Object score = Phone.field(GameScreen.class, "score");
        Phone.sleep(500);
        assertEquals("the race doesn't go on behind the menu", score, Phone.field(GameScreen.class, "score"));
        phone.press(Phone.FIRE);
        // A tap at the bottom-right corner hits the back button, which must bring back the menu.
        phone.tap(Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertTrue("the back button", phone.current() instanceof MenuCanvas);
    }
}
