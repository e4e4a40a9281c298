/*
 * Supplies Java Sound with one mixer whose clips play nothing and instead append "start" or "stop"
 * plus a clip name to events. The name comes from the length of the stream the clip was opened
 * with. While absent is set, the mixer reports no supported line, so the game gets no clip at all.
 */
package com.belvelio.essentials;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.Clip;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.spi.MixerProvider;

/**
 * STAND-IN for the phone's sound device, which this machine lacks: a Java
 * Sound mixer whose clips play nothing and record what they were asked,
 * "start music", "stop music", "start crash" (told apart by their length).
 */
public final class SoundDevice extends MixerProvider {

    /**
     * Thread-safe because clips record from the game's threads while tests read the list.
     */
    static final List<String> events = new CopyOnWriteArrayList<>();
    /** As on this machine: no line to play on. */
    static volatile boolean absent;
    /**
     * Mixer.Info's constructor is protected, so an empty anonymous subclass is made.
     */
    private static final Mixer.Info INFO = new Mixer.Info("test", "test", "a sound device for the tests", "1") {
    };

    @Override
    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    @Override
    public Mixer getMixer(Mixer.Info info) {
        // Each call gets a fresh dynamic proxy: getMaxLines answers -1, which Java Sound treats as
        // no limit; getLine hands out a new clip; other methods answer the zero value.
        return (Mixer) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {Mixer.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isLineSupported": return !absent;
                        case "getMaxLines": return -1;
                        case "getLine": return clip();
                        case "getMixerInfo": return INFO;
                        default: return zero(method.getReturnType());
                    }
                });
    }

    private static Clip clip() {
        // A one-element array holds the clip's name so that the lambda can change it after open.
        String[] name = {""};
        return (Clip) Proxy.newProxyInstance(SoundDevice.class.getClassLoader(), new Class<?>[] {Clip.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "open":
                            // The name is decided by the opened stream's frame length: 1000 frames
                            // gives "music", 300 gives "crash".
                            name[0] = ((AudioInputStream) args[0]).getFrameLength() > 400 ? "music" : "crash";
                            break;
                        case "start":
                        case "stop":
                            events.add(method.getName() + " " + name[0]);
                            break;
                        default:
                    }
                    // Every call, open included, returns a zero value, so the game sees success
                    // without any sound.
                    return zero(method.getReturnType());
                });
    }

    /**
     * Primitive return types need a non-null value, since a proxy returning null for them throws
     * NullPointerException; other types get null.
     */
    private static Object zero(Class<?> type) {
        if (type == boolean.class) return false;
        if (type == int.class) return 0;
        if (type == long.class) return 0L;
        if (type == float.class) return 0f;
        return null;
    }
}
