/*
 * Each run stops the timer of every screen except the one Midlet.CURRENT_SCREEN names, so only the
 * visible screen's timer stays running. The shown screen's timer is left as it is and is not
 * started here. The three tests are independent, so a value matching none of them stops all three
 * timers.
 */
package unnamed;

import java.util.TimerTask;

import com.belvelio.essentials.GameScreen;
import com.belvelio.essentials.MenuCanvas;
import com.belvelio.essentials.Midlet;
import com.belvelio.essentials.SplashCanvas;

/**
 * Stops the timers of the screens that are not shown.
 */
public final class MainTask extends TimerTask {

    private SplashCanvas splash;
    private MenuCanvas menu;
    private GameScreen game;

    public MainTask(Midlet midlet, SplashCanvas splash, MenuCanvas menu, GameScreen game) {
        this.splash = splash;
        this.menu = menu;
        this.game = game;
    }

    public final void run() {
        if (Midlet.CURRENT_SCREEN != Midlet.PREMENU_SCREEN) {
            splash.stopTimer();
        }
        if (Midlet.CURRENT_SCREEN != Midlet.MENU_SCREEN) {
            menu.stopTimer();
        }
        if (Midlet.CURRENT_SCREEN != Midlet.GAME_SCREEN) {
            game.stopTimer();
        }
    }
}
