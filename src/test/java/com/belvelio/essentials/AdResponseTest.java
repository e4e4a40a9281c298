/*
 * Runs AdLoader against a JDK HttpServer that answers each path in its own way: a redirect, a
 * chunked body, a refused tracker, a 404 and an unknown ad type. For each case it records exactly
 * which listener calls one load produces.
 */
package com.belvelio.essentials;

import static org.junit.Assert.assertEquals;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

import unnamed.AdConfig;
import unnamed.AdListener;
import unnamed.AdLoader;

/** How AdLoader answers its listener for the ad server's other kinds of reply. */
public class AdResponseTest {

    /**
     * Uses port 8086, so these replies never share a port with AdServer's 8085.
     */
    private static final String BASE = "http://localhost:8086";

    /**
     * The handler drains the request, sets Location under BASE when one is given, and sends status
     * and length; in the JDK server a length of 0 means a chunked body and -1 means no body.
     */
    private static void reply(HttpServer server, String path, int status, String location, String body, long length) {
        server.createContext(path, exchange -> {
            exchange.getRequestBody().readAllBytes();
            if (location != null) {
                exchange.getResponseHeaders().set("Location", BASE + location);
            }
            exchange.sendResponseHeaders(status, length);
            exchange.getResponseBody().write(body.getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
    }

    /**
     * Joins nine fields with newlines, with the tracker as the eighth; an empty tracker means the
     * ad names none.
     */
    private static String textAd(String tracker) {
        return String.join("\n", "text", "Ad", "", "", "Drive safe", "", "", tracker, "");
    }

    /** What the listener is told of one load, in order. */
    private static List<String> load(String path) {
        // The list is thread-safe because the listener adds to it on whichever thread the loader
        // calls it from, while await reads it on the test thread.
        List<String> calls = new CopyOnWriteArrayList<>();
        // AdConfig.adUrl is static, so each load points it at its own path before the loader is
        // built.
        AdConfig.adUrl = BASE + path + "?slot=banner";
        new AdLoader(new AdListener() {
            public void vservAdReceived(Object caller) {
                calls.add("received");
            }

            public void vservAdFailed(Object caller) {
                calls.add("failed");
            }
        }).load();
        // After the first call arrives, the extra 300 ms lets a second call show up, so the
        // equality checks demand exactly one.
        Phone.await(() -> !calls.isEmpty(), 5000);
        Phone.sleep(300);
        return calls;
    }

    @Test
    public void eachReplyEndsInOneReceivedOrFailed() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8086), 0);
        String ad = textAd("");
        reply(server, "/ad", 200, null, ad, ad.length());
        reply(server, "/moved", 302, "/ad", "", -1);
        reply(server, "/chunked", 200, null, ad, 0);
        // Nothing listens on port 1, so the tracker request is refused, yet the ad must still
        // count as received.
        String refused = textAd("http://localhost:1/track");
        reply(server, "/tracked", 200, null, refused, refused.length());
        reply(server, "/missing", 404, null, "", -1);
        // substring(4) drops the leading "text", so this reply differs from the text ad only in
        // its type field.
        String video = "video" + ad.substring(4);
        reply(server, "/video", 200, null, video, video.length());
        server.start();
        try {
            // Starting a phone brings up the emulator in which AdLoader's MIDP calls run.
            new Phone();
            assertEquals("redirected", List.of("received"), load("/moved"));
            assertEquals("no content length", List.of("received"), load("/chunked"));
            assertEquals("a tracker refused", List.of("received"), load("/tracked"));
            assertEquals("not found", List.of("failed"), load("/missing"));
            assertEquals("an unknown type", List.of("failed"), load("/video"));
        } finally {
            server.stop(0);
        }
    }
}
