package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * A car coming down one of the three lanes; x and y are its centre.
 * type is its lane: 0 left, 1 middle, 2 right.
 */
public final class Enemy {

    public int x, y, lane, type, frameIndex;
    public boolean active;
    public Image[] frames = new Image[3];

    // enemy.png holds three frames side by side
    public void reset() throws IOException {
        Image sheet = Screen.scaleImage(Image.createImage("/images/game/enemy.png"),
                3 * (Screen.width / 5), Screen.width / 4);
        int w = sheet.getWidth() / 3;
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Image.createImage(sheet, i * w, 0, w, sheet.getHeight(), 0);
        }
    }

    public void spawn() {
        x = Screen.width / 2 + (type - 1) * frames[0].getWidth();
        y = 0;
        active = true;
    }

    public void move() {
        if (active) {
            y += Screen.height / 30;
        }
    }
}
