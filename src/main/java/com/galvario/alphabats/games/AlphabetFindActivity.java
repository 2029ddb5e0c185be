/*
 * Runs a three-choice letter-finding round. setRandomLetters picks a target letter and two
 * different distractors, shows them on three image views, and tags each view as correct or
 * incorrect. setVoice then shows the matching prompt and queues the spoken "touch" cue and letter
 * sound on the shared main-thread handler. onClick checks the tapped view's tag. A correct tap
 * spins the view, sprays sparks, plays applause and builds a new round 1.5 s later; a wrong tap
 * shakes the view. The toy images (train, scooter, two cars, duck, teddy) play short side
 * animations, and back, home and onDestroy clear the handler's pending work before finishing.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.android.gms.ads.MobileAds;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * One onClick serves every view that registers this activity as its listener and branches on the
 * view id. btnHome uses its own anonymous listener instead.
 */
public class AlphabetFindActivity  extends Activity implements View.OnClickListener{

    /**
     * promptText holds the "touch X" sentence for the current target, drawn in the asset font
     * loaded in onCreate.
     */
    private Intent intent;private TextView promptText;private Typeface font;	 

    /**
     * Filled once by getTouchLetterStrings. The touchText strings are the per-letter prompts
     * picked by setVoice. correctTag and incorrectTag are the tag values setRandomLetters writes
     * and onClick compares with equals.
     */
    String correctTag, incorrectTag,touchTextA, touchTextB, touchTextC, touchTextD, touchTextE, touchTextF, 
    touchTextG, touchTextH, touchTextI, touchTextJ, touchTextK,
    touchTextL, touchTextM, touchTextN, touchTextO, touchTextP, touchTextQ, touchTextR, touchTextS, touchTextT,
    touchTextU, touchTextV, touchTextW, touchTextX, touchTextY, touchTextZ;

    /**
     * The three answer slots. Their images, tags and clickability are reset on every round by
     * setRandomLetters.
     */
    private ImageView letterView1;private ImageView letterView2; private ImageView letterView3;

    /**
     * letterViews is rebuilt each round so index i lines up with roundLetters.get(i). roundLetters
     * holds the three letter numbers (1 to 26) shown this round, in shuffled order.
     */
    ArrayList<ImageView> letterViews;private ArrayList<Integer> roundLetters;
    /**
     * Permutation of 1..26 whose first two entries supply the distractors, with index 7 or 4 as a
     * fallback.
     */
    private Integer[] randomInt;
    /**
     * Permutation of 1..26; only element 0 is read, as the round's target letter, by
     * setRandomLetters, setVoice and the tag checks.
     */
    private Integer[] randomLetters;

    /**
     * shortShake is loaded from R.anim.shake but cut to 320 ms in onCreate for wrong taps.
     * clockwise spins a correct answer.
     */
    private Animation shortShake;
    private Animation clockwise;

    private ImageView imageViewCar;private ImageView imageViewCar2;private ImageView imageViewDuck;private ImageView imageViewScooter;private ImageView imageViewRocket;
    private ImageView imageViewTeddy;
    private ImageView btnHome;

    private MediaPlayer mWin;private MediaPlayer mPause;
    /**
     * Set to 0 in onCreate; nothing else in this class reads or changes it.
     */
    protected int counter;
    /**
     * Read once from the speech_rate dimen resource by getFloatvalue during onCreate.
     */
    float speechRate;
    /**
     * Each toy's return animation is stored in a field and rebuilt on every tap. It is started
     * from the matching "out" animation's end callback.
     */
    private TranslateAnimation scooterReturn;
    TranslateAnimation trainTranslation;
    ImageView trainImage;
    private TranslateAnimation carReturn;
    private TranslateAnimation car2Return;
    private TranslateAnimation duckReturn;MyMediaPlayer soundPlayer;
    Resources resources;
    MyAdView adView;
    /**
     * Bound to the main looper, so every posted runnable touches views on the UI thread.
     * onBackPressed, onDestroy and the home button clear all its callbacks so no round rebuild or
     * letter sound fires after leaving.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * finish() only schedules the close and does not return early, so the static showNewApp flag
     * is still set on the same call.
     */
    private void finishActivity() {
        finish();
        MyConstant.showNewApp=true;
    }

    /**
     * Loads the top banner when SharedPreference.getBuyChoise returns 0; any other value hides the
     * container so it takes no layout space.
     */
    private void setAd(){
        FrameLayout adViewTop = findViewById(R.id.adViewTop);
        if(SharedPreference.getBuyChoise(this)==0){
            adView.SetAD(adViewTop);
        }
        else {
            adViewTop.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the second car off to the left by 1800 px over 2 s, then slides it back in from 3000
     * px on the right over 2 s, for a 4 s round trip.
     */
    private void setCar2Animation() {

        // Stays unclickable for the whole 4 s trip. Taps in that time do nothing, so the chain
        // cannot be restarted halfway; the return animation's end callback makes the car clickable
        // again.
        imageViewCar2.setClickable(false);
        soundPlayer.playSound(R.raw.car_anim);
        car2Return = new TranslateAnimation(3000.0f, 0.0f, 0.0f, 0.0f);

        car2Return.setDuration(2000);
        car2Return.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewCar2.setClickable(true);

            }
        });
        // Chaining through onAnimationEnd makes the return start only after the exit has finished.
        // Its end offset of 0 leaves the view back at its layout position.
        TranslateAnimation car2Out = new TranslateAnimation(0.0f, -1800.0f, 0.0f, 0.0f);

        car2Out.setDuration(2000);
        car2Out.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                imageViewCar2.startAnimation(car2Return);
            }
        });


        imageViewCar2.startAnimation(car2Out);

    }

    /**
     * Same wrap-around pattern as the second car, in the other direction: out 2000 px to the
     * right, then back in from 2500 px on the left, 2 s each.
     */
    private void setCarAnimation() {
        imageViewCar.setClickable(false);
        soundPlayer.playSound(R.raw.car_anim);
        carReturn = new TranslateAnimation(-2500.0f, 0.0f, 0.0f, 0.0f);

        carReturn.setDuration(2000);
        carReturn.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewCar.setClickable(true);

            }
        });
        // The return animation must already exist in carReturn before this exit ends, which holds
        // because both are built before the exit starts.
        TranslateAnimation carOut = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);

        carOut.setDuration(2000);
        carOut.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                imageViewCar.startAnimation(carReturn);
            }
        });


        imageViewCar.startAnimation(carOut);

    }

    /**
     * Duck leaves 1800 px to the left and returns from 2500 px on the right, 2 s per leg, with the
     * duckling sound started at the beginning.
     */
    private void setDuckAnimation() {

        // Cleared here and set again only by duckReturn's end callback, so a tap during the 4 s
        // trip is ignored.
        imageViewDuck.setClickable(false);
        soundPlayer.playSound(R.raw.duckling);

        duckReturn = new TranslateAnimation(2500.0f, 0.0f, 0.0f, 0.0f);

        duckReturn.setDuration(2000);
        duckReturn.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                imageViewDuck.setClickable(true);

            }
        });
        TranslateAnimation duckOut = new TranslateAnimation(0.0f, -1800.0f, 0.0f, 0.0f);

        duckOut.setDuration(2000);
        duckOut.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {


                imageViewDuck.startAnimation(duckReturn);
            }
        });


        imageViewDuck.startAnimation(duckOut);

    }

    /**
     * Builds one round. Worked case: if randomLetters[0] is 5 and randomInt begins 5, 12, ... then
     * randomInt[0] collides with the target, so randomInt[7] is used instead and randomInt[1] = 12
     * is kept. roundLetters then holds randomInt[7], 12 and 5 before the shuffle.
     */
    private void setRandomLetters() {
        // A correct tap disables its view; this call is what makes all three tappable again for
        // the new round.
        letterView1.setClickable(true);
        letterView2.setClickable(true);
        letterView3.setClickable(true);
        letterViews = new ArrayList<>();
        roundLetters = new ArrayList<>();
        // Both arrays are fresh permutations of 1..26, so no value repeats within either one.
        // randomLetters[0] is the target letter (1 = a); randomInt supplies the two distractors.
        randomInt = storeRandomNumbers(26);
        randomLetters = storeRandomNumbers(26);
        letterViews.add(letterView1);
        letterViews.add(letterView2);
        letterViews.add(letterView3);
        // Only one of these two checks can be true, because randomInt[0] and randomInt[1] differ.
        // Each fallback index (7, 4) holds a value different from the other distractor and from
        // the target, so the round always shows three distinct letters.
        if(randomInt[0] == randomLetters[0] )
        {
            roundLetters.add(randomInt[7]);
        }
        else
        {
            roundLetters.add(randomInt[0]);
        }
        if(randomInt[1] == randomLetters[0] )
        {
            roundLetters.add(randomInt[4]);
        }
        else
        {
            roundLetters.add(randomInt[1]);
        }
        // The target goes in last and Collections.shuffle then places it at a random one of the
        // three positions.
        roundLetters.add(randomLetters[0]);
        Collections.shuffle(roundLetters);
        // Each case maps a number to its drawable (1 = a through 26 = z) and tags the view correct
        // only when that number is the target. Exactly one view gets correctTag. Numbers outside
        // 1..26 match no case and would leave the view's previous image and tag in place.
        for (int i = 0; i < 3; i++) {
            switch (roundLetters.get(i)) {
                case 1:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.a);
                    break;
                case 2:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.b);
                    break;
                case 3:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.c);
                    break;
                case 4:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.d);
                    break;
                case 5:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.e);
                    break;
                case 6:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.f);
                    break;
                case 7:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.g);
                    break;
                case 8:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.h);
                    break;
                case 9:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.i);
                    break;
                case 10:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.j);
                    break;
                case 11:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.k);
                    break;
                case 12:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.l);
                    break;
                case 13:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.m);
                    break;
                case 14:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.n);
                    break;
                case 15:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.o);
                    break;
                case 16:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.p);
                    break;
                case 17:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.q);
                    break;
                case 18:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.r);
                    break;
                case 19:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.s);
                    break;
                case 20:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.t);
                    break;
                case 21:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.u);
                    break;
                case 22:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.v);
                    break;
                case 23:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.w);
                    break;
                case 24:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.x);
                    break;
                case 25:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.y);
                    break;
                case 26:
                    if(roundLetters.get(i) == randomLetters[0])
                    {
                        letterViews.get(i).setTag(correctTag);
                    }
                    else
                    {
                        letterViews.get(i).setTag(incorrectTag);
                    }
                    letterViews.get(i).setImageResource(R.drawable.z);
                    break;
            }
        }

    }
    /**
     * Scooter exits 2000 px to the right and re-enters from 1800 px on the left, 2 s each, locked
     * against taps until the return ends.
     */
    private void setScooterAnimation() {

        imageViewScooter.setClickable(false);
        soundPlayer.playSound(R.raw.scooter_anim);

        scooterReturn = new TranslateAnimation(-1800.0f, 0.0f, 0.0f, 0.0f);


        scooterReturn.setDuration(2000);
        scooterReturn.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                imageViewScooter.setClickable(true);
            }
        });
        TranslateAnimation scooterOut = new TranslateAnimation(0.0f, 2000.0f, 0.0f, 0.0f);


        scooterOut.setDuration(2000);
        scooterOut.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                imageViewScooter.startAnimation(scooterReturn);
            }
        });


        imageViewScooter.startAnimation(scooterOut);

    }

    /**
     * Teddy has no click lock. Each tap loads a fresh shake animation, which replaces any one
     * still running, and plays the "wrong" sound.
     */
    private void setTeddyAnimation() {


        soundPlayer.playSound(R.raw.wrong);
        Animation shake = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.shake);
        imageViewTeddy.startAnimation(shake);
    }

    /**
     * Train leaves 2500 px to the left and comes back from 1800 px on the right, 2 s per leg, with
     * the train sound.
     */
    private void setTrainAnimation() {


        // Kept unclickable until trainTranslation ends, so repeated taps cannot restart the trip
        // midway.
        trainImage.setClickable(false);
        soundPlayer.playSound(R.raw.train_anim);

        trainTranslation = new TranslateAnimation(1800.0f, 0.0f, 0.0f, 0.0f);

        trainTranslation.setDuration(2000);
        trainTranslation.setAnimationListener(new TranslateAnimation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                trainImage.setClickable(true);
            }
        });
        TranslateAnimation trainOut = new TranslateAnimation(0.0f, -2500.0f, 0.0f, 0.0f);

        trainOut.setDuration(2000);
        trainOut.setAnimationListener(new TranslateAnimation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                trainImage.startAnimation(trainTranslation);
            }
        });


        trainImage.startAnimation(trainOut);
    }

    /**
     * Needs setRandomLetters to have filled randomLetters first. Shows the prompt text for the target
     * letter and queues its spoken name; the lowercase letter is also the raw sound's resource
     * name.
     */
    private void setVoice() {
        // A value outside 1..26 matches no case, which leaves the prompt text unchanged and queues
        // no sound.
        switch (randomLetters[0]){
            case 1:
                promptText.setText(touchTextA);
                speakWords("a");
                break;
            case 2:
                promptText.setText(touchTextB);
                speakWords("b");
                break;
            case 3:
                promptText.setText(touchTextC);
                speakWords("c");
                break;
            case 4:
                promptText.setText(touchTextD);
                speakWords("d");
                break;
            case 5:
                promptText.setText(touchTextE);
                speakWords("e");
                break;
            case 6:
                promptText.setText(touchTextF);
                speakWords("f");
                break;
            case 7:
                promptText.setText(touchTextG);
                speakWords("g");
                break;
            case 8:
                promptText.setText(touchTextH);
                speakWords("h");
                break;
            case 9:
                promptText.setText(touchTextI);
                speakWords("i");
                break;
            case 10:
                promptText.setText(touchTextJ);
                speakWords("j");
                break;
            case 11:
                promptText.setText(touchTextK);
                speakWords("k");
                break;
            case 12:
                promptText.setText(touchTextL);
                speakWords("l");
                break;
            case 13:
                promptText.setText(touchTextM);
                speakWords("m");
                break;
            case 14:
                promptText.setText(touchTextN);
                speakWords("n");
                break;
            case 15:
                promptText.setText(touchTextO);
                speakWords("o");
                break;
            case 16:
                promptText.setText(touchTextP);
                speakWords("p");
                break;
            case 17:
                promptText.setText(touchTextQ);
                speakWords("q");
                break;
            case 18:
                promptText.setText(touchTextR);
                speakWords("r");
                break;
            case 19:
                promptText.setText(touchTextS);
                speakWords("s");
                break;
            case 20:
                promptText.setText(touchTextT);
                speakWords("t");
                break;
            case 21:
                promptText.setText(touchTextU);
                speakWords("u");
                break;
            case 22:
                promptText.setText(touchTextV);
                speakWords("v");
                break;
            case 23:
                promptText.setText(touchTextW);
                speakWords("w");
                break;
            case 24:
                promptText.setText(touchTextX);
                speakWords("x");
                break;
            case 25:
                promptText.setText(touchTextY);
                speakWords("y");
                break;
            case 26:
                promptText.setText(touchTextZ);
                speakWords("z");
                break;
        }
    }

    /**
     * Leonids particle burst: up to 100 spark particles living 600 ms each. oneShot emits 20 of
     * them from the given view at speeds between 0.15 and 0.35.
     */
    private void startOneShotParticle(ImageView imageView) {
        ParticleSystem particleSystem = new ParticleSystem(this, 100, R.drawable.spark, 600);

        particleSystem.setSpeedRange(0.15f, 0.35f);
        particleSystem.oneShot(imageView, 20 );

    }
    /**
     * Reads a dimension resource as a raw float through TypedValue, resolving references, rather
     * than as a pixel size. It needs the resources field to be set first.
     */
    public float getFloatvalue()
    {
        TypedValue typedValue = new TypedValue();
        resources.getValue(R.dimen.speech_rate,typedValue,true);
        return typedValue.getFloat();
    }

    /**
     * Must run before setRandomLetters, because the tags set there and compared in onClick are the
     * correct and incorrect strings loaded here.
     */
    public void getTouchLetterStrings(){
        touchTextA=resources.getString(R.string.touchA);
        touchTextB=resources.getString(R.string.touchB);
        touchTextC=resources.getString(R.string.touchC);
        touchTextD=resources.getString(R.string.touchD);
        touchTextE=resources.getString(R.string.touchE);
        touchTextF=resources.getString(R.string.touchF);
        touchTextG=resources.getString(R.string.touchG);
        touchTextH=resources.getString(R.string.touchH);
        touchTextI=resources.getString(R.string.touchI);
        touchTextJ=resources.getString(R.string.touchJ);
        touchTextK=resources.getString(R.string.touchK);
        touchTextL=resources.getString(R.string.touchL);
        touchTextM=resources.getString(R.string.touchM);
        touchTextN=resources.getString(R.string.touchN);
        touchTextO=resources.getString(R.string.touchO);
        touchTextP=resources.getString(R.string.touchP);
        touchTextQ=resources.getString(R.string.touchQ);
        touchTextR=resources.getString(R.string.touchR);
        touchTextS=resources.getString(R.string.touchS);
        touchTextT=resources.getString(R.string.touchT);
        touchTextU=resources.getString(R.string.touchU);
        touchTextV=resources.getString(R.string.touchV);
        touchTextW=resources.getString(R.string.touchW);
        touchTextX=resources.getString(R.string.touchX);
        touchTextY=resources.getString(R.string.touchY);
        touchTextZ=resources.getString(R.string.touchZ);

        correctTag=resources.getString(R.string.correct);
        incorrectTag=resources.getString(R.string.incorrect);

    }
    /**
     * Stops sound and drops every pending round rebuild or letter cue before closing, so none of
     * them runs against a finishing activity.
     */
    @Override
    public void onBackPressed() {
        soundPlayer.StopMp();handler.removeCallbacksAndMessages(null);
        finishActivity();
    }
    @Override
    public void onClick(View v) {
        // Toy taps only start animations. The three letter ids carry the game logic, and an id
        // with no case is ignored.
        switch (v.getId())
        {  	
            case R.id.imageViewTrain:	

                setTrainAnimation();			
                break;
            case R.id.imageViewScooter:	

                setScooterAnimation();
                break;			

            case R.id.imageViewCar:

                setCarAnimation();
                break;
            case R.id.imageViewCar2:

                setCar2Animation();
                break;
            case R.id.imageViewDuck:

                setDuckAnimation();
                break;
            case R.id.imageViewTeddy:	

                setTeddyAnimation();
                break;

            // setRandomLetters has tagged every image before any tap can arrive, so the tag is a
            // String here.
            case R.id.imageView1:
                if(((String) letterView1.getTag()).equals(correctTag)){
                    // Disabling the tapped view blocks a second correct tap from queueing another
                    // rebuild during the 1500 ms delay. The other two views stay clickable
                    // meanwhile.
                    letterView1.setClickable(false);
                    System.out.println("correct1");
                    letterView1.startAnimation(clockwise);
                    // The success sound, the spark burst from the tapped view and the applause all
                    // start immediately; the spin plays during the wait.
                    soundPlayer.playSound(R.raw.drag_right);startOneShotParticle(letterView1);soundPlayer.speakApplause();
                    // After 1500 ms the round is rebuilt. Views and prompt are hidden,
                    // setRandomLetters and setVoice run in that order because setVoice reads the
                    // new randomLetters, and everything is shown again. setVoice's own delays put
                    // the letter sound about 1 s later.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            letterView1.setVisibility(View.INVISIBLE);letterView2.setVisibility(View.INVISIBLE);
                            letterView3.setVisibility(View.INVISIBLE);promptText.setVisibility(View.INVISIBLE);
                            setRandomLetters();setVoice();
                            letterView1.setVisibility(View.VISIBLE);letterView2.setVisibility(View.VISIBLE);
                            letterView3.setVisibility(View.VISIBLE);promptText.setVisibility(View.VISIBLE);
                        }
                    }, 1500);

                }else {
                    // A wrong tap leaves the round as it is, so the player can keep trying the
                    // other views.
                    soundPlayer.playSound(R.raw.wrong);
                    letterView1.startAnimation(shortShake);
                }
                break;
            case R.id.imageView2:
                // Same flow as the first slot, applied to the second view.
                if(((String) letterView2.getTag()).equals(correctTag)){
                    letterView2.setClickable(false);
                    System.out.println("correct2");
                    letterView2.startAnimation(clockwise);
                    soundPlayer.playSound(R.raw.drag_right);startOneShotParticle(letterView2);soundPlayer.speakApplause();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            letterView1.setVisibility(View.INVISIBLE);letterView2.setVisibility(View.INVISIBLE);
                            letterView3.setVisibility(View.INVISIBLE);promptText.setVisibility(View.INVISIBLE);
                            setRandomLetters();setVoice();
                            letterView1.setVisibility(View.VISIBLE);letterView2.setVisibility(View.VISIBLE);
                            letterView3.setVisibility(View.VISIBLE);promptText.setVisibility(View.VISIBLE);
                        }
                    }, 1500);
                }else {
                    soundPlayer.playSound(R.raw.wrong);
                    letterView2.startAnimation(shortShake);

                }

                break;
            case R.id.imageView3:
                // Same flow as the first slot, applied to the third view.
                if(((String) letterView3.getTag()).equals(correctTag)){
                    letterView3.setClickable(false);
                    System.out.println("correct3");
                    letterView3.startAnimation(clockwise);
                    soundPlayer.playSound(R.raw.drag_right);startOneShotParticle(letterView3);soundPlayer.speakApplause();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            letterView1.setVisibility(View.INVISIBLE);letterView2.setVisibility(View.INVISIBLE);
                            letterView3.setVisibility(View.INVISIBLE);promptText.setVisibility(View.INVISIBLE);
                            setRandomLetters();setVoice();
                            letterView1.setVisibility(View.VISIBLE);letterView2.setVisibility(View.VISIBLE);
                            letterView3.setVisibility(View.VISIBLE);promptText.setVisibility(View.VISIBLE);
                        }
                    }, 1500);
                }else {
                    soundPlayer.playSound(R.raw.wrong);
                    letterView3.startAnimation(shortShake);
                }
                break;
        }
    }
    /**
     * Sets up ads, sound, strings and views, wires the listeners, starts the first round and
     * finally the banner.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The interstitial listener's callbacks are all empty, so close, failure and load events
        // change nothing in this activity.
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
        counter=0;
        setContentView(R.layout.alphabet_find);
        // The player is created before any setup method that plays sound, because setRandomLetters
        // is followed by setVoice, whose queued cues use soundPlayer.
        soundPlayer = new MyMediaPlayer(this);
        soundPlayer.playSound(R.raw.abcd);
        // Order matters here: resources must be set before getFloatvalue and getTouchLetterStrings.
        // Those must run before setRandomLetters, which tags views with correctTag.
        resources = getApplicationContext().getResources();
        speechRate = getFloatvalue();
        getTouchLetterStrings();

        promptText = findViewById(R.id.tvShape);		
        letterView1= findViewById(R.id.imageView1);
        letterView2 = findViewById(R.id.imageView2);
        letterView3 = findViewById(R.id.imageView3);letterView1.setOnClickListener(this);letterView2.setOnClickListener(this);
        letterView3.setOnClickListener(this);	

        // The font is loaded from the app's assets by file name; a missing file makes
        // createFromAsset throw here, during onCreate.
        font = Typeface.createFromAsset(getAssets(), "arlrdbd.ttf");		
        promptText.setTypeface(font);		
        trainImage = findViewById(R.id.imageViewTrain);	
        trainImage.setOnClickListener(this);		
        imageViewScooter = findViewById(R.id.imageViewScooter);	
        imageViewScooter.setOnClickListener(this);		
        imageViewCar = findViewById(R.id.imageViewCar);		
        imageViewCar.setOnClickListener(this);		
        imageViewCar2 = findViewById(R.id.imageViewCar2);		
        imageViewCar2.setOnClickListener(this);		
        imageViewDuck = findViewById(R.id.imageViewDuck);		
        imageViewDuck.setOnClickListener(this);		
        imageViewTeddy = findViewById(R.id.imageViewTeddy);	
        imageViewTeddy.setOnClickListener(this);		
        // Loaded with the activity context and then shortened to 320 ms. The shortening is why it
        // is kept as a field instead of being loaded on each tap like the teddy's shake.
        shortShake = AnimationUtils.loadAnimation(this, R.anim.shake);
        shortShake.setDuration(320);
        clockwise = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.clockwise);
        // setVoice reads randomLetters, so it has to follow setRandomLetters.
        setRandomLetters();promptText.setVisibility(View.VISIBLE);setVoice();
        // The home button has its own listener, so onClick never sees its id.
        btnHome = findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the shared handler first cancels any pending round rebuild or letter
                // cue before the activity finishes.
                System.out.println("showInterstitial animal.....");handler.removeCallbacksAndMessages(null);
                finishActivity();
                // This local Handler hides the field of the same name. Its 200 ms click sound is
                // therefore not removed by onDestroy's removeCallbacksAndMessages and can play
                // after finish.
                final Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playClickSound();
                    }
                }, 200);

            }
        });
        // The banner view object is created here, before setAd uses it; setAd is called last in
        // onCreate.
        adView = new MyAdView(this);
        MobileAds.initialize(this);
        setAd();
    }
    /**
     * Stops playback and drops queued runnables on the shared handler before the base teardown.
     */
    @Override 
    public void onDestroy() { 
        soundPlayer.StopMp();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy(); 
    }
    /**
     * Runs on every return to the foreground, hiding the system navigation bar again and stopping
     * playback through soundPlayer.StopMp.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.	hideBackButtonBar(this);
        soundPlayer.StopMp();
    }
    /**
     * Stops any current playback first so the click sound is not mixed with another sound from the
     * same player.
     */
    public void playClickSound() {
        soundPlayer.StopMp();
        soundPlayer.playSound(R.raw.click);
    }

    /**
     * Builds a permutation of 1..max by drawing random values and redrawing any already in the
     * list. With max 26, the last slot needs 26 draws on average, since only one value is left.
     * Zero or a negative max skips the loop and returns an empty list.
     */
    public  ArrayList<Integer> randomize(int max) {
        Random rand = new Random();
        ArrayList<Integer> l = new ArrayList<Integer>();

        for (int i = 0; i < max; i++) {
            int r;

            do {
                r = rand.nextInt(max) + 1;
            } while (l.contains(r));

            l.add(r);
        }

        return l;
    }

    /**
     * Shuffles the already random list once more and copies it into an array of exactly max
     * entries, which toArray fills in place.
     */
    public  Integer[] storeRandomNumbers(int max) {
        ArrayList<Integer> l = randomize(max);

        Collections.shuffle(l);
        Integer[] ret = new Integer[max];
        l.toArray(ret);

        return ret;
    }

    public static boolean isXLargeScreen(Context ctx) {
        // Masks out the screen-size bits and compares them with SCREENLAYOUT_SIZE_LARGE, so large
        // screens count as well as xlarge ones; smaller or undefined sizes give false.
        return (ctx.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK)
                >=
                Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
    /**
     * Two chained 500 ms delays on the shared handler: the "touch" cue plays at about 500 ms and
     * the letter's raw sound at about 1000 ms. Both are cancelled if the handler is cleared in
     * between.
     */
    private void speakWords(String speech) {

        // plays the "touch" prompt after a delay, then the letter's sound
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // getIdentifier returns 0 when no raw resource has that name, and the check skips
                // playback in that case instead of passing an invalid id.
                int id=getBaseContext().getResources().getIdentifier("touch", "raw", getBaseContext().getPackageName());
                if(id!=0)soundPlayer.playSound(id);
                // The id is looked up now but played 500 ms later. Lower-casing keeps the name in
                // line with Android resource names, which are lower case.
                final int identifier =getBaseContext().getResources().getIdentifier(speech.toLowerCase(), "raw", getBaseContext().getPackageName());

                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if(identifier!=0)soundPlayer.playSound(identifier);
                    }
                }, 500);

            }
        }, 500);
    }
}
