/*
 * Runs a letter-hunt round on a 4x4 grid. One letter, picked by shuffling the 26 letter models,
 * fills four of the sixteen tiles, and twelve other letters fill the rest. setUpGame rebuilds the
 * grid through initGame and prepareList, then floats a balloon in; the first tap on the balloon
 * reveals the tiles and, a second later, shows and speaks the target letter. onClick checks each
 * tapped tile against targetLetter, and every hit calls balloonUpAnim, which steps the balloon
 * toward the top and, on the fourth hit, flies it off and sets up the next round. Delayed work
 * runs on the shared main-thread handler, and the inputLocked flag blocks taps while the balloon
 * moves.
 */
package com.galvario.alphabats;

import android.animation.ObjectAnimator;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.games.Utils;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.kids.preschool.learning.games.HideNavigation;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Acts as the click listener for every grid tile; each tile's tag string carries its index into
 * gridModels.
 */
public class AlphabetGridPuzzle extends AppCompatActivity implements View.OnClickListener {
    private FrameLayout adContainerView;
    private MyAdView myAdView;
    GridLayout gridLayout;
    ImageView backButton;
    /**
     * Holds the sixteen tile views in grid order; index i is the tile tagged "i" and shows
     * gridModels.get(i).
     */
    ArrayList<ImageView> tileViews = new ArrayList<>();
    /**
     * score rises on a hit and falls on a miss; both counters are zeroed when a round's fourth
     * letter is found.
     */
    int score, correctCount;
    /**
     * The sixteen letters of the current round, shuffled, in the same order as tileViews.
     */
    ArrayList<AlphabetGridModel> gridModels = new ArrayList<>();
    /**
     * All 26 letter models; after each shuffle in prepareList, index 0 is the round's target, and
     * the balloon tap speaks it from there.
     */
    ArrayList<AlphabetGridModel> alphabetModels = new ArrayList<>();
    /**
     * Number of target copies placed and number of hits that end a round; set to 4 in prepareList.
     */
    int targetCount;
    String targetLetter;
    ArrayList<Integer> balloonImageIds = new ArrayList<>();
    boolean paused;
    MyMediaPlayer mediaPlayer;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Hits so far this round, from 0 to targetCount; balloonUpAnim picks the balloon height from
     * it.
     */
    int pickedCount;
    ConstraintLayout balloonLayout;
    ImageView balloonImage;
    ImageView alphaBalloonView;
    int balloonStartY;
    LinearLayout gridBackground;
    int screenHeight;
    int screenWidth;
    /**
     * Balloon taps since setUpGame; only the first one loads and reveals the tiles.
     */
    int questionTapCount;
    ImageView popHandView;
    ObjectAnimator balloonAnimator = null;
    LottieAnimationView balloonLottie = null;
    /**
     * Set while the balloon moves after a hit so onClick ignores taps; cleared by
     * stopLottieAnimationAfterDelay and by setUpGame.
     */
    boolean inputLocked = false;
    /**
     * Rounds finished in this activity instance, raised 1800 ms after a round's fourth hit.
     */
    int roundCount = 0;

    // Common click bounce animation
    private void animateClick(View view) {
        // Loads a fresh bounce animation on each call and shortens it to 100 ms before playing it
        // on the tapped view.
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        bounce.setDuration(100);
        view.startAnimation(bounce);
    }

    /**
     * Moves the balloon according to pickedCount: hits 1 to 3 set its y to 2/5, 1/5 and 0 of
     * screenHeight, which on a 1080 px screen is 432, 216 and 0. Each case locks input and plays
     * the happy Lottie at 2.5x, and the post on the Lottie view unlocks input 1000 ms later. The
     * chosen animator is started after the switch.
     */
    private void balloonUpAnim(ConstraintLayout balloonLayout, ImageView balloonImage, ImageView alphaBalloonView) {
        // Looks up the same view as the balloonLottie field and swaps in the celebration
        // animation, replacing the looping one set in setUpGame.
        LottieAnimationView balloonLottie = findViewById(R.id.img_ballon);
        balloonLottie.setAnimation(R.raw.fly_high_happy_lottie);
        switch (pickedCount) {
            case 1:
                inputLocked = true;
                balloonAnimator = ObjectAnimator.ofFloat(balloonLayout, "y", screenHeight / 5f * 2);
                balloonLottie.setSpeed(2.5f);
                balloonLottie.playAnimation();
                stopLottieAnimationAfterDelay(balloonLottie, 1000);
                break;
            case 2:
                inputLocked = true;
                balloonAnimator = ObjectAnimator.ofFloat(balloonLayout, "y", screenHeight / 5f * 1);
                balloonLottie.setSpeed(2.5f);
                balloonLottie.playAnimation();
                stopLottieAnimationAfterDelay(balloonLottie, 1000);
                break;
            case 3:
                inputLocked = true;
                balloonAnimator = ObjectAnimator.ofFloat(balloonLayout, "y", 0f);
                balloonLottie.setSpeed(2.5f);
                balloonLottie.playAnimation();
                stopLottieAnimationAfterDelay(balloonLottie, 1000);
                break;
            case 4:
                inputLocked = true;
                // The fourth hit ends the round: the balloon first rises to one fifth above the
                // top edge, -216 px on a 1080 px screen.
                balloonAnimator = ObjectAnimator.ofFloat(balloonLayout, "y", -screenHeight / 5f * 1);
                balloonLottie.setSpeed(2.5f);
                balloonLottie.playAnimation();
                stopLottieAnimationAfterDelay(balloonLottie, 1000);
                // Start delayed balloon rise after 1s
                if (handler != null) {
                    // A second later the balloon flies to -3/5 of the height over 800 ms. This
                    // check reads roundCount before hideBalloonTask raises it, so rounds end with
                    // roundCount at 0, 1 and 2, and the third finished round relaunches the
                    // activity.
                    handler.postDelayed(() -> {

                        balloonAnimator = ObjectAnimator.ofFloat(balloonLayout, "y", -screenHeight / 5f * 3);
                        balloonAnimator.setDuration(800);
                        balloonAnimator.start();
                        mediaPlayer.playSound(R.raw.yupi);
                        if (roundCount != 0 && roundCount % 2 == 0) {
                            balloonAnimator.cancel();
                            restart_game();
                        }
                    }, 1000); // 1000ms delay
                }

                // Delay hiding balloonLayout until the rise animation has finished
                Runnable hideBalloonTask = () -> {
                    balloonLayout.setVisibility(View.INVISIBLE);
                    alphaBalloonView.setVisibility(View.INVISIBLE);
                    balloonImage.setVisibility(View.INVISIBLE);
                    if (pickedCount == targetCount) {
                        score = 0;
                        correctCount = 0;
                        pickedCount = 0;
                        setUpGame();
                        roundCount++;
                    }
                };

                if (handler != null) {
                    handler.postDelayed(hideBalloonTask, 1800);
                }
                // Hides all tiles at once so the leftover letters vanish with the fourth hit.
                if (tileViews.size() > 0) {
                    for (int i = 0; i < tileViews.size(); i++) {
                        tileViews.get(i).setVisibility(View.INVISIBLE);
                    }
                }
                break;
        }
        // balloonAnimator is also assigned in setUpGame, so it is non-null here once a round has
        // been set up; the balloon and its letter are shown as it starts.
        if (balloonAnimator != null) {
            balloonAnimator.start();
            balloonLayout.setVisibility(View.VISIBLE);
            alphaBalloonView.setVisibility(View.VISIBLE);
            balloonImage.setVisibility(View.VISIBLE);
            if (handler != null) {
                handler.postDelayed(() -> {

                }, 1000);
            }
        }
    }

    /**
     * Binds the views, fills alphabetModels with the 26 letters in order and hides the balloon. It
     * must run before setUpGame, which uses all of these views. img_ballon is bound twice, as
     * balloonImage and as the Lottie view balloonLottie.
     */
    private void init() {
        backButton = findViewById(R.id.back);
        gridLayout = findViewById(R.id.mygrid);
        gridBackground = findViewById(R.id.grid_bg_lay);
        balloonLayout = findViewById(R.id.framelayout);
        balloonImage = findViewById(R.id.img_ballon);
        alphaBalloonView = findViewById(R.id.iv_alpha_balloon);
        balloonStartY = (int) alphaBalloonView.getY();
        popHandView = findViewById(R.id.cloud_pop_hand);
        balloonLottie = findViewById(R.id.img_ballon);
        alphabetModels.clear();
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_a, R.raw.a, "A"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_b, R.raw.b, "B"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_c, R.raw.c, "C"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_d, R.raw.d, "D"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_e, R.raw.e, "E"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_f, R.raw.f, "F"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_g, R.raw.g, "G"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_h, R.raw.h, "H"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_i, R.raw.i, "I"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_j, R.raw.j, "J"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_k, R.raw.k, "K"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_l, R.raw.l, "L"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_m, R.raw.m, "M"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_n, R.raw.n, "N"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_o, R.raw.o, "O"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_p, R.raw.p, "P"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_q, R.raw.q, "Q"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_r, R.raw.r, "R"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_s, R.raw.s, "S"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_t, R.raw.t, "T"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_u, R.raw.u, "U"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_v, R.raw.v, "V"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_w, R.raw.w, "W"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_x, R.raw.x, "X"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_y, R.raw.y, "Y"));
        alphabetModels.add(new AlphabetGridModel(R.drawable.alpha_z, R.raw.zed, "Z"));
        balloonImageIds.add(R.drawable.fly_high_alien);
        balloonImageIds.add(R.drawable.fly_high_alien);
        balloonImageIds.add(R.drawable.fly_high_alien);
        balloonImageIds.add(R.drawable.fly_high_alien);
        balloonLayout.setVisibility(View.INVISIBLE);
        balloonImage.setVisibility(View.INVISIBLE);
        alphaBalloonView.setVisibility(View.INVISIBLE);
        // The back button runs onBackPressed first, which clears the shared handler; the click
        // sound is posted on a new Handler so that clearing does not drop it.
        backButton.setOnClickListener(v -> {
            animateClick(v);
            onBackPressed();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.StopMp();
                    mediaPlayer.playSound(R.raw.click);
                }
            }, 200);
        });
        balloonLayout.setOnClickListener(view -> {
        });
    }

    /**
     * Rebuilds the 4x4 grid from scratch each round. The box side is screenHeight minus an integer
     * sixth: with 1080 px, 1080 - 180 = 900, so each cell is 225 px and each tile 150 px.
     */
    private void initGame() {
        popHandView.clearAnimation();
        popHandView.setVisibility(View.GONE);
        gridLayout.setAlignmentMode(GridLayout.ALIGN_BOUNDS);
        gridLayout.setColumnCount(4);
        gridLayout.setRowCount(4);

        // Force recalculation of screen sizes
        screenHeight = ScreenWH.getHeight(this);
        screenWidth = ScreenWH.getWidth(this);
        float gridBoxSize = screenHeight - screenHeight / 6;

        LinearLayout.LayoutParams gridParams = new LinearLayout.LayoutParams(
                Math.round(gridBoxSize), Math.round(gridBoxSize));
        gridParams.weight = 1;
        gridLayout.setLayoutParams(gridParams);

        // Old tiles are dropped from both the layout and tileViews so the list again matches tags
        // 0 to 15.
        gridLayout.removeAllViews();
        tileViews.clear();

        gridLayout.removeAllViews();

        for (int i = 0; i < 16; i++) {
            LinearLayout cell = new LinearLayout(this);
            cell.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams(
                    Math.round(gridBoxSize / 4f), Math.round(gridBoxSize / 4f));
            cellParams.weight = 1;
            cell.setLayoutParams(cellParams);

            ImageView tile = new ImageView(this);
            LinearLayout.LayoutParams tileParams = new LinearLayout.LayoutParams(
                    Math.round(gridBoxSize / 6f), Math.round(gridBoxSize / 6f));
            tileParams.weight = 1;
            tile.setLayoutParams(tileParams);
            // The tag is the tile's index; onClick parses it to find the tile's letter in
            // gridModels.
            tile.setTag(String.valueOf(i));
            tile.setOnClickListener(this);

            cell.addView(tile);

            tileViews.add(tile); // Track for later visibility toggle

            // Add cell to the GridLayout
            gridLayout.addView(cell);

            //Set background for each cell
            gridLayout.getChildAt(i).setBackgroundResource(R.drawable.fly_high_box);
        }

    }

    /**
     * Builds the round's sixteen letters: four copies of the shuffled target at index 0, then
     * indices 1 to 12, since the second loop runs while i < 17 - 4 = 13. That gives 4 + 12 = 16
     * entries, one per tile, with no other copy of the target. It also puts the target's picture
     * on the balloon.
     */
    private void prepareList() {
        pickedCount = 0;
        Collections.shuffle(alphabetModels);
        gridModels.clear();

        Collections.shuffle(balloonImageIds);
        balloonImage.setImageResource(balloonImageIds.get(0));

        targetCount = 4;
        // The target is alphabetModels.get(0) after the shuffle. It goes in four times, and
        // onClick compares targetLetter against each tapped tile to recognise it.
        for (int i = 0; i < targetCount; i++) {
            gridModels.add(alphabetModels.get(0));
            targetLetter = alphabetModels.get(0).getLetter();
        }
        for (int i = 1; i < 17 - targetCount; i++) {
            gridModels.add(alphabetModels.get(i));
        }

        alphaBalloonView.setImageResource(alphabetModels.get(0).getImageId());
    }

    /////////////////AD/////////////////////////////////////////////////////////////////////////////////////////
    private void setAd() {
        // A stored purchase choice of 1 hides the ad banner; any other value shows the container
        // and loads the banner into it.
        adContainerView = findViewById(R.id.adViewTop);
        if (SharedPreference.getBuyChoise(this) == 1) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
            myAdView.SetAD(adContainerView);
        }
    }

    /////////////////SetUpGame//////////////////////////////////////////////////////////////////////////////////////////
    private void setUpGame() {
        // Starts a round: unlocks input, rebuilds the grid and letter list, drops the balloon to
        // the bottom edge, floats it to mid-screen after 500 ms and shows the hint hand after 1000
        // ms.
        inputLocked = false;
        if (!paused)
            mediaPlayer.playSound(R.raw.lets_start);
        // The balloon layout stays unclickable until a balloon tap reveals the letter.
        balloonLayout.setClickable(false);
        initGame();
        prepareList();
        // Shuffling gridModels after prepareList puts the four targets on random tiles;
        // tileViews.get(i) later shows gridModels.get(i).
        Collections.shuffle(gridModels);
        balloonAnimator = ObjectAnimator.ofFloat(balloonLayout, "y",
                screenHeight / 5f * 5);
        balloonAnimator.start();
        balloonLayout.setVisibility(View.INVISIBLE);
        balloonImage.setVisibility(View.INVISIBLE);
        alphaBalloonView.setVisibility(View.INVISIBLE);

        if (handler != null) {
            // Delay the second animation
            handler.postDelayed(() -> {
                balloonAnimator = ObjectAnimator.ofFloat(balloonLayout, "y",
                        screenHeight / 6f * 3);
                balloonAnimator.start();
                balloonLayout.setVisibility(View.VISIBLE);
                balloonImage.setVisibility(View.VISIBLE);
                alphaBalloonView.setVisibility(View.INVISIBLE);
            }, 500);

            // Show the hint hand a little later
            handler.postDelayed(() -> {
                popHandView.setVisibility(View.VISIBLE);
                Animation animHand =
                        AnimationUtils.loadAnimation(getApplicationContext(),
                                R.anim.zoomin_zoomout_coloringbook);
                popHandView.startAnimation(animHand);
            }, 1000);
        }
        // Hides the hand right away; the post above shows it again after 1000 ms.
        popHandView.setVisibility(View.GONE);
        questionTapCount = 0;
        if (tileViews.size() > 0) {
            for (int i = 0; i < tileViews.size(); i++) {
                tileViews.get(i).setVisibility(View.INVISIBLE);
            }
        }
        // The listener is replaced each round. The first tap fills every tile from gridModels and
        // shows them, and every tap schedules the letter reveal and the target's sound a second
        // later.
        balloonImage.setOnClickListener(v -> {
            popHandView.clearAnimation();
            popHandView.setVisibility(View.GONE);
            questionTapCount++;
            if (!paused) {
                mediaPlayer.playSound(R.raw.wordpop);
            }
            if (questionTapCount == 1 && gridModels.size() > 0) {
                for (int i = 0; i < tileViews.size(); i++) {
                    tileViews.get(i).setImageResource(gridModels.get(i).getImageId());
                    tileViews.get(i).setVisibility(View.VISIBLE);
                }
            }
            if (!paused) {
                mediaPlayer.playSound(R.raw.can_you_find);
            }
            Runnable runnable = () -> {
                alphaBalloonView.setVisibility(View.VISIBLE);
                balloonLayout.setClickable(true);
                popHandView.clearAnimation();
                popHandView.setVisibility(View.GONE);
                // Stops the current sound before speaking the target letter, taken from index 0 of
                // alphabetModels.
                mediaPlayer.StopMp();

                if (!paused) {
                    mediaPlayer.playSound(alphabetModels.get(0).getSound());
                }
            };

            if (handler != null) {
                handler.postDelayed(runnable, 1000);
            }
        });
        // Restarts the looping idle animation, undoing the one-shot celebration set in
        // balloonUpAnim.
        balloonLottie.setAnimation(R.raw.fly_high_lottie);
        balloonLottie.setRepeatCount(LottieDrawable.INFINITE);
        balloonLottie.playAnimation();
    }

    /**
     * A sound id of 0 is ignored; otherwise any playing sound is stopped first.
     */
    private void speakOut(int alphaSound) {
        if (alphaSound != 0) {
            mediaPlayer.StopMp();
            mediaPlayer.playSound(alphaSound);
        }
    }

    @Override
    public void onBackPressed() {
        // Pending posts on the shared handler, such as a round reset, are dropped so they never
        // run after finish.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        mediaPlayer.StopMp();
        finish();
        // Uses no enter animation and slides this screen out to the left, then asks for an
        // interstitial ad.
        overridePendingTransition(0, R.anim.slide_out_left);
        MyAdmob.showInterstitial(this);
    }

    @Override
    public void onClick(View v) {
        // Taps during the 1000 ms after a hit are ignored.
        if (inputLocked) {
            return; // Ignore taps during lock
        }

        // The tag holds the index this tile was created with, 0 to 15, which matches its position
        // in gridModels.
        int position = Integer.parseInt(v.getTag().toString().trim());
        AlphabetGridModel tappedModel = gridModels.get(position);

        // Matching is by letter, so any of the four target copies counts.
        if (targetLetter.equals(tappedModel.getLetter())) {
            score++;
            correctCount++;
            ParticleSystem sparks = new ParticleSystem(this, 100, R.drawable.spark, 600);
            sparks.setSpeedRange(0.15f, 0.35f)
                    .oneShot(v, 20);
            ParticleSystem stars = new ParticleSystem(this, 100, R.drawable.effect_star1, 600);
            stars.setSpeedRange(0.15f, 0.35f)
                    .oneShot(v, 20);
            // The found tile is hidden, so after four hits none of the target copies is visible.
            v.setVisibility(View.INVISIBLE);
            speakOut(tappedModel.getSound());
            pickedCount++;
            // pickedCount must be raised before this call because balloonUpAnim picks the height
            // from it.
            balloonUpAnim(balloonLayout, balloonImage, alphaBalloonView);
        } else {
            score--;
            Animation shake = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);
            shake.setDuration(300);
            v.startAnimation(shake);
            mediaPlayer.playSound(R.raw.wrong);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // Window features have to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(bundle);
        setContentView(R.layout.alphabet_grid_puzzple);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Utils.hideStatusBar(this);
        mediaPlayer = MyMediaPlayer.getInstance(this);
        score = 0;
        correctCount = 0;
        // init binds the views that setUpGame uses, so it has to run first.
        init();
        setUpGame();

        /////////////AD///////////////////////////////////////////////////
        myAdView = new MyAdView(this);
        setAd();
    }

    @Override
    protected void onDestroy() {
        // Drops delayed round and balloon tasks so they do not run against a destroyed activity.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
        mediaPlayer.StopMp();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // paused silences the start, pop, prompt and letter sounds that setUpGame and the balloon
        // tap would play.
        paused = true;
        mediaPlayer.StopMp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        // The navigation bar is hidden again on each resume and on each focus change.
        HideNavigation.hideBackButtonBar(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        HideNavigation.hideBackButtonBar(this);
    }

    /**
     * Posts on the Lottie view itself rather than the shared handler, so onBackPressed and
     * onDestroy do not cancel it. After delayMs it stops the animation, rewinds it to the first
     * frame and lifts the tap lock set in balloonUpAnim.
     */
    private void stopLottieAnimationAfterDelay(LottieAnimationView balloonLottie, int delayMs) {
        // Post a delayed task to stop the animation
        balloonLottie.postDelayed(() -> {
            // Stop the animation immediately
            balloonLottie.cancelAnimation();
            balloonLottie.setProgress(0f); // Optional: reset to first frame
            inputLocked = false;
        }, delayMs);
    }

    /**
     * Finishes this instance and launches it again with the same intent, so every field,
     * roundCount included, starts fresh.
     */
    public void restart_game() {
        finish();
        startActivity(getIntent());
    }
}
