package com.belvelio.essentials;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.app.ui.Message;

import unnamed.Enemy;
import unnamed.Player;

/**
 * MicroEmulator's default phone (176x220), headless, running the real Midlet
 * in this JVM. Each test class runs in a JVM of its own, as the game's
 * statics live as long as the JVM.
 */
final class Phone {

    /**
     * Key codes as the emulated device reports them.
     */
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, LEFT_SOFT = -6, RIGHT_SOFT = -7;
    static final int WIDTH = 176, HEIGHT = 220;
    /** What the MIDlet asked the platform to open (MicroEmulator tells it as a message). */
    static final List<String> requests = new CopyOnWriteArrayList<>();

    static {
        // Registered once per JVM, so the list holds every message from earlier tests too; callers
        // check with contains.
        Message.addListener((level, title, text, error) -> requests.add(text));
    }

    final Midlet midlet;

    /** options: MicroEmulator's own, such as --resizableDevice WIDTH HEIGHT */
    Phone(String... options) {
        this(start(options));
    }

    private static Midlet start(String... options) {
        // The system class loader is the tests' own, so the cast below and the statics the tests
        // read refer to the same classes.
        String[] args = {"--appclassloader", "system", Midlet.class.getName()};
        // MicroEmulator's options go first and the MIDlet's class name last.
        Headless.main(Stream.concat(Stream.of(options), Stream.of(args)).toArray(String[]::new));
        return (Midlet) MIDletBridge.getCurrentMIDlet();
    }

    private Phone(Midlet midlet) {
        this.midlet = midlet;
        // Waits up to 5 s until something is on the display.
        await(() -> current() != null, 5000);
    }

    /** Once the MIDlet has ended, starts it again in the same emulator, which keeps its record store. */
    Phone restart() {
        // the emulator's launcher takes the place of an ended MIDlet: let it come up first
        await(() -> MIDletBridge.getCurrentMIDlet() instanceof Launcher
                && Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent() != null, 5000);
        settle();
        ((Common) MIDletBridge.getMicroEmulator()).initMIDlet(true);
        return new Phone((Midlet) MIDletBridge.getCurrentMIDlet());
    }

    DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet).getDisplayAccess();
    }

    Displayable current() {
        return Display.getDisplay(midlet).getCurrent();
    }

    void press(int key) {
        display().keyPressed(key);
        display().keyReleased(key);
        // Gives the MIDlet 150 ms to react before the next step.
        settle();
    }

    void tap(int x, int y) {
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        settle();
    }

    /** The screen as the current canvas paints it now. */
    Image paint() {
        Image screen = Image.createImage(WIDTH, HEIGHT);
        // Painting can move state on; InfoTest's scrolling, for one, advances with each paint.
        display().paint(screen.getGraphics());
        return screen;
    }

    int pixel(int x, int y) {
        int[] rgb = new int[1];
        paint().getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops alpha, e.g. 0xffc80000 gives 0xc80000.
        return rgb[0] & 0xffffff;
    }

    /** From the splash to the menu, by the fire key. */
    void menu() {
        // The splash comes only after the logo, and fire is ignored before it.
        await(() -> midlet.cpm.splashVisible, 5000);
        press(FIRE);
        assertTrue(current() instanceof MenuCanvas);
    }

    /** START from the menu, then past the help picture into the race. */
    void race() {
        menu();
        press(FIRE);
        assertTrue(current() instanceof GameScreen);
        press(FIRE);
        assertTrue(GameScreen.mode == GameScreen.MODE_PLAY);
    }

    /** EXIT from the menu. The MIDlet ends on the key press, so there is no display left for the release. */
    void exit() {
        press(DOWN);
        press(DOWN);
        // No release and no settle, since the MIDlet is gone by then.
        display().keyPressed(FIRE);
    }

    /** Steers the car under the nearest enemy until they collide. */
    void crash() {
        GameScreen game = midlet.cg;
        Player player = game.player;
        int held = 0;
        long end = System.currentTimeMillis() + 30000;
        while (GameScreen.alive && System.currentTimeMillis() < end) {
            Enemy target = null;
            for (Enemy enemy : game.enemies) {
                // Of the enemies above the car, targets the lowest one.
                if (enemy.active && enemy.y < player.y && (target == null || enemy.y > target.y)) {
                    target = enemy;
                }
            }
            int centre = player.x + player.sprite.getWidth() / 2, key = 0;
            // Steers only while the target is more than 5 px from the car's centre.
            if (target != null && Math.abs(target.x - centre) > 5) {
                key = target.x < centre ? LEFT : RIGHT;
            }
            // Keys change only when the direction changes, so a held key stays down between loops.
            if (key != held) {
                if (held != 0) {
                    display().keyReleased(held);
                }
                if (key != 0) {
                    display().keyPressed(key);
                }
                held = key;
            }
            sleep(20);
        }
        // Releases the key so it is not left held for the next step.
        if (held != 0) {
            display().keyReleased(held);
        }
        assertTrue("the car crashed", !GameScreen.alive);
    }

    /** A field the game keeps to itself, of an object or, for a class, a static one. */
    static Object field(Object owner, String name) {
        try {
            // A Class owner means a static field, read with a null receiver.
            return access(owner, name).get(owner instanceof Class ? null : owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void set(Class<?> owner, String name, Object value) {
        try {
            access(owner, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field access(Object owner, String name) throws NoSuchFieldException {
        // Declared fields only; inherited ones are not found.
        Field field = (owner instanceof Class ? (Class<?>) owner : owner.getClass()).getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void await(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        while (!condition.getAsBoolean()) {
            // The condition is checked at least once, even when ms is 0.
            assertTrue("timed out", System.currentTimeMillis() < end);
            sleep(20);
        }
    }

    static void settle() {
        // A fixed 150 ms; the tests rely on this being enough for the MIDlet to react.
        sleep(150);
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
