/*
 * Pauses the race, then feeds addScore one point at a time. Each multiple of 500 must cut the loop
 * period by 5 ms, and the period must never go below 40.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SpeedTest {

    @Test
    public void every500PointsTheLoopRuns5msFasterDownTo40() {
        Phone phone = new Phone();
        phone.race();
        // Pausing keeps the game loop from adding points while the test counts them.
        phone.press(Phone.LEFT_SOFT);
        GameScreen game = phone.midlet.cg;
        int score = (Integer) Phone.field(GameScreen.class, "score");
        // Stops at a score ending in 499, so the next point crosses a multiple of 500.
        for (; score % 500 != 499; score++) {
            game.addScore(1);
        }
        assertEquals(120, GameScreen.timerPeriod);
        game.addScore(1);
        assertEquals(115, GameScreen.timerPeriod);
        // 8000 more points cross 16 multiples of 500, which would take 115 − 80 = 35 ms, so the
        // result of 40 shows the lower bound.
        for (int i = 0; i < 16 * 500; i++) {
            game.addScore(1);
        }
        assertEquals(40, GameScreen.timerPeriod);
    }
}
