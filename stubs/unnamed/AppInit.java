/*
 * STAND-IN for the ad network's start-up call (an ad service that is not
 * rebuilt here). It fills AdConfig; the ad server's address is the MIDlet's
 * Ad-Url setting (JAD attribute), by default the stand-in ad server of
 * stubs/adserver on this machine.
 */
package unnamed;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

public final class AppInit {

    public AppInit(MIDlet midlet, Hashtable params) {
        String url = midlet.getAppProperty("Ad-Url");
        AdConfig.midlet = midlet;
        AdConfig.urlParams = "appId=" + params.get("appId");
        AdConfig.adUrl = url != null ? url : "http://localhost:8085/ad?slot=banner";
    }
}
