/*
 * Checks the app's sound helpers under Robolectric. MyMediaPlayer plays short clips that may
 * overlap, and each clip is tracked in the static list MyMediaPlayer.playing until it ends or
 * StopMp releases it. MediaPlayerSoundAndMusic keeps one looping background player. Before each
 * test the shadow player is given each raw resource's media info. After each test StopMp runs on
 * the shared instance, so the static list starts empty for the next test.
 */
package com.galvario.alphabats.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;

import com.galvario.alphabats.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void giveMediaInfo() {
        for (int id : new int[]{R.raw.click, R.raw.swipe, R.raw.bg_main}) {
            // Each clip is registered under the android.resource URI built from its id, with a
            // 1000 ms duration and no preparation delay, so the shadow player can prepare it and
            // finish it on a known clock.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + app.getPackageName() + "/" + id), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @After
    public void silence() {
        // The first test shows StopMp releases every tracked clip and empties the static playing
        // list; without this, clips left by one test would be seen by the next.
        MyMediaPlayer.getInstance(app).StopMp();
    }

    @Test
    public void clipsOverlapAndStopMpSilencesThemAll() {
        MyMediaPlayer.getInstance(app).playSound(R.raw.click);
        // A directly built instance still adds to the same static list, so two instances give two
        // entries; the list is copied so the players can be inspected after StopMp clears it.
        new MyMediaPlayer(app).playSound(R.raw.swipe);
        List<MediaPlayer> clips = new ArrayList<>(MyMediaPlayer.playing);
        assertEquals(2, clips.size());
        assertTrue(clips.get(0).isPlaying() && clips.get(1).isPlaying());

        MyMediaPlayer.getInstance(app).StopMp();
        assertTrue(MyMediaPlayer.playing.isEmpty());
        for (MediaPlayer mp : clips) {
            // END is the shadow state after release(), so the clips were released and not only
            // stopped.
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(mp).getState());
        }
    }

    @Test
    public void aClipIsReleasedWhenItEnds() {
        MyMediaPlayer.getInstance(app).playSound(R.raw.click);
        MediaPlayer clip = MyMediaPlayer.playing.get(0);
        // 1500 ms passes the 1000 ms duration registered in setUp, so the clip completes;
        // completion is expected to remove it from playing and release it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(MyMediaPlayer.playing.isEmpty());
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(clip).getState());
    }

    @Test
    public void badIdsAndNullOrReleasedPlayersAreIgnored() {
        MyMediaPlayer player = MyMediaPlayer.getInstance(app);
        // Neither id 0 nor R.raw.yupi, which has no registered media info, may leave a clip in
        // playing.
        player.playSound(0);
        player.playSound(R.raw.yupi);
        assertTrue(MyMediaPlayer.playing.isEmpty());

        MediaPlayer own = MediaPlayer.create(app, R.raw.click);
        own.release();
        // No assertion follows: the check is that a player released elsewhere, and null, both
        // return without throwing.
        player.StopMp(own);
        player.StopMp(null);
    }

    @Test
    public void musicLoopsAndASecondStartKeepsOnePlayer() {
        MediaPlayerSoundAndMusic music = new MediaPlayerSoundAndMusic();
        // Pausing and starting before instializeMusic covers the case where no player exists yet.
        music.pauseMainMusic();
        music.startMainMusic();
        music.instializeMusic(app, R.raw.bg_main);
        music.startMainMusic();
        MediaPlayer first = music.music;
        music.startMainMusic();
        // A second start must reuse the same player, checked by identity.
        assertSame(first, music.music);
        assertTrue(first.isPlaying() && first.isLooping());

        music.pauseMainMusic();
        music.destroyMusic();
        // The second destroyMusic must not throw on an already released player.
        music.destroyMusic();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }
}
