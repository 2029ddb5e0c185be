/*
 * Runs a landscape letter-matching game. A shuffled deck of 27 cards is dealt three at a time.
 * Each card is shown as two images, one in a left column and one in a right column, with rows
 * picked at random. onCreate picks the sound set, then init builds the deck and initGame deals a
 * round. One second later putImages places the six images and hands them to a line-drawing view,
 * whose listener reports results to checkAllMatched, which either deals again or shows the
 * game-over dialog. Every delayed step goes through one main-looper handler, which leaving the
 * screen clears.
 */
package com.galvario.alphabats.games;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.galvario.alphabats.AlphabetLineDrawView;
import com.galvario.alphabats.AlphabetsWordBuilder;
import com.galvario.alphabats.AntoImgModel;
import com.galvario.alphabats.OnMatchedListener;
import com.galvario.alphabats.PosModel;
import com.galvario.alphabats.R;
import com.galvario.alphabats.ScreenWH;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.kids.preschool.learning.games.HideNavigation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Random;

public class AlphabetLineMatchActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Read once in onCreate; both slot methods divide these into a grid eight columns wide and six
     * rows tall.
     */
    int screenHeight, screenWidth;
    private LottieAnimationView lottie_pen;

    /**
     * The six entries of the current round, in the order built by getGameImages: indexes 0/1, 2/3
     * and 4/5 are the two images of one card.
     */
    ArrayList<AntoImgModel> gameImages;

    /**
     * Set in onCreate before init runs and index-aligned with both image arrays, so all three must
     * keep 27 entries in the same letter order.
     */
    int[] letterSounds;

    int[] shuffledSlots;

    /**
     * playCount grows on each onMatched callback and is reset to zero together with score when a
     * round succeeds.
     */
    public int playCount;
    public int score;
    /**
     * Entry i of this array, smallImageIds and letterSounds make one card. The joker brings the
     * count to 27, so the deck splits into exactly nine rounds of three.
     */
    int[]  bigImageIds = {
            R.drawable.a_big,
            R.drawable.b_big,
            R.drawable.c_big,
            R.drawable.d_big,
            R.drawable.e_big,
            R.drawable.f_big,
            R.drawable.g_big,
            R.drawable.h_big,
            R.drawable.i_big,
            R.drawable.j_big,
            R.drawable.k_big,
            R.drawable.l_big,
            R.drawable.m_big,
            R.drawable.n_big,
            R.drawable.o_big,
            R.drawable.p_big,
            R.drawable.q_big,
            R.drawable.r_big,
            R.drawable.s_big,
            R.drawable.t_big,
            R.drawable.u_big,
            R.drawable.v_big,
            R.drawable.w_big,
            R.drawable.x_big,
            R.drawable.y_big,
            R.drawable.z_big,
            R.drawable.joker
    };
    int[]  smallImageIds = {
            R.drawable.a_small,
            R.drawable.b_small,
            R.drawable.c_small,
            R.drawable.d_small,
            R.drawable.e_small,
            R.drawable.f_small,
            R.drawable.g_small,
            R.drawable.h_small,
            R.drawable.i_small,
            R.drawable.j_small,
            R.drawable.k_small,
            R.drawable.l_small,
            R.drawable.m_small,
            R.drawable.n_small,
            R.drawable.o_small,
            R.drawable.p_small,
            R.drawable.q_small,
            R.drawable.r_small,
            R.drawable.s_small,
            R.drawable.t_small,
            R.drawable.u_small,
            R.drawable.v_small,
            R.drawable.w_small,
            R.drawable.x_small,
            R.drawable.y_small,
            R.drawable.z_small,
            R.drawable.joker
    };

    private MyMediaPlayer myMediaPlayer;  private ConstraintLayout p_lay;
    private static final String TAG = "AlphabetLineMatch";
    private ArrayList<AntoImgModel> allAntoImages;
    private HashMap<Integer, Integer> matchedMap;
    /**
     * Index of the next undealt card; getGameImages advances it by three per round.
     */
    private int done_index;
    private ImageView btn_back;
    private LottieComposition composition;
    /**
     * Every delayed step runs on the UI thread through this handler, so onBackPressed can cancel
     * all of them with one call.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    SharedPreference prefs;
    /**
     * Forces a 100 ms duration on the loaded bounce before starting it on the tapped view.
     */
    private void animateClick(View view) {
        Animation bounce = AnimationUtils.loadAnimation(AlphabetLineMatchActivity.this, R.anim.bounce_low);
        bounce.setDuration(100);
        // Now start the animation.
        view.startAnimation(bounce);
    }


    /**
     * Only a true status advances. After a 1 s pause, done_index decides: with 27 entries and 3
     * per round it is 24 after round 8 (below 26, so another round) and 27 after round 9, which
     * ends the game with the game-over dialog.
     */
    private void checkAllMatched(boolean status) {
        if (status) {
            // The counters are cleared before the next deal, so they only describe the round in
            // progress.
            playCount =0;
            score=0;

            myMediaPlayer.playSound(R.raw.clap);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (done_index >= bigImageIds.length-1){
                        myMediaPlayer.playSound(R.raw.awesome_did_it);
                        gameDialog();
                    }else {
                        initGame();
                    }
                }
            },1000);
        }
    }

    private void gameDialog(){

        // The dialog frame gets six sevenths of the screen height and four fifths of its width,
        // centred. On a 1920x1080 screen: 1080/7 is 154, giving a height of 926, and 1920/5 is
        // 384, giving a width of 1536.
        int height = ScreenWH.getHeight(this);
        int width = ScreenWH.getWidth(this);

        int allowHeight = height-(height/7 );
        int allowWidth = width-(width/5);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.height =allowHeight;
        params.width =allowWidth;
        params.gravity = Gravity.CENTER;

        try {
            Dialog dGameOver = new Dialog(AlphabetLineMatchActivity.this, R.style.AlertDialogCustom);
            // The window is unfocusable while show() runs. It is made focusable again right after,
            // so the dialog can take touches and keys once it is on screen.
            dGameOver.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dGameOver.setContentView(R.layout.dialog_diff_game_over);
            Utils.hideNavigationDialog(dGameOver);

            FrameLayout top_lay = dGameOver.findViewById(R.id.bg_dialog);
            ImageView replay_btn = dGameOver.findViewById(R.id.replay);
            replay_btn.setImageResource(R.drawable.amazing);

            top_lay.setLayoutParams(params);

            // Close dismisses the dialog and leaves exactly as the back button does. That includes
            // cancelling pending handler work and requesting an interstitial.
            dGameOver.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dGameOver.dismiss();
                    onBackPressed();

                }
            });
            // Replay ends this screen and opens AlphabetsWordBuilder rather than restarting this
            // game.
            replay_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                    startActivity(new Intent(AlphabetLineMatchActivity.this, AlphabetsWordBuilder.class));
                }
            });

            dGameOver.show();
            dGameOver.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds one card per letter index, passing the letter sound twice, then shuffles so each
     * launch deals the letters in a new order. letterSounds must already be assigned.
     */
    private void getAllImagesArray() {

        for (int i = 0; i < bigImageIds.length; i++){
            allAntoImages.add(new AntoImgModel(bigImageIds[i],smallImageIds[i],letterSounds[i],letterSounds[i]));
        }
        Collections.shuffle(allAntoImages);
    }

    /**
     * Maps a right-hand slot 4 to 6 to pixels. On 1920x1080, xPos is 240 and yPos is 180, so x is
     * 240*6-120 = 1320 and y is 180-60 = 120, 540-60 = 480 or 900-60 = 840. Any other number
     * misses every case and yields 0,0.
     */
    private int[] getBottomPosOnScreen(int i) {
        int[] bottomPos = new int[2];
        int xPos = screenWidth / 8;
        int yPos = screenHeight / 6;
        int extraXPos = (screenHeight / 6);
        int extraYPos = (screenWidth / 5);
        switch (i) {
            case 4:
                bottomPos[0] = (xPos * 6) - (xPos / 2);
                bottomPos[1] = (yPos) - (yPos / 3);
                Log.d(TAG, " Image "+4+" X " + bottomPos[0] + " Y " + bottomPos[1]);
                break;
            case 5:
                bottomPos[0] = (xPos * 6) - (xPos / 2);
                bottomPos[1] = (yPos * 3) - (yPos / 3);
                Log.d(TAG, " Image "+5+" X " + bottomPos[0] + " Y " + bottomPos[1]);
                break;
            case 6:
                bottomPos[0] = (xPos * 6) - (xPos / 2);
                bottomPos[1] = (yPos * 5) - (yPos / 3);
                Log.d(TAG, " Image "+6+" X " + bottomPos[0] + " Y " + bottomPos[1]);
                break;

        }
        return bottomPos;
    }

    /**
     * Deals the next three cards, updating both the parameter and the field as it goes. It expands
     * them into six entries: the getAno_img image at an even index and the getAno_o_img image of
     * the same card at the next odd index, each with the card's sound. If fewer than three cards
     * remain, the result is empty.
     */
    private ArrayList<AntoImgModel> getGameImages(int done_index) {
        int[] currentlyUsedImages = new int[6];
        ArrayList<AntoImgModel> roundPairs = new ArrayList<>();
        Log.d(TAG, " done index "+done_index+" "+roundPairs.size());
        for (int i = 0; i < 3; i++){
            // Keeps the last deal from reading past the end of the deck.
            if (done_index < allAntoImages.size()) {
                roundPairs.add(allAntoImages.get(done_index));
                done_index = done_index+1;
                this.done_index = done_index;
            }
        }
        ArrayList<AntoImgModel> shuffledList = new ArrayList<>();

        if (roundPairs.size() == 3) {
            int lasttopCounter = 0, lastBottomCounter = 0;
            for (int i = 0; i < 6; i++) {
                // Two counters consume the cards in order, so card k supplies entries 2k and 2k+1.
                if (i == 0 || i == 2 || i == 4) {
                    currentlyUsedImages[i] = roundPairs.get(lasttopCounter).getAno_img();
                    shuffledList.add(new  AntoImgModel(roundPairs.get(lasttopCounter).getAno_img(),roundPairs.get(lasttopCounter).getAno_img(),roundPairs.get(lasttopCounter).getAno_sounds(),roundPairs.get(lasttopCounter).getAno_sounds()));

                    lasttopCounter = lasttopCounter + 1;
                } else {
                    currentlyUsedImages[i] = roundPairs.get(lastBottomCounter).getAno_o_img();
                    shuffledList.add(new  AntoImgModel(roundPairs.get(lastBottomCounter).getAno_o_img(),roundPairs.get(lastBottomCounter).getAno_o_img(),roundPairs.get(lastBottomCounter).getAno_sounds(),roundPairs.get(lastBottomCounter).getAno_sounds()));

                    lastBottomCounter = lastBottomCounter + 1;
                }
            }
        }
        return shuffledList;
    }

    // Picks a value from 1 to (max - min + 1) that is not in the exclude list.
    public int generateRandom(int min, int max, ArrayList<Integer> exclude) {
        Random rnd = new Random();
        int n = max - min + 1;
        int i = rnd.nextInt(n);
        int random ;
        random = 1 + i;
        // Redraws until the value is free. Callers must leave at least one value unexcluded;
        // putImages does this by drawing at most three times per list, and initGame clears the
        // lists each round.
        while (exclude.contains(random)) {
            i = rnd.nextInt(n);
            random = 1 + i;
        }
        return random;
    }

    /**
     * Left-hand counterpart of getBottomPosOnScreen for slots 1 to 3. It uses the same rows, with
     * x at 2*xPos - xPos/2, which is 360 on a 1920-wide screen.
     */
    private int[] getTopPosOnScreen(int i) {
        int[] topPos = new int[2];
        int xPos = screenWidth / 8;
        int yPos = screenHeight / 6;
        int extraXPos = (screenHeight / 15);
        int extraYPos = (screenWidth / 5);
        switch (i) {
            case 1:
                topPos[0] = ((xPos) * 2) - (xPos/2);
                topPos[1] = (yPos) - (yPos/3);
                Log.d(TAG, " Image "+1+" X " + topPos[0] + " Y " + topPos[1]);
                break;
            case 2:
                topPos[0] = ((xPos) * 2) - (xPos/2);
                topPos[1] = (yPos * 3) - (yPos / 3);
                Log.d(TAG, " Image "+2+" X " + topPos[0] + " Y " + topPos[1]);
                break;
            case 3:
                topPos[0] = ((xPos) * 2) - (xPos/2);
                topPos[1] = (yPos * 5) - (yPos / 3);
                Log.d(TAG, " Image "+3+" X " + topPos[0] + " Y " + topPos[1]);
                break;

        }
        return topPos;
    }

    /**
     * Needs myMediaPlayer and letterSounds from onCreate. Creates the per-game lists and a fresh
     * shuffled deck, resets the deal position and plays the spoken instruction.
     */
    private void init() {
        p_lay = findViewById(R.id.p_lay);
        btn_back = findViewById(R.id.btn_back);
        lottie_pen = findViewById(R.id.lottie_pen);

        btn_back.setOnClickListener(this);
        imagPos = new ArrayList<>();
        excludedTopSlots = new ArrayList<>();
        excludedBottomSlots = new ArrayList<>();
        matchedMap = new HashMap<>();

        allAntoImages = new ArrayList<>();
        getAllImagesArray();
        done_index = 0;
        myMediaPlayer.playSound(R.raw.match_the_same_letters);
        lottie_pen.setAnimation("penguin/owl_lottie.json");

    }

    /**
     * Clears all per-round state and removes every child of p_lay, including the previous
     * line-drawing view, before dealing. Placement is posted to run one second later.
     */
    private void initGame() {
        imagPos.clear();
        excludedTopSlots.clear();
        excludedBottomSlots.clear();
        matchedMap.clear();
        p_lay.removeAllViews();
        shuffledSlots = new int[6];
        gameImages = new ArrayList<>();

        gameImages = getGameImages(done_index);

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                putImages();
            }
        },1000);

    }

    public ArrayList<Integer> excludedTopSlots;
    public ArrayList<Integer> excludedBottomSlots;
    public ArrayList<PosModel> imagPos;

    /**
     * Gives each even entry a distinct random left slot and each odd entry a distinct random right
     * slot, so a card's two images land in independent rows. For example, left draws 2, 3, 1 and
     * right draws 3, 1, 2 put card 0 in left row 2 and right row 3.
     */
    private void putImages() {
        for (int j = 0; j < 6; j++) {

            if (j == 0 || j == 2 || j == 4) {
                int nextRand = generateRandom(1, 3, excludedTopSlots);
                imagPos.add(new PosModel(getTopPosOnScreen(nextRand)[0], getTopPosOnScreen(nextRand)[1],gameImages.get(j).getAno_img(),gameImages.get(j).getAno_sounds()));
                excludedTopSlots.add(nextRand);
                Log.d(TAG, "Excludes " + nextRand);

            } else {


                int nextRand = generateRandom(1, 3, excludedBottomSlots);
                // Right slots are drawn as 1 to 3 and shifted by three to reach cases 4 to 6 of
                // getBottomPosOnScreen.
                imagPos.add(new PosModel(getBottomPosOnScreen(nextRand + 3)[0], getBottomPosOnScreen(nextRand + 3)[1],gameImages.get(j).getAno_img(),gameImages.get(j).getAno_sounds()));

                excludedBottomSlots.add(nextRand);
                Log.d(TAG, "Excludes2 " + nextRand);
            }

        }

        // The draw view gets all six positions with their images and sounds. Matching is decided
        // there and reported back through the listener below.
        AlphabetLineDrawView drawView = new AlphabetLineDrawView(AlphabetLineMatchActivity.this,imagPos ,true);
        p_lay.addView(drawView);
        drawView.setOnMatchList(new OnMatchedListener() {
            @Override
            public void onCorrect() {
                // A correct line plays the owl animation at triple speed unless it is already
                // running; a wrong line pauses it.
                if (!lottie_pen.isAnimating()) {

                    lottie_pen.setSpeed(3);
                    lottie_pen.playAnimation();
                }
            }

            @Override
            public void onMatched(boolean status) {
                // Counts every reported outcome, but only a true status moves the game on.
                playCount +=1;
                checkAllMatched(status);
            }

            @Override
            public void onWrong() {
                if (lottie_pen.isAnimating()) {
                    lottie_pen.pauseAnimation();
                }

            }
        });

    }


    /**
     * Rebuilds and reshuffles the whole deck, then deals round one.
     */
    private void restartGame() {
        init();
        initGame();
    }


    @Override
    public void onBackPressed() {

        // Dropping every pending callback stops a queued putImages, next round or game-over dialog
        // from running after the activity finishes.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        myMediaPlayer.StopMp();
        finish();
        overridePendingTransition(0,R.anim.slide_out_left);
        MyAdmob.showInterstitial(this);
    }


    @Override
    public void onClick(View v) {

        // The bounce runs before the switch, so every click animates.
        animateClick(v);
        switch (v.getId()) {

            case R.id.btn_back:
                onBackPressed();
                // This click sound is requested after onBackPressed has already stopped the player
                // and finished the activity.
                myMediaPlayer.playSound(R.raw.click);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabet_line_match);
        // Landscape is requested before the screen size is read into the grid fields.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        Utils.hideStatusBar(this);
        if(prefs == null) {
            prefs= new SharedPreference("name_is_subscribed", "key_is_subscribed");

        }

        // The player must exist before init, which plays the instruction sound.
        myMediaPlayer = MyMediaPlayer.getInstance(this);
        screenHeight = ScreenWH.getHeight(AlphabetLineMatchActivity.this);
        screenWidth = ScreenWH.getWidth(AlphabetLineMatchActivity.this);
        // The two sound sets differ only in the clip for z. Both keep 27 entries, with the last
        // one for the joker.
        if(prefs.getStatsLanguageUsa(this)) {
            letterSounds = new int[]{
                    R.raw.a,
                    R.raw.b,
                    R.raw.c,
                    R.raw.d,
                    R.raw.e,
                    R.raw.f,
                    R.raw.g,
                    R.raw.h,
                    R.raw.i,
                    R.raw.j,
                    R.raw.k,
                    R.raw.l,
                    R.raw.m,
                    R.raw.n,
                    R.raw.o,
                    R.raw.p,
                    R.raw.q,
                    R.raw.r,
                    R.raw.s,
                    R.raw.t,
                    R.raw.u,
                    R.raw.v,
                    R.raw.w,
                    R.raw.x,
                    R.raw.y,
                    R.raw.z,
                    R.raw.j_for_joker,
            };
        }
        else{

            letterSounds = new int[]{
                    R.raw.a,
                    R.raw.b,
                    R.raw.c,
                    R.raw.d,
                    R.raw.e,
                    R.raw.f,
                    R.raw.g,
                    R.raw.h,
                    R.raw.i,
                    R.raw.j,
                    R.raw.k,
                    R.raw.l,
                    R.raw.m,
                    R.raw.n,
                    R.raw.o,
                    R.raw.p,
                    R.raw.q,
                    R.raw.r,
                    R.raw.s,
                    R.raw.t,
                    R.raw.u,
                    R.raw.v,
                    R.raw.w,
                    R.raw.x,
                    R.raw.y,
                    R.raw.zed,
                    R.raw.j_for_joker,
            };


        }
        // init must come after the sound choice, because getAllImagesArray reads letterSounds.
        init();
        initGame();
    }





    @Override
    protected void onResume() {
        super.onResume();
        // Navigation is hidden again on every resume and on every focus change.
        HideNavigation.hideBackButtonBar(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        HideNavigation.hideBackButtonBar(this);
    }


}
