package com.galvario.alphabats.stickerbook;

/**
 * Gson model of the collected sticker names per category. Same JSON keys as UnsavedStickers.
 */
public class SavedStickers extends UnsavedStickers {
}
