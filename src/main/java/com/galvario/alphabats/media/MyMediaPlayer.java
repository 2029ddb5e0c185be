/*
 * Plays short clips. Each playSound call makes its own MediaPlayer, records it in the static
 * playing list and frees it on completion through StopMp(MediaPlayer). StopMp() walks that list to
 * cut every clip at once. Both the constructor and getInstance overwrite the static appContext, so
 * the latest caller's application context serves every instance.
 */
package com.galvario.alphabats.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.galvario.alphabats.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Sound effects. Every instance shares one process-wide set of clips on the application context,
 * so a clip keeps playing after its activity has finished and StopMp() silences clips started
 * from any screen. playSound() does not cut clips already playing; callers call StopMp() first.
 */
public class MyMediaPlayer {
    private static final String TAG = "MyMediaPlayer";
    private static final int[] APPLAUSE = {R.raw.clap, R.raw.awesome_did_it,
            R.raw.wow_you_are_such_a_good_kid, R.raw.yupi};
    /**
     * Created on first use by getInstance. Instances made with new are separate objects that share
     * the same static state.
     */
    private static MyMediaPlayer instance;
    private static Context appContext;
    // Clips started and not yet finished or stopped.
    static final List<MediaPlayer> playing = new ArrayList<>();

    public MyMediaPlayer(Context context) {
        appContext = context.getApplicationContext();
    }

    public static MyMediaPlayer getInstance(Context context) {
        appContext = context.getApplicationContext();
        if (instance == null) {
            instance = new MyMediaPlayer(context);
        }
        return instance;
    }

    /**
     * Plays the raw clip once and releases it when it ends. A bad id or a clip that cannot be
     * opened plays nothing.
     */
    public void playSound(int rawId) {
        MediaPlayer mp;
        try {
            mp = MediaPlayer.create(appContext, rawId);
        } catch (RuntimeException e) {
            Log.d(TAG, "playSound: " + e);
            return;
        }
        if (mp == null) {
            return;
        }
        // Added before start, so a StopMp() call during playback finds it. The completion listener
        // removes it again, which keeps the list to live clips.
        playing.add(mp);
        mp.setOnCompletionListener(this::StopMp);
        mp.start();
    }

    public void speakApplause() {
        // A new Random on each call picks evenly among the four clips.
        playSound(APPLAUSE[new Random().nextInt(APPLAUSE.length)]);
    }

    /**
     * Stops and releases every clip this class started.
     */
    public void StopMp() {
        // Iterates over a copy because StopMp(mp) removes from playing, which would otherwise
        // break the loop with a ConcurrentModificationException.
        for (MediaPlayer mp : new ArrayList<>(playing)) {
            StopMp(mp);
        }
    }

    /**
     * Stops and releases the given player; null and already released players are ignored.
     */
    public void StopMp(MediaPlayer mp) {
        if (mp == null) {
            return;
        }
        playing.remove(mp);
        try {
            // stop() throws IllegalStateException in some player states. The exception is logged
            // so that release still runs.
            mp.stop();
        } catch (IllegalStateException e) {
            Log.d(TAG, "StopMp: " + e);
        }
        mp.release();
    }
}
