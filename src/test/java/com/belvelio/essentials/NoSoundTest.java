/*
 * With the sound device switched off, a full race ending in a crash must record no sound events.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class NoSoundTest {

    @Test
    public void aPhoneWithoutASoundDeviceRacesSilent() {
        // This is set before the Phone starts, so the game finds no sound line from the very
        // beginning.
        SoundDevice.absent = true;
        Phone phone = new Phone();
        phone.race();
        phone.crash();
        Phone.await(() -> GameScreen.state != GameScreen.STATE_GAME, 4000);
        assertTrue(SoundDevice.events.isEmpty());
    }
}
