/*
 * Creates one media player per sound id on its first play, keeps it in players and restarts it on
 * later plays; stop halts a player without releasing it.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import com.belvelio.essentials.Midlet;

/**
 * Plays the race's music (1) and the crash sound (2) when Settings allows.
 */
public final class SoundManager {

    /**
     * Indexed by sound id; slot 0 has no file, so the ids in use are 1 and 2.
     */
    private static final String[] files = {null, "/sounds/music.wav", "/sounds/crash.wav"};
    private final Player[] players = new Player[files.length];
    private Midlet midlet;

    public SoundManager(Midlet midlet) {
        this.midlet = midlet;
    }

    public void play(int id) {
        // Id 1 obeys the music switch and any other id obeys the sound switch; a switched-off
        // sound returns before any player is created.
        if (id == 1 ? !Settings.musicOn : !Settings.soundOn) {
            return;
        }
        try {
            if (players[id] == null) {
                players[id] = Manager.createPlayer(midlet.getClass().getResourceAsStream(files[id]), "audio/x-wav");
                if (id == 1) {
                    // A loop count of -1 makes the music repeat until stop is called.
                    players[id].setLoopCount(-1);
                }
            }
            players[id].start();
        } catch (Exception e) {
            // a phone without a sound device plays the race silent
            System.out.println("SOUND ERROR " + e);
        }
    }

    public void stop(int id) {
        try {
            // A sound that was never played has no player, so stopping it does nothing.
            if (players[id] != null) {
                players[id].stop();
            }
        } catch (Exception e) {
        }
    }
}
