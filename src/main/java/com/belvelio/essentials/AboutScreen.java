/*
 * Holds the text and font for the about and help page of a menu canvas and turns key presses and
 * screen taps on that page into actions. A tap or key can open the advertisement through the
 * owner's midlet, or return to the menu. Returning writes the shared static screen state of
 * MenuCanvas and moves the menu selection.
 */
package com.belvelio.essentials;

import javax.microedition.lcdui.Font;

import unnamed.Screen;

public class AboutScreen {
    private MenuCanvas owner;
    
    
    /**
     * Each line is padded with spaces to the same 30 characters, so the text stays aligned when
     * drawn in the monospaced font below.
     */
    String[] aboutLines;
    Font font;
    int lineOffset;
    int scrollStep;
    
    public AboutScreen(MenuCanvas owner) {
        
     // CONSTRUCTOR
     aboutLines = new String[]{"         [ABOUT U S]          ", "       Freaky Car Race        ", "        version 1.0.0         ","             By               ", "         Acme Games           ","                              ", "           [ HELP  ]          ", "   1. Launch application by   ", "     clicking the app icon.   ", "   2. Select PLAY to begin.   ", "   3. For Keypad right or     ", "    left buttons to turn.     ", "   4. For Touch touch right   ", "  side or left side to turn.  ", "                              ", "        [ DISCLAIMER  ]       ", "   This is app is just for    ", "    fun and ententainment.    ", "   We take no responsibility  ", "      of the data within.     "};
     font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
     scrollStep = 0;
     this.owner = owner;
    }  
    
    
    //RESPONDS TO KEY EVENTS
    public final void handleKey(int key) {
        // Key code -7 returns to the menu and key code -5 opens the advertisement; any other code
        // does nothing.
        switch (key) {
        case -7: 
            {
                goBack();
            }
        return;
        
        case -5: owner.midlet.ClickAd();   
        break;
        }
    }
    public final void handlePointer(int x, int y) {
        
                // The bottom-right back-button corner is tested first, so a tap there goes back
                // even when it also falls inside the bottom ad band. Taps in the top or bottom ad
                // band open the ad only while that band's adVisible flag is set.
                if (x > Screen.width - owner.midlet.backButton.getWidth()
                  && y > Screen.height - owner.midlet.backButton.getHeight()) {
                 goBack();
                 } else if (y < Midlet.AdHeight && owner.adVisible[0]) {
                 owner.midlet.ClickAd();    
                } else if (y >= Screen.height - Midlet.AdHeight && owner.adVisible[1]) {
                 owner.midlet.ClickAd();
                }
        
    }
    //----------FOR GOING BACK TO MENU
    private void goBack() {
        // Switching the static screen state hands drawing back to the menu, and item 1 becomes the
        // highlighted menu entry.
        MenuCanvas.screenState = MenuCanvas.menuState;
        owner.selectedItem = 1;
    }

    public AboutScreen() {}
   
}
