/*
 * onCreate builds the keyboard as buttons tagged with their lower-case letter, then picks the
 * first target. Each tap compares the button's tag with the target; a match calls nextLetter,
 * which shows that letter's drawable and schedules its sound on the shared handler. Leaving the
 * screen clears that handler, so no sound plays after the screen is gone.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

/**
 * Typing: a target letter is shown on iv_target and spoken, above an on-screen keyboard of the 26
 * letters. The right key plays "right" and brings the next letter; a wrong key shakes and plays
 * "wrong".
 */
public class AlphabetTypingActivity extends Activity implements View.OnClickListener {
    /**
     * Three rows of 10, 9 and 7 keys cover the 26 letters once each, so every target has exactly
     * one key.
     */
    private static final String[] KEY_ROWS = {"qwertyuiop", "asdfghjkl", "zxcvbnm"};
    private ImageView targetImage;
    /**
     * Name of the current letter, which is also its drawable and raw name.
     */
    private String target = "";
    MyMediaPlayer mediaPlayer;
    private MyAdView myAdView;
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_typing);

        mediaPlayer = new MyMediaPlayer(this);
        targetImage = findViewById(R.id.iv_target);
        findViewById(R.id.btnHome).setOnClickListener(this);

        // Each key's tag is its letter's name.
        LinearLayout keyboard = findViewById(R.id.keyboard);
        // 60 dp converted to px, e.g. 60 times a density of 2.0 gives square keys of 120 px.
        int keySize = (int) (60 * getResources().getDisplayMetrics().density);
        for (String row : KEY_ROWS) {
            LinearLayout keyRow = new LinearLayout(this);
            keyRow.setGravity(Gravity.CENTER);
            for (char letter : row.toCharArray()) {
                Button key = new Button(this);
                // The key shows the capital but keeps the lower-case letter as its tag, which is
                // what onClick compares with target.
                key.setText(String.valueOf(letter).toUpperCase());
                key.setTextSize(24);
                key.setTag(String.valueOf(letter));
                key.setOnClickListener(this);
                keyRow.addView(key, new LinearLayout.LayoutParams(keySize, keySize));
            }
            keyboard.addView(keyRow);
        }
        nextLetter();

        myAdView = new MyAdView(this);
        MobileAds.initialize(this);
        setAd();
    }

    /**
     * Shows a new letter, never the same one twice in a row, and speaks it 1000 ms later, after
     * the sound of the last key.
     */
    private void nextLetter() {
        String letter;
        do {
            // The starting target is empty, so the first pick is never rejected; later picks
            // repeat, with a 1 in 26 chance each time, until they differ.
            letter = String.valueOf((char) ('a' + new Random().nextInt(26)));
        } while (letter.equals(target));
        target = letter;
        // getIdentifier returns 0 when no drawable has that name.
        targetImage.setImageResource(getResources().getIdentifier(target, "drawable", getPackageName()));
        // This drops a still-pending sound for the previous letter, so quick right answers speak
        // only the latest letter.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mediaPlayer.playSound(getResources().getIdentifier(target, "raw", getPackageName()));
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Home is checked first; every other click comes from a key, whose tag decides whether the
        // answer is right or wrong.
        if (v.getId() == R.id.btnHome) {
            mediaPlayer.playSound(R.raw.click);
            finishActivity();
        } else if (target.equals(v.getTag())) {
            mediaPlayer.playSound(R.raw.right);
            nextLetter();
        } else {
            mediaPlayer.playSound(R.raw.wrong);
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        // Pending letter sounds are cancelled, so none plays after the screen closes.
        handler.removeCallbacksAndMessages(null);
        finish();
        MyConstant.showNewApp = true;
    }

    private void setAd() {
        FrameLayout adViewTop = findViewById(R.id.adViewTop);
        // A buy choice of 0 shows the banner; any other value, such as the 1 stored after a
        // remove_ads purchase, hides it.
        if (SharedPreference.getBuyChoise(this) == 0) {
            myAdView.SetAD(adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs every time the screen comes back to the front, not only when it is created.
        RemoveBackButton.hideBackButtonBar(this);
    }
}
