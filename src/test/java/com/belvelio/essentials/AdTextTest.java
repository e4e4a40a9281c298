/*
 * Checks that a text ad served by AdServer ends up in the MIDlet's serverAdText within five
 * seconds.
 */
package com.belvelio.essentials;

import org.junit.Test;

import adserver.AdServer;

public class AdTextTest {

    @Test
    public void aTextAdIsReceivedIntoServerAdText() throws Exception {
        AdServer server = new AdServer(8085, "text", null);
        try {
            Phone phone = new Phone();
            Phone.await(() -> AdServer.AD_TEXT.equals(phone.midlet.serverAdText), 5000);
        } finally {
            server.stop();
        }
    }
}
