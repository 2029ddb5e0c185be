/*
 * A background thread saves the list file and walks its first folder object key by key. It fetches
 * each missing picture and posts an AdItem for each new one to the main thread, where the single
 * listener slot is read at delivery time.
 */
package com.galvario.alphabats.ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Downloads the more-apps list from the ads server into the app's server_ad folder, where
 * MoreAppsActivity reads it: alphabets.txt, {"folders": [{"name0": "picture name", "link0":
 * "store id", "isG0": "1" for grown-ups or "0" for kids, "name1": ...}]}, and each app's picture,
 * name + ".png".
 */
public class MoreApps {
    private final Activity activity;
    /**
     * Only one listener is kept, and adding another replaces it.
     */
    private OnItemDownloadListener listener;

    public interface OnItemDownloadListener {
        void onDownload(AdItem adItem);
    }

    public MoreApps(Activity activity) {
        this.activity = activity;
    }

    public void addOnItemDownloadListener(OnItemDownloadListener listener) {
        this.listener = listener;
    }

    /**
     * Downloads on a worker thread. Only apps whose picture was not saved yet are new: each is
     * posted to the main thread for the listener, so a listener added right after this call hears
     * all of them. Apps already saved were read from the folder by the screen. An app whose picture
     * cannot be fetched is skipped; the list failing ends the download.
     */
    public void readJson() {
        new Thread(() -> {
            try {
                File dir = activity.getDir("server_ad", Context.MODE_PRIVATE);
                byte[] list = AdManager.download(AdManager.SERVER_URL + "alphabets.txt");
                // The list is rewritten on every run before parsing, so the folder always holds
                // the latest copy the server sent.
                save(new File(dir, "alphabets.txt"), list);
                JSONObject apps = new JSONObject(new String(list, "UTF-8")).getJSONArray("folders").getJSONObject(0);
                // Each app has three keys (name, link and isG), so the key count divided by 3 is
                // the app count, e.g. 6 keys give apps 0 and 1.
                for (int i = 0; i < apps.length() / 3; i++) {
                    File picture = new File(dir, apps.getString("name" + i) + ".png");
                    if (picture.exists()) {
                        continue;
                    }
                    try {
                        // The download finishes before the file is opened, so a failed fetch
                        // creates no file and that app is tried again on the next run.
                        save(picture, AdManager.download(AdManager.SERVER_URL + picture.getName()));
                    } catch (IOException e) {
                        continue;
                    }
                    AdItem item = new AdItem(picture.getAbsolutePath(), apps.getString("link" + i),
                            apps.getString("isG" + i).contains("1"));
                    activity.runOnUiThread(() -> {
                        if (listener != null) {
                            listener.onDownload(item);
                        }
                    });
                }
            } catch (Exception e) {
                Log.d("MoreApps", "readJson: " + e);
            }
        }).start();
    }

    private static void save(File file, byte[] data) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }
}
