/*
 * Walks the menu's eight items, 0 to 7, where 0 and 7 are the ad slots, checking that UP and DOWN
 * wrap. It then opens INFO with FIRE and starts a race by tapping START.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MenuTest {

    @Test
    public void upAndDownWrapThroughTheItemsAndFireOrATapActivatesOne() {
        Phone phone = new Phone();
        phone.menu();
        MenuCanvas menu = phone.midlet.cm;
        assertEquals("START", 1, menu.selectedItem);
        phone.press(Phone.UP);
        assertEquals("the top ad slot", 0, menu.selectedItem);
        phone.press(Phone.UP);
        assertEquals("wraps to the bottom ad slot", 7, menu.selectedItem);
        phone.press(Phone.DOWN);
        assertEquals("wraps to the top", 0, menu.selectedItem);
        phone.press(Phone.DOWN);
        // Two DOWNs from item 0 land on item 2, INFO.
        phone.press(Phone.DOWN);
        phone.press(Phone.FIRE);
        assertTrue("INFO by fire", MenuCanvas.screenState != MenuCanvas.menuState);
        phone.press(Phone.RIGHT_SOFT);
        assertEquals(MenuCanvas.menuState, MenuCanvas.screenState);
        // START's top edge is height/2 − 10% of height − two bold line heights; with a 16-pixel
        // font, for example, 110 − 22 − 32 = 56, so the tap lands at 61.
        int startY = Phone.HEIGHT / 2 - (int) (Phone.HEIGHT * 0.1) - 2 * phone.midlet.fontBoldL.getHeight();
        phone.tap(88, startY + 5);
        assertTrue("START by a tap", phone.current() instanceof GameScreen);
    }
}
