/*
 * A TimerTask that repaints the menu canvas through its refresh method on every timer tick.
 */
package com.belvelio.essentials;

import java.util.TimerTask;

final class MenuTask extends TimerTask {
            private MenuCanvas owner;
            
            MenuTask(MenuCanvas owner) {
                this.owner = owner;
            }
            
            public final void run() {
                owner.refresh();
            }
}
