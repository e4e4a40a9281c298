/*
 * Runs three ad servers one after another against the same phone. A click on the first ad must
 * make the platform open the server's landing URL. VadRequest must then replace both the loaded
 * image and its AdLoader, and a tap on the second ad must open its tel link. A third ad with an
 * sms link must send nothing and leave the menu showing.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import adserver.AdServer;
import unnamed.AdLoader;

public class AdClickTest {

    @Test
    public void aClickOpensTheAdsLinkOrCallAndVadRequestLoadsTheNextAd() throws Exception {
        AdServer server = new AdServer(8085, "image", null);
        Phone phone = new Phone();
        // Waiting until the banner is clickable ensures an ad has arrived; UP then moves from
        // START to the top ad slot.
        Phone.await(() -> phone.midlet.vservAdBanner.clickable, 5000);
        phone.menu();
        phone.press(Phone.UP);
        phone.press(Phone.FIRE);
        Phone.await(() -> Phone.requests.toString().contains("URL: http://localhost:8085/landing"), 2000);
        server.stop();

        // Port 8085 can be bound again only because the previous server was stopped on the line
        // above.
        server = new AdServer(8085, "image", "tel:5550100");
        AdLoader banner = phone.midlet.vservAdBanner;
        Image ad = phone.midlet.serverAd;
        phone.midlet.VadRequest();
        // The old image is kept so the wait ends only when a new ad replaces it; assertNotSame
        // then shows that a new loader was made.
        Phone.await(() -> phone.midlet.serverAd != ad, 5000);
        assertNotSame(banner, phone.midlet.vservAdBanner);
        phone.tap(88, Phone.HEIGHT - 5);
        Phone.await(() -> Phone.requests.toString().contains("URL: tel:5550100"), 2000);
        server.stop();

        // MicroEmulator's messaging gives no SMS connection: the click sends nothing
        server = new AdServer(8085, "image", "sms:5550100?body=HELLO");
        Image telAd = phone.midlet.serverAd;
        phone.midlet.VadRequest();
        Phone.await(() -> phone.midlet.serverAd != telAd, 5000);
        // The count is taken before the click, and the 300 ms sleep gives a late request time to
        // appear, so equality proves nothing was sent.
        int requests = Phone.requests.size();
        phone.press(Phone.FIRE);
        Phone.sleep(300);
        assertEquals(requests, Phone.requests.size());
        assertTrue(phone.current() instanceof MenuCanvas);
        server.stop();
    }
}
