/*
 * Runs a two-phase alphabet game. First the player taps letters A to Z in order from four sliding
 * options: onClick compares the tapped text with element 0 of remainingLetters, and selectView
 * passes a correct tap to answerView, which reveals the next of 26 eggs, moves a hen and later
 * rebuilds the choices. After the 26th answer, alphabetReady arms the eggs, and each accepted tap
 * hatches one through eggCrack until the 26th hatch ends the activity. correctCount picks the egg,
 * hen and position each round, so it rises before answerView. Delays share one main-looper
 * Handler; paused mutes sounds and defers the ending.
 */
package com.galvario.alphabats.games;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.kids.preschool.learning.games.HideNavigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;
import java.util.Random;

/**
 * Handles option and button clicks itself through onClick and hen touches through onTouch; egg
 * clicks go to lambdas that alphabetReady attaches.
 */
public class AlphabetEggGameActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    /**
     * The letter TextViews are child 1 of each option layout; gameStart binds them, both choice
     * builders write into them, and onClick compares their text with the expected letter.
     */
    TextView optionText1, optionText2, optionText3, optionText4;
    /**
     * hen1 to hen5 each cover one row of eggs in answerView: eggs 1–2, 3–8, 9–14, 15–20 and 21–26.
     * bigHen and crackHint are shown only in the hatching phase.
     */
    ImageView hen1, hen2, hen3, hen4, hen5, backButton, hintHand, crackHint, bigHen;
    ConstraintLayout optionLayout1, optionLayout2, optionLayout3, optionLayout4, optionsContainer;
    /**
     * Holds all 26 letters in random order. Only the first four entries are read, as distractors,
     * and setUpNextChoices reshuffles the list for every round.
     */
    ArrayList<AlphabetList> shuffledLetters;
    /**
     * Letters still to be answered, in A to Z order. Element 0 is the expected answer for every
     * option tap, and nextOption removes it after each correct one.
     */
    ArrayList<AlphabetList> remainingLetters;
    /**
     * The four letters shown this round: three distractors from shuffledLetters plus element 0 of
     * remainingLetters, shuffled together.
     */
    ArrayList<AlphabetList> choices;
    /**
     * Rebuilt from scratch by every textColorSet call.
     */
    ArrayList<Integer> colorList;
    MyMediaPlayer mediaPlayer;
    RelativeLayout balloonContainer;
    /**
     * Egg containers in egg order. Their children are read by index: 1 is an image hidden when the
     * egg is revealed, 2 is the egg image, 3 is the letter label.
     */
    ConstraintLayout eggLayout1, eggLayout2, eggLayout3, eggLayout4, eggLayout5, eggLayout6, eggLayout7, eggLayout8, eggLayout9, eggLayout10,
            houseLayout, eggLayout11, eggLayout12, eggLayout13, eggLayout14, eggLayout15, eggLayout16, eggLayout17, eggLayout18,
            eggLayout19, eggLayout20, eggLayout21, eggLayout22, eggLayout23, eggLayout24, eggLayout25, eggLayout26;
    SharedPreference sharedPreference;
    /**
     * eggLayouts is rebuilt from the 26 fields in allInvisible, alphabetReady and eggCrack, so its
     * index i holds egg i + 1.
     */
    ConstraintLayout[] optionLayouts, eggLayouts;
    /**
     * Scratch references reassigned on each loop pass and egg tap; they point at whichever egg was
     * handled last, not at a fixed egg.
     */
    ImageView eggImage;
    TextView eggLabel;
    /**
     * Set by onPause and onStop and cleared by onResume. Nearly every sound call checks it, and
     * showBalloon_or_Sticker uses it to postpone the ending.
     */
    boolean paused = false;
    /** Set when the game ended while the screen was left; onResume then ends it. */
    boolean endPending = false;
    /**
     * Main-looper handler for the game's delayed steps; onDestroy clears it with a null token,
     * which removes every pending task.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());


    /**
     * Keeps the spoken hint in popUp to a single play per activity instance.
     */
    boolean hintShown = false;


    /**
     * Gates egg taps. disableClick clears it and sets it again 800 ms later, so taps within that
     * window do not hatch an egg.
     */
    boolean inputEnabled = true;


    /**
     * correctCount runs from 1 to 26 as letters are answered; crackedCount counts hatched eggs up
     * to 26; popDelay is the running delay popUp adds 500 ms to per option; wordPopCount caps the
     * pop sound in alphaView.
     */
    int tapCount = 0, wrongCount = 0, popDelay = 500, wordPopCount = 0, correctCount = 0, lastEggIndex = 0, crackedCount = 0, eggTapCount = 0;

    /**
     * Hides the letter label of all 26 eggs so answerView can reveal them one by one. After the
     * loop eggImage and eggLabel point at egg 26's children.
     */
    private void allInvisible() {
        eggLayouts = new ConstraintLayout[]{
                eggLayout1, eggLayout2, eggLayout3, eggLayout4, eggLayout5, eggLayout6,
                eggLayout7, eggLayout8, eggLayout9, eggLayout10, eggLayout11, eggLayout12,
                eggLayout13, eggLayout14, eggLayout15, eggLayout16, eggLayout17, eggLayout18,
                eggLayout19, eggLayout20, eggLayout21, eggLayout22, eggLayout23, eggLayout24,
                eggLayout25, eggLayout26
        };

        for (ConstraintLayout layout : eggLayouts) {
            eggImage = (ImageView) layout.getChildAt(2);
            eggLabel = (TextView) layout.getChildAt(3);
            eggLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Plays the letter sound for a 1-based position, 1 playing R.raw.a and 26 R.raw.zed; any other
     * value plays nothing. Egg taps pass their egg number, so egg k speaks the k-th letter.
     */
    private void alphaSound(int position) {
        switch (position) {
            case 1:
                if (!paused)
                    mediaPlayer.playSound(R.raw.a);
                break;
            case 2:
                if (!paused)
                    mediaPlayer.playSound(R.raw.b);
                break;
            case 3:
                if (!paused)
                    mediaPlayer.playSound(R.raw.c);
                break;
            case 4:
                if (!paused)
                    mediaPlayer.playSound(R.raw.d);
                break;
            case 5:
                if (!paused)
                    mediaPlayer.playSound(R.raw.e);
                break;
            case 6:
                if (!paused)
                    mediaPlayer.playSound(R.raw.f);
                break;
            case 7:
                if (!paused)
                    mediaPlayer.playSound(R.raw.g);
                break;
            case 8:
                if (!paused)
                    mediaPlayer.playSound(R.raw.h);
                break;
            case 9:
                if (!paused)
                    mediaPlayer.playSound(R.raw.i);
                break;
            case 10:
                if (!paused)
                    mediaPlayer.playSound(R.raw.j);
                break;
            case 11:
                if (!paused)
                    mediaPlayer.playSound(R.raw.k);
                break;
            case 12:
                if (!paused)
                    mediaPlayer.playSound(R.raw.l);
                break;
            case 13:
                if (!paused)
                    mediaPlayer.playSound(R.raw.m);
                break;
            case 14:
                if (!paused)
                    mediaPlayer.playSound(R.raw.n);
                break;
            case 15:
                if (!paused)
                    mediaPlayer.playSound(R.raw.o);
                break;
            case 16:
                if (!paused)
                    mediaPlayer.playSound(R.raw.p);
                break;
            case 17:
                if (!paused)
                    mediaPlayer.playSound(R.raw.q);
                break;
            case 18:
                if (!paused)
                    mediaPlayer.playSound(R.raw.r);
                break;
            case 19:
                if (!paused)
                    mediaPlayer.playSound(R.raw.s);
                break;
            case 20:
                if (!paused)
                    mediaPlayer.playSound(R.raw.t);
                break;
            case 21:
                if (!paused)
                    mediaPlayer.playSound(R.raw.u);
                break;
            case 22:
                if (!paused)
                    mediaPlayer.playSound(R.raw.v);
                break;
            case 23:
                if (!paused)
                    mediaPlayer.playSound(R.raw.w);
                break;
            case 24:
                if (!paused)
                    mediaPlayer.playSound(R.raw.x);
                break;
            case 25:
                if (!paused)
                    mediaPlayer.playSound(R.raw.y);
                break;
            case 26:
                if (!paused)
                    mediaPlayer.playSound(R.raw.zed);
                break;
        }
    }

    /**
     * Slides one option layout in from X = 1000 to a ninth of the screen width; on a 1080 px wide
     * screen it stops at 120 px.
     */
    private void alphaView(ConstraintLayout layout) {

        DisplayMetrics displayMetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;

        // wordPopCount starts at 0 and the sound plays for counts 0 to 3, so only the first four
        // slide-ins, the opening pop-ins, make it. The counter rises even while paused.
        if (wordPopCount <= 3) {
            if (!paused)
                mediaPlayer.playSound(R.raw.wordpop);
            wordPopCount++;
        }

        layout.setVisibility(View.VISIBLE);
        ObjectAnimator slideIn = ObjectAnimator.ofFloat(layout, View.X, 1000, width / 9f);
        slideIn.setDuration(500);
        slideIn.start();

        // After the first answer every call rebuilds the choices. answerView makes four calls in a
        // row, so the option texts come from the last of those four shuffles. During the opening
        // popUp, correctCount is 0, so the texts set by setUpFirstRound stay.
        if (correctCount > 0 && !remainingLetters.isEmpty()) {
            setUpNextChoices();
        }
    }

    /**
     * Switches the screen from answering to hatching: the options are hidden and disabled, bigHen
     * appears, and every egg gets a tap listener and a rocking animation.
     */
    private void alphabetReady() {
        optionLayout1.clearAnimation();
        optionLayout2.clearAnimation();
        optionLayout3.clearAnimation();
        optionLayout4.clearAnimation();

        optionLayout1.setVisibility(View.INVISIBLE);
        optionLayout2.setVisibility(View.INVISIBLE);
        optionLayout3.setVisibility(View.INVISIBLE);
        optionLayout4.setVisibility(View.INVISIBLE);
        disableAll();

        bigHen.clearAnimation();
        bigHen.setVisibility(View.VISIBLE);
        bigHen.setEnabled(true);
        hen5.setVisibility(View.INVISIBLE);
        optionsContainer.setVisibility(View.INVISIBLE);
        popDelay = 0;

        if (!paused)
            mediaPlayer.playSound(R.raw.wow_you_are_such_a_good_kid);

        eggLayouts = new ConstraintLayout[]{
                eggLayout1, eggLayout2, eggLayout3, eggLayout4, eggLayout5, eggLayout6,
                eggLayout7, eggLayout8, eggLayout9, eggLayout10, eggLayout11, eggLayout12,
                eggLayout13, eggLayout14, eggLayout15, eggLayout16, eggLayout17, eggLayout18,
                eggLayout19, eggLayout20, eggLayout21, eggLayout22, eggLayout23, eggLayout24,
                eggLayout25, eggLayout26
        };

        // index is captured per pass so each listener knows its own 1-based egg number.
        for (int i = 0; i < eggLayouts.length; i++) {
            int index = i + 1;

            // A tap ignored because of the 800 ms lock still hides crackHint and still schedules
            // the cluck and hen animation 3000 ms later.
            eggLayouts[i].setOnClickListener(v -> {
                if (inputEnabled) {
                    disableClick();
                    // The children are re-read from the array on each tap and stored in the shared
                    // eggImage and eggLabel fields, which are then passed to eggCrack.
                    eggImage = (ImageView) eggLayouts[index - 1].getChildAt(2);
                    eggLabel = (TextView) eggLayouts[index - 1].getChildAt(3);

                    lastEggIndex = index;
                    eggCrack(eggImage, index, eggLabel);
                    eggLayouts[index - 1].clearAnimation();
                    // A disabled view delivers no click, so each egg can hatch once and
                    // crackedCount reaches 26 only after all 26 eggs were tapped.
                    eggLayouts[index - 1].setEnabled(false);
                    eggTapCount++;
                }

                crackHint.clearAnimation();
                crackHint.setVisibility(View.INVISIBLE);

                // paused is checked both when the tap happens and again when the delayed task
                // runs.
                if (!paused)
                    handler.postDelayed(() -> {
                        if (!paused)
                            mediaPlayer.playSound(R.raw.chicken_cluck);
                        henAnimate(bigHen);
                    }, 3000);
            });

        }
        // The rocking animation alternates between two resources by index. Each egg's image and
        // label share one Animation object, so they rock together until eggCrack clears them.
        for (int i = 0; i < eggLayouts.length; i++) {
            ImageView image = (ImageView) eggLayouts[i].getChildAt(2);
            TextView label = (TextView) eggLayouts[i].getChildAt(3);

            if (i % 2 == 0) {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.eggrotation2);
                image.startAnimation(anim);
                label.startAnimation(anim);

            } else {
                Animation anim = AnimationUtils.loadAnimation(this, R.anim.eggrotation);
                image.startAnimation(anim);
                label.startAnimation(anim);

            }
        }

        // eggs at even positions also play the crack sound right away
        for (int i = 0; i < eggLayouts.length; i++) {
            int index = i + 1;
            if (i % 2 == 0) {
                // A view holds one click listener, so this replaces the first-loop listener for i
                // = 0, 2, ..., 24, that is eggs 1, 3, ..., 25; the other 13 eggs keep the
                // first-loop listener, which has no immediate crack sound.
                eggLayouts[i].setOnClickListener(v -> {
                    if (inputEnabled) {
                        disableClick();
                        eggImage = (ImageView) eggLayouts[index - 1].getChildAt(2);
                        eggLabel = (TextView) eggLayouts[index - 1].getChildAt(3);
                        if (!paused)
                            mediaPlayer.playSound(R.raw.egg_crack);

                        lastEggIndex = index;
                        eggCrack(eggImage, index, eggLabel);
                        eggLayouts[index - 1].clearAnimation();
                        eggLayouts[index - 1].setEnabled(false);
                        eggTapCount++;
                    }

                    crackHint.clearAnimation();
                    crackHint.setVisibility(View.INVISIBLE);

                    if (!paused)
                        handler.postDelayed(() -> {
                            if (!paused)
                                mediaPlayer.playSound(R.raw.chicken_cluck);
                            henAnimate(bigHen);
                        }, 3000);
                });
            }
        }

    }

    /**
     * Short bounce on the tapped view, with the animation cut to 100 ms.
     */
    private void animateClick(View v) {
        Animation animation1 = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        animation1.setDuration(100);
        v.startAnimation(animation1);
    }

    /**
     * Reveals egg number correctCount after a correct tap, then schedules either the next round
     * or, after the 26th answer, the hatching phase.
     */
    private void answerView() {
        TextView eggLab;
        ImageView eggIm1, eggIm2;
        if (!paused)
            mediaPlayer.playSound(R.raw.pop);
        switch (correctCount) {
            case 1:
                eggIm2 = (ImageView) eggLayout1.getChildAt(2);
                eggLab = (TextView) eggLayout1.getChildAt(3);
                // Egg 1 only swaps its image; unlike the later cases it leaves child 1 visible.
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggAnimation(eggIm2);
                eggLab.setVisibility(View.VISIBLE);
                henAnimate(hen1);
                break;
            case 2:
                // Each later case runs the same steps for egg n: hide child 1, swap child 2 to the
                // egg image with zoom_in, show the label and animate that row's hen.
                eggIm1 = (ImageView) eggLayout2.getChildAt(1);
                eggIm2 = (ImageView) eggLayout2.getChildAt(2);
                eggLab = (TextView) eggLayout2.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                eggAnimation(eggIm2);
                henAnimate(hen1);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);

                break;
            case 3:
                eggIm1 = (ImageView) eggLayout3.getChildAt(1);
                eggIm2 = (ImageView) eggLayout3.getChildAt(2);
                eggLab = (TextView) eggLayout3.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                eggAnimation(eggIm2);

                break;
            case 4:
                eggIm1 = (ImageView) eggLayout4.getChildAt(1);
                eggIm2 = (ImageView) eggLayout4.getChildAt(2);
                eggLab = (TextView) eggLayout4.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen2);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 5:
                eggIm1 = (ImageView) eggLayout5.getChildAt(1);
                eggIm2 = (ImageView) eggLayout5.getChildAt(2);
                eggLab = (TextView) eggLayout5.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen2);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 6:
                eggIm1 = (ImageView) eggLayout6.getChildAt(1);
                eggIm2 = (ImageView) eggLayout6.getChildAt(2);
                eggLab = (TextView) eggLayout6.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen2);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 7:
                eggIm1 = (ImageView) eggLayout7.getChildAt(1);
                eggIm2 = (ImageView) eggLayout7.getChildAt(2);
                eggLab = (TextView) eggLayout7.getChildAt(3);
                henAnimate(hen2);
                eggAnimation(eggIm2);
                eggIm1.setVisibility(View.INVISIBLE);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 8:
                eggIm1 = (ImageView) eggLayout8.getChildAt(1);
                eggIm2 = (ImageView) eggLayout8.getChildAt(2);
                eggLab = (TextView) eggLayout8.getChildAt(3);
                henAnimate(hen2);
                eggAnimation(eggIm2);
                eggIm1.setVisibility(View.INVISIBLE);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 9:
                eggIm1 = (ImageView) eggLayout9.getChildAt(1);
                eggIm2 = (ImageView) eggLayout9.getChildAt(2);
                eggLab = (TextView) eggLayout9.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen3);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 10:
                eggIm1 = (ImageView) eggLayout10.getChildAt(1);
                eggIm2 = (ImageView) eggLayout10.getChildAt(2);
                eggLab = (TextView) eggLayout10.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen3);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 11:
                eggIm1 = (ImageView) eggLayout11.getChildAt(1);
                eggIm2 = (ImageView) eggLayout11.getChildAt(2);
                eggLab = (TextView) eggLayout11.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen3);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 12:
                eggIm1 = (ImageView) eggLayout12.getChildAt(1);
                eggIm2 = (ImageView) eggLayout12.getChildAt(2);
                eggLab = (TextView) eggLayout12.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen3);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 13:
                eggIm1 = (ImageView) eggLayout13.getChildAt(1);
                eggIm2 = (ImageView) eggLayout13.getChildAt(2);
                eggLab = (TextView) eggLayout13.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen3);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 14:
                eggIm1 = (ImageView) eggLayout14.getChildAt(1);
                eggIm2 = (ImageView) eggLayout14.getChildAt(2);
                eggLab = (TextView) eggLayout14.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen3);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 15:
                eggIm1 = (ImageView) eggLayout15.getChildAt(1);
                eggIm2 = (ImageView) eggLayout15.getChildAt(2);
                eggLab = (TextView) eggLayout15.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen4);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 16:
                eggIm1 = (ImageView) eggLayout16.getChildAt(1);
                eggIm2 = (ImageView) eggLayout16.getChildAt(2);
                eggLab = (TextView) eggLayout16.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen4);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 17:
                eggIm1 = (ImageView) eggLayout17.getChildAt(1);
                eggIm2 = (ImageView) eggLayout17.getChildAt(2);
                eggLab = (TextView) eggLayout17.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen4);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 18:
                eggIm1 = (ImageView) eggLayout18.getChildAt(1);
                eggIm2 = (ImageView) eggLayout18.getChildAt(2);
                eggLab = (TextView) eggLayout18.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen4);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 19:
                eggIm1 = (ImageView) eggLayout19.getChildAt(1);
                eggIm2 = (ImageView) eggLayout19.getChildAt(2);
                eggLab = (TextView) eggLayout19.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen4);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 20:
                eggIm1 = (ImageView) eggLayout20.getChildAt(1);
                eggIm2 = (ImageView) eggLayout20.getChildAt(2);
                eggLab = (TextView) eggLayout20.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen4);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 21:
                eggIm1 = (ImageView) eggLayout21.getChildAt(1);
                eggIm2 = (ImageView) eggLayout21.getChildAt(2);
                eggLab = (TextView) eggLayout21.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen5);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 22:
                eggIm1 = (ImageView) eggLayout22.getChildAt(1);
                eggIm2 = (ImageView) eggLayout22.getChildAt(2);
                eggLab = (TextView) eggLayout22.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen5);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 23:
                eggIm1 = (ImageView) eggLayout23.getChildAt(1);
                eggIm2 = (ImageView) eggLayout23.getChildAt(2);
                eggLab = (TextView) eggLayout23.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen5);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 24:
                eggIm1 = (ImageView) eggLayout24.getChildAt(1);
                eggIm2 = (ImageView) eggLayout24.getChildAt(2);
                eggLab = (TextView) eggLayout24.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen5);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 25:
                eggIm1 = (ImageView) eggLayout25.getChildAt(1);
                eggIm2 = (ImageView) eggLayout25.getChildAt(2);
                eggLab = (TextView) eggLayout25.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen5);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
            case 26:
                eggIm1 = (ImageView) eggLayout26.getChildAt(1);
                eggIm2 = (ImageView) eggLayout26.getChildAt(2);
                eggLab = (TextView) eggLayout26.getChildAt(3);
                eggIm1.setVisibility(View.INVISIBLE);
                henAnimate(hen5);
                eggAnimation(eggIm2);
                eggIm2.setImageResource(R.drawable.hen_game_egg);
                eggLab.setVisibility(View.VISIBLE);
                break;
        }

        // Counts 1 to 25 go on to another question; 26 takes the else branch. Example: after the
        // third correct tap egg 3 is shown with hen2, and 1000 ms later C is dropped, the options
        // are rebuilt around D and hen2 slides to width / 7.2.
        if (correctCount > 0 && correctCount < 26) {
            if (!paused)
                mediaPlayer.playSound(R.raw.chicken_cluck);
            // nextOption must run before the four alphaView calls. It drops the letter just
            // answered, so setUpNextChoices builds the choices around the next one.
            handler.postDelayed(() -> {
                nextOption();
                alphaView(optionLayout1);
                alphaView(optionLayout2);
                alphaView(optionLayout3);
                alphaView(optionLayout4);
                // Only correctCount 1 and 2 use the hen passed here; the other cases in henFly
                // move hen2 to hen5 through the fields directly.
                henFly(hen1);
                // Applause on 8, 14 and 20, the counts at which henFly hands over to the next
                // row's hen.
                if (correctCount == 8 || correctCount == 14 || correctCount == 20) {
                    if (!paused)
                        mediaPlayer.speakApplause();
                }
            }, 1000);

        } else {
            if (!paused)
                mediaPlayer.playSound(R.raw.chicken_cluck);
            // Starts the hatching phase 2000 ms after the last answer: the crack hint pulses,
            // alphabetReady arms the eggs, and hen5 is slid to X = 50 and set invisible 500 ms
            // later.
            handler.postDelayed(() -> {
                crackHint.setVisibility(View.VISIBLE);
                Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_out_low);
                animation.setDuration(500);
                crackHint.startAnimation(animation);
                henAnimate(hen5);
                alphabetReady();
                ObjectAnimator henSlide = ObjectAnimator.ofFloat(hen5, View.X, 50);
                henSlide.setDuration(1000);
                henSlide.start();
                handler.postDelayed(() -> {
                    hen5.clearAnimation();
                    hen5.setVisibility(View.INVISIBLE);
                }, 500);
            }, 2000);
        }

    }

    /**
     * Builds and shuffles the distractor pool before setUpFirstRound, which reads it.
     */
    private void buildLetterPool() {
        // The pool holds all 26 letters, including whichever one is being asked, which is why both
        // choice builders check its first three entries against the answer.
        shuffledLetters = new ArrayList<>();
        shuffledLetters.add(new AlphabetList("A", R.raw.a));
        shuffledLetters.add(new AlphabetList("B", R.raw.b));
        shuffledLetters.add(new AlphabetList("C", R.raw.c));
        shuffledLetters.add(new AlphabetList("D", R.raw.d));
        shuffledLetters.add(new AlphabetList("E", R.raw.e));
        shuffledLetters.add(new AlphabetList("F", R.raw.f));
        shuffledLetters.add(new AlphabetList("G", R.raw.g));
        shuffledLetters.add(new AlphabetList("H", R.raw.h));
        shuffledLetters.add(new AlphabetList("I", R.raw.i));
        shuffledLetters.add(new AlphabetList("J", R.raw.j));
        shuffledLetters.add(new AlphabetList("K", R.raw.k));
        shuffledLetters.add(new AlphabetList("L", R.raw.l));
        shuffledLetters.add(new AlphabetList("M", R.raw.m));
        shuffledLetters.add(new AlphabetList("N", R.raw.n));
        shuffledLetters.add(new AlphabetList("O", R.raw.o));
        shuffledLetters.add(new AlphabetList("P", R.raw.p));
        shuffledLetters.add(new AlphabetList("Q", R.raw.q));
        shuffledLetters.add(new AlphabetList("R", R.raw.r));
        shuffledLetters.add(new AlphabetList("S", R.raw.s));
        shuffledLetters.add(new AlphabetList("T", R.raw.t));
        shuffledLetters.add(new AlphabetList("U", R.raw.u));
        shuffledLetters.add(new AlphabetList("V", R.raw.v));
        shuffledLetters.add(new AlphabetList("W", R.raw.w));
        shuffledLetters.add(new AlphabetList("X", R.raw.x));
        shuffledLetters.add(new AlphabetList("Y", R.raw.y));
        shuffledLetters.add(new AlphabetList("Z", R.raw.zed));
        Collections.shuffle(shuffledLetters);
        // Called last so the first choices are made from the freshly shuffled pool.
        setUpFirstRound();
    }

    /**
     * Stops the four option layouts from delivering clicks; enableAll reverses it, and both are
     * used around every round.
     */
    private void disableAll() {
        optionLayout1.setEnabled(false);
        optionLayout2.setEnabled(false);
        optionLayout3.setEnabled(false);
        optionLayout4.setEnabled(false);
    }

    /**
     * Locks egg taps for 800 ms. The re-enable runs on the calling thread's looper, and
     * requireNonNull throws if that thread has none; the shown callers are click listeners on the
     * main thread.
     */
    @SuppressLint("SuspiciousIndentation")
    private void disableClick() {
        inputEnabled = false;
        Looper looper = Looper.myLooper();
        Objects.requireNonNull(looper);
        new Handler(looper).postDelayed(() -> {
            inputEnabled = true;
        }, 800);
    }

    /**
     * Pops the revealed egg in with zoom_in cut to 500 ms.
     */
    private void eggAnimation(ImageView egg) {
        Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in);
        animation1.setDuration(500);
        egg.startAnimation(animation1);
    }

    /**
     * Shows the chick image and hides the label immediately. index is the 1-based egg position
     * passed to alphaSound.
     */
    private void eggCrack(ImageView eggImage, int index, TextView eggLabel) {
        // The chick image replaces the egg right away, while the sounds follow later on the
        // handler.
        eggImage.clearAnimation();
        eggImage.setImageResource(R.drawable.alpha_egg_chick);
        eggLabel.clearAnimation();
        eggLabel.setVisibility(View.INVISIBLE);
        // Counts hatches; the check at the end of this method compares it with 26.
        crackedCount++;
        eggLayouts = new ConstraintLayout[]{
                eggLayout1, eggLayout2, eggLayout3, eggLayout4, eggLayout5, eggLayout6,
                eggLayout7, eggLayout8, eggLayout9, eggLayout10, eggLayout11, eggLayout12,
                eggLayout13, eggLayout14, eggLayout15, eggLayout16, eggLayout17, eggLayout18,
                eggLayout19, eggLayout20, eggLayout21, eggLayout22, eggLayout23, eggLayout24,
                eggLayout25, eggLayout26
        };

        // The three sounds follow the tap at 1000, 1500 and 2000 ms: the crack, the egg's letter,
        // then the chick. Each checks paused when it runs, alphaSound doing so inside.
        handler.postDelayed(() -> {
            if (!paused)
                mediaPlayer.playSound(R.raw.egg_crack);
        }, 1000);
        handler.postDelayed(() -> {
            alphaSound(index);
        }, 1500);

        handler.postDelayed(() -> {
            if (!paused)
                mediaPlayer.playSound(R.raw.chick);
        }, 2000);

        // These two delays count from the last crack, on the same clock as the sounds above. At
        // 1000 ms playback stops and the clap plays; at 2000 ms the game ends with its reward.
        if (crackedCount >= 26) {
            handler.postDelayed(() -> {
                mediaPlayer.StopMp();
                if (!paused)
                    mediaPlayer.playSound(R.raw.clap);
            }, 1000);

            handler.postDelayed(this::showBalloon_or_Sticker, 2000);
        }

    }

    /**
     * Re-enables the option layouts. popUp and setUpNextChoices post it with a delay, so options
     * become clickable only after their 500 ms slide-in.
     */
    private void enableAll() {
        optionLayout1.setEnabled(true);
        optionLayout2.setEnabled(true);
        optionLayout3.setEnabled(true);
        optionLayout4.setEnabled(true);
    }

    /**
     * Sets up the first screen: options and later-phase views hidden, listeners attached, the
     * first choices built and the opening slide-ins scheduled. Options stay disabled until popUp's
     * enableAll at 5500 ms.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void gameStart() {
        inputEnabled = true;
        optionLayout1.setVisibility(View.INVISIBLE);
        optionLayout2.setVisibility(View.INVISIBLE);
        optionLayout3.setVisibility(View.INVISIBLE);
        optionLayout4.setVisibility(View.INVISIBLE);
        hintHand.setVisibility(View.INVISIBLE);
        hen2.setVisibility(View.INVISIBLE);
        hen3.setVisibility(View.INVISIBLE);
        hen4.setVisibility(View.INVISIBLE);
        hen5.setVisibility(View.INVISIBLE);
        bigHen.setVisibility(View.INVISIBLE);
        crackHint.setVisibility(View.INVISIBLE);
        // These must be set before buildLetterPool below, which writes the first choices into them.
        optionText1 = (TextView) optionLayout1.getChildAt(1);
        optionText2 = (TextView) optionLayout2.getChildAt(1);
        optionText3 = (TextView) optionLayout3.getChildAt(1);
        optionText4 = (TextView) optionLayout4.getChildAt(1);
        optionLayout1.setOnClickListener(this);
        optionLayout2.setOnClickListener(this);
        optionLayout3.setOnClickListener(this);
        optionLayout4.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // Hens get a touch listener rather than a click listener; onTouch reacts to each touch
        // event.
        hen1.setOnTouchListener(this);
        hen2.setOnTouchListener(this);
        hen3.setOnTouchListener(this);
        hen4.setOnTouchListener(this);
        hen5.setOnTouchListener(this);
        // bigHen has no case in onClick, so its click only hides the two hints there.
        bigHen.setOnClickListener(this);

        buildLetterPool();
        popUp();
        disableAll();
    }

    /**
     * Plays the hen frame animation for 1000 ms, then stops it and sets the resting hen image,
     * whatever image the hen showed before. The cast needs hen_animation to be an animation
     * drawable.
     */
    private void henAnimate(ImageView hen) {
        hen.setImageResource(R.drawable.hen_animation);
        AnimationDrawable frameAnimation = (AnimationDrawable) hen.getDrawable();
        frameAnimation.start();

        Runnable finalize = () -> {
            frameAnimation.stop();
            hen.setImageResource(R.drawable.hen_game_hen_three);
        };

        if (handler != null)
            handler.postDelayed(finalize, 1000);

    }

    /**
     * Moves the current row's hen to the column of the egg just revealed, as a fraction of screen
     * width, and recolours the option letters. With width 1080, case 3 sends hen2 to 150 px, case
     * 6 to 540 px and case 7 to about 643 px.
     */
    private void henFly(ImageView hen) {

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        switch (correctCount) {
            case 1:
                ObjectAnimator animation2 = ObjectAnimator.ofFloat(hen, View.X, width / 2.802f);
                animation2.setDuration(1000);
                animation2.start();
                textColorSet();
                break;
            // Cases 2, 8, 14 and 20 end a row: the hen moves to width / 100 (10.8 px at 1080) and
            // down to height / 6, / 2.5, / 1.7 or / 1.3, and 1000 ms later the next hen takes
            // over. With height 1920 those targets are 320, 768, about 1129 and about 1477 px.
            case 2:
                ObjectAnimator animation3 = ObjectAnimator.ofFloat(hen, View.X, width / 100f);
                animation3.setDuration(1000);
                animation3.start();

                ObjectAnimator animation4 = ObjectAnimator.ofFloat(hen, View.Y, height / 6f);
                animation4.setDuration(1000);
                animation4.start();

                // Only this hand-over also starts the frame animation on the incoming hen; cases
                // 8, 14 and 20 just swap visibility.
                handler.postDelayed(() -> {
                    hen.setVisibility(View.INVISIBLE);
                    henAnimate(hen2);
                    hen2.setVisibility(View.VISIBLE);
                }, 1000);
                textColorSet();
                break;
            case 3:
                henAnimate(hen2);
                ObjectAnimator animation6 = ObjectAnimator.ofFloat(hen2, View.X, width / 7.2f);
                animation6.setDuration(1000);
                animation6.start();
                textColorSet();

                break;
            case 4:
                henAnimate(hen2);
                ObjectAnimator animation7 = ObjectAnimator.ofFloat(hen2, View.X, width / 3.803f);
                animation7.setDuration(1000);
                animation7.start();
                textColorSet();
                break;
            case 5:
                henAnimate(hen2);
                ObjectAnimator animation8 = ObjectAnimator.ofFloat(hen2, View.X, width / 2.8f);
                animation8.setDuration(1000);
                animation8.start();
                textColorSet();
                break;
            case 6:
                henAnimate(hen2);
                ObjectAnimator animation9 = ObjectAnimator.ofFloat(hen2, View.X, width / 2f);
                animation9.setDuration(1000);
                animation9.start();
                textColorSet();
                break;
            case 7:
                henAnimate(hen2);
                ObjectAnimator animation10 = ObjectAnimator.ofFloat(hen2, View.X, width / 1.68f);
                animation10.setDuration(1000);
                animation10.start();
                textColorSet();
                break;

            case 8:

                henAnimate(hen2);
                ObjectAnimator animation11 = ObjectAnimator.ofFloat(hen2, View.X, width / 100f);
                animation11.setDuration(1000);
                animation11.start();

                ObjectAnimator animation12 = ObjectAnimator.ofFloat(hen2, View.Y, height / 2.5f);
                animation12.setDuration(1000);
                animation12.start();

                handler.postDelayed(() -> {
                    hen2.setVisibility(View.INVISIBLE);
                    hen3.setVisibility(View.VISIBLE);
                }, 1000);
                textColorSet();
                break;
            case 9:
                henAnimate(hen3);

                ObjectAnimator animation16 = ObjectAnimator.ofFloat(hen3, View.X, width / 7.2f);
                animation16.setDuration(1000);
                animation16.start();
                textColorSet();
                break;
            case 10:
                henAnimate(hen3);

                ObjectAnimator animation17 = ObjectAnimator.ofFloat(hen3, View.X, width / 3.805f);
                animation17.setDuration(1000);
                animation17.start();
                textColorSet();
                break;
            case 11:
                henAnimate(hen3);
                ObjectAnimator animation18 = ObjectAnimator.ofFloat(hen3, View.X, width / 2.803f);
                animation18.setDuration(1000);
                animation18.start();
                textColorSet();
                break;
            case 12:
                henAnimate(hen3);
                ObjectAnimator animation19 = ObjectAnimator.ofFloat(hen3, View.X, width / 2.1f);
                animation19.setDuration(1000);
                animation19.start();
                textColorSet();
                break;
            case 13:
                henAnimate(hen3);
                ObjectAnimator animation20 = ObjectAnimator.ofFloat(hen3, View.X, width / 1.68f);
                animation20.setDuration(1000);
                animation20.start();
                textColorSet();
                break;
            case 14:
                henAnimate(hen3);
                ObjectAnimator animation21 = ObjectAnimator.ofFloat(hen3, View.X, width / 100f);
                animation21.setDuration(1000);
                animation21.start();

                ObjectAnimator animation22 = ObjectAnimator.ofFloat(hen3, View.Y, height / 1.7f);
                animation22.setDuration(1000);
                animation22.start();

                handler.postDelayed(() -> {
                    hen3.setVisibility(View.INVISIBLE);
                    hen4.setVisibility(View.VISIBLE);
                }, 1000);
                textColorSet();
                break;
            case 15:
                henAnimate(hen4);
                ObjectAnimator animation24 = ObjectAnimator.ofFloat(hen4, View.X, width / 7.2f);
                animation24.setDuration(1000);
                animation24.start();
                textColorSet();
                break;
            case 16:
                henAnimate(hen4);

                ObjectAnimator animation25 = ObjectAnimator.ofFloat(hen4, View.X, width / 3.803f);
                animation25.setDuration(1000);
                animation25.start();
                textColorSet();
                break;
            case 17:
                henAnimate(hen4);
                ObjectAnimator animation26 = ObjectAnimator.ofFloat(hen4, View.X, width / 2.62f);
                animation26.setDuration(1000);
                animation26.start();
                textColorSet();
                break;
            case 18:
                henAnimate(hen4);
                ObjectAnimator animation27 = ObjectAnimator.ofFloat(hen4, View.X, width / 2.1f);
                animation27.setDuration(1000);
                animation27.start();
                textColorSet();
                break;
            case 19:
                henAnimate(hen4);
                ObjectAnimator animation28 = ObjectAnimator.ofFloat(hen4, View.X, width / 1.68f);
                animation28.setDuration(1000);
                animation28.start();
                textColorSet();
                break;
            case 20:
                henAnimate(hen4);
                ObjectAnimator animation29 = ObjectAnimator.ofFloat(hen4, View.X, width / 100f);
                animation29.setDuration(1000);
                animation29.start();

                ObjectAnimator animation30 = ObjectAnimator.ofFloat(hen4, View.Y, height / 1.3f);
                animation30.setDuration(1000);
                animation30.start();


                handler.postDelayed(() -> {
                    hen4.setVisibility(View.INVISIBLE);
                    hen5.setVisibility(View.VISIBLE);
                }, 1000);
                textColorSet();
                break;
            case 21:
                henAnimate(hen5);

                ObjectAnimator animation32 = ObjectAnimator.ofFloat(hen5, View.X, width / 7.2f);
                animation32.setDuration(1000);
                animation32.start();
                textColorSet();
                break;
            case 22:
                henAnimate(hen5);
                ObjectAnimator animation33 = ObjectAnimator.ofFloat(hen5, View.X, width / 3.803f);
                animation33.setDuration(1000);
                animation33.start();
                textColorSet();
                break;
            case 23:
                henAnimate(hen5);
                ObjectAnimator animation34 = ObjectAnimator.ofFloat(hen5, View.X, width / 2.604f);
                animation34.setDuration(1000);
                animation34.start();
                textColorSet();
                break;
            case 24:
                henAnimate(hen5);
                ObjectAnimator animation35 = ObjectAnimator.ofFloat(hen5, View.X, width / 2.1f);
                animation35.setDuration(1000);
                animation35.start();
                textColorSet();
                break;
            case 25:
                henAnimate(hen5);
                ObjectAnimator animation36 = ObjectAnimator.ofFloat(hen5, View.X, width / 1.68f);
                animation36.setDuration(1000);
                animation36.start();
                textColorSet();
                break;

            case 26:
                henAnimate(hen5);
                ObjectAnimator animation37 = ObjectAnimator.ofFloat(hen5, View.X, width);
                animation37.setDuration(1000);
                animation37.start();

                henAnimate(hen5);
                ObjectAnimator animation38 = ObjectAnimator.ofFloat(hen5, View.Y, width);
                animation38.setDuration(1000);
                animation38.start();
                textColorSet();
                break;

        }

    }


    /**
     * Builds one round's choices: three distractors from the reshuffled pool plus the current
     * answer. If the answer sits among the first three entries, the fourth entry takes its place,
     * so the four choices are always different letters. Requires a non-empty remainingLetters,
     * which alphaView checks before calling.
     */
    private void setUpNextChoices() {
        Collections.shuffle(shuffledLetters);
        choices = new ArrayList<>();
        // Example: answer D with the pool starting K, D, Q, B matches index 1, so the choices are
        // K, B, Q, D before the final shuffle.
        if (remainingLetters.get(0).getAlphaText().equals(shuffledLetters.get(0).getAlphaText())) {
            choices.add(shuffledLetters.get(3));
            choices.add(shuffledLetters.get(1));
            choices.add(shuffledLetters.get(2));
            choices.add(remainingLetters.get(0));


        } else if (remainingLetters.get(0).getAlphaText().equals(shuffledLetters.get(1).getAlphaText())) {
            choices.add(shuffledLetters.get(0));
            choices.add(shuffledLetters.get(3));
            choices.add(shuffledLetters.get(2));
            choices.add(remainingLetters.get(0));


        } else if (remainingLetters.get(0).getAlphaText().equals(shuffledLetters.get(2).getAlphaText())) {
            choices.add(shuffledLetters.get(0));
            choices.add(shuffledLetters.get(1));
            choices.add(shuffledLetters.get(3));
            choices.add(remainingLetters.get(0));

        } else {
            choices.add(shuffledLetters.get(0));
            choices.add(shuffledLetters.get(1));
            choices.add(shuffledLetters.get(2));
            choices.add(remainingLetters.get(0));

        }
        // Without this shuffle the answer would always land in the fourth option.
        Collections.shuffle(choices);

        // Only the texts change; the option views are reused, and onClick compares these texts
        // with the answer.
        optionText1.setText(choices.get(0).getAlphaText());
        optionText2.setText(choices.get(1).getAlphaText());
        optionText3.setText(choices.get(2).getAlphaText());
        optionText4.setText(choices.get(3).getAlphaText());

        // Each call posts its own enableAll, so the four back-to-back calls from answerView post
        // four of them, each 800 ms after its call.
        handler.postDelayed(this::enableAll, 800);

    }

    /**
     * Drops the letter just answered so element 0 becomes the next letter; on an empty list it
     * does nothing.
     */
    private void nextOption() {
        if (!remainingLetters.isEmpty()) {
            remainingLetters.remove(0);
        }
    }

    /**
     * Schedules the opening: four option slide-ins, the spoken hint with the pulsing hand at 4000
     * ms, and option enabling at 5500 ms.
     */
    private void popUp() {
        optionLayouts = new ConstraintLayout[]{optionLayout1, optionLayout2, optionLayout3, optionLayout4};
        for (int i = 0; i < optionLayouts.length; i++) {
            // popDelay starts at 500 and grows before each post, so the slide-ins run at 1000,
            // 1500, 2000 and 2500 ms.
            popDelay += 500;
            int finalI = i;
            // finalI is an effectively final copy so the lambda can capture the loop index.
            handler.postDelayed(() -> alphaView(optionLayouts[finalI]), popDelay);

        }

        // The hint plays once per activity instance because hintShown stays true afterwards; the
        // hand pulses with zoom_in_out_low cut to 500 ms.
        handler.postDelayed(() -> {
            if (!hintShown) {
                Animation animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom_in_out_low);
                animation1.setDuration(500);
                mediaPlayer.StopMp();
                if (!paused)
                    mediaPlayer.playSound(R.raw.help_the_chicken_to_arrange_letters_in_sequence);
                hintHand.startAnimation(animation1);
                hintHand.setVisibility(View.VISIBLE);
                hintShown = true;
            }
        }, 4000);

        // Enabling at 5500 ms keeps the options locked until all four have slid in and the hint
        // voice has started.
        handler.postDelayed(this::enableAll, 5500);


    }

    /**
     * Relaunches this screen with the same Intent after finishing the current instance.
     */
    private void restartGame() {
        finish();
        startActivity(getIntent());

    }

    /**
     * Handles a correct tap: resets the tap counters, disables all options and slides the chosen
     * option to width / 9 − 100, which is 20 px on a 1080 px screen, 100 px left of where
     * alphaView places options.
     */
    private void selectView(ConstraintLayout layout) {

        wrongCount = 0;
        tapCount = 0;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        Objects.requireNonNull(windowManager).getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        disableAll();

        layout.setVisibility(View.VISIBLE);
        ObjectAnimator slideLeft = ObjectAnimator.ofFloat(layout, View.X, width / 9f - 100);
        slideLeft.setDuration(500);
        slideLeft.start();
        // answerView runs last and reads the correctCount that onClick has already raised.
        answerView();

    }

    /**
     * Binds views by id and must run before gameStart, which reads every field set here. Ids c1 to
     * c26 map to eggLayout1 to eggLayout26 in order.
     */
    private void setImagesId() {
        balloonContainer = findViewById(R.id.balloonContainer);
        eggLayout1 = findViewById(R.id.c1);
        eggLayout2 = findViewById(R.id.c2);
        eggLayout3 = findViewById(R.id.c3);
        eggLayout4 = findViewById(R.id.c4);
        eggLayout5 = findViewById(R.id.c5);
        eggLayout6 = findViewById(R.id.c6);
        eggLayout7 = findViewById(R.id.c7);
        eggLayout8 = findViewById(R.id.c8);
        eggLayout9 = findViewById(R.id.c9);
        eggLayout10 = findViewById(R.id.c10);
        eggLayout11 = findViewById(R.id.c11);
        eggLayout12 = findViewById(R.id.c12);
        eggLayout13 = findViewById(R.id.c13);
        eggLayout14 = findViewById(R.id.c14);
        eggLayout15 = findViewById(R.id.c15);
        eggLayout16 = findViewById(R.id.c16);
        eggLayout17 = findViewById(R.id.c17);
        eggLayout18 = findViewById(R.id.c18);
        eggLayout19 = findViewById(R.id.c19);
        eggLayout20 = findViewById(R.id.c20);
        eggLayout21 = findViewById(R.id.c21);
        eggLayout22 = findViewById(R.id.c22);
        eggLayout23 = findViewById(R.id.c23);
        eggLayout24 = findViewById(R.id.c24);
        eggLayout25 = findViewById(R.id.c25);
        eggLayout26 = findViewById(R.id.c26);
        houseLayout = findViewById(R.id.houseLayout);
        hen1 = findViewById(R.id.hen1View);
        hen2 = findViewById(R.id.hen2View);
        hen3 = findViewById(R.id.hen3View);
        hen4 = findViewById(R.id.hen4View);
        hen5 = findViewById(R.id.hen5View);
        backButton = findViewById(R.id.backBtn);
        hintHand = findViewById(R.id.hintHand);
        crackHint = findViewById(R.id.crackHint);
        bigHen = findViewById(R.id.bigHen);
        optionLayout1 = findViewById(R.id.optLay1);
        optionLayout2 = findViewById(R.id.optLay2);
        optionLayout3 = findViewById(R.id.optLay3);
        optionLayout4 = findViewById(R.id.optLay4);

        optionsContainer=findViewById(R.id.optionLayout);
    }

    /**
     * Ends the game by finishing this activity and, on a roll of 2, also starting
     * DiamonRewardActivity.
     */
    private void showBalloon_or_Sticker() {
        // If the user has left the screen, the end waits for onResume.
        endPending = paused;
        if (paused)
            return;
        // Counters are reset before the activity goes away.
        wrongCount = 0;
        tapCount = 0;
        Random random = new Random();

        // nextInt(2) gives 0 or 1, so number is 1 or 2 with equal chance.
        int number = random.nextInt(2) + 1;

        // MyConstant.intent is left pointing at this activity class.
        MyConstant.intent = new Intent(getApplicationContext(), AlphabetEggGameActivity.class);
        // finish is called before startActivity; on a roll of 1 the activity simply closes.
        finish();
        if (number != 1) {

            startActivity(new Intent(this, DiamonRewardActivity.class));
        }

    }

    /**
     * Fills the answer list in A to Z order, so the player must pick letters alphabetically,
     * builds the first four choices around A, picks the first colour and hides all egg labels
     * through allInvisible.
     */
    private void setUpFirstRound() {
        remainingLetters = new ArrayList<>();
        remainingLetters.add(new AlphabetList("A", R.raw.a));
        remainingLetters.add(new AlphabetList("B", R.raw.b));
        remainingLetters.add(new AlphabetList("C", R.raw.c));
        remainingLetters.add(new AlphabetList("D", R.raw.d));
        remainingLetters.add(new AlphabetList("E", R.raw.e));
        remainingLetters.add(new AlphabetList("F", R.raw.f));
        remainingLetters.add(new AlphabetList("G", R.raw.g));
        remainingLetters.add(new AlphabetList("H", R.raw.h));
        remainingLetters.add(new AlphabetList("I", R.raw.i));
        remainingLetters.add(new AlphabetList("J", R.raw.j));
        remainingLetters.add(new AlphabetList("K", R.raw.k));
        remainingLetters.add(new AlphabetList("L", R.raw.l));
        remainingLetters.add(new AlphabetList("M", R.raw.m));
        remainingLetters.add(new AlphabetList("N", R.raw.n));
        remainingLetters.add(new AlphabetList("O", R.raw.o));
        remainingLetters.add(new AlphabetList("P", R.raw.p));
        remainingLetters.add(new AlphabetList("Q", R.raw.q));
        remainingLetters.add(new AlphabetList("R", R.raw.r));
        remainingLetters.add(new AlphabetList("S", R.raw.s));
        remainingLetters.add(new AlphabetList("T", R.raw.t));
        remainingLetters.add(new AlphabetList("U", R.raw.u));
        remainingLetters.add(new AlphabetList("V", R.raw.v));
        remainingLetters.add(new AlphabetList("W", R.raw.w));
        remainingLetters.add(new AlphabetList("X", R.raw.x));
        remainingLetters.add(new AlphabetList("Y", R.raw.y));
        remainingLetters.add(new AlphabetList("Z", R.raw.zed));

        choices = new ArrayList<>();

        // Same distractor rule as setUpNextChoices. It reads shuffledLetters, so buildLetterPool
        // must fill and shuffle that list before calling this.
        if (remainingLetters.get(0).getAlphaText().equals(shuffledLetters.get(0).getAlphaText())) {
            choices.add(shuffledLetters.get(3));
            choices.add(shuffledLetters.get(1));
            choices.add(shuffledLetters.get(2));
            choices.add(remainingLetters.get(0));

        } else if (remainingLetters.get(0).getAlphaText().equals(shuffledLetters.get(1).getAlphaText())) {
            choices.add(shuffledLetters.get(0));
            choices.add(shuffledLetters.get(3));
            choices.add(shuffledLetters.get(2));
            choices.add(remainingLetters.get(0));

        } else if (remainingLetters.get(0).getAlphaText().equals(shuffledLetters.get(2).getAlphaText())) {
            choices.add(shuffledLetters.get(0));
            choices.add(shuffledLetters.get(1));
            choices.add(shuffledLetters.get(3));
            choices.add(remainingLetters.get(0));

        } else {
            choices.add(shuffledLetters.get(0));
            choices.add(shuffledLetters.get(1));
            choices.add(shuffledLetters.get(2));
            choices.add(remainingLetters.get(0));

        }
        // Without this shuffle A would always appear in the fourth option.
        Collections.shuffle(choices);

        // optionText1..4 must already point at the option children; gameStart assigns them before
        // calling buildLetterPool.
        optionText1.setText(choices.get(0).getAlphaText());
        // Text is set on all four options before the opening slide-ins start in popUp.
        optionText2.setText(choices.get(1).getAlphaText());
        optionText3.setText(choices.get(2).getAlphaText());
        optionText4.setText(choices.get(3).getAlphaText());

        disableAll();
        // First colour pick; henFly picks again after every correct answer.
        textColorSet();

        allInvisible();


    }

    /**
     * Gives all four option letters one colour, chosen at random from the seven listed resources.
     */
    private void textColorSet() {

        colorList = new ArrayList<>();
        colorList.add(R.color.colornewGreen);
        colorList.add(R.color.cred);//red
        colorList.add(R.color.blue);
        colorList.add(R.color.yellow);
        colorList.add(R.color.purple);
        colorList.add(R.color.brown);
        colorList.add(R.color.color17);

        Collections.shuffle(colorList);
        Random rand = new Random();
        int colorIndex = rand.nextInt(colorList.size());


        Log.d("20202002020", colorIndex + " ");

        // The same index is used for all four texts, so the options always share one colour.
        optionText1.setTextColor(getResources().getColor(colorList.get(colorIndex)));
        optionText2.setTextColor(getResources().getColor(colorList.get(colorIndex)));
        optionText3.setTextColor(getResources().getColor(colorList.get(colorIndex)));
        optionText4.setTextColor(getResources().getColor(colorList.get(colorIndex)));

    }

    /**
     * Plays a 500 ms shake on the wrong letter and lowers wrongCount; selectView and
     * showBalloon_or_Sticker reset the counter to 0. The listener clears the animation when it
     * ends.
     */
    private void wrongAnim(TextView view) {
        wrongCount--;
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
        animation.setDuration(500);
        view.startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.clearAnimation();


            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }


    /**
     * Finishes and stops playback, using slide_out_left as the exit animation.
     */
    @Override
    public void onBackPressed() {
        finish();
        mediaPlayer.StopMp();
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    /**
     * Any click first clears both hints; the switch then handles the back button and the four
     * options, and ids without a case, such as bigHen, do nothing more.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        hintHand.clearAnimation();
        hintHand.setVisibility(View.INVISIBLE);

        crackHint.clearAnimation();
        crackHint.setVisibility(View.INVISIBLE);

        switch (view.getId()) {
            case R.id.backBtn:
                animateClick(backButton);
                onBackPressed();

                // The click sound uses its own main-looper handler rather than the field, so
                // onDestroy's removeCallbacksAndMessages does not cancel it after finish.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.StopMp();
                        mediaPlayer.playSound(R.raw.click);
                    }
                }, 200);
                break;


            case R.id.optLay1:
                // A tap is correct when the option's text matches element 0 of remainingLetters.
                // correctCount must rise before selectView because answerView and henFly switch on
                // it.
                if (optionText1.getText().equals(remainingLetters.get(0).getAlphaText())) {

                    correctCount++;
                    selectView(optionLayout1);
                    optionLayout1.setEnabled(false);
                    // Element 0 is still the answered letter here; nextOption removes it only 1000
                    // ms later.
                    if (!paused)
                        mediaPlayer.playSound(remainingLetters.get(0).getAlphSound());
                    disableAll();


                } else {
                    // A wrong tap leaves the options enabled so the player can try again.
                    wrongAnim(optionText1);
                    Log.e("check 1", "tv1" + optionText1.getText());
                    mediaPlayer.playSound(R.raw.wrong);

                }
                break;
            case R.id.optLay2:
                if (optionText2.getText().equals(remainingLetters.get(0).getAlphaText())) {

                    correctCount++;
                    selectView(optionLayout2);
                    optionLayout2.setEnabled(false);
                    if (!paused)
                        mediaPlayer.playSound(remainingLetters.get(0).getAlphSound());
                    disableAll();

                } else {
                    wrongAnim(optionText2);
                    Log.e("check 2", "tv2" + optionText2.getText());
                    mediaPlayer.StopMp();
                    if (!paused)
                        mediaPlayer.playSound(R.raw.wrong);
                }
                break;
            case R.id.optLay3:
                if (optionText3.getText().equals(remainingLetters.get(0).getAlphaText())) {
                    if (!paused)
                        mediaPlayer.playSound(remainingLetters.get(0).getAlphSound());
                    correctCount++;
                    selectView(optionLayout3);
                    optionLayout3.setEnabled(false);
                    disableAll();

                } else {
                    wrongAnim(optionText3);
                    Log.e("check 3", "tv3" + optionText3.getText());
                    mediaPlayer.StopMp();
                    if (!paused)
                        mediaPlayer.playSound(R.raw.wrong);
                }
                break;
            case R.id.optLay4:
                if (optionText4.getText().equals(remainingLetters.get(0).getAlphaText())) {

                    if (!paused)
                        mediaPlayer.playSound(remainingLetters.get(0).getAlphSound());

                    correctCount++;
                    selectView(optionLayout4);
                    optionLayout4.setEnabled(false);
                    disableAll();


                } else {
                    wrongAnim(optionText4);
                    Log.e("check 4", "tv4" + optionText4.getText());
                    mediaPlayer.StopMp();
                    if (!paused)
                        mediaPlayer.playSound(R.raw.wrong);
                }
                break;
        }
    }

    /**
     * Sets up the window and shared objects, binds views, then starts the game; setImagesId must
     * come before gameStart.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_alphabet_egg_game);
        Utils.hideStatusBar(this);

        mediaPlayer = MyMediaPlayer.getInstance(this);
        if (sharedPreference == null) {
            sharedPreference = new SharedPreference("pref_name", "pref_key");
        }
        setImagesId();
        RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        wrongCount = 0;
        tapCount = 0;
        gameStart();
    }


    /**
     * Removes every pending task before teardown so no delayed step touches the views of a
     * destroyed activity.
     */
    @Override
    public void onDestroy() {

        if (handler != null)
            handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        mediaPlayer.StopMp();//also in onStop
    }

    /**
     * Sets paused so pending and later sounds stay silent, and stops current playback.
     */
    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        mediaPlayer.StopMp();//also in onStop

    }

    /**
     * Clears paused and, if the game ended while the screen was away, ends it now; it also hides
     * the navigation bar on each resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        if (endPending)
            showBalloon_or_Sticker();
        HideNavigation.hideBackButtonBar(this);

        // A new ad is requested on every resume; all three callbacks are empty, so the game does
        // not react to load, failure or close.
        MyAdmob.createAd(this, new MyAdmob.AdListener() {
            @Override
            public void OnClose() {

            }

            @Override
            public void OnFailed() {

            }

            @Override
            public void OnLoad() {

            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
        // Token 0 matches no posted task, so the round's tasks go on, muted by paused; the end
        // waits for onResume.
        handler.removeCallbacksAndMessages(0);
        mediaPlayer.StopMp();
    }

    /**
     * Each touch event on a hen animates it and clucks when not paused; returning false leaves the
     * event unconsumed, so the view's own touch handling still runs.
     */
    @SuppressLint({"NonConstantResourceId", "ClickableViewAccessibility"})
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        switch (view.getId()) {

            case R.id.hen1View:
                henAnimate(hen1);
                if (!paused)
                    mediaPlayer.playSound(R.raw.chicken_cluck);
                break;
            case R.id.hen2View:
                henAnimate(hen2);
                if (!paused)
                    mediaPlayer.playSound(R.raw.chicken_cluck);
                break;
            case R.id.hen3View:
                henAnimate(hen3);
                if (!paused)
                    mediaPlayer.playSound(R.raw.chicken_cluck);
                break;
            case R.id.hen4View:
                henAnimate(hen4);
                if (!paused)
                    mediaPlayer.playSound(R.raw.chicken_cluck);
                break;
            case R.id.hen5View:
                henAnimate(hen5);
                if (!paused)
                    mediaPlayer.playSound(R.raw.chicken_cluck);
                break;
        }
        return false;
    }
}
