/*
 * Runs a full-screen menu of four centred text items, two left-edge toggle icons for music and
 * sound, and optional ad banners above and below. One selection index runs through all of them: 0
 * is the top ad, 1 to 4 are the text items, 5 is music, 6 is sound and 7 is the bottom ad. Keys
 * and touches change that index, and activateItem acts on it. The static screenState switches
 * painting and input between the menu and the scrolling info text that AboutScreen holds. showMenu
 * must run before the menu is painted, because it sets the row spacing and starts the repaint
 * timer.
 */
package com.belvelio.essentials;

import java.io.IOException;
import java.util.Timer;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import unnamed.Screen;
import unnamed.Settings;

public final class MenuCanvas extends Canvas {

    public Midlet midlet;
    /**
     * Compared with menuState (1) and infoState (2); at its initial 0 the menu and info content
     * both stay undrawn until showMenu sets it.
     */
    public static int screenState;
    public static int menuState = 1;
    private static int infoState = 2;
    /**
     * Ranges from firstItem to lastItem and wraps at both ends; 0 and 7 are reachable only while
     * the matching ad banner is visible.
     */
    public int selectedItem = 1;
    /**
     * Four text items plus the two toggles; the paint and touch loops use itemCount - 2 to reach
     * only the text items.
     */
    private int itemCount = 6;
    private int firstItem, lastItem;
    private int itemSpacing;
    /**
     * Milliseconds between MenuTask runs once startTimer has scheduled it.
     */
    private int refreshPeriod = 500;
    /**
     * Index 0 is the top banner and index 1 the bottom one; both are forced off when
     * Screen.adsEnabled is false.
     */
    public boolean[] adVisible = {true, true};
    public static Image backgroundImage,
            frameImage;
    /**
     * One highlight frame per menu item, each scaled to the width of its own label.
     */
    private static Image[] selectionFrames = new Image[4];
    /**
     * Eight frames in 4 columns by 2 rows: 0 to 3 are the music icon (on, off, on selected, off
     * selected) and 4 to 7 the same states for sound.
     */
    private static Sprite profileSprite;
    private String[] menuItems = {"START", "INFO",
        "EXIT", "POLICY"};
    private final AboutScreen infoScreen;
    private Timer refreshTimer;

    /**
     * Hands Screen the previously recorded size together with the new one.
     */
    protected final void sizeChanged(int w, int h) {
        Screen.updateSize(Screen.width, Screen.height, w, h);
    }

    public MenuCanvas(Midlet midlet) {

        super();
        setFullScreenMode(true);
        this.midlet = midlet;

        infoScreen = new AboutScreen(this);

        // The size must be stored before loadImages, which scales the background and ad images to
        // these values.
        Screen.width = getWidth();
        Screen.height = getHeight();

        // Ad banners are 35 px tall on screens shorter than 240 px and 50 px otherwise.
        if (getHeight() < 240) {
            midlet.AdHeight = 35;
        } else {
            midlet.AdHeight = 50;
        }

        if (!Screen.adsEnabled) {
            adVisible[0] = false;
            adVisible[1] = false;
        }
        // The ad flags widen the selection range: 0..7 with both banners, 1..6 with neither.
        if (adVisible[0]) {
            firstItem = 0;
        } else {
            firstItem = 1;
        }
        if (adVisible[1]) {
            lastItem = itemCount + 1;
        } else {
            lastItem = itemCount;
        }
        loadImages();

    }

    /**
     * An IOException stops all later loads, so every image after the failing one stays null.
     */
    private void loadImages() {

        try {

            backgroundImage = Screen.scaleImage(Image.createImage(
                    "/images/essentials/background.png"),
                    Screen.width, Screen.height);
            frameImage = Image.createImage(
                    "/images/essentials/frame.png");

            for (int i = 0; i < 4; i++) {
                // Frame width is (label length + 1) × font height; for "START" with a 20 px font
                // that gives 120 × 20.
                selectionFrames[i] = Screen.scaleImage(frameImage,
                        (menuItems[i].length() + 1) * midlet.fontBoldL.getHeight(),
                        midlet.fontBoldL.getHeight());
            }

            Image inHouseAdImage = Screen.scaleImage(Image.createImage(
                    "/images/essentials/inHouseAd.png"),
                    Screen.width, midlet.AdHeight);
            new Sprite(inHouseAdImage);

            // Sizes come from 80% and 40% of screen width; at width 242 that is 193 × 96, trimmed
            // to 192 × 96 below.
            int profileWidth = (int) (Screen.width * 0.8),
                    profileHeight = (int) (Screen.width * 0.4);

            // sprite sheet is split into 4 columns and 2 rows, so keep the
            // width a multiple of 4 and the height even
            if (profileWidth % 4 != 0) {
                profileWidth -= profileWidth % 4;
            }
            if (profileHeight % 2 != 0) {
                profileHeight -= profileHeight % 2;
            }

            Image profileImage = Screen.scaleImage(Image.createImage(
                    "/images/menu/profile.png"),
                    profileWidth, profileHeight);
            // Each frame is a quarter of the width and half of the height, so 192 × 96 gives 48 ×
            // 48 frames.
            profileSprite = new Sprite(profileImage,
                    profileImage.getWidth() / 4, profileImage.getHeight() / 2);

        } catch (IOException ex) {
            System.out.println("CANVAS MENU IMAGE ERROR");
        }

    }

    /**
     * Resets the selection to the first text item; the row spacing is 10% of the screen height, so
     * 320 px gives 32 px rows.
     */
    public final void showMenu() {

        selectedItem = 1;
        screenState = menuState;

        itemSpacing = (int) (Screen.height * 0.1);

        startTimer();

    }

    public final void startTimer() {

        // Creates at most one timer; the first run comes after 50 ms and then one every
        // refreshPeriod.
        if (refreshTimer == null) {
            refreshTimer = new Timer();
            refreshTimer.schedule(new MenuTask(this),
                    50, refreshPeriod);
        }

    }

    public final void stopTimer() {

        if (refreshTimer != null) {
            refreshTimer.cancel();
            // A cancelled Timer cannot be rescheduled, so the field is cleared to let startTimer
            // build a new one.
            refreshTimer = null;
        }

    }

    protected final void paint(Graphics g) {

        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());

        // The background and all later content are drawn only when Screen.sizeSupported is true;
        // otherwise the else branch shows a message instead.
        if (Screen.sizeSupported) {
            g.drawImage(backgroundImage, Screen.width / 2,
                    Screen.height / 2, Graphics.HCENTER | Graphics.VCENTER);
        }

        if (Screen.sizeSupported) {
            if (screenState == menuState) {

                // Rows start one spacing and two font heights above the centre; with height 320,
                // spacing 32 and a 20 px font they fall at 88, 120, 152 and 184.
                int itemYPos = Screen.height / 2 - itemSpacing - 2 * midlet.fontBoldL.getHeight();
                int itemXPos = Screen.width / 2;

                for (int i = 0; i < itemCount - 2; i++) {

                    g.setColor(255, 255, 255);

                    g.setFont(midlet.fontBoldL);
                    // selectedItem 1 to 4 maps to rows 0 to 3, so the highlight frame is drawn
                    // under the label of the selected row.
                    if (selectedItem - 1 == i) {
                        g.drawImage(selectionFrames[i], itemXPos, itemYPos, Graphics.HCENTER | Graphics.TOP);
                    }
                    g.drawString(menuItems[i], itemXPos, itemYPos,
                            Graphics.HCENTER | Graphics.TOP);

                    itemYPos += itemSpacing;
                }

                // The one sprite is painted twice: first with a music frame, then with a sound
                // frame, each at its own position.
                for (int i = itemCount - 2; i < itemCount; i++) {

                    if (selectedItem == 5 && i == itemCount - 2) {
                        if (Settings.musicOn) {
                            profileSprite.setFrame(2);
                        } else {
                            profileSprite.setFrame(3);
                        }
                    } else if (selectedItem != 5 && i == itemCount - 2) {
                        if (Settings.musicOn) {
                            profileSprite.setFrame(0);
                        } else {
                            profileSprite.setFrame(1);
                        }
                    }

                    if (selectedItem == 6 && i == itemCount - 1) {
                        if (Settings.soundOn) {
                            profileSprite.setFrame(6);
                        } else {
                            profileSprite.setFrame(7);
                        }
                    } else if (selectedItem != 6 && i == itemCount - 1) {
                        if (Settings.soundOn) {
                            profileSprite.setFrame(4);
                        } else {
                            profileSprite.setFrame(5);
                        }
                    }

                    // The music icon's bottom edge sits on the vertical centre and the sound
                    // icon's top edge sits there too, the same split pointerReleased uses.
                    if (i == itemCount - 2) {
                        profileSprite.setPosition(0, Screen.height / 2 - profileSprite.getHeight());
                    } else {
                        profileSprite.setPosition(0, Screen.height / 2);
                    }

                    profileSprite.paint(g);
                }

            }
            // Each paint moves the text up by scrollStep, so the scroll speed follows how often
            // the canvas is repainted.
            if (screenState == infoState) {
                // scrolling info text, wraps back to the bottom once it has left the screen
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, Screen.width, Screen.height);
                g.setColor(255, 255, 255);
                g.setFont(infoScreen.font);
                int lineY = infoScreen.font.getHeight();
                for (int i = 0; i < infoScreen.aboutLines.length; i++) {
                    g.drawString(infoScreen.aboutLines[i], Screen.width / 2,
                            infoScreen.lineOffset + lineY, Graphics.HCENTER | Graphics.TOP);
                    lineY += infoScreen.font.getHeight();
                }
                // Once lineOffset plus the block height drops below 0 the text restarts just above
                // the bottom banner; 10 lines of 20 px restart when lineOffset falls below -200.
                if (infoScreen.lineOffset + infoScreen.aboutLines.length * infoScreen.font.getHeight() < 0) {
                    infoScreen.lineOffset = Screen.height - midlet.AdHeight;
                } else {
                    infoScreen.lineOffset -= infoScreen.scrollStep;
                }
            }

            // Banners are drawn after the content so they cover anything that scrolls beneath
            // them.
            if (Screen.adsEnabled) {

                if (adVisible[0]) {
                    midlet.ShowAd(g, 0);
                }
                if (adVisible[1]) {
                    midlet.ShowAd(g, 2);
                }

                if (adVisible[0] && selectedItem == 0) {
                    g.drawImage(midlet.adSelected, Screen.width / 2, midlet.AdHeight, Graphics.BOTTOM | Graphics.HCENTER);
                }

                if (adVisible[1] && selectedItem == itemCount + 1) {
                    g.drawImage(midlet.adSelected, Screen.width / 2, Screen.height
                            - midlet.AdHeight, Graphics.TOP | Graphics.HCENTER);
                }
            }

            if (screenState == infoState) {
                g.drawImage(midlet.backButton, Screen.width, Screen.height,
                        Graphics.BOTTOM | Graphics.RIGHT);
            }
        } else {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(255, 255, 255);
            g.drawString("SIZE", 0, getHeight() / 2, Graphics.HCENTER | Graphics.BOTTOM);
            g.drawString("NOT SUPPORTED", 0, getHeight() / 2
                    + midlet.fontBoldL.getHeight(), Graphics.TOP | Graphics.HCENTER);
        }

    }

    /**
     * Input is ignored while the size is unsupported. In the menu, code -1 steps the selection
     * back and -2 steps it forward, wrapping between firstItem and lastItem; for example, 1
     * stepping back with firstItem 1 and lastItem 6 becomes 6.
     */
    protected final void keyPressed(int keyCode) {

        if (Screen.sizeSupported) {
            if (screenState == menuState) {
                switch (keyCode) {
                    case -1:
                        selectedItem--;
                        if (selectedItem < firstItem) {
                            selectedItem = lastItem;
                        }
                        break;
                    case -2:
                        selectedItem++;
                        if (selectedItem > lastItem) {
                            selectedItem = firstItem;
                        }
                        break;
                    // These codes are consumed without any effect.
                    case -7:
                    case -4:
                    case -3:
                        break;
                    case -5:
                        activateItem();
                        break;
                }
            } else if (screenState == infoState) {
                infoScreen.handleKey(keyCode);
            }
        }

    }

    /**
     * 0 and 7 click the ad, 1 starts the game, 2 opens the info text, 3 exits, 4 opens the policy
     * page, 5 toggles music and 6 toggles sound.
     */
    private void activateItem() {

        if (selectedItem == 0) {
            midlet.ClickAd();
        } else if (selectedItem == 1) {
            midlet.Display_Canvas_Game();
        } else if (selectedItem == 2) {
            // The info text starts scrolling from mid-screen at 5 px per paint.
            infoScreen.lineOffset = Screen.height / 2;
            infoScreen.scrollStep = 5;
            screenState = infoState;

            midlet.showMidBillboard();

        } else if (selectedItem == 3) {
            midlet.exitApp();
        } //open privacy policy
        else if (selectedItem == 4) {
            try {
                midlet.platformRequest("http://developer.example/privacy-policy.html");
            } catch (ConnectionNotFoundException pex) {

            }
        } else if (selectedItem == 5) {

            Settings.toggleMusic();

        } else if (selectedItem == 6) {

            Settings.toggleSound();

        } else if (selectedItem == 7) {
            midlet.ClickAd();
        }

    }

    protected final void pointerPressed(int x, int y) {

        // Repaints at once so the screen reflects the current state as soon as a touch starts.
        refresh();

    }

    protected final void pointerReleased(int x, int y) {

        if (Screen.sizeSupported) {
            if (screenState == menuState) {

                // A touch within AdHeight of the top or bottom clicks the ad whether or not a
                // banner is visible, and the hit tests below still run.
                if (y < midlet.AdHeight) {
                    midlet.ClickAd();
                } else if (y > Screen.height - midlet.AdHeight) {
                    midlet.ClickAd();
                }

                int itemYPos = Screen.height / 2 - itemSpacing - 2 * midlet.fontBoldL.getHeight();
                int itemXPos = Screen.width / 2;

                // music and sound toggles sit on the left edge, above and below the middle
                if (x < profileSprite.getWidth()
                        && y > Screen.height / 2 - profileSprite.getHeight()
                        && y <= Screen.height / 2) {
                    selectedItem = 5;
                    activateItem();
                } else if (x < profileSprite.getWidth()
                        && y <= Screen.height / 2 + profileSprite.getHeight()
                        && y > Screen.height / 2) {
                    selectedItem = 6;
                    activateItem();
                } else {
                    for (int i = 0; i < itemCount - 2; i++) {

                        // Every row uses the width of menuItems[3] ("POLICY", 6 characters); with
                        // a 20 px font the hit box spans 60 px either side of the centre and one
                        // spacing high.
                        if (x > itemXPos - menuItems[3].length() * midlet.fontBoldL.getHeight() / 2
                                && x < itemXPos + menuItems[3].length() * midlet.fontBoldL.getHeight() / 2
                                && y > itemYPos && y < itemYPos + itemSpacing) {
                            selectedItem = i + 1;
                            activateItem();
                        }

                        itemYPos += itemSpacing;
                    }
                }

            } else if (screenState == infoState) {
                infoScreen.handlePointer(x, y);
            }

            // Repaints after every touch so the new state or screen shows at once.
            refresh();

        }

    }

    protected final void hideNotify() {
        super.hideNotify();
    }

    /**
     * serviceRepaints blocks until the pending paint has finished, so the caller returns only
     * after the screen is updated.
     */
    public final void refresh() {

        repaint();
        serviceRepaints();

    }

}
