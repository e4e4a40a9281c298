/*
 * With the first pair fixed at 176 by 220, each taller-than-wide second pair is accepted and the
 * wider-than-tall 220 by 176 is rejected.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ScreenTest {

    @Test
    public void onlyTheOrientationTheArtWasScaledForIsSupported() {
        Screen.updateSize(176, 220, 176, 208);
        assertTrue(Screen.sizeSupported);
        Screen.updateSize(176, 220, 220, 176);
        assertFalse(Screen.sizeSupported);
        Screen.updateSize(176, 220, 176, 220);
        assertTrue(Screen.sizeSupported);
    }
}
