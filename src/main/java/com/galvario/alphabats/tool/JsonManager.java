/*
 * Reads a whole file from a named private app directory as UTF-8 text.
 */
package com.galvario.alphabats.tool;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class JsonManager {

    /**
     * The text of fileName in the app's private directory dirName, or "" when there is none: the
     * caller hands the result straight to a JSONObject.
     */
    public static String getData(Context context, String dirName, String fileName) {
        // getDir creates the directory when it is missing. A missing file then fails in
        // readAllBytes, and that failure becomes the empty string.
        File file = new File(context.getDir(dirName, Context.MODE_PRIVATE), fileName);
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Log.d("JsonManager", "getData: " + e);
            return "";
        }
    }
}
