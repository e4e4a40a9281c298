package unnamed;

/**
 * The menu's music and sound switches, obeyed by SoundManager.
 */
public final class Settings {

    public static boolean musicOn = true;
    public static boolean soundOn = true;

    private Settings() {
    }

    public static void toggleMusic() {
        musicOn = !musicOn;
    }

    public static void toggleSound() {
        soundOn = !soundOn;
    }
}
