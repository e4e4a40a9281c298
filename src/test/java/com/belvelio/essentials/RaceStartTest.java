/*
 * Holds FIRE on START and checks that the race canvas appears on the key press. The help picture
 * must stay, silent, after the key is released. A tap then starts the race, with the road drawn
 * and the music started.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RaceStartTest {

    @Test
    public void startShowsTheHelpUntilATapThenRacesWithMusic() {
        Phone phone = new Phone();
        phone.menu();
        phone.display().keyPressed(Phone.FIRE);
        Phone.settle();
        assertTrue(phone.current() instanceof GameScreen);
        phone.display().keyReleased(Phone.FIRE);
        Phone.sleep(500);
        // Half a second after the release, the help picture must still be showing, so releasing
        // START's key does not dismiss it.
        assertEquals("help, also once START's key is let go", 0x004646, phone.pixel(88, 110));
        assertTrue(SoundDevice.events.isEmpty());
        phone.tap(88, 110);
        assertEquals("road", 0x808080, phone.pixel(88, 140));
        assertEquals("[start music]", SoundDevice.events.toString());
    }
}
