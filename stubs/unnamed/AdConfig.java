/*
 * STAND-IN for the ad network's configuration holder (an ad service that is
 * not rebuilt here), filled by AppInit and read by AdLoader.
 */
package unnamed;

import javax.microedition.midlet.MIDlet;

public final class AdConfig {

    public static MIDlet midlet;
    // the ad request's address, base?query: the query is sent as the POST body
    public static String adUrl;
    // sent in the ad request's address
    public static String urlParams;

    private AdConfig() {
    }
}
