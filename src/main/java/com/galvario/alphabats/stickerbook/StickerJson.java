/*
 * Static helpers that read and write a profile's sticker JSON as UTF-8 text. The shared fileType
 * field, set beforehand, decides which of the two files both calls use.
 */
package com.galvario.alphabats.stickerbook;

import android.content.Context;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Sticker lists as JSON text, one file per kind and profile in the app's private storage.
 * setFileType picks the kind that later getData and saveData calls use: 0 saved, 1 unsaved.
 */
public class StickerJson {
    /**
     * Process-wide, so it keeps its last value for every later call from any screen. Any value
     * other than 0 means unsaved.
     */
    private static int fileType = 0;

    public static void setFileType(int type) {
        fileType = type;
    }

    /**
     * The JSON text of the current kind's file for the profile, or null when there is none.
     */
    public static String getData(Context context, int profileId) throws IOException {
        File file = getFile(context, profileId);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file length. readFully fills exactly that many bytes or
        // throws EOFException.
        byte[] data = new byte[(int) file.length()];
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            in.readFully(data);
        }
        return new String(data, StandardCharsets.UTF_8);
    }

    /**
     * Writes the current kind's file for the profile, replacing what it held.
     */
    public static void saveData(Context context, String json, int profileId) throws IOException {
        // FileOutputStream truncates the file, or creates it when missing, so the whole list is
        // replaced.
        try (FileOutputStream out = new FileOutputStream(getFile(context, profileId))) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static File getFile(Context context, int profileId) {
        String kind = fileType == 0 ? "saved" : "unsaved";
        // For example, fileType 1 and profile 3 give stickers_unsaved_3.json in getFilesDir().
        return new File(context.getFilesDir(), "stickers_" + kind + "_" + profileId + ".json");
    }
}
