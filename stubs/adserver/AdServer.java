/*
 * STAND-IN for the ad network's ad server (an ad service that is not rebuilt
 * here): a small HTTP server on this machine that answers AdLoader's ad
 * request with one ad, serves that ad's banner image and answers the tracking
 * requests. Which ad it serves is set when it is started:
 *
 *   java stubs/adserver/AdServer.java [port] [image|text] [click target]
 *
 * port 8085 by default (where AppInit's Ad-Url points), an image ad, and the
 * click target http://localhost:PORT/landing (tel:NUMBER and
 * sms:NUMBER?body=TEXT are the other kinds).
 */
package adserver;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class AdServer {

    public static final Color BANNER_COLOR = new Color(255, 0, 255);
    public static final String AD_TEXT = "Drive safe with Acme";
    private final HttpServer server;
    public volatile int trackingRequests;

    public AdServer(int port, String type, String clickTarget) throws IOException {
        String base = "http://localhost:" + port;
        String ad = String.join("\n", type, "image".equals(type) ? base + "/banner.png" : "Ad",
                clickTarget != null ? clickTarget : base + "/landing", "", AD_TEXT, "", "",
                base + "/track?impression", base + "/track?view," + base + "/track?count");
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/ad", exchange -> send(exchange, "text/plain", ad.getBytes(StandardCharsets.UTF_8)));
        server.createContext("/banner.png", exchange -> send(exchange, "image/png", banner()));
        server.createContext("/track", exchange -> {
            trackingRequests++;
            send(exchange, "text/plain", new byte[0]);
        });
        server.start();
    }

    private static byte[] banner() throws IOException {
        BufferedImage image = new BufferedImage(176, 22, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(BANNER_COLOR);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
        System.out.println("ad server: " + exchange.getRequestMethod() + " " + exchange.getRequestURI());
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8085;
        new AdServer(port, args.length > 1 ? args[1] : "image", args.length > 2 ? args[2] : null);
        System.out.println("ad server on http://localhost:" + port + "/ad");
    }
}
