package com.belvelio.essentials;

import java.util.TimerTask;

final class BillboardTask extends TimerTask {
            private MenuCanvas owner;
            
            BillboardTask(MenuCanvas o) {
                owner = o;
            }
            
            public final void run() {
                owner.refresh();
            }
}
