/*
 * Runs a letter-sequence game in which numbers 1 to 26 stand for letters a to z. Three consecutive
 * letters appear along the top, with one shown as a pulsing question mark, and four floating
 * choices along the bottom hold the missing letter plus three others. addTopRandomNo sets
 * hiddenSlot and selectedNo, and then setTopLetters and setBottomLetters (fed by
 * getBottomRandomNo) fill the views. A right tap reveals and spins the letter, and the end of that
 * spin calls addGroups to build the next round. A wrong tap shakes the choice and then resumes its
 * float.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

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

public class ABCSequence extends Activity implements View.OnClickListener {
    private MyMediaPlayer mediaPlayer;

    private ArrayList<Integer> topRandomArray;
    private ArrayList<Integer> bottomRandomArr;
    /**
     * randomNo is the first top letter, from 1 to 24, so randomNo + 2 never passes 26. hiddenSlot
     * is the top position (1 to 3) that shows the question mark. selectedNo is the letter in that
     * position and is the only right bottom answer.
     */
    private int randomNo, selectedNo, hiddenSlot;
    private Resources res;
    /**
     * Holds distinct numbers from 1 to 26 in random order. getBottomRandomNo takes its wrong
     * choices from indexes 0, 1, 2 and 5.
     */
    private ArrayList<Integer> randomNoArray;

    private ImageView top1, top2, top3;
    private ImageView inside_imageview1, inside_imageview2, inside_imageview3, inside_imageview4;
    private ImageView bottom1, bottom2, bottom3, bottom4;
    /**
     * clickedBottomImageview and clickedBottomImageviewSeq record the last wrongly tapped choice,
     * so the shake listener knows which view to resume and with which float. questionMarkView is
     * the top view now holding the question mark, and setTopLetters sets it.
     */
    private ImageView clickedBottomImageview, questionMarkView;
    private int clickedBottomImageviewSeq;

    private Animation shake;
    private Animation questionPulse, zoom, clockwise;
    /**
     * floatingg1 to floatingg4 each serve one bottom choice together with its inside view. Numbers
     * 1 and 3 load one resource and 2 and 4 load the other.
     */
    private Animation floatingg, floatingg1, floatingg2, floatingg3, floatingg4;

    private ImageView btnHome;
    MyAdView myAd;

    private Intent launchIntent, intent;

    private String stringCompare;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.abc_sequence);
        // All three ad callbacks are empty, so nothing happens here when the ad loads, fails or
        // closes.
        MyAdmob.createAd(this, new MyAdmob.AdListener() {
            @Override
            public void OnLoad() {

            }

            @Override
            public void OnFailed() {

            }

            @Override
            public void OnClose() {

            }
        });

        mediaPlayer = new MyMediaPlayer(ABCSequence.this);
        // addGroups plays this same sound at the start of every later round.
        mediaPlayer.playSound(R.raw.complete_the_pattern);

        bottomRandomArr = new ArrayList<Integer>();
        topRandomArray = new ArrayList<Integer>();

        res = getApplicationContext().getResources();

        // getRandomNo(24) yields 1 to 24, so the three top letters stay within 1 to 26. For
        // example, 24 gives x, y, z.
        randomNo = getRandomNo(24);
        addTopRandomNo(randomNo, topRandomArray);
        // This must be set before getBottomRandomNo runs below, because that method reads it.
        randomNoArray = randomize(26);
        questionPulse = AnimationUtils.loadAnimation(ABCSequence.this, R.anim.zoomin_zoomout);

        top1 = findViewById(R.id.top1);
        top2 = findViewById(R.id.top2);
        top3 = findViewById(R.id.top3);

        top1.setOnClickListener(this);
        top2.setOnClickListener(this);
        top3.setOnClickListener(this);

        inside_imageview1 = findViewById(R.id.inside_imageview1);
        inside_imageview2 = findViewById(R.id.inside_imageview2);
        inside_imageview3 = findViewById(R.id.inside_imageview3);
        inside_imageview4 = findViewById(R.id.inside_imageview4);

        bottom1 = findViewById(R.id.bottom1);
        bottom2 = findViewById(R.id.bottom2);
        bottom3 = findViewById(R.id.bottom3);
        bottom4 = findViewById(R.id.bottom4);

        bottom1.setOnClickListener(this);
        bottom2.setOnClickListener(this);
        bottom3.setOnClickListener(this);
        bottom4.setOnClickListener(this);

        clockwise = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.clockwise);
        clockwise.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation arg0) {
                // The spin runs only after a right answer, so its end is what moves the game on to
                // a new round.
                addGroups();
            }
        });

        zoom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoom);

        floatingg1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.floatingg);
        floatingg2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.floatingg2);
        floatingg3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.floatingg);
        floatingg4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.floatingg2);

        // Each bottom choice and its inside view get the same Animation object, so floatingg1
        // drives both bottom1 and inside_imageview1.
        inside_imageview1.startAnimation(floatingg1);
        inside_imageview2.startAnimation(floatingg2);
        inside_imageview3.startAnimation(floatingg3);
        inside_imageview4.startAnimation(floatingg4);

        bottom1.startAnimation(floatingg1);
        bottom2.startAnimation(floatingg2);
        bottom3.startAnimation(floatingg3);
        bottom4.startAnimation(floatingg4);

        // Runs only after the views are found and after addTopRandomNo has set hiddenSlot and
        // selectedNo, because both calls read those fields.
        setTopLetters(randomNo);
        // getBottomRandomNo also needs randomNoArray from randomize(26) above. It appends to the
        // still-empty bottomRandomArr, which leaves exactly four choices for setBottomLetters.
        setBottomLetters(getBottomRandomNo(bottomRandomArr));

        shake = AnimationUtils.loadAnimation(ABCSequence.this, R.anim.shake);
        // The duration is set in code and overrides the value in the animation resource.
        shake.setDuration(320);
        shake.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationEnd(Animation animation) {
                // A shake replaces the view's float animation, so the float is restarted when the
                // shake ends. clickedBottomImageviewSeq picks the same floatingg object the view
                // had, which keeps it paired with its inside view.
                if (clickedBottomImageviewSeq == 1) {
                    clickedBottomImageview.startAnimation(floatingg1);
                } else if (clickedBottomImageviewSeq == 2) {
                    clickedBottomImageview.startAnimation(floatingg2);
                } else if (clickedBottomImageviewSeq == 3) {
                    clickedBottomImageview.startAnimation(floatingg3);
                } else if (clickedBottomImageviewSeq == 4) {
                    clickedBottomImageview.startAnimation(floatingg4);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
            }
        });

        btnHome = findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes first, and the click sound is posted 200 ms later on the
                // main looper.
                finishActivity();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playClickSound();
                    }
                }, 200);
            }
        });

        // Create an ad.
        myAd = new MyAdView(ABCSequence.this);
        // MobileAds.initialize runs before setAd, which may attach the ad view.
        MobileAds.initialize(ABCSequence.this);
        setAd();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top1:
                // The slot whose index equals hiddenSlot shows the question mark, so tapping it
                // plays nothing. The other slots play their own letter.
                if (hiddenSlot != 1) {
                    top1.startAnimation(zoom);
                    mediaPlayer.playSound(findSoundFromCount(randomNo));
                }
                break;

            case R.id.top2:
                if (hiddenSlot != 2) {
                    top2.startAnimation(zoom);
                    // Each top slot plays the letter at its own offset from randomNo. Here slot 2
                    // plays randomNo + 1, so randomNo 7 plays h.
                    mediaPlayer.playSound(findSoundFromCount(randomNo + 1));
                }
                break;

            case R.id.top3:
                if (hiddenSlot != 3) {
                    top3.startAnimation(zoom);
                    mediaPlayer.playSound(findSoundFromCount(randomNo + 2));
                }
                break;

            case R.id.bottom1:
                actionBottomButtonOnClick(bottom1, inside_imageview1, 1);
                break;

            case R.id.bottom2:
                actionBottomButtonOnClick(bottom2, inside_imageview2, 2);
                break;

            case R.id.bottom3:
                actionBottomButtonOnClick(bottom3, inside_imageview3, 3);
                break;

            case R.id.bottom4:
                actionBottomButtonOnClick(bottom4, inside_imageview4, 4);
                break;

            default:
                break;
        }
    }

    /**
     * Handles a tap on one bottom choice. seqNumber (1 to 4) is the choice's position and matches
     * the floatingg animation that choice uses.
     */
    private void actionBottomButtonOnClick(ImageView bottom, ImageView insideImgView, int seqNumber) {
        // The tag is an Integer set by setBottomLetters, and selectedNo is boxed to Integer, so
        // equals compares letter numbers. For example, tag 8 with selectedNo 8 is a right answer.
        if (bottom.getTag().equals(selectedNo)) {
            startOneShotParticle(bottom);
            mediaPlayer.playSound(R.raw.bubble_pop);
            startOneShotParticle(questionMarkView);
            bottom.clearAnimation();
            insideImgView.clearAnimation();
            // The right choice becomes unclickable and invisible, and it stays that way until
            // visibleBottomImageView restores all four in addGroups.
            bottom.setClickable(false);
            bottom.setVisibility(View.INVISIBLE);
            insideImgView.setVisibility(View.INVISIBLE);
            questionMarkView.clearAnimation();

            // The question mark is swapped for the real letter and spun, and the spin's end
            // listener starts the next round.
            questionMarkView.setImageResource(findTextFromCount(selectedNo));
            questionMarkView.startAnimation(clockwise);

            mediaPlayer.playSound(findSoundFromCount(selectedNo));
        } else {
            // Both fields must be set before the shake starts, because the shake's end listener
            // reads them to resume this view's float.
            clickedBottomImageview = bottom;
            clickedBottomImageviewSeq = seqNumber;

            mediaPlayer.playSound(R.raw.wrong);
            bottom.startAnimation(shake);
        }
    }

    /**
     * Stores the three consecutive numbers and picks which one is hidden. hiddenSlot is 1 to 3,
     * and selectedNo becomes number + hiddenSlot - 1. For example, number 7 and hiddenSlot 2 give
     * selectedNo 8.
     */
    private void addTopRandomNo(int number, ArrayList<Integer> array) {
        array.add(number);
        array.add(number + 1);
        array.add(number + 2);

        hiddenSlot = getRandomNo(3);

        System.out.println("myRandomNo::" + hiddenSlot);

        if (hiddenSlot == 1) {
            selectedNo = number;
        } else if (hiddenSlot == 2) {
            selectedNo = number + 1;
        } else if (hiddenSlot == 3) {
            selectedNo = number + 2;
        }
    }

    /**
     * Returns a whole number from 1 to high inclusive, since nextInt(high) gives 0 to high - 1.
     * high must be positive or nextInt throws.
     */
    private int getRandomNo(int high) {
        Random randomGenerator = new Random();

        return randomGenerator.nextInt(high) + 1;
    }

    private void startOneShotParticle(ImageView view) {
        // Emits 20 sparks once from the given view, drawn from a pool of up to 100 particles that
        // each live 600 ms.
        new ParticleSystem(ABCSequence.this, 100, R.drawable.spark, 600).setSpeedRange(0.15f, 0.35f).oneShot(view, 20);
    }

    /**
     * Each pass draws a value from 1 to number and keeps it only if it is not yet in the list, so
     * the result never holds a value twice and its order is random.
     */
    public ArrayList<Integer> randomize(int number) {
        // generate random numbers within 1 to given number
        Random rand = new Random();
        ArrayList<Integer> randomNos = new ArrayList<Integer>();
        for (int i = 0; i < number; i++) {
            Integer candidate = rand.nextInt(number) + 1;
            if (!randomNos.contains(candidate))
                randomNos.add(candidate);
        }
        return randomNos;
    }

    /**
     * Fills the three top views from number, puts the question mark at hiddenSlot and records that
     * view in questionMarkView for actionBottomButtonOnClick. For example, number 7 with
     * hiddenSlot 2 shows g, ?, i.
     */
    private void setTopLetters(int number) {
        if (hiddenSlot == 1) {
            top1.setImageResource(R.drawable.questionmark);
            top2.setImageResource(findTextFromCount(number + 1));
            top3.setImageResource(findTextFromCount(number + 2));

            top1.startAnimation(questionPulse);
            questionMarkView = top1;
        } else if (hiddenSlot == 2) {
            top1.setImageResource(findTextFromCount(number));
            top2.setImageResource(R.drawable.questionmark);
            top3.setImageResource(findTextFromCount(number + 2));

            top2.startAnimation(questionPulse);
            questionMarkView = top2;
        } else if (hiddenSlot == 3) {
            top1.setImageResource(findTextFromCount(number));
            top2.setImageResource(findTextFromCount(number + 1));
            top3.setImageResource(R.drawable.questionmark);

            top3.startAnimation(questionPulse);
            questionMarkView = top3;
        }
    }

    /**
     * Starts a new round after a right answer. It restores all four choices, restarts their
     * floats, then repeats the round setup that onCreate does.
     */
    private void addGroups() {
        mediaPlayer.playSound(R.raw.complete_the_pattern);
        visibleBottomImageView();

        startAnimation();

        // Fresh lists are needed because getBottomRandomNo appends to the list it is given.
        // Reusing the old one would leave last round's four values at the front, and
        // setBottomLetters would read them again.
        bottomRandomArr = new ArrayList<Integer>();
        topRandomArray = new ArrayList<Integer>();

        res = getApplicationContext().getResources();

        randomNo = getRandomNo(24);
        addTopRandomNo(randomNo, topRandomArray);
        randomNoArray = randomize(26);

        setTopLetters(randomNo);
        setBottomLetters(getBottomRandomNo(bottomRandomArr));
    }

    private void startAnimation() {
        // Any running animation is cleared first, so every view restarts its float from the
        // beginning, including the choice hidden after the right answer.
        inside_imageview1.clearAnimation();
        inside_imageview2.clearAnimation();
        inside_imageview3.clearAnimation();
        inside_imageview4.clearAnimation();

        bottom1.clearAnimation();
        bottom2.clearAnimation();
        bottom3.clearAnimation();
        bottom4.clearAnimation();

        inside_imageview1.startAnimation(floatingg1);
        inside_imageview2.startAnimation(floatingg2);
        inside_imageview3.startAnimation(floatingg3);
        inside_imageview4.startAnimation(floatingg4);

        bottom1.startAnimation(floatingg1);
        bottom2.startAnimation(floatingg2);
        bottom3.startAnimation(floatingg3);
        bottom4.startAnimation(floatingg4);
    }

    private void visibleBottomImageView() {
        bottom1.setVisibility(View.VISIBLE);
        inside_imageview1.setVisibility(View.VISIBLE);
        bottom2.setVisibility(View.VISIBLE);
        inside_imageview2.setVisibility(View.VISIBLE);
        bottom3.setVisibility(View.VISIBLE);
        inside_imageview3.setVisibility(View.VISIBLE);
        bottom4.setVisibility(View.VISIBLE);
        inside_imageview4.setVisibility(View.VISIBLE);

        bottom1.setClickable(true);
        bottom2.setClickable(true);
        bottom3.setClickable(true);
        bottom4.setClickable(true);
    }

    /**
     * Builds the four choices. selectedNo goes first, then randomNoArray entries 0, 1 and 2, with
     * entry 5 taking the place of whichever of those equals selectedNo. The list is then shuffled.
     * Because randomNoArray has no repeats, at most one of the three can match, so the four values
     * are distinct. For example, selectedNo 8 and randomNoArray starting 3, 8, 20, 11, 1, 14 give
     * 8, 3, 14, 20 before the shuffle.
     */
    private ArrayList<Integer> getBottomRandomNo(ArrayList<Integer> array) {

        array.add(selectedNo);

        if (randomNoArray.get(0).equals(selectedNo)) {
            array.add(randomNoArray.get(5));
        } else {
            array.add(randomNoArray.get(0));
        }

        if (randomNoArray.get(1).equals(selectedNo)) {
            array.add(randomNoArray.get(5));
        } else {
            array.add(randomNoArray.get(1));
        }

        if (randomNoArray.get(2).equals(selectedNo)) {
            array.add(randomNoArray.get(5));
        } else {
            array.add(randomNoArray.get(2));
        }

        Collections.shuffle(array);
        return array;
    }

    /**
     * Each choice's tag holds its letter number, which actionBottomButtonOnClick compares with
     * selectedNo, and its image shows that letter. The list must hold at least four entries.
     */
    private void setBottomLetters(ArrayList<Integer> array) {
        bottom1.setTag(array.get(0));
        bottom2.setTag(array.get(1));
        bottom3.setTag(array.get(2));
        bottom4.setTag(array.get(3));

        bottom1.setImageResource(findTextFromCount(array.get(0)));
        bottom2.setImageResource(findTextFromCount(array.get(1)));
        bottom3.setImageResource(findTextFromCount(array.get(2)));
        bottom4.setImageResource(findTextFromCount(array.get(3)));
    }

    /**
     * Maps 1 to 26 to the letter drawables a to z, so 3 gives R.drawable.c.
     */
    private int findTextFromCount(int count) {
        int text = 0;

        switch (count) {
            case 1:
                text = R.drawable.a;
                break;
            case 2:
                text = R.drawable.b;
                break;
            case 3:
                text = R.drawable.c;
                break;
            case 4:
                text = R.drawable.d;
                break;
            case 5:
                text = R.drawable.e;
                break;
            case 6:
                text = R.drawable.f;
                break;
            case 7:
                text = R.drawable.g;
                break;
            case 8:
                text = R.drawable.h;
                break;
            case 9:
                text = R.drawable.i;
                break;
            case 10:
                text = R.drawable.j;
                break;
            case 11:
                text = R.drawable.k;
                break;
            case 12:
                text = R.drawable.l;
                break;
            case 13:
                text = R.drawable.m;
                break;
            case 14:
                text = R.drawable.n;
                break;
            case 15:
                text = R.drawable.o;
                break;
            case 16:
                text = R.drawable.p;
                break;
            case 17:
                text = R.drawable.q;
                break;
            case 18:
                text = R.drawable.r;
                break;
            case 19:
                text = R.drawable.s;
                break;
            case 20:
                text = R.drawable.t;
                break;
            case 21:
                text = R.drawable.u;
                break;
            case 22:
                text = R.drawable.v;
                break;
            case 23:
                text = R.drawable.w;
                break;
            case 24:
                text = R.drawable.x;
                break;
            case 25:
                text = R.drawable.y;
                break;
            case 26:
                text = R.drawable.z;
                break;

            default:
                text = count;
                break;
        }

        return text;
    }

    /**
     * Uses the same numbering as findTextFromCount but returns the letter sounds, so 26 gives
     * R.raw.z.
     */
    private int findSoundFromCount(int count) {
        int text = 0;

        switch (count) {
            case 1:
                text = R.raw.a;
                break;
            case 2:
                text = R.raw.b;
                break;
            case 3:
                text = R.raw.c;
                break;
            case 4:
                text = R.raw.d;
                break;
            case 5:
                text = R.raw.e;
                break;
            case 6:
                text = R.raw.f;
                break;
            case 7:
                text = R.raw.g;
                break;
            case 8:
                text = R.raw.h;
                break;
            case 9:
                text = R.raw.i;
                break;
            case 10:
                text = R.raw.j;
                break;
            case 11:
                text = R.raw.k;
                break;
            case 12:
                text = R.raw.l;
                break;
            case 13:
                text = R.raw.m;
                break;
            case 14:
                text = R.raw.n;
                break;
            case 15:
                text = R.raw.o;
                break;
            case 16:
                text = R.raw.p;
                break;
            case 17:
                text = R.raw.q;
                break;
            case 18:
                text = R.raw.r;
                break;
            case 19:
                text = R.raw.s;
                break;
            case 20:
                text = R.raw.t;
                break;
            case 21:
                text = R.raw.u;
                break;
            case 22:
                text = R.raw.v;
                break;
            case 23:
                text = R.raw.w;
                break;
            case 24:
                text = R.raw.x;
                break;
            case 25:
                text = R.raw.y;
                break;
            case 26:
                text = R.raw.z;
                break;

            default:
                text = count;
                break;
        }

        return text;
    }

    /**
     * The home button calls this 200 ms after finishing. It stops the current sound before playing
     * the click.
     */
    public void playClickSound() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * Sets MyConstant.showNewApp to true each time this screen is left, through either the home
     * button or back.
     */
    private void finishActivity() {
        finish();
        MyConstant.showNewApp = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs on every resume, not only at creation, so it is repeated whenever the activity
        // returns to the foreground.
        RemoveBackButton.hideBackButtonBar(ABCSequence.this);
    }

    @Override
    public void onBackPressed() {
        // Back stops the current sound before finishing. The home button path instead stops the
        // player inside playClickSound, 200 ms later.
        mediaPlayer.StopMp();
        finishActivity();
    }

    private void setAd() {
        FrameLayout layout = findViewById(R.id.adViewTop);
        // If getBuyChoise returns 0, the ad is attached to the adViewTop frame. Any other value
        // takes the frame out of the layout with GONE.
        if (SharedPreference.getBuyChoise(ABCSequence.this) == 0) {
            myAd.SetAD(layout);
        } else {
            layout.setVisibility(View.GONE);
        }
    }
}
