/*
 * Keeps one looping MediaPlayer for a screen's music. instializeMusic stores the clip id and the
 * application context. startMainMusic creates the player on first use and starts it.
 * pauseMainMusic keeps the player so it can resume, and destroyMusic releases it.
 */
package com.galvario.alphabats.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

/**
 * Looping background music of one screen. Each method is safe in any order; starting again while
 * the music plays keeps the one player.
 */
public class MediaPlayerSoundAndMusic {
    private Context context;
    private int musicId;
    MediaPlayer music;

    public void instializeMusic(Context context, int rawId) {
        // The application context is kept, so holding this object does not hold an activity.
        this.context = context.getApplicationContext();
        musicId = rawId;
    }

    public void startMainMusic() {
        // If instializeMusic has not been called, context is null and nothing plays.
        if (music == null && context != null) {
            try {
                music = MediaPlayer.create(context, musicId);
            } catch (RuntimeException e) {
                Log.d("MediaPlayerSoundAndMusic", "startMainMusic: " + e);
            }
            if (music == null) {
                return;
            }
            music.setLooping(true);
        }
        if (music != null && !music.isPlaying()) {
            music.start();
        }
    }

    public void pauseMainMusic() {
        if (music != null && music.isPlaying()) {
            music.pause();
        }
    }

    public void destroyMusic() {
        if (music != null) {
            music.release();
            // Clearing the field lets a later startMainMusic create a fresh player instead of
            // touching the released one.
            music = null;
        }
    }
}
