/*
 * Serves one image ad, then checks that its banner colour fills the top and bottom slots of the
 * menu, the top slot of the race and the top slot of the board shown after a crash.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import adserver.AdServer;

public class AdImageTest {

    /**
     * Alpha is masked off to match Phone.pixel, which compares only the low 24 bits.
     */
    private static final int BANNER = AdServer.BANNER_COLOR.getRGB() & 0xffffff;

    @Test
    public void theServersImageAdFillsTheBannerSlotsOfTheMenuTheRaceAndTheBoard() throws Exception {
        AdServer server = new AdServer(8085, "image", null);
        try {
            Phone phone = new Phone();
            Phone.await(() -> phone.midlet.serverAd != null, 5000);
            Phone.await(() -> server.trackingRequests == 3, 2000);
            phone.menu();
            assertEquals("menu", BANNER, phone.pixel(88, 10));
            assertEquals(BANNER, phone.pixel(88, Phone.HEIGHT - 10));
            // The first FIRE picks START and the second gets past the help picture into the race.
            phone.press(Phone.FIRE);
            phone.press(Phone.FIRE);
            assertEquals("race", BANNER, phone.pixel(88, 10));
            phone.crash();
            Phone.await(() -> GameScreen.state != GameScreen.STATE_GAME, 4000);
            assertEquals("board", BANNER, phone.pixel(88, 10));
        } finally {
            server.stop();
        }
    }
}
