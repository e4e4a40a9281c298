package com.belvelio.essentials;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

    @Test
    public void exitEndsTheMidlet() {
        Phone phone = new Phone();
        phone.menu();
        phone.press(Phone.DOWN);
        phone.press(Phone.DOWN);
        // the MIDlet ends on the key press, so there is no display left for the release
        phone.display().keyPressed(Phone.FIRE);
        Phone.await(() -> MIDletBridge.getCurrentMIDlet() != phone.midlet, 2000);
    }
}
