/*
 * Steers by key presses and screen touches during a live race. Holding RIGHT must stop the car
 * flush with the right edge, and releasing a key or a touch must return it to idle speed and hold
 * it still.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.DisplayAccess;

import unnamed.Player;

public class SteeringTest {

    @Test
    public void keysAndTouchesSteerReleaseIdlesAndTheCarStaysOnTheScreen() {
        Phone phone = new Phone();
        phone.race();
        Player player = phone.midlet.cg.player;
        DisplayAccess display = phone.display();
        // The car's x is its left edge, so the rightmost place is the screen width minus the
        // sprite width.
        int right = Phone.WIDTH - player.sprite.getWidth();
        display.keyPressed(Phone.RIGHT);
        Phone.await(() -> player.x == right, 2000);
        // Holding RIGHT for 300 ms more must not push x past that bound.
        Phone.sleep(300);
        assertEquals("stays on the screen", right, player.x);
        display.keyReleased(Phone.RIGHT);
        Phone.settle();
        assertEquals(player.idleSpeed, player.speed);
        display.keyPressed(Phone.LEFT);
        Phone.await(() -> player.x < right, 1000);
        display.keyReleased(Phone.LEFT);
        Phone.settle();
        int x = player.x;
        Phone.sleep(300);
        assertEquals("idle", x, player.x);
        // A touch at x 20, left of the centre, steers left; one at x 150 steers right.
        display.pointerPressed(20, 110);
        Phone.await(() -> player.x < x, 1000);
        display.pointerReleased(20, 110);
        Phone.settle();
        assertEquals(player.idleSpeed, player.speed);
        display.pointerPressed(150, 110);
        Phone.await(() -> player.x > x, 1000);
        display.pointerReleased(150, 110);
        // The car must survive all this steering, or the moves above could have ended in a crash.
        assertTrue(GameScreen.alive);
    }
}
