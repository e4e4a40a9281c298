/*
 * Opens INFO from the menu and checks that its text scrolls up on each paint and reappears from
 * below. A tap on the bottom-right back button must then return to the menu.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Screen;

public class InfoTest {

    @Test
    public void theTextScrollsUpComesBackFromBelowAndTheBackButtonReturns() {
        Phone phone = new Phone();
        phone.menu();
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertTrue(MenuCanvas.screenState != MenuCanvas.menuState);
        // infoScreen is private to the menu canvas, so it is read by reflection.
        AboutScreen info = (AboutScreen) Phone.field(phone.midlet.cm, "infoScreen");
        int offset = info.lineOffset;
        phone.paint();
        assertTrue("scrolls up", info.lineOffset < offset);
        int lowest = info.lineOffset;
        // Paints up to 200 times until lineOffset rises above its lowest value, which is the
        // moment the text wraps back to the bottom.
        for (int i = 0; i < 200 && info.lineOffset <= lowest; i++) {
            lowest = info.lineOffset;
            phone.paint();
        }
        // The restart position is the screen height minus the ad height, so the text reappears
        // just above the bottom banner.
        assertEquals("comes back from below", Screen.height - Midlet.AdHeight, info.lineOffset);
        phone.tap(Phone.WIDTH - 2, Phone.HEIGHT - 2);
        assertEquals(MenuCanvas.menuState, MenuCanvas.screenState);
    }
}
