/*
 * Starts the emulator on a resizable 128 by 160 device and checks that the game reads that width
 * and still reaches the menu.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.Screen;

public class SmallScreenTest {

    @Test
    public void theMenuComesUpOnAPhone128PixelsWide() {
        Phone phone = new Phone("--resizableDevice", "128", "160");
        // Screen.width stays 0 until the game has read the display size, hence the wait.
        Phone.await(() -> Screen.width > 0, 5000);
        assertEquals(128, Screen.width);
        phone.menu();
    }
}
