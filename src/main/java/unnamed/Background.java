package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * The road, three frames of one screen each that the game loop animates.
 */
public final class Background {

    public Image[] frames = new Image[3];
    public int frameIndex, offsetY, ticks;

    public void reset() throws IOException {
        for (int i = 0; i < frames.length; i++) {
            frames[i] = Screen.scaleImage(Image.createImage("/images/game/road" + i + ".png"),
                    Screen.width, Screen.height);
        }
    }
}
