package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RaceStartTest {

    @Test
    public void startShowsTheHelpUntilATapThenRacesWithMusic() {
        Phone phone = new Phone();
        phone.menu();
        phone.press(Phone.FIRE);
        assertTrue(phone.current() instanceof GameScreen);
        Phone.sleep(500);
        assertEquals("help", 0x004646, phone.pixel(88, 110));
        assertTrue(SoundDevice.events.isEmpty());
        phone.tap(88, 110);
        assertEquals("road", 0x808080, phone.pixel(88, 140));
        assertEquals("[start music]", SoundDevice.events.toString());
    }
}
