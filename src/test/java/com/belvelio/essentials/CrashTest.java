/*
 * Crashes the car and checks the sounds, the blast and the GAME OVER text. The board that follows
 * must start a new race on FIRE, and after a second crash DOWN then FIRE must return to the menu.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import unnamed.Player;

public class CrashTest {

    @Test
    public void aCrashSoundsBlastsEndsTheMusicAndTheBoardRacesAgainOrGoesToTheMenu() {
        Phone phone = new Phone();
        phone.race();
        phone.crash();
        Phone.settle();
        // The order matters: the music starts with the race, and the crash sound starts before the
        // music is stopped.
        assertEquals("[start music, start crash, stop music]", SoundDevice.events.toString());
        Player player = phone.midlet.cg.player;
        // A point 5 pixels inside the car's sprite must show the blast colour.
        assertEquals("blast", 0xff8000, phone.pixel(player.x + 5, player.y + 5));
        assertTrue("GAME OVER", hasBlack(phone.paint()));
        Phone.await(() -> GameScreen.state != GameScreen.STATE_GAME, 4000);
        // Once the board is up, the mid pop-up's wrapper must hold the race canvas again.
        assertSame("after the mid pop-up", phone.midlet.cg, phone.midlet.vservDisplayableMidWrapper);
        assertSame(phone.midlet.cg, phone.current());
        phone.press(Phone.FIRE);
        assertTrue("a new race", GameScreen.state == GameScreen.STATE_GAME && GameScreen.alive);
        phone.crash();
        Phone.await(() -> GameScreen.state != GameScreen.STATE_GAME, 4000);
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertTrue(phone.current() instanceof MenuCanvas);
    }

    /** The race draws black only for its GAME OVER and GAME PAUSED. */
    static boolean hasBlack(Image screen) {
        // Scans a 40-row band centred on the screen, rows 90 to 129 of 220, and reports the first
        // pixel whose RGB, ignoring alpha, is zero.
        int[] rgb = new int[Phone.WIDTH * 40];
        screen.getRGB(rgb, 0, Phone.WIDTH, 0, Phone.HEIGHT / 2 - 20, Phone.WIDTH, 40);
        for (int pixel : rgb) {
            if ((pixel & 0xffffff) == 0) {
                return true;
            }
        }
        return false;
    }
}
