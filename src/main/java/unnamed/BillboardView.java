/*
 * Draws and drives the game-over board. The selection index runs from 0 (the top ad slot) through
 * 1..optionCount (the options) to optionCount+1 (the bottom ad slot). Keys move the selection
 * within firstIndex..lastIndex and confirm it. A tap hits the back button, an ad strip or an
 * option row. Confirmed keys and tapped rows both end in activate, which switches canvas through
 * the owner's midlet. reset must run before draw, since draw uses selectionFrame.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import com.belvelio.essentials.GameScreen;
import com.belvelio.essentials.MenuCanvas;
import com.belvelio.essentials.Midlet;

/**
 * The game-over board: its options sit between the two ad slots, as the
 * menu's do. Option 1 starts a new race, option 2 goes back to the menu.
 */
public final class BillboardView {

    private GameScreen owner;
    private String[] options = {"PLAY AGAIN", "MENU"};
    private Image selectionFrame;
    /**
     * One flag per ad strip, top then bottom; a tap in a strip counts as an ad click only while
     * that strip's flag is set.
     */
    public boolean[] enabled = {true, true};
    public int optionCount = options.length;
    /**
     * selected starts on the first option; spacing is the row height shared by top, draw and the
     * pointer hit-test.
     */
    public int firstIndex, lastIndex, selected = 1, spacing;

    public BillboardView(GameScreen owner) {
        this.owner = owner;
    }

    public void reset() throws IOException {
        Midlet midlet = owner.midlet;
        // The frame is one line tall and as wide as the first option's text plus one font height
        // of margin, so it fits behind PLAY AGAIN.
        selectionFrame = Screen.scaleImage(Image.createImage("/images/essentials/frame.png"),
                midlet.fontBoldL.stringWidth(options[0]) + midlet.fontBoldL.getHeight(),
                midlet.fontBoldL.getHeight());
    }

    private int top() {
        // Centres the option rows: with height 320, spacing 40 and two options this gives 160 - 40
        // = 120, so the rows start at 120 and 160.
        return Screen.height / 2 - spacing * optionCount / 2;
    }

    public void draw(Graphics g) {
        Midlet midlet = owner.midlet;
        g.drawImage(MenuCanvas.backgroundImage, Screen.width / 2, Screen.height / 2,
                Graphics.HCENTER | Graphics.VCENTER);
        g.setColor(255, 255, 255);
        g.setFont(midlet.fontBoldL);
        int y = top();
        // The title sits one row above the first option, at 80 in the example given for top.
        g.drawString("GAME OVER", Screen.width / 2, y - spacing, Graphics.HCENTER | Graphics.TOP);
        for (int i = 0; i < optionCount; i++) {
            if (selected == i + 1) {
                g.drawImage(selectionFrame, Screen.width / 2, y, Graphics.HCENTER | Graphics.TOP);
            }
            g.drawString(options[i], Screen.width / 2, y, Graphics.HCENTER | Graphics.TOP);
            y += spacing;
        }
        // Selections 0 and optionCount+1 are the ad slots, so the highlight image goes over the
        // top or bottom strip instead of an option.
        if (selected == 0) {
            g.drawImage(midlet.adSelected, Screen.width / 2, Midlet.AdHeight, Graphics.HCENTER | Graphics.TOP);
        } else if (selected == optionCount + 1) {
            g.drawImage(midlet.adSelected, Screen.width / 2, Screen.height - Midlet.AdHeight, Graphics.HCENTER | Graphics.BOTTOM);
        }
    }

    public void handleKey(int key) {
        switch (key) {
            case -1:
                selected--;
                // Stepping past the first allowed index wraps to the last, and the down key wraps
                // the other way.
                if (selected < firstIndex) {
                    selected = lastIndex;
                }
                break;
            case -2:
                selected++;
                if (selected > lastIndex) {
                    selected = firstIndex;
                }
                break;
            case -5:
                activate();
                break;
            case -7:
                owner.midlet.Display_Canvas_Menu();
                break;
        }
    }

    public void handlePointer(int x, int y) {
        Image back = owner.midlet.backButton;
        // The back button's corner is tested first, so a tap there never counts as an ad click,
        // even inside the bottom strip.
        if (x > Screen.width - back.getWidth() && y > Screen.height - back.getHeight()) {
            owner.midlet.Display_Canvas_Menu();
        } else if ((y < Midlet.AdHeight && enabled[0]) || (y > Screen.height - Midlet.AdHeight && enabled[1])) {
            owner.midlet.ClickAd();
        } else if (y >= top() && y < top() + optionCount * spacing) {
            // The row comes from the tap height: with top 120 and spacing 40, y 170 gives 50 / 40
            // + 1 = 2, the MENU option.
            selected = (y - top()) / spacing + 1;
            activate();
        }
    }

    private void activate() {
        if (selected == 1) {
            owner.midlet.Display_Canvas_Game();
        } else if (selected == 2) {
            owner.midlet.Display_Canvas_Menu();
        } else {
            owner.midlet.ClickAd();
        }
    }
}
