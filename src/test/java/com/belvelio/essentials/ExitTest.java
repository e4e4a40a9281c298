/*
 * Chooses EXIT from the menu and waits up to two seconds for the emulator to stop reporting this
 * MIDlet as the current one.
 */
package com.belvelio.essentials;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        Phone phone = new Phone();
        phone.menu();
        phone.exit();
        Phone.await(() -> MIDletBridge.getCurrentMIDlet() != phone.midlet, 2000);
    }
}
