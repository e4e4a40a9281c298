/*
 * Loads one ad at a time on its own thread. The loader thread posts to AdConfig.adUrl, follows
 * redirects, and splits the reply by lines into adFields, which parseAd reads as a text or image
 * ad. An image ad needs a second request for its picture. A successful load sends the tracking
 * URLs, calls vservAdReceived and clears running; each failure path calls vservAdFailed.
 * performClick later uses field 2 to dial, send an SMS or open a URL.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

/**
 * Fetches an ad on a background thread.
 */
public final class AdLoader implements Runnable {

    /**
     * Set for any non-blank field 2, even when its prefix matches none of the known click kinds;
     * load resets it.
     */
    public boolean clickable = false;
    private String adType;
    private Image adImage;
    private String clickAction;
    private Thread loaderThread;
    /**
     * Shared between the thread calling load and the loader thread, which loops until running
     * turns false.
     */
    private volatile boolean running = false, requestPending = false, imagePending = false;
    private AdListener listener;
    /**
     * Static, so the context header from one primary reply is sent with every later primary
     * request from any instance.
     */
    private static String vservContext = null;
    /**
     * Reply lines as read by this class: 0 type, 1 image URL or text marker, 2 click target, 4
     * text content, 7 one tracking URL, 8 comma-separated tracking URLs.
     */
    private String[] adFields;

    public AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the ad type. Can be <i>text</i> or <i>image</i>
     */
    public final String getType() {
        return adType;
    }

    /**
     * Parses the raw ad from the initial ad request
     */
    private void parseAd() {

        //parse the click action
        if (adFields[2] != null && adFields[2].trim().length() != 0) {
            clickable = true;
            // clickAction keeps its previous value when the target has none of these prefixes.
            if (adFields[2].startsWith("http://")) {
                clickAction = "wap";
            } else if (adFields[2].startsWith("tel:") || adFields[2].startsWith("wtai://wp/mc;")) {
                clickAction = "voice call";
            } else if (adFields[2].startsWith("sms:") || adFields[2].startsWith("smsto:")) {
                clickAction = "sms";
            }
        }

        //parse ad type
        if (adFields[0] != null && adFields[0].trim().length() != 0) {
            if (adFields[0].equals("image")) {
                if (adFields[1] != null && adFields[1].trim().length() != 0) {
                    adType = "image";
                    // The image is fetched on the next pass of run's loop rather than here.
                    imagePending = true;
                }
            } else if (adFields[0].equals("text")) {
                if (adFields[1] != null && adFields[1].trim().length() != 0) {
                    adType = "text";

                    // A text ad needs no second request, so the trackers and listener are handled
                    // right here on the loader thread.
                    fetchTrackers();

                    listener.vservAdReceived(this);
                    running = false;
                }
            }
        }

    }

    /**
     * The new thread's loop picks up the primary request through requestPending.
     */
    public final void load() {
        running = true;
        loaderThread = null;
        loaderThread = new Thread(this);
        loaderThread.start();
        clickable = false;
        imagePending = false;
        requestPending = true;
    }

    private void notifyFailed() {
        listener.vservAdFailed(this);
        running = false;
    }

    /**
     * Fetches the primary ad, the image ad, or a tracking URL. Values for
     * <code>mode</code>: 0 - primary ad, 1 - image, 2 - tracking request
     */
    private void fetch(String url, int mode) {

        HttpConnection con = null;
        OutputStream os = null;
        InputStream in = null;
        int count;

        String requestUrl = "";
        String postData = "";

        if (mode == 0) {
            requestUrl = url.substring(0, url.indexOf("?"));
            requestUrl = requestUrl + "?" + AdConfig.urlParams;

            postData = url.substring(url.indexOf("?") + 1);
        }

        try {

            int responseCode = 0;

            // Loops while the reply is a 307, 302 or 301 redirect, reopening at the Location
            // header and re-sending the POST body in mode 0.
            while (true) {

                if (mode == 0) {
                    con = (HttpConnection) Connector.open(requestUrl, Connector.READ_WRITE);
                } else {
                    con = (HttpConnection) Connector.open(url, Connector.READ_WRITE);
                }

                if (mode == 0) {
                    if (vservContext != null && vservContext.trim().length() != 0) {
                        con.setRequestProperty("X-VSERV-CONTEXT", vservContext);
                    }
                    con.setRequestMethod(HttpConnection.POST);
                    con.setRequestProperty("Content-Type",
                            "application/x-www-form-urlencoded");
                    con.setRequestProperty("Content-length",
                            "" + postData.getBytes().length);

                    //Write the POST data to the Output Stream
                    os = con.openOutputStream();
                    os.write(postData.getBytes());
                }

                responseCode = con.getResponseCode();

                if (responseCode != HttpConnection.HTTP_TEMP_REDIRECT
                        && responseCode != HttpConnection.HTTP_MOVED_TEMP
                        && responseCode != HttpConnection.HTTP_MOVED_PERM) {
                    break;
                }

                url = requestUrl = con.getHeaderField("location");
                con.close();
            }

            // Only a 200 reply in mode 0 or 1 is read; tracking replies are dropped, and other
            // codes leave run to report the failure.
            if (responseCode == HttpConnection.HTTP_OK && mode != 2) {

                if (mode == 0) {
                    if (con.getHeaderField("X-VSERV-CONTEXT") != null) {
                        vservContext = con.getHeaderField("X-VSERV-CONTEXT");
                    }
                }

                in = con.openInputStream();
                int length = (int) con.getLength();

                // read up to the length, or to the end where it isn't given
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                // Reads into a buffer of the declared length when it is known, otherwise in
                // 1024-byte chunks until end of stream.
                byte[] chunk = new byte[length > 0 ? length : 1024];
                while ((length < 0 || data.size() < length)
                        && (count = in.read(chunk, 0, chunk.length)) != -1) {

                    data.write(chunk, 0, count);

                }
                byte[] body = data.toByteArray();


                if (mode == 0) {

                    // A blank body counts as a failed ad.
                    if ((new String(body)).trim().length() == 0) {
                        notifyFailed();
                    } else {

                        adFields = null;
                        adFields = split(new String(body), "\n");

                        parseAd();
                    }
                } else if (mode == 1) {
                    adImage = null;
                    adImage = Image.createImage(body, 0, body.length);

                    fetchTrackers();

                    listener.vservAdReceived(this);
                    running = false;
                }
            }

        } catch (Exception e) {
            // Tracking failures in mode 2 do not mark the ad as failed.
            if (mode != 2) {
                notifyFailed();
            }
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (os != null) {
                    os.close();
                }
                if (con != null) {
                    con.close();
                }
                // An error while closing the streams reports a failure even after a success.
                System.gc();
            } catch (Exception e) {
                notifyFailed();
            }
        }
    }

    /**
     * Performs the primary ad click action. Depending on the ad type these can
     * be: - send a SMS - call a number - access a wap URL
     */
    public final void performClick() {
        try {
            if (clickAction.equals("voice call")) {
                if (adFields[2] == null || adFields[2].trim().length() == 0) {
                    return;
                }
                if (adFields[2].startsWith("tel:")) {
                    callPhone(adFields[2].substring(adFields[2].lastIndexOf(':') + 1));

                } else if (adFields[2].startsWith("wtai://wp/mc;")) {
                    callPhone(adFields[2].substring(adFields[2].lastIndexOf(';') + 1));
                }

            } else if (clickAction.equals("sms")) {

                if (adFields[2] == null || adFields[2].trim().length() == 0) {
                    return;
                }

                String message = adFields[2].substring(adFields[2].lastIndexOf('=') + 1);
                String phone = adFields[2].substring(adFields[2].lastIndexOf(':') + 1,
                        adFields[2].lastIndexOf('?'));
                sendSms(message, phone);

            } else if (clickAction.equals("wap")) {
                if (adFields[2] == null || adFields[2].trim().length() == 0) {
                    return;
                }

                openWap(adFields[2].trim());
            }

        } catch (Exception e) {
        }
    }

    /**
     * Splits at every occurrence of separator and trims each part; "a\n\nb" gives ["a", "", "b"],
     * and the result always has at least one element.
     */
    private static String[] split(String original, String separator) {
        Vector nodes = new Vector();

        // Parse nodes into vector
        int index = original.indexOf(separator);
        while (index >= 0) {
            nodes.addElement(original.substring(0, index));
            original = original.substring(index + separator.length());
            index = original.indexOf(separator);
        }

        // Get the last node
        nodes.addElement(original);

        // Create split string array
        String[] result = new String[nodes.size()];
        if (nodes.size() > 0) {
            for (int loop = 0; loop < nodes.size(); loop++) {
                result[loop] = ((String) nodes.elementAt(loop)).trim();
            }
        }
        return result;
    }

    /**
     * If adFields has fewer than 9 entries, the index exception is caught and the remaining
     * trackers are skipped.
     */
    private void fetchTrackers() {

        try {
            String[] urls = null;

            if (adFields[7] != null && adFields[7].trim().length() != 0) {
                fetch(adFields[7].trim(), 2);
            }

            if (adFields[8] != null && adFields[8].trim().length() != 0) {

                urls = split(adFields[8].trim(), ",");

                if (urls != null) {
                    for (int i = 0; i < urls.length; i++) {
                        fetch(urls[i].trim(), 2);
                    }
                }

            }

        } catch (Exception e) {
        }

    }

    private static void callPhone(String aNumber) {
        try {
            // A true return from platformRequest means the platform runs the request only after
            // the MIDlet exits, so it clears the display and destroys itself.
            if (AdConfig.midlet.platformRequest("tel:" + aNumber)) {
                Display.getDisplay(AdConfig.midlet).setCurrent(null);
                AdConfig.midlet.notifyDestroyed();
            }
        } catch (Exception e) {
        }
    }

    private static void openWap(String url) {

        try {
            if (AdConfig.midlet.platformRequest(url)) {
                AdConfig.midlet.notifyDestroyed();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sends message as a text SMS to phone; the connection is closed only when the send succeeds,
     * and errors are ignored.
     */
    private static void sendSms(String message, String phone) {
        String addr = "sms://" + phone;
        try {
            MessageConnection messageConnection =
                    (MessageConnection) Connector.open(addr);
            TextMessage txtmessage = (TextMessage) messageConnection.newMessage(MessageConnection.TEXT_MESSAGE);
            txtmessage.setPayloadText(message);
            messageConnection.send(txtmessage);
            if (messageConnection != null) {
                messageConnection.close();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Returns an Image for image ads, otherwise the trimmed field 4. adType is null before a
     * successful load.
     */
    public final Object getContent() {
        if (adType.equals("image")) {
            return adImage;
        } else {
            return adFields[4].trim();
        }
    }

    public final void run() {

        try {
            // For a primary request, if the loader is still running and no image is pending, the
            // reply produced no ad and failure is reported. After an image request, running is
            // still true only when the image was not delivered.
            while (running) {

                if (requestPending) {

                    fetch(AdConfig.adUrl, 0);
                    requestPending = false;
                    // neither an ad nor an image to fetch: tell the listener
                    if (running && !imagePending) {
                        notifyFailed();
                    }
                }

                if (imagePending) {
                    fetch(adFields[1].trim(), 1);
                    imagePending = false;
                    if (running) {
                        notifyFailed();
                    }
                }

            }

        } catch (Exception e) {
            notifyFailed();
        }
    }
}
