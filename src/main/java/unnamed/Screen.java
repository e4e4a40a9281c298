package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

/**
 * The screen's size and the helpers that every canvas shares.
 */
public final class Screen {

    public static int width, height;
    public static boolean ready = false;
    public static boolean adsEnabled = true;
    public static boolean sizeSupported = true;
    private static Random random = new Random();

    private Screen() {
    }

    /**
     * Called from sizeChanged: the art is scaled for the size the game was
     * laid out in, so only a screen of the same orientation is supported.
     */
    public static void updateSize(int oldWidth, int oldHeight, int newWidth, int newHeight) {
        sizeSupported = (newWidth <= newHeight) == (oldWidth <= oldHeight);
    }

    /**
     * Scales an image to the given size, keeping its transparency.
     */
    public static Image scaleImage(Image source, int newWidth, int newHeight) {
        int sourceWidth = source.getWidth(), sourceHeight = source.getHeight();
        int[] sourcePixels = new int[sourceWidth * sourceHeight];
        source.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        int[] pixels = new int[newWidth * newHeight];
        for (int y = 0; y < newHeight; y++) {
            int row = y * sourceHeight / newHeight * sourceWidth;
            for (int x = 0; x < newWidth; x++) {
                pixels[y * newWidth + x] = sourcePixels[row + x * sourceWidth / newWidth];
            }
        }
        return Image.createRGBImage(pixels, newWidth, newHeight, true);
    }

    /**
     * Returns a random number from min up to and including max.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
