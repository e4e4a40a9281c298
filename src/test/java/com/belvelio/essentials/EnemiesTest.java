/*
 * Holds the car at the right edge while polling the enemies for up to 25 s, until they have shown
 * all three lanes and come back to the top at least twice. It then checks that the score has grown
 * and that the high score is written to the record store. Finally it restarts the MIDlet to show
 * that the high score is read back from the store.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import unnamed.Enemy;
import unnamed.Storage;

public class EnemiesTest {

    @Test
    public void enemiesComeDownTheThreeLanesAndTheHighScoreIsKeptAcrossRestarts() {
        Phone phone = new Phone();
        phone.race();
        GameScreen game = phone.midlet.cg;
        // the right edge is clear of every lane
        phone.display().keyPressed(Phone.RIGHT);
        // spawn sets x from the lane alone, so three distinct x values mean three lanes.
        Set<Integer> lanes = new HashSet<>();
        int respawns = 0;
        int[] lastY = new int[game.enemyCount];
        for (long end = System.currentTimeMillis() + 25000; System.currentTimeMillis() < end
                && (lanes.size() < 3 || respawns < 2);) {
            for (int i = 0; i < game.enemyCount; i++) {
                Enemy enemy = game.enemies[i];
                if (enemy.active) {
                    lanes.add(enemy.x);
                    // An enemy's y only grows while it moves, and spawn resets it to 0, so a drop
                    // in y counts as one respawn.
                    if (enemy.y < lastY[i]) {
                        respawns++;
                    }
                    lastY[i] = enemy.y;
                }
            }
            Phone.sleep(20);
        }
        assertEquals(3, lanes.size());
        assertTrue("spawned again", respawns >= 2);
        assertTrue(GameScreen.alive);
        // Pausing first stops the score from changing between the two reads below.
        phone.press(Phone.LEFT_SOFT);
        int score = (Integer) Phone.field(GameScreen.class, "score");
        int highScore = (Integer) Phone.field(GameScreen.class, "highScore");
        assertTrue("counts up", score > 50);
        assertEquals("follows the score, from an empty record store", score, highScore);
        // Storage keeps the value as a string, hence the comparison against "" + highScore.
        assertEquals("" + highScore, Storage.get("highScore"));
        phone.press(Phone.RIGHT_SOFT);
        phone.exit();

        // started again in the same phone, with what a new start holds: the record store
        Phone again = phone.restart();
        // Statics survive in the same JVM, so zeroing highScore means only the record store can
        // restore it when a race starts.
        Phone.set(GameScreen.class, "highScore", 0);
        again.press(Phone.FIRE);
        assertTrue(again.current() instanceof GameScreen);
        assertEquals(highScore, Phone.field(GameScreen.class, "highScore"));
    }
}
