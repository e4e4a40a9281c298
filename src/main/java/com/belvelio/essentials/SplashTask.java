/*
 * Timer task that repaints its SplashCanvas on each run and, once 2000 / timerSpeed runs have
 * counted up (20 at timerSpeed 100), sets splashVisible on every later run.
 */
package com.belvelio.essentials;

import java.util.TimerTask;

final class SplashTask extends TimerTask {

    private int elapsedTicks = 0,
            maxTicks = 2;
    private SplashCanvas owner;

    SplashTask(SplashCanvas owner) {
        this.owner = owner;

        maxTicks = 2000 / this.owner.timerSpeed;

    }

    @Override
    public final void run() {

        if (elapsedTicks < maxTicks) {
            elapsedTicks++;
        } else {
            owner.splashVisible = true;
        }

        owner.repaint();
        owner.serviceRepaints();

    }
}
