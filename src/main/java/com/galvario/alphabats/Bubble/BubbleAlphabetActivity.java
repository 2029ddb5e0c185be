/*
 * Runs an alphabet bubble-popping round: four random letters appear on a boat, each with a water
 * chamber, while bubbles carrying those letters and other letters appear in pairs every two
 * seconds. Tapping a bubble pops it and plays its letter; if the letter is on the boat, the bubble
 * flies to the boat and moves that letter's chamber one image step, up to four steps per letter.
 * After 16 steps a timer sinks and raises the boat, and gameRestart picks new letters and replays
 * the opening sequence. Timing is chained through Handlers and ValueAnimators used as timers,
 * which share counters such as fillRound, handShownCount and the chamber counts, so those counters
 * must be reset together.
 */
package com.galvario.alphabats.Bubble;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.galvario.alphabats.R;
import com.galvario.alphabats.ScreenWH;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.games.Utils;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.kids.preschool.learning.games.HideNavigation;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is its own click listener for spawned bubbles and its own touch listener for the
 * four boat letter views, so onClick and onTouch cast the view to TextView without checking.
 */
public class BubbleAlphabetActivity extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {
    ImageView letterImage1,letterImage2,letterImage3,letterImage4, duckImage,boatImage,handImage,bubbleFrontImage,
            bubbleBackImage,backImage;
    TextView letterText1,letterText2,letterText3,letterText4;
    TextView bubble1Text,bubble2Text;
    ConstraintLayout bubbleLayout1,bubbleLayout2,bubbleContainerLayout,boatLayout,completeLayout, disableLayout;
    RelativeLayout balloonContainer;
    /**
     * alphabet and letterSoundIds are parallel arrays: index i of one gives the sound for index i
     * of the other, and setImages relies on this when it reads both with one random index.
     */
    String[] alphabet = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T",
            "U", "V", "W", "X", "Y", "Z"};
    int[] letterSoundIds={R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f,R.raw.g,R.raw.h,R.raw.i,R.raw.j,R.raw.k,
            R.raw.l,R.raw.m,R.raw.n,R.raw.o,R.raw.p,R.raw.q,R.raw.r,R.raw.s,R.raw.t,R.raw.u,
            R.raw.v,R.raw.w,R.raw.x,R.raw.y,R.raw.z};

    private FrameLayout adContainerView;
    private MyAdView myAdView;
    ArrayList <String> chosenLetters, bubbleLetters;
    ArrayList<TextView> letterViews;
    /**
     * Indexed by the current step of doWaterFillAnimation, which walks from 4 down to 0, so at the
     * end of the opening sequence a chamber shows the first entry.
     */
    int[] chamberDrawableIds={R.drawable.ba_fullblue,R.drawable.ba_bubble1blue,R.drawable.ba_bubble2blue,
            R.drawable.ba_bubble3blue,R.drawable.ba_bubble4blue};

    /**
     * Index in chosenLetters of the letter just matched; setBoatWaterChamber sets it and
     * setChamberImage reads it, so the two must run in that order.
     */
    int matchedIndex;
    /**
     * filledChambers counts chamber steps across all four letters and reaches 16 at the end of a
     * round; handShownCount stays 0 until the first hint of a round has shown.
     */
    int  filledChambers, handShownCount;
    /**
     * Filled once by the global layout listeners in onCreate; until then they are 0, so a bubble
     * spawned before that gets zero size at the origin.
     */
    int bubble1Height, bubble1Width, bubble1Left, bubble1Top;
    int bubble2Height, bubble2Width,bubble2Left,bubble2Top;
    MyMediaPlayer mediaPlayer;
    ValueAnimator bubbleAnimator;
    Handler handler;
    int screenHeight,screenWidth;
    TextToSpeech tts;
    boolean fromReward;
    /**
     * One entry per chosen letter, pairing it with the chamber image at the same index; it is
     * cleared and rebuilt each round.
     */
    ArrayList<BoatLetterModel> boatLetters=new ArrayList<>();
    /**
     * Six color resources, shuffled each round; the boat letters use the first four and the
     * bubbles cycle through the first five.
     */
    ArrayList<Integer> colors=new ArrayList<>();
    ArrayList<Integer> letterSoundList=new ArrayList<>();
    /**
     * Chamber ImageViews in the same order as letterViews, so chamber i belongs to the letter
     * shown in letterViews i.
     */
    ArrayList<ImageView> chamberImages=new ArrayList<>();
    /**
     * Holds all 26 letters at round start; fillBubbleLetters removes the four chosen ones, which
     * leaves 22 to draw distractors from.
     */
    List<String> remainingLetters =new ArrayList<>();
    public int playCount;
    /**
     * chamberCountA to D hold how many steps letters 0 to 3 have added, capped at 4;
     * doWaterFillAnimation also reads them so it leaves touched chambers alone. fillRound is the
     * chamber the opening fill sequence is on, from 0 to 3.
     */
    int colorIndex=0,textIndex=0,sequenceCount =0,fillRound = 0,delayMs =0,
            chamberCountA =0,chamberCountB =0,
            chamberCountC =0,chamberCountD =0;
    /**
     * True between onPause and onResume and after back; it mutes only the prompt, fish, duck and
     * tick sounds, not pops, letters, drops or the clap.
     */
    boolean paused =false;
    public int score;
    /**
     * Next position in bubbleLetters; spawnBubble and spawnBubble2 share it, so each pair of
     * bubbles takes two consecutive letters.
     */
    int bubbleTextIndex=0;
    /**
     * Indices already picked by setImages, so the four boat letters are distinct.
     */
    ArrayList<Integer> chosenIndices = new ArrayList<>();
    /**
     * Indices into remainingLetters already picked by fillBubbleLetters, so the 14 distractors in
     * one list are distinct.
     */
    ArrayList<Integer>usedBubbleIndices = new ArrayList<>();

    /**
     * A 2500 ms countdown with an empty tick, used as a delay after the 16th chamber step;
     * finishActivity cancels it and sets it to null.
     */
    CountDownTimer completeTimer = new CountDownTimer(2500,2500) {
        @Override
        public void onTick(long l) {


        }

        @Override
        public void onFinish() {
            // The boat drops by its own height and then comes back, 1000 ms each way.
            float boatHeight =boatLayout.getHeight();
            ObjectAnimator sinkAnimation = ObjectAnimator.ofFloat(boatLayout, "translationY", new float[]{0.0f, boatHeight});
            sinkAnimation.setDuration(1000);

            ObjectAnimator riseAnimation = ObjectAnimator.ofFloat(boatLayout, "translationY", new float[]{boatHeight, 0f});
            riseAnimation.setDuration(1000);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(sinkAnimation, riseAnimation);
            animatorSet.start();

            // Called at once, not after the sink and rise, so the new letters and chamber
            // animation start while the boat is still moving.
            gameRestart();
        }
    };

    /**
     * Short bounce on the tapped view; the back button uses it.
     */
    private void animateClick(View iv) {
        Animation animation = AnimationUtils.loadAnimation(BubbleAlphabetActivity.this, R.anim.bounce_low);
        animation.setDuration(100);
        iv.startAnimation(animation);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this call comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bubble_alphabet);
        Utils.hideStatusBar(BubbleAlphabetActivity.this);
        // Screen size is read first because moveToBoat and BubbleAnimations use screenWidth and
        // screenHeight.
        displaySize();
        init();
        handler = new Handler(Looper.getMainLooper());
        mediaPlayer = MyMediaPlayer.getInstance(this);
        fromReward =getIntent().getBooleanExtra("FromReward",false);
        // setImages needs the views and colors that init built, and it must run before
        // fillBubbleLetters, which copies chosenLetters and trims remainingLetters.
        setImages();
        textToSpeech();
        // Fills chamber 0 now; fillChambersInTurn then fills chambers 1 to 3, one every 1500 ms.
        doWaterFillAnimation(4,0);
        fillChambersInTurn();
        fillBubbleLetters();
        // The first bubble pair appears about 3000 ms after this call: a 1000 ms handler delay
        // plus one 2000 ms cycle.
        startBubbles();
        setDuckTap();
        //bubble layout1 w&h
        bubble1Text.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        // Top and left are relative to the parent; spawnBubble2 reuses them as the
                        // X and Y of each new bubble.
                        bubble1Height = bubble1Text.getHeight();
                        bubble1Width = bubble1Text.getWidth();
                        bubble1Left = bubble1Text.getLeft();
                        bubble1Top = bubble1Text.getTop();

                        // Remove the listener to prevent multiple callbacks
                        bubble1Text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
        );

        //bubble layout2 w&h
        bubble2Text.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        bubble2Height = bubble2Text.getHeight();
                        bubble2Width = bubble2Text.getWidth();
                        bubble2Left = bubble2Text.getLeft();
                        bubble2Top = bubble2Text.getTop();

                        // Remove the listener to prevent multiple callbacks
                        bubble2Text.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        myAdView = new MyAdView(BubbleAlphabetActivity.this);
        setAd();
    }

    /**
     * Hides the banner when the stored purchase choice is 1; otherwise it shows the top container
     * and loads an ad into it.
     */
    private void setAd() {
        adContainerView = findViewById(R.id.adViewTop);
        int adsBought = SharedPreference.getBuyChoise(BubbleAlphabetActivity.this);
        if (adsBought == 1) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
            myAdView.SetAD(adContainerView);
        }
    }


    /**
     * Looks up views, builds the letter, chamber and color lists in matching order, and wires the
     * back button. It must run only once, because the lists are appended to, not replaced.
     */
    private void init() {
        letterImage1=findViewById(R.id.letterB1);
        letterImage2=findViewById(R.id.letterB2);
        letterImage3=findViewById(R.id.letterB3);
        letterImage4=findViewById(R.id.letterB4);

        duckImage=findViewById(R.id.duck);
        boatImage=findViewById(R.id.boat);
        handImage=findViewById(R.id.handBtn);
        bubbleFrontImage=findViewById(R.id.bubble_front);
        bubbleBackImage=findViewById(R.id.bubble_back);

        bubble1Text = findViewById(R.id.bubble1);
        bubble1Text.setVisibility(View.INVISIBLE);

        bubble2Text = findViewById(R.id.bubble2);
        bubble2Text.setVisibility(View.INVISIBLE);

        bubbleLayout1=findViewById(R.id.layout_bubble1);
        bubbleLayout2=findViewById(R.id.layout_bubble2);

        letterText1=findViewById(R.id.letter1);
        letterText2=findViewById(R.id.letter2);
        letterText3=findViewById(R.id.letter3);
        letterText4=findViewById(R.id.letter4);

        bubbleContainerLayout=findViewById(R.id.bubble_lay);

        boatLayout=findViewById(R.id.boat_lay);
        completeLayout=findViewById(R.id.complete_lay);
        disableLayout=findViewById(R.id.disable_lay);
        disableLayout.setVisibility(View.GONE);

        chosenLetters=new ArrayList<>();
        bubbleLetters = new ArrayList<String>();


        letterViews=new ArrayList<>();
        letterViews.add(letterText1);letterViews.add(letterText2);letterViews.add(letterText3);letterViews.add(letterText4);


        chamberImages.add(letterImage1);
        chamberImages.add(letterImage2);
        chamberImages.add(letterImage3);
        chamberImages.add(letterImage4);

        colors.add(R.color.right_green);
        colors.add(R.color.rColor);
        colors.add(R.color.sColor);
        colors.add(R.color.vColor);
        colors.add(R.color.brown);
        colors.add(R.color.nColor);

        balloonContainer=findViewById(R.id.balloonContainer);

        backImage=findViewById(R.id.back);
        // onBackPressed finishes the activity. The click sound is posted on a new local Handler,
        // so stopHandlers does not remove it, and it plays 200 ms later, after StopMp.
        backImage.setOnClickListener(v -> {
            animateClick(v);
            onBackPressed();

            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.StopMp();
                    mediaPlayer.playSound(R.raw.click);
                }
            }, 200);


        });

    }

    /**
     * Starts a round: picks four distinct letters, pairs each with a chamber, colors the boat
     * letters and starts the boat, bubble and duck idle animations. textIndex must be 0 on entry,
     * because it indexes chosenLetters and colors from there.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setImages() {

        // Refills the distractor pool; on restart, gameRestart empties the pool first so it holds
        // exactly 26 entries.
        for (String letter : alphabet) {
            remainingLetters.add(letter);
            Log.d("letter_list1", "letter_list1 " + remainingLetters.size());
        }
        chosenIndices.clear(); // Clear previous selections
        chosenLetters.clear();
        Random random = new Random();
        // Rejection sampling redraws until the index is new; with 26 letters and 4 picks, at most
        // 3 indices are taken, so the loop ends quickly.
        for (int i = 0; i < 4; i++) {
            int index = random.nextInt(alphabet.length);
            while (true) {
                Log.d("Main2", "while " + index);
                if (!chosenIndices.contains(index)) {
                    break; // Index not present in the array, exit the loop
                }
                index = random.nextInt(alphabet.length);
            }

            chosenIndices.add(index);
            chosenLetters.add(alphabet[index]);
            letterSoundList.add(letterSoundIds[index]);

            // Letter i goes with chamber i, so boatLetters follows the order of chosenLetters,
            // which setChamberImage depends on through matchedIndex.
            boatLetters.add(new BoatLetterModel(alphabet[index],chamberImages.get(i)));
            Log.d("arraySize", "size): " + chosenLetters);

        }
        // Shuffling before assignment gives each round a new set of colors; letter view i gets
        // colors entry i.
        Collections.shuffle(colors);
        for(TextView t:letterViews){
            //Set Letters
            t.setText(chosenLetters.get(textIndex));

            //Set Colors
            t.setTextColor(getResources().getColor(colors.get(textIndex)));
            // Touching a boat letter speaks it through onTouch.
            t.setOnTouchListener(this);
            textIndex++;
        }

        // Each call, including each restart, starts these idle animations again.
        float_Animation();// boat

        bubble_float_Animation();//bubble

        duckWave_Animation();// duck

    }

    private void float_Animation() {
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.move_fish2);
        anim.setRepeatCount(Animation.INFINITE);
        boatLayout.setAnimation(anim);
    }

    private void duckWave_Animation(){
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.duck_wave_anim);
        anim.setRepeatCount(Animation.INFINITE);
        duckImage.setAnimation(anim);
    }
    /**
     * Plays once for 1000 ms; setDuckTap switches back to the wave animation after 800 ms.
     */
    private void duckClick_Animation(){
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.animaldown);
        anim.setDuration(1000);
        duckImage.setAnimation(anim);
    }

    /**
     * The bubble back image drifts up 50 px over 4000 ms and back again, with no end.
     */
    private void bubble_float_Animation() {
        // Create floating animation using ObjectAnimator
        ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(bubbleBackImage, "translationY", 0f, -50f);
        translationAnimator.setDuration(4000);
        translationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        translationAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // Create alpha animation using ObjectAnimator
        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(bubbleBackImage, "alpha", 1f, 1f); // Maintain full opacity
        alphaAnimator.setDuration(4000);
        alphaAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ObjectAnimator.REVERSE);

        // Create an AnimatorSet and play both animations simultaneously
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(translationAnimator, alphaAnimator);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());

        // Start the animation
        animatorSet.start();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        HideNavigation.hideBackButtonBar(BubbleAlphabetActivity.this);
    }

    /**
     * Clears paused so the muted sounds play again.
     */
    @Override
    protected void onResume() {
        super.onResume();
        HideNavigation.hideBackButtonBar(BubbleAlphabetActivity.this);
        paused =false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused =true;
    }

    /**
     * Uses a ValueAnimator only as a timer; its values are never read. Each time a cycle of
     * delayMs ends, the listener spawns two bubbles and starts the animator again, so bubbles keep
     * coming in pairs until finishActivity removes the listener and cancels the animator.
     */
    public void generateBubblesDynamically(int delayMs) {

        bubbleAnimator = ValueAnimator.ofInt(1, 5);
        bubbleAnimator.setDuration(delayMs);
        bubbleAnimator.start();
        // A listener added after start still receives the end, because the end comes on a later
        // frame.
        bubbleAnimator.addListener(new ValueAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                spawnBubble();
                spawnBubble2();
                // The hint hand and voice prompt show only in the first cycle of a round;
                // gameRestart resets the count. The 1800 ms wait is shorter than the 2000 ms cycle
                // passed by startBubbles, so the count is raised before the next cycle
                // checks it.
                if (handShownCount == 0) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 5);
                    valueAnimator.setDuration(1800);
                    valueAnimator.start();
                    valueAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);

                            handShownCount++;
                            if (!paused) {
                                mediaPlayer.playSound(R.raw.fishappear);
                            }

                            handImage.setVisibility(View.VISIBLE);
                            showHand(handImage);
                            if (!paused) {
                                mediaPlayer.playSound(R.raw.tap_the_letters_printed_on_the_boat);
                            }
                        }
                    });
                }
                // Restarts whichever animator the bubbleAnimator field holds at this moment, which
                // after a startBubbles call is the newest one.
                bubbleAnimator.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        });
    }

    /**
     * Pulses the hint hand; onClick clears the hand on the first bubble tap.
     */
    private void showHand(ImageView imageView){
        Animation myAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_zoomout_coloringbook);
        imageView.startAnimation(myAnimation);
    }


    /**
     * Creates one bubble TextView at the bubble2 spot inside bubbleLayout1, with the next letter
     * and color, and hands it to BubbleAnimations. Tapping the bubble goes to onClick.
     */
    private void spawnBubble(){
        TextView bubble = new TextView(BubbleAlphabetActivity.this);
        bubble.setTextSize(65);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTypeface(ResourcesCompat.getFont(this, R.font.arlrdbd), Typeface.BOLD);
        // colorIndex cycles from 0 to 4, so the sixth shuffled color never reaches a bubble, and a
        // bubble's color need not match the color of its letter on the boat.
        bubble.setTextColor(getResources().getColor(colors.get(colorIndex)));
        bubble.setBackgroundResource(R.drawable.ba_bubble);
        bubble.setOnClickListener(this);

        // Refill the bubble letters once all have been used
        if(bubbleTextIndex>=bubbleLetters.size()) {
            fillBubbleLetters();
            bubbleTextIndex=0;
        }
        // After a refill the list holds 30 letters again, so refills come after every 15 pairs.
        bubble.setText(bubbleLetters.get(bubbleTextIndex));
        bubbleTextIndex++;
        if(++colorIndex==5) colorIndex=0;
        // Width and height are replaced next with the measured bubble2 size, so WRAP_CONTENT is
        // only a starting value.
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.height = bubble2Height;
        params.width = bubble2Width;

        bubble.setLayoutParams(params);
        bubble.setX(bubble2Left);
        bubble.setY(bubble2Top);
        bubbleLayout1.addView(bubble);

        new BubbleAnimations(this,screenWidth,bubble,bubbleLayout1,0);
    }

    /**
     * Same as spawnBubble, but at the bubble1 spot inside bubbleLayout2, with larger text and
     * 99 passed to BubbleAnimations.
     */
    private void spawnBubble2(){
        TextView bubble = new TextView(BubbleAlphabetActivity.this);
        bubble.setTextSize(70);
        bubble.setGravity(Gravity.CENTER);
        bubble.setTypeface(ResourcesCompat.getFont(this, R.font.arlrdbd), Typeface.BOLD);
        bubble.setTextColor(getResources().getColor(colors.get(colorIndex)));
        bubble.setBackgroundResource(R.drawable.ba_bubble);
        bubble.setOnClickListener(this);
        // Refill the bubble letters once all have been used
        if(bubbleTextIndex>=bubbleLetters.size()) {
            fillBubbleLetters();
            bubbleTextIndex=0;
        }
        bubble.setText(bubbleLetters.get(bubbleTextIndex));
        bubbleTextIndex++;
        if(++colorIndex==5) colorIndex=0;
        ViewGroup.MarginLayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT);
        params.height = bubble1Height;
        params.width = bubble1Width;

        bubble.setLayoutParams(params);
        bubble.setX(bubble1Left);
        bubble.setY(bubble1Top);

        bubbleLayout2.addView(bubble);

        new BubbleAnimations(this,screenWidth,bubble,bubbleLayout2,99);
    }

    /**
     * Receives only spawned bubbles. A tap hides the hint, pops the bubble with particles and a
     * sound, plays its letter, and then either sends it to the boat or hides it.
     * setClickable(false) makes each bubble count only once.
     */
    @Override
    public void onClick(View v) {
        handImage.clearAnimation();
        handImage.setVisibility(View.INVISIBLE);
        v.setClickable(false);
        TextView letterView=(TextView)v;
        startOneShotParticle(v);
        // Stops the bubble's view animation and removes the bubble image, so only the letter is
        // left.
        v.clearAnimation();
        v.setBackground(null);
        mediaPlayer.playSound(R.raw.pop);
        getSound(letterView);
        // A letter whose chamber already has four steps still counts in playCount and score and
        // still flies to the boat, but setBoatWaterChamber adds nothing for it.
        if (chosenLetters.contains(letterView.getText())) {

            moveToBoat(v);
            Log.d("gameSTate",String.valueOf(filledChambers));
            playCount++;
            score++;
        } else {
            v.setVisibility(View.INVISIBLE);
        }

    }


    /**
     * Flies the letter from where it was tapped to a fixed point over 1000 ms, and the point is
     * the same for every letter. On a 1080 by 2340 screen the target is x 270, y 1300. The letter
     * is then hidden and its chamber updated.
     */
    private void moveToBoat(View v) {
        TextView changedLetter=(TextView)v;
        Log.d("Bubble" , " Text pos : "+ v.getX() + "," + v.getY() + " Boat pos : " + "(" + letterImage1.getX() + "," + letterImage1.getY() + ")");
        int animatedY = (int) (screenHeight/1.8f);
        int animatedX = (int) (screenWidth/4F);
        ValueAnimator runningAnimationX = ValueAnimator.ofFloat(v.getX(), animatedX);
        runningAnimationX.addUpdateListener(animation -> v.setX((Float) animation.getAnimatedValue()));
        ValueAnimator runningAnimationY = ValueAnimator.ofFloat(v.getY(), animatedY);
        runningAnimationY.addUpdateListener(animation -> v.setY((Float) animation.getAnimatedValue()));

        int nDuration = 1000;
        runningAnimationX.setDuration(nDuration);
        runningAnimationY.setDuration(nDuration);
        AnimatorSet flight = new AnimatorSet();
        flight.play(runningAnimationX).with(runningAnimationY);
        flight.start();

        flight.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                changedLetter.setVisibility(View.INVISIBLE);
                mediaPlayer.playSound(R.raw.water_drop);
                setBoatWaterChamber(changedLetter);

            }
        });

    }



    /**
     * Finds which boat letter matched and adds one step to its chamber unless that chamber already
     * has four. With chosenLetters K, B, T, M, a T gives index 2; if chamberCountC is 0, the third
     * chamber gets its first step and chamberCountC becomes 1.
     */
    private void setBoatWaterChamber(TextView lettertext){

        // Text that is not in chosenLetters gives -1, which matches no case; onClick sends only
        // matching letters here.
        matchedIndex = chosenLetters.indexOf(lettertext.getText());

        switch (matchedIndex){
            case 0:
                if(chamberCountA<4) {
                    setChamberImage(chamberCountA);
                    chamberCountA++;
                }
                break;

            case 1:

                if(chamberCountB<4) {

                    setChamberImage(chamberCountB);
                    chamberCountB++;
                }
                break;

            case 2:

                if(chamberCountC<4) {
                    setChamberImage(chamberCountC);
                    chamberCountC++;
                }
                break;

            case 3:
                if(chamberCountD<4) {
                    setChamberImage(chamberCountD);
                    chamberCountD++;
                }
                break;
        }

    }

    /**
     * Speaks the touched boat letter; QUEUE_FLUSH cuts off any letter still being spoken.
     * Returning false leaves the event unconsumed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        TextView tv=(TextView)v;
        String txt=tv.getText().toString();
        tts.speak(txt,TextToSpeech.QUEUE_FLUSH,null);
        return false;
    }


    //boat chamber images
    private void setChamberImage(int chamberNo) {
        // Steps 0, 1 and 2 show the three numbered images, and step 3 shows ba_bubbleempty. Every
        // step adds to filledChambers. Because each letter's count stops at 4, the total reaches
        // 16 only once all four letters have four steps each, so the round end below runs once per
        // round.
        ImageView chamberImage = boatLetters.get(matchedIndex).getChamber_image();
        switch (chamberNo){

            case 0:
                chamberImage.setImageResource(R.drawable.ba_bubble1blue);
                filledChambers++;
                break;

            case 1:
                chamberImage.setImageResource(R.drawable.ba_bubble2blue);
                filledChambers++;
                break;

            case 2:
                chamberImage.setImageResource(R.drawable.ba_bubble3blue);
                filledChambers++;
                break;

            default:
                chamberImage.setImageResource(R.drawable.ba_bubbleempty);
                filledChambers++;
                break;
        }

        if(filledChambers==16){
            if (mediaPlayer != null) {
                mediaPlayer.playSound(R.raw.clap);
            }
            disableLayout.setVisibility(View.VISIBLE);
            //Disable clicking
            if(completeTimer!=null)completeTimer.start();
        }

    }

    /**
     * Bursts five bubble particles from the tapped view through the Leonids ParticleSystem; each
     * particle lives up to 5000 ms.
     */
    private void startOneShotParticle(View v) {
        ParticleSystem ps = new ParticleSystem(BubbleAlphabetActivity.this, 5,
                R.drawable.bubble_100, 5000);
        ps.setSpeedRange(0.15f, 0.2f);
        ps.oneShot(v,5);
    }
    /**
     * Sets the language to UK English only when the engine reports that it started without an
     * error.
     */
    private void textToSpeech() {
        tts=new TextToSpeech(getApplicationContext(), status -> {
            if(status!=TextToSpeech.ERROR){
                tts.setLanguage(Locale.UK);
            }
        });
    }

    /**
     * Tapping the duck plays a quack unless paused, runs the 1000 ms drop animation, and after 800
     * ms restores the duck image and its wave loop.
     */
    private void setDuckTap(){
        duckImage.setOnClickListener(v -> {
            if (!paused) {
                mediaPlayer.playSound(R.raw.duck_quack);
            }
            duckClick_Animation();
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> {

                duckImage.clearAnimation();
                duckImage.setImageResource(R.drawable.duck);
                duckWave_Animation();
            }, 800);

        });
    }


    /**
     * Posted on the handler field, so stopHandlers removes it if back is pressed within the first
     * 1000 ms.
     */
    private void startBubbles() {
        handler.postDelayed(()->generateBubblesDynamically(2000),1000);
    }

    /**
     * Steps chamber fillRound through chamberDrawableIds from index current down to target, one
     * step every 150 ms, and then plays a tick. From 4 to 0 it shows indexes 4, 3, 2, 1 and 0 at
     * 150 to 750 ms, and the sixth post at 900 ms finds current at -1 and plays the tick.
     */
    private void doWaterFillAnimation(int current, int target) {

        // Use a Handler to introduce a delay of 150 milliseconds
        Handler stepHandler = new Handler(Looper.getMainLooper());
        stepHandler.postDelayed(() -> {

            if (current >= target) {

                // fillRound is read at each step, not when the sequence starts. The 900 ms run
                // ends before fillChambersInTurn's 1500 ms step moves fillRound on.
                // A chamber that a letter has already reached keeps the level that letter gave it.
                if (new int[]{chamberCountA, chamberCountB, chamberCountC, chamberCountD}[fillRound] == 0)
                    chamberImages.get(fillRound).setImageResource(chamberDrawableIds[current]);
                doWaterFillAnimation(current - 1, target);

            } else {
                // Only the final post, after the last image, plays the tick.
                if (!paused) {
                    mediaPlayer.playSound(R.raw.correcttick);
                }
            }
        }, 150); // Delay for 150 milliseconds
    }

    /**
     * Chains the opening fill for chambers 1 to 3. Each call waits 1500 ms, moves fillRound on,
     * runs doWaterFillAnimation and calls itself, and it stops once fillRound reaches 3, so the
     * four chambers start at 0, 1500, 3000 and 4500 ms.
     */
    private void fillChambersInTurn() {

        if (fillRound < 3) {
            delayMs = 1500;
            // An animator from 1 to 1 serves only as a 1500 ms timer.
            ValueAnimator valueAnimator = ValueAnimator.ofInt(1, 1);
            valueAnimator.setDuration(delayMs);
            valueAnimator.start();
            valueAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    fillRound++;
                    doWaterFillAnimation(4, 0);
                    fillChambersInTurn();
                }
            });
        }
    }

    /**
     * Plays the recorded sound for a single capital letter, with the same mapping as
     * letterSoundIds; any other text plays nothing.
     */
    private void getSound(TextView letterView){
        String txtSound=letterView.getText().toString();
        switch (txtSound){
            case "A":
                mediaPlayer.playSound(R.raw.a);
                break;
            case "B":
                mediaPlayer.playSound(R.raw.b);
                break;
            case "C":
                mediaPlayer.playSound(R.raw.c);
                break;
            case "D":
                mediaPlayer.playSound(R.raw.d);
                break;
            case "E":
                mediaPlayer.playSound(R.raw.e);
                break;
            case "F":
                mediaPlayer.playSound(R.raw.f);
                break;
            case "G":
                mediaPlayer.playSound(R.raw.g);
                break;
            case "H":
                mediaPlayer.playSound(R.raw.h);
                break;
            case "I":
                mediaPlayer.playSound(R.raw.i);
                break;
            case "J":
                mediaPlayer.playSound(R.raw.j);
                break;
            case "K":
                mediaPlayer.playSound(R.raw.k);
                break;
            case "L":
                mediaPlayer.playSound(R.raw.l);
                break;
            case "M":
                mediaPlayer.playSound(R.raw.m);
                break;
            case "N":
                mediaPlayer.playSound(R.raw.n);
                break;
            case "O":
                mediaPlayer.playSound(R.raw.o);
                break;
            case "P":
                mediaPlayer.playSound(R.raw.p);
                break;
            case "Q":
                mediaPlayer.playSound(R.raw.q);
                break;
            case "R":
                mediaPlayer.playSound(R.raw.r);
                break;
            case "S":
                mediaPlayer.playSound(R.raw.s);
                break;
            case "T":
                mediaPlayer.playSound(R.raw.t);
                break;
            case "U":
                mediaPlayer.playSound(R.raw.u);
                break;
            case "V":
                mediaPlayer.playSound(R.raw.v);
                break;
            case "W":
                mediaPlayer.playSound(R.raw.w);
                break;
            case "X":
                mediaPlayer.playSound(R.raw.x);
                break;
            case "Y":
                mediaPlayer.playSound(R.raw.y);
                break;
            case "Z":
                mediaPlayer.playSound(R.raw.z);
                break;
        }
    }
    /**
     * Stops TTS, cancels the completion timer, stops the bubble loop and the media player, and
     * then finishes the activity with a slide-out.
     */
    public void finishActivity() {

        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
        if(completeTimer!=null){
            completeTimer.cancel();
            completeTimer =null;

        }
        // Listeners are removed before cancel because cancel ends the animator, and the end
        // listener would otherwise spawn two more bubbles and start it again.
        if (bubbleAnimator != null) { bubbleAnimator.removeAllListeners(); bubbleAnimator.cancel(); }
        mediaPlayer.StopMp();
        finish();
        MyConstant.showNewApp =true;
        overridePendingTransition(0, R.anim.slide_out_left);
    }
    @Override
    public void onBackPressed() {
        // By default this finishes the activity; the lines after it still run, marking paused and
        // showing an interstitial before teardown.
        super.onBackPressed();
        paused =true;
        MyAdmob.showInterstitial(this);
        // Removes only work posted on the handler field, such as the delayed first bubble spawn.
        // finishActivity stops the bubble spawner; other animators and Handlers are left running.
        stopHandlers();
        finishActivity();
    }

    private void stopHandlers() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Resets round state and replays the start sequence. remainingLetters and textIndex must be
     * cleared before setImages, and setImages must run before fillBubbleLetters.
     */
    private void gameRestart(){
        disableLayout.setVisibility(View.GONE);
        boatLetters.clear();
        remainingLetters.clear();
        filledChambers=0;
        handShownCount=0;
        colorIndex=0;
        textIndex=0;
        sequenceCount =0;
        fillRound = 0;
        delayMs =0;
        // fillRound and the chamber counts are reset before doWaterFillAnimation, because the fill
        // sequence reads both at each step. bubbleTextIndex is not reset, so spawning continues
        // from its current position in the rebuilt list.
        chamberCountA=0;chamberCountB=0;chamberCountC=0;chamberCountD=0;
        setImages();
        doWaterFillAnimation(4,0);
        fillChambersInTurn();
        fillBubbleLetters();
        startBubbles();

    }

    /**
     * Builds the bubble letter list from each chosen letter four times (16 entries) plus 14
     * distinct letters from remainingLetters, 30 in all, and shuffles it. It needs chosenLetters
     * filled and at least 14 letters in remainingLetters, or the redraw loop cannot find a new
     * index.
     */
    private void fillBubbleLetters(){

        usedBubbleIndices.clear();
        bubbleLetters.clear();

        // The inner loop adds all four chosen letters on each outer pass, so four passes give each
        // letter four times; the outer index removes letter i from the pool. On later refills
        // those letters are already gone, and remove changes nothing.
        for (int i = 0; i < 4; i++) {
            for (int k = 0; k < 4; k++) {
                bubbleLetters.add(chosenLetters.get(k));

            }
            remainingLetters.remove(chosenLetters.get(i));
        }

        Random random = new Random();
        for (int i = 0; i < 14; i++) {
            // Indexes are drawn from the 22-letter pool and redrawn until an unused one comes up.
            int randomIndex = random.nextInt(remainingLetters.size());
            while (true) {
                Log.d("Main2", "while " + randomIndex);
                if (!usedBubbleIndices.contains(randomIndex)) {
                    break; // Index not present in the array, exit the loop
                }
                randomIndex = random.nextInt(remainingLetters.size());
            }

            usedBubbleIndices.add(randomIndex);
            bubbleLetters.add(remainingLetters.get(randomIndex));
        }

        // The shuffle mixes boat letters and distractors, so pairs come in random order.
        Collections.shuffle(bubbleLetters);
    }

    /**
     * Called only from onCreate, so the size is not read again later.
     */
    private void displaySize() {
        screenHeight = ScreenWH.getHeight(BubbleAlphabetActivity.this);
        screenWidth = ScreenWH.getWidth(BubbleAlphabetActivity.this);
    }
}
