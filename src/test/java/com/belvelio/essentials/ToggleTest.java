/*
 * Drives the game's menu through the Phone harness to turn music off with the keys and sound off
 * with a touch, checks the toggle sprite's frame after each, then starts a race, crashes and
 * expects no sound event to have been recorded.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import javax.microedition.lcdui.game.Sprite;

import org.junit.Test;

import unnamed.Settings;

public class ToggleTest {

    @Test
    public void musicAndSoundOffFlipTheirPicturesAndSilenceTheRace() {
        Phone phone = new Phone();
        phone.menu();
        for (int i = 0; i < 4; i++) {
            phone.press(Phone.DOWN);
        }
        phone.press(Phone.FIRE);
        assertFalse(Settings.musicOn);
        Sprite toggles = (Sprite) Phone.field(MenuCanvas.class, "profileSprite");
        phone.paint();
        assertEquals("sound on", 4, toggles.getFrame());
        // A tap near the left edge just below mid-height is what turns sound off here.
        phone.tap(10, Phone.HEIGHT / 2 + 10);
        assertFalse(Settings.soundOn);
        phone.paint();
        assertEquals("sound off, selected", 7, toggles.getFrame());
        for (int i = 0; i < 5; i++) {
            phone.press(Phone.UP);
        }
        phone.press(Phone.FIRE);
        phone.press(Phone.FIRE);
        phone.crash();
        // The pause gives any crash sound time to reach SoundDevice before the event list is
        // checked.
        Phone.sleep(300);
        assertEquals("[]", SoundDevice.events.toString());
    }
}
