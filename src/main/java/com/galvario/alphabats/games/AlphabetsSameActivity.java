/*
 * Runs the pair-matching game screen. onCreate starts the intro clip, wires the home button, deals
 * the cards and then sets up the banner. Every card tap goes through onClick, which uses
 * firstCard, waiting and openPairs to decide between a first pick, a match and a miss. The
 * handler's delayed runnables turn missed cards back, or deal again after the last pair.
 * finishActivity empties the handler's queue so that none of these runnables runs on a finished
 * screen.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * "Find the same letters": the cards of cardGrid lie face down, hiding pairs of letters. Two taps
 * show two cards. A pair stays open and its letter is spoken; two different letters turn back
 * after a moment with the wrong sound. When every pair is open, the clap plays and a new set is
 * dealt.
 */
public class AlphabetsSameActivity extends Activity implements View.OnClickListener {
    private GridLayout cardGrid;
    /**
     * The first card of the two being turned, or null before the first tap.
     */
    private ImageView firstCard;
    /**
     * Counts the pairs matched in the current deal. Reaching half the card count ends the deal,
     * and dealCards resets it to 0.
     */
    private int openPairs;
    /**
     * True while two different letters are showing, until they are turned back.
     */
    private boolean waiting;
    MyMediaPlayer mediaPlayer;
    private MyAdView myAdView;
    /**
     * Main-thread handler for the delayed turn-back and the redeal.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabets_same);

        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.match_the_same_letters);
        cardGrid = findViewById(R.id.cardGrid);
        findViewById(R.id.btnHome).setOnClickListener(this);
        dealCards();

        myAdView = new MyAdView(this);
        // Called before setAd, so the ads SDK is started before the banner is requested.
        MobileAds.initialize(this);
        setAd();
    }

    /**
     * Picks half as many letters as there are cards, puts each on two cards in a shuffled order
     * (the tag is the letter's name, which is also its drawable and raw name) and turns all face
     * down.
     */
    private void dealCards() {
        // Splitting on the empty pattern gives one string per letter. Arrays.asList returns a
        // fixed-size list, which shuffle can reorder but nothing can add to.
        List<String> letters = Arrays.asList("abcdefghijklmnopqrstuvwxyz".split(""));
        Collections.shuffle(letters);
        List<String> cards = new ArrayList<>();
        // The first n letters of a shuffled alphabet are n different letters. The grid must hold
        // an even number of cards, at most 52, so that every card gets a letter and get(i) stays
        // in range. For example, 12 cards use 6 letters, each twice.
        for (int i = 0; i < cardGrid.getChildCount() / 2; i++) {
            cards.add(letters.get(i));
            cards.add(letters.get(i));
        }
        Collections.shuffle(cards);
        for (int i = 0; i < cards.size(); i++) {
            ImageView card = (ImageView) cardGrid.getChildAt(i);
            // onClick reads this tag back to choose the image and sound and to compare the two
            // picks.
            card.setTag(cards.get(i));
            card.setOnClickListener(this);
            // Also makes cards clickable again after they were left open by the previous deal.
            turnDown(card);
        }
        // Resets so that a new deal starts with no pick pending.
        firstCard = null;
        openPairs = 0;
    }

    private void turnDown(ImageView card) {
        card.setImageResource(R.drawable.card2);
        card.setClickable(true);
    }

    private int letterResource(String letter, String type) {
        // getIdentifier returns 0 when no resource of that name and type exists. For example, tag
        // "k" with type "drawable" looks up R.drawable.k.
        return getResources().getIdentifier(letter, type, getPackageName());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnHome) {
            mediaPlayer.playSound(R.raw.click);
            // Leaves through finishActivity, so pending turn-backs and redeals are dropped too.
            finishActivity();
            return;
        }
        // Open cards are unclickable. While two different letters show, no third card turns.
        if (waiting) return;
        final ImageView card = (ImageView) v;
        String letter = (String) card.getTag();
        card.setImageResource(letterResource(letter, "drawable"));
        // Disabling the open card stops a second tap on the same card from pairing it with itself.
        card.setClickable(false);
        if (firstCard == null) {
            firstCard = card;
        } else if (letter.equals(firstCard.getTag())) {
            firstCard = null;
            mediaPlayer.playSound(letterResource(letter, "raw"));
            // The pre-increment counts this pair before the check. With 12 cards, the sixth match
            // equals 12 / 2, so the clap plays and a new deal follows 2000 ms later. No card can
            // be tapped in the meantime, because every card is open.
            if (++openPairs == cardGrid.getChildCount() / 2) {
                mediaPlayer.playSound(R.raw.clap);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dealCards();
                    }
                }, 2000);
            }
        } else {
            // Copied into a final local because the field is cleared at once, while the runnable
            // still needs the card after 1000 ms.
            final ImageView first = firstCard;
            firstCard = null;
            // Blocks every tap until the runnable has turned both cards back and cleared the flag.
            waiting = true;
            mediaPlayer.playSound(R.raw.wrong);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    turnDown(first);
                    turnDown(card);
                    waiting = false;
                }
            }, 1000);
        }
    }

    @Override
    public void onBackPressed() {
        finishActivity();
    }

    private void finishActivity() {
        // Passing null removes every pending runnable of this handler, so no turn-back or redeal
        // runs after finish.
        handler.removeCallbacksAndMessages(null);
        finish();
        MyConstant.showNewApp = true;
    }

    private void setAd() {
        FrameLayout adViewTop = findViewById(R.id.adViewTop);
        // Only a stored value of 0 loads the banner. Any other value hides its frame.
        if (SharedPreference.getBuyChoise(this) == 0) {
            myAdView.SetAD(adViewTop);
        } else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Applied again on every resume, not only on creation.
        RemoveBackButton.hideBackButtonBar(this);
    }
}
