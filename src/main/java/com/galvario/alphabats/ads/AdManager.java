/*
 * Two downloads run in sequence on one background thread: first the JSON text, then the image file
 * it names, both through download. The results go into static volatile fields that any thread may
 * read at any time.
 */
package com.galvario.alphabats.ads;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches the promoted app that NewApp offers: promote.txt on the ads server, a JSON object
 * {"code": 1, "link": "its store id", "image": "its picture's file name"}, then that picture.
 */
public class AdManager {
    /**
     * The ads server, where the menu, the promotion and the more-apps screen fetch their files.
     */
    public static String SERVER_URL = "https://kidsgames.example/wp-content/uploads/MoreappsAds/";
    /**
     * These are volatile so the main thread sees the worker's writes; a reader that sees the new
     * picture also sees the code and link written before it.
     */
    public static volatile Bitmap promoteMain;
    public static volatile String promoteLink;
    public static volatile int promoteCode;

    /**
     * The promotion is kept for the whole process, so the activity is not kept.
     */
    public AdManager(Activity activity) {
    }

    /**
     * Downloads on a worker thread. The picture is set last, so a non-null promoteMain always
     * comes with its link and code; a failure leaves the last promotion as it was.
     */
    public void start() {
        new Thread(() -> {
            try {
                // The bytes are decoded as UTF-8 before parsing; a missing key or bad JSON throws
                // and skips every field write below.
                JSONObject promo = new JSONObject(new String(download(SERVER_URL + "promote.txt"), "UTF-8"));
                byte[] image = download(SERVER_URL + promo.getString("image"));
                Bitmap picture = BitmapFactory.decodeByteArray(image, 0, image.length);
                promoteCode = promo.getInt("code");
                promoteLink = promo.getString("link");
                promoteMain = picture;
            } catch (Exception e) {
                Log.d("AdManager", "start: " + e);
            }
        }).start();
    }

    /**
     * The whole body at url.
     */
    static byte[] download(String url) throws IOException {
        // try-with-resources closes the stream on success and on failure alike.
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // read returns -1 at the end of the stream, which ends the loop; each chunk of up to
            // 8192 bytes is appended in order.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
