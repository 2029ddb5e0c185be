/*
 * Runs an alphabet matching game: a bar shows a target letter, and the player must pick the one
 * window of six whose picture carries the correct tag. Each round is built by setRandomLetters and
 * then setTargetLetter, which share state through randomLetters[0], the static speakSound and the
 * tag on each window. The bar slides in at the start of every round, and the windows and the bar
 * become clickable only when that arrival animation ends. A correct tap sends the bar out, and a
 * new round is posted 1500 ms later. A wrong tap only shakes the window, and the round goes on.
 * The banner ad is loaded only when the stored purchase choice is 0; otherwise its frame is
 * hidden.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.android.gms.ads.MobileAds;
import com.plattysoft.leonids.ParticleSystem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

/**
 * The activity is its own click listener for the home button, the six windows and the bar, so
 * onClick tells them apart by view id.
 */
public class AlphabetWindowActivity extends Activity implements View.OnClickListener {
    public static final String TAG = "AlphabetWindowActivity";
    /**
     * Letter name of the current target, used as a raw resource name. It is static, so every
     * instance of this activity shares it. It is empty from the start of setRandomLetters until
     * setTargetLetter runs.
     */
    public static String speakSound = "";
    /**
     * The sliding bar that holds the target image; tapping it replays the target sound once it is
     * clickable.
     */
    private RelativeLayout bottomlinear;
    private LinearLayout num_lay;
    private ImageView btnHome;
    private MyAdView myAdView;
    /**
     * A new animation object is created by each trainComeAnimation call and replaces the previous
     * one.
     */
    private TranslateAnimation arriveAnimation;
    private ImageView iv_win1, iv_win2, iv_win3, iv_win4, iv_win5, iv_win6;
    /**
     * The six covers over the windows, in the same order as iv_win1..6. A tap hides the matching
     * cover, and SetCloseWindows shows all six again.
     */
    private ImageView iv_wclose1, iv_wclose2, iv_wclose3, iv_wclose4, iv_wclose5, iv_wclose6;
    /**
     * The target image, filled by setTargetLetter through Picasso or directly from the drawable.
     */
    private ImageView iv_match_num;
    /**
     * Holds the same six windows in the same order as windowButtonList.
     */
    ArrayList<ImageView> winImageViews;
    /**
     * Five wrong values plus the target, in shuffled order. Index i of this list decides the
     * picture and tag of window i.
     */
    private ArrayList<Integer> roundLetters;
    /**
     * Permutation of 1..26. Its first five entries are the wrong choices, and indexes 5, 6, 7, 8
     * and 10 are the swap-ins.
     */
    private Integer randomInt[];
    /**
     * A full permutation of 1..26, but only index 0 is read, as the round's target.
     */
    private Integer[] randomLetters;
    /**
     * Filled once in init, and read by SetVisibilityButtons for the staggered fade-in, so init
     * must fill it before the first SetVisibilityButtons(true).
     */
    public ArrayList<ImageView> windowButtonList;
    /**
     * Runs on the main looper, so the delayed next-round runnable touches views on the UI thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Read from string resources in init. The same two strings are written as tags in
     * setRandomLetters and compared with equals in onClick.
     */
    String correctTag;
    String incorrectTag;

    /**
     * Created in onCreate before any animation starts, because the animation listeners and onClick
     * all play sounds through it.
     */
    MyMediaPlayer mediaPlayer;

    /**
     * The system back action also goes through FinishActivity, so showNewApp is set on this path
     * as well as on the home button path.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FinishActivity();
    }

    /**
     * finish() only schedules the close, so the flag is still set in the same call.
     */
    private void FinishActivity() {
        finish();
        MyConstant.showNewApp = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before init, because each findViewById call there needs this layout inflated.
        setContentView(R.layout.activity_alphabet_window);

        // Must exist before trainComeAnimation, since its onAnimationStart plays the appear sound
        // through this player.
        mediaPlayer = new MyMediaPlayer(this);
        init();

        // setOnClickListener in init() makes a view clickable, so this must come after init().
        // Otherwise the bar would accept taps before the arrival animation finishes.
        // setRandomLetters turns the windows off for the same reason.
        bottomlinear.setClickable(false);
        // The arrival animation starts before the round exists. It reads speakSound only in
        // onAnimationEnd, about 2000 ms later, and by then setTargetLetter has set it.
        trainComeAnimation();
        // setTargetLetter reads randomLetters[0], which only exists after setRandomLetters has run.
        setRandomLetters();
        setTargetLetter();

        // myAdView must be created before setAd, which hands it the ad frame.
        myAdView = new MyAdView(this);
        MobileAds.initialize(this);
        setAd();

    }

    /**
     * Looks up every view, reads the two tag strings, fills windowButtonList and registers this
     * activity as listener. It then fades in the windows, which needs windowButtonList filled
     * first.
     */
    private void init() {
        btnHome = findViewById(R.id.btnHome);
        bottomlinear = findViewById(R.id.bottomlinear);
        num_lay = findViewById(R.id.num_lay);
        iv_match_num = findViewById(R.id.iv_match_num);

        iv_win1 = findViewById(R.id.iv_win1);
        iv_win2 = findViewById(R.id.iv_win2);
        iv_win3 = findViewById(R.id.iv_win3);
        iv_win4 = findViewById(R.id.iv_win4);
        iv_win5 = findViewById(R.id.iv_win5);
        iv_win6 = findViewById(R.id.iv_win6);

        iv_wclose1 = findViewById(R.id.iv_wclose1);
        iv_wclose2 = findViewById(R.id.iv_wclose2);
        iv_wclose3 = findViewById(R.id.iv_wclose3);
        iv_wclose4 = findViewById(R.id.iv_wclose4);
        iv_wclose5 = findViewById(R.id.iv_wclose5);
        iv_wclose6 = findViewById(R.id.iv_wclose6);

        // The tag strings come from resources, so the correct/incorrect test in onClick depends
        // only on these two values matching what setRandomLetters stores.
        correctTag = getResources().getString(R.string.correct);
        incorrectTag = getResources().getString(R.string.incorrect);

        windowButtonList = new ArrayList<>();
        windowButtonList.add(iv_win1);
        windowButtonList.add(iv_win2);
        windowButtonList.add(iv_win3);
        windowButtonList.add(iv_win4);
        windowButtonList.add(iv_win5);
        windowButtonList.add(iv_win6);

        // Seven listeners plus the bar. Windows with setClickable(false) still hold their listener
        // but ignore taps until trainComeAnimation enables them.
        btnHome.setOnClickListener(this);
        iv_win1.setOnClickListener(this);
        iv_win2.setOnClickListener(this);
        iv_win3.setOnClickListener(this);
        iv_win4.setOnClickListener(this);
        iv_win5.setOnClickListener(this);
        iv_win6.setOnClickListener(this);
        bottomlinear.setOnClickListener(this);

        SetVisibilityButtons(true);


    }

    /**
     * Shows the target letter from randomLetters[0] (1..26 maps to a..z) and stores its name in
     * speakSound, which speakOut resolves as a raw resource name. Example: target 3 loads
     * R.drawable.c and sets speakSound to "c". There is no default case, so a value outside 1..26
     * leaves the previous image and the empty speakSound set by setRandomLetters.
     */
    private void setTargetLetter() {
        switch (randomLetters[0]) {

            case 1:
                // If the Picasso call throws, the same drawable is set directly, so the target
                // image is still replaced. Every case below repeats this pattern.
                try {
                    Picasso.get().load(R.drawable.a).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.a);
                }
                speakSound = "a";
                break;
            case 2:
                try {
                    Picasso.get().load(R.drawable.b).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.b);

                }
                speakSound = "b";
                break;
            case 3:
                try {
                    Picasso.get().load(R.drawable.c).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.c);
                }
                speakSound = "c";
                break;
            case 4:
                try {
                    Picasso.get().load(R.drawable.d).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.d);
                }
                speakSound = "d";
                break;
            case 5:
                try {
                    Picasso.get().load(R.drawable.e).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.e);
                }
                speakSound = "e";
                break;
            case 6:
                try {
                    Picasso.get().load(R.drawable.f).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.f);
                }
                speakSound = "f";
                break;
            case 7:
                try {
                    Picasso.get().load(R.drawable.g).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.g);
                }
                speakSound = "g";
                break;
            case 8:
                try {
                    Picasso.get().load(R.drawable.h).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.h);
                }
                speakSound = "h";
                break;
            case 9:
                try {
                    Picasso.get().load(R.drawable.i).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.i);
                }
                speakSound = "i";
                break;
            case 10:
                try {
                    Picasso.get().load(R.drawable.j).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.j);
                }
                speakSound = "j";
                break;
            case 11:
                try {
                    Picasso.get().load(R.drawable.k).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.k);
                }
                speakSound = "k";
                break;
            case 12:
                try {
                    Picasso.get().load(R.drawable.l).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.l);
                }
                speakSound = "l";
                break;
            case 13:
                try {
                    Picasso.get().load(R.drawable.m).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.m);
                }
                speakSound = "m";
                break;
            case 14:
                try {
                    Picasso.get().load(R.drawable.n).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.n);
                }
                speakSound = "n";
                break;
            case 15:
                try {
                    Picasso.get().load(R.drawable.o).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.o);
                }
                speakSound = "o";
                break;
            case 16:
                try {
                    Picasso.get().load(R.drawable.p).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.p);
                }
                speakSound = "p";
                break;
            case 17:
                try {
                    Picasso.get().load(R.drawable.q).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.q);
                }
                speakSound = "q";
                break;
            case 18:
                try {
                    Picasso.get().load(R.drawable.r).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.r);
                }
                speakSound = "r";
                break;
            case 19:
                try {
                    Picasso.get().load(R.drawable.s).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.s);
                }
                speakSound = "s";
                break;
            case 20:
                try {
                    Picasso.get().load(R.drawable.t).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.t);
                }
                speakSound = "t";
                break;
            case 21:
                try {
                    Picasso.get().load(R.drawable.u).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.u);
                }
                speakSound = "u";
                break;
            case 22:
                try {
                    Picasso.get().load(R.drawable.v).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.v);
                }
                speakSound = "v";
                break;
            case 23:
                try {
                    Picasso.get().load(R.drawable.w).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.w);
                }
                speakSound = "w";
                break;
            case 24:
                try {
                    Picasso.get().load(R.drawable.x).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.x);
                }
                speakSound = "x";
                break;
            case 25:
                try {
                    Picasso.get().load(R.drawable.y).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.y);
                }
                speakSound = "y";
                break;
            case 26:
                try {
                    Picasso.get().load(R.drawable.z).into(iv_match_num);
                } catch (Exception e) {
                    iv_match_num.setImageResource(R.drawable.z);
                }
                speakSound = "z";
                break;
        }
    }

    /**
     * Builds a new round by picking the target, then filling and tagging the six windows.
     * speakSound is cleared first, so setTargetLetter must run afterwards to set the new target's
     * sound name. The windows are made unclickable here and are only re-enabled when the arrival
     * animation ends, so taps during the transition do nothing.
     */
    private void setRandomLetters() {
        // Cleared so that the name from the last round is never spoken for the new one if
        // setTargetLetter does not set it.
        speakSound = "";
        iv_win1.setClickable(false);
        iv_win2.setClickable(false);
        iv_win3.setClickable(false);
        iv_win4.setClickable(false);
        iv_win5.setClickable(false);
        iv_win6.setClickable(false);

        // Rebuilt on every call with the same six views, in the same order as windowButtonList.
        winImageViews = new ArrayList<>();
        // A fresh list each round, so values from the last round cannot pile up. The loop below
        // reads exactly indexes 0..5.
        roundLetters = new ArrayList<>();
        // Both permutations are drawn again every round, so the wrong letters and the target
        // change together.
        randomInt = storeRandomNumbers(26);
        randomLetters = storeRandomNumbers(26);

        winImageViews.add(iv_win1);
        winImageViews.add(iv_win2);
        winImageViews.add(iv_win3);
        winImageViews.add(iv_win4);
        winImageViews.add(iv_win5);
        winImageViews.add(iv_win6);

        // randomInt and randomLetters are two independent permutations of 1..26, and randomLetters[0]
        // is this round's target. The five wrong choices come from randomInt[0..4]. A permutation
        // holds each value once, so at most one of those five can equal the target. Each swap-in
        // index (7, 6, 8, 5, 10) differs from the index it replaces, so the value swapped in is
        // never the target.
        if (randomInt[0] == randomLetters[0]) {
            // Example: target 7 and randomInt[0] is 7, so randomInt[7] is used instead; being
            // another slot of the same permutation, it cannot be 7.
            roundLetters.add(randomInt[7]);
        } else {
            roundLetters.add(randomInt[0]);
        }
        if (randomInt[1] == randomLetters[0]) {
            roundLetters.add(randomInt[6]);
        } else {
            roundLetters.add(randomInt[1]);
        }
        if (randomInt[2] == randomLetters[0]) {
            roundLetters.add(randomInt[8]);
        } else {
            roundLetters.add(randomInt[2]);
        }
        if (randomInt[3] == randomLetters[0]) {
            roundLetters.add(randomInt[5]);
        } else {
            roundLetters.add(randomInt[3]);
        }

        if (randomInt[4] == randomLetters[0]) {
            roundLetters.add(randomInt[10]);
        } else {
            roundLetters.add(randomInt[4]);
        }



        // The target is added last and the shuffle below moves it, so the correct window can be
        // any of the six.
        roundLetters.add(randomLetters[0]);

        // After this, the order of roundLetters decides which window gets the correct tag.
        Collections.shuffle(roundLetters);

        // Relies on roundLetters and winImageViews each holding exactly six entries in the same
        // window order. A window gets correctTag only when its value equals the target. onClick
        // judges a tap by this tag, never by the image.
        for (int i = 0; i < 6; i++) {
            // For a through g, j and k, a wrong window shows getRandomDrawable's picture. For h, i
            // and l through z, the letter's own drawable is shown whether the window is right or
            // wrong, and only the tag differs.
            switch (roundLetters.get(i)) {

                case 1:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.a);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.a));
                    }
                    break;
                case 2:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.b);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.b));
                    }
                    break;
                case 3:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.c);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.c));
                    }
                    break;
                case 4:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.d);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.d));
                    }
                    break;
                case 5:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.e);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.e));
                    }
                    break;
                case 6:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.f);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.f));
                    }
                    break;
                case 7:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.g);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.g));
                    }
                    break;
                case 8:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    // The image is set after the tag branch, so right and wrong windows for h show
                    // the same drawable.
                    winImageViews.get(i).setImageResource(R.drawable.h);

                    break;
                case 9:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.i);
                    break;
                // From j, wrong windows again take their picture from getRandomDrawable, as for a
                // through g.
                case 10:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.j);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.j));
                    }
                    break;
                case 11:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                        winImageViews.get(i).setImageResource(R.drawable.k);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                        winImageViews.get(i).setImageResource(getRandomDrawable(R.drawable.k));
                    }
                    break;
                case 12:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.l);

                    break;
                case 13:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.m);

                    break;
                case 14:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.n);

                    break;
                case 15:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.o);

                    break;
                case 16:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.p);

                    break;
                case 17:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.q);

                    break;
                case 18:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.r);

                    break;
                case 19:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.s);

                    break;
                case 20:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.t);

                    break;
                case 21:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.u);

                    break;
                case 22:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.v);

                    break;
                case 23:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.w);

                    break;
                case 24:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.x);

                    break;
                case 25:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.y);

                    break;
                case 26:
                    if (roundLetters.get(i) == randomLetters[0]) {
                        winImageViews.get(i).setTag(correctTag);
                    } else {
                        winImageViews.get(i).setTag(incorrectTag);
                    }

                    winImageViews.get(i).setImageResource(R.drawable.z);

                    break;

            }
        }
    }

    /**
     * Picks one element uniformly: nextInt(length) gives an index 0..length-1. An empty array
     * makes nextInt throw IllegalArgumentException.
     */
    public static int getRandom(Integer[] array) {
        int rnd = new Random().nextInt(array.length);
        return array[rnd];
    }

    /**
     * The passed drawable is one of five equally likely results, so it comes back about 1 time in
     * 5 (2 in 5 when the round's letter is m, k, l or d). Otherwise the result is one of the fixed
     * drawables listed here.
     */
    private int getRandomDrawable(int val) {
        // Index 0 holds the passed drawable and indexes 1..4 hold the four fixed drawables, each
        // chosen with equal chance by getRandom.
        Integer[] choices = {val, R.drawable.mforouse, R.drawable.kforkangaroo, R.drawable.lforlion, R.drawable.dfordog};
        // The picture of the round's own letter (m, k, l or d) would make a wrong window look
        // right, so for that round it is replaced by the passed drawable.
        int own = Arrays.asList(0, 13, 11, 12, 4).indexOf(randomLetters[0]);
        // The list starts with 0, which no target in 1..26 can equal, and own > 0 also rejects -1
        // (not found). Example: target 11 gives index 2, so choices[2] becomes val and val is
        // returned 2 times in 5.
        if (own > 0) choices[own] = val;
        return getRandom(choices);
    }

    private void startOneShotParticle(View view) {
        // Up to 100 spark particles live 600 ms each. A burst of 20 is emitted from the given view
        // at speeds 0.25 to 0.45.
        new ParticleSystem(this, 100, R.drawable.spark, 600L).setSpeedRange(0.25f, 0.45f).oneShot(view, 20);
    }

    @Override
    public void onClick(View v) {
        // Any exception thrown in the switch is caught and dropped at the end of this method, so a
        // failing branch ends the tap with no effect after the point where it failed.
        try {
            // Loaded on every tap, including home and bar taps, where it is not used.
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

            switch (v.getId()) {
                // The activity is finished first. The click sound still plays 200 ms later,
                // because the runnable is posted on the main looper and is not tied to the
                // activity's life.
                case R.id.btnHome:
                    FinishActivity();

                    final Handler clickHandler = new Handler(Looper.getMainLooper());
                    clickHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mediaPlayer.StopMp();
                            mediaPlayer.playSound(R.raw.click);
                        }
                    }, 200);

                    break;

                case R.id.iv_win1:
                    // The tag was set by setRandomLetters for the value shown in this window.
                    String tag1 = (String) iv_win1.getTag();

                    // The burst plays at the cover before the cover is hidden. After a wrong tap
                    // the cover stays hidden until the next round's SetCloseWindows.
                    startOneShotParticle(iv_wclose1);
                    iv_wclose1.setVisibility(View.GONE);

                    // Timeline for a correct tap: the bar starts its 2000 ms exit, the windows
                    // vanish, and at 1500 ms the new round is built and faded in. At 2000 ms the
                    // bar arrives again. At 4000 ms the windows become clickable and the new
                    // target is spoken.
                    if (tag1.equals(correctTag)) {
                        mediaPlayer.playSound(R.raw.right);
                        setTrainEndAnimation();
                        SetVisibilityButtons(false);
                        // Inside the runnable, setRandomLetters must run before setTargetLetter. Only
                        // then are the windows shown and the covers restored.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRandomLetters();
                                setTargetLetter();
                                SetVisibilityButtons(true);
                                SetCloseWindows();

                            }
                        }, 1500);

                    } else {
                        // Only this window shakes; the tags stay as they are, so the player can
                        // keep guessing in the same round.
                        mediaPlayer.playSound(R.raw.wrong);
                        iv_win1.startAnimation(shake);

                    }

                    break;
                // Windows 2 to 6 repeat the window 1 branch with their own window and cover, so a
                // change to one branch must be made in all six.
                case R.id.iv_win2:
                    String tag2 = (String) iv_win2.getTag();
                    startOneShotParticle(iv_wclose2);
                    iv_wclose2.setVisibility(View.GONE);
                    if (tag2.equals(correctTag)) {
                        mediaPlayer.playSound(R.raw.right);
                        setTrainEndAnimation();
                        SetVisibilityButtons(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRandomLetters();
                                setTargetLetter();
                                SetVisibilityButtons(true);
                                SetCloseWindows();

                            }
                        }, 1500);

                    } else {
                        mediaPlayer.playSound(R.raw.wrong);
                        iv_win2.startAnimation(shake);

                    }
                    break;
                case R.id.iv_win3:
                    String tag3 = (String) iv_win3.getTag();
                    startOneShotParticle(iv_wclose3);
                    iv_wclose3.setVisibility(View.GONE);
                    if (tag3.equals(correctTag)) {
                        mediaPlayer.playSound(R.raw.right);
                        setTrainEndAnimation();
                        SetVisibilityButtons(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRandomLetters();
                                setTargetLetter();
                                SetVisibilityButtons(true);
                                SetCloseWindows();

                            }
                        }, 1500);

                    } else {
                        mediaPlayer.playSound(R.raw.wrong);
                        iv_win3.startAnimation(shake);

                    }
                    break;
                case R.id.iv_win4:
                    String tag4 = (String) iv_win4.getTag();
                    startOneShotParticle(iv_wclose4);
                    iv_wclose4.setVisibility(View.GONE);
                    if (tag4.equals(correctTag)) {
                        mediaPlayer.playSound(R.raw.right);

                        setTrainEndAnimation();
                        SetVisibilityButtons(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRandomLetters();
                                setTargetLetter();
                                SetVisibilityButtons(true);
                                SetCloseWindows();

                            }
                        }, 1500);

                    } else {
                        mediaPlayer.playSound(R.raw.wrong);
                        iv_win4.startAnimation(shake);

                    }
                    break;
                case R.id.iv_win5:
                    String tag5 = (String) iv_win5.getTag();
                    startOneShotParticle(iv_wclose5);
                    iv_wclose5.setVisibility(View.GONE);
                    if (tag5.equals(correctTag)) {
                        mediaPlayer.playSound(R.raw.right);

                        setTrainEndAnimation();
                        SetVisibilityButtons(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRandomLetters();
                                setTargetLetter();
                                SetVisibilityButtons(true);
                                SetCloseWindows();

                            }
                        }, 1500);

                    } else {
                        mediaPlayer.playSound(R.raw.wrong);
                        iv_win5.startAnimation(shake);

                    }
                    break;
                case R.id.iv_win6:
                    String tag6 = (String) iv_win6.getTag();
                    startOneShotParticle(iv_wclose6);
                    iv_wclose6.setVisibility(View.GONE);
                    if (tag6.equals(correctTag)) {
                        mediaPlayer.playSound(R.raw.right);

                        setTrainEndAnimation();
                        SetVisibilityButtons(false);
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setRandomLetters();
                                setTargetLetter();
                                SetVisibilityButtons(true);
                                SetCloseWindows();

                            }
                        }, 1500);

                    } else {
                        mediaPlayer.playSound(R.raw.wrong);
                        iv_win6.startAnimation(shake);

                    }
                    break;

                // The bar is clickable only after an arrival ends, and by then setTargetLetter has
                // set speakSound, so this replays the current target.
                case R.id.bottomlinear:
                    Animation jump = AnimationUtils.loadAnimation(this, R.anim.jump);
                    bottomlinear.startAnimation(jump);
                    speakOut(speakSound);
                    break;
            }
        } catch (Exception e) {

        }
    }

    /**
     * Looks up a raw resource by name in this package. getIdentifier returns 0 when no such
     * resource exists, and then nothing plays.
     */
    private void speakOut(String soundFile) {
        Context ctx = this.getBaseContext();
        int resID = ctx.getResources().getIdentifier(soundFile, "raw", ctx.getPackageName());
        if (resID != 0) mediaPlayer.playSound(resID);
    }


    /**
     * Blocks bar taps at once, then moves the bar up 2000 pixels over 2000 ms with a clap at the
     * start. Its end starts the arrival, which chains the exit straight into the next entrance.
     */
    private void setTrainEndAnimation() {
        bottomlinear.setClickable(false);
        TranslateAnimation animate = new TranslateAnimation(0, 0, 0, -2000);
        animate.setDuration(2000);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                mediaPlayer.playSound(R.raw.clap);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The animation does not keep its end position, so without this the bar would snap
                // back into view before the arrival begins.
                bottomlinear.setVisibility(View.INVISIBLE);
                trainComeAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomlinear.startAnimation(animate);
    }

    private void trainComeAnimation() {
        // Starts 2000 pixels below the resting place and ends there, taking the same 2000 ms as
        // the exit.
        arriveAnimation = new TranslateAnimation(0, 0, 2000, 0);
        arriveAnimation.setDuration(2000);
        arriveAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Made visible at the start, because the exit animation left the bar INVISIBLE.
                bottomlinear.setVisibility(View.VISIBLE);
                mediaPlayer.playSound(R.raw.appear);

            }

            @Override
            public void onAnimationEnd(Animation animation) {



                // Speaks whatever speakSound holds at this moment. On a new round it was set at
                // 1500 ms, before this end at about 4000 ms.
                speakOut(speakSound);

                // The only place in this class where the windows and the bar become clickable
                // again.
                iv_win1.setClickable(true);
                iv_win2.setClickable(true);
                iv_win3.setClickable(true);
                iv_win4.setClickable(true);
                iv_win5.setClickable(true);
                iv_win6.setClickable(true);
                bottomlinear.setClickable(true);


            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottomlinear.startAnimation(arriveAnimation);
    }

    /**
     * Returns a permutation of 1..max by drawing again until a value not yet taken comes
     * up. Example: for 26, the last slot has a 1 in 26 chance per draw, so it takes about 26 tries
     * on average. With 0 or a negative number the list is empty.
     */
    public ArrayList<Integer> randomize(int max) {
        ArrayList<Integer> unique = new ArrayList<>();
        Random rand = new Random();
        int g;

        for (int n = 0; n < max; ++n) {
            do g = rand.nextInt(max) + 1;
            while (unique.contains(g));
            unique.add(g);

        }

        return unique;
    }

    /**
     * Returns a shuffled permutation of 1..max as an array of exactly max entries. A
     * negative max throws NegativeArraySizeException when the array is allocated.
     */
    public Integer[] storeRandomNumbers(int max) {
        ArrayList<Integer> unique = randomize(max);
        // The list is already in random order; it is shuffled once more before being copied.
        Collections.shuffle(unique);
        Integer[] newInt = new Integer[max];
        // The array is sized to max and the list holds max entries, so toArray fills this array in
        // place rather than making a new one.
        unique.toArray(newInt);
        return newInt;
    }

/**
 * A stored purchase choice of 0 loads the ad into the top frame; any other value hides the frame,
 * so it takes no space.
 */
private void setAd() {
        FrameLayout frameLayout=findViewById(R.id.adViewTop);
    if (SharedPreference.getBuyChoise(this)==0) {
        myAdView.SetAD(frameLayout);

    }else {
        frameLayout.setVisibility(View.GONE);
    }
    }

/**
 * true shows the target image and the six windows, each starting the img_visible animation 300 ms
 * after the previous one (offsets 0, 300, ..., 1500 ms). false hides only the six windows and
 * leaves the target image showing. Clickability is not touched here; setRandomLetters and
 * trainComeAnimation handle it.
 */
private void SetVisibilityButtons(boolean visible) {
        if (visible){
            iv_match_num.setVisibility(View.VISIBLE);


            // With the six windows from init, the last fade-in starts 1500 ms after the first.
            if (windowButtonList.size() > 0) {
                for (int i = 0; i < windowButtonList.size(); i++) {

                    Animation fadeIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_visible);
                    fadeIn.setStartOffset(i * 300);
                    windowButtonList.get(i).setVisibility(View.VISIBLE);
                    windowButtonList.get(i).startAnimation(fadeIn);

                }


            }

        }else {
            // GONE also removes the windows from layout, so nothing can be tapped while the bar is
            // leaving.
            iv_win1.setVisibility(View.GONE);
            iv_win2.setVisibility(View.GONE);
            iv_win3.setVisibility(View.GONE);
            iv_win4.setVisibility(View.GONE);
            iv_win5.setVisibility(View.GONE);
            iv_win6.setVisibility(View.GONE);
        }
}

    /**
     * Called only from the next-round runnable, after the windows are shown again, so each round
     * starts with all six covers in place.
     */
    private void SetCloseWindows() {
        iv_wclose1.setVisibility(View.VISIBLE);
        iv_wclose2.setVisibility(View.VISIBLE);
        iv_wclose3.setVisibility(View.VISIBLE);
        iv_wclose4.setVisibility(View.VISIBLE);
        iv_wclose5.setVisibility(View.VISIBLE);
        iv_wclose6.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        // Runs on every resume, including the first one after onCreate, so the bar is hidden again
        // after returning from another screen.
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }
}
