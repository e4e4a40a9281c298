/*
 * STAND-IN for the ad network's full-screen pop-up ad (an ad service that is
 * not rebuilt here). It shows no ad and hands on at once, as the real pop-up
 * does once its ad is closed.
 */
package unnamed;

import java.util.Hashtable;

import com.belvelio.essentials.Midlet;

public final class VservPopup {

    public VservPopup(Midlet midlet, Hashtable params) {
        String showAt = (String) params.get("showAt");
        if ("start".equals(showAt)) {
            midlet.constructorMainApp();
            midlet.startMainApp();
        } else if ("mid".equals(showAt)) {
            midlet.resumeMainApp();
        } else if ("end".equals(showAt)) {
            midlet.destroyApp(true);
        }
    }
}
