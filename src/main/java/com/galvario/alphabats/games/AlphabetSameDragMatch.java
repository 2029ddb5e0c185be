/*
 * Runs a drag-and-drop matching round. Three letters are picked from a 26-entry alphabet list and
 * shown twice: as small-letter images in a top row and as picture images in a bottom row, each row
 * in its own shuffled order. Every image is tagged with its letter's list index. A drag from the
 * top row carries the dragged view as local state, so the drop listener on the bottom row can
 * compare the two tags. A correct drop detaches the top image and opens the colored box under the
 * target, and the third correct drop schedules addGroups, which re-attaches the images and deals a
 * new round. setRandomNo must run after the list is filled and before the images are tagged.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.pojo.ImageClassABC;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.android.gms.ads.MobileAds;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class AlphabetSameDragMatch extends Activity {
    private static final String IMAGEVIEW_TAG1 = "The Android Logo1";
    private static final String IMAGEVIEW_TAG2 = "The Android Logo2";
    private static final String IMAGEVIEW_TAG3 = "The Android Logo3";
    private static final String IMAGEVIEW_TAG4 = "The Android Logo4";
    /**
     * Passed as the last constructor argument of every letter entry in createAlphaSet.
     */
    public static final int TYPE_ALPHA = 2;
    /**
     * Filled by addAlphaSet in alphabetical order, so index 0 is letterA and index 25 is letterZ;
     * every tag, order value and random pick is an index into this list.
     */
    public List<ImageClassABC> imageClassListABC;
    /**
     * Built by createAlphaSet and added to the list by addAlphaSet, in order from A to Z.
     */
    ImageClassABC letterZ;
    ImageClassABC letterY;
    ImageClassABC letterX;
    ImageClassABC letterW;
    ImageClassABC letterV;
    ImageClassABC letterU;
    ImageClassABC letterT;
    ImageClassABC letterS;
    ImageClassABC letterR;
    ImageClassABC letterQ;
    ImageClassABC letterP;
    ImageClassABC letterO;
    ImageClassABC letterN;
    ImageClassABC letterM;
    ImageClassABC letterL;
    ImageClassABC letterK;
    ImageClassABC letterJ;
    ImageClassABC letterI;
    ImageClassABC letterH;
    ImageClassABC letterG;
    ImageClassABC letterF;
    ImageClassABC letterE;
    ImageClassABC letterD;
    ImageClassABC letterC;
    ImageClassABC letterB;
    ImageClassABC letterA;
    private String mLang;
    private ImageView btnHome;
    private ImageView myImage1;
    private ImageView myImage2;
    private ImageView myImage3;
    private ImageView myImage4;
    private ImageView myImage5;
    private ImageView myImage6;
    private ImageView inside_image4;
    private ImageView inside_image5;
    private ImageView inside_image6;

    private LinearLayout imageParent;
    private Animation animation;
    private TranslateAnimation arriveAnimation;
    private Animation animation2;
    /**
     * Counts correct drops in the current round; it is compared against item_count - 1 before
     * being incremented, and addGroups resets it to 0.
     */
    private int matchCount = 0;
    private boolean dragEnded = false;
    /**
     * Reassigned from the drag event's local state on every call to MyDragListener.onDrag, so it
     * holds the top image that DragStartListener passed to startDrag.
     */
    private View draggedView;
    private Intent intent;
    /**
     * Number of letter pairs per round, one for each of the three top and three bottom images.
     */
    private int item_count = 3;
    /**
     * Each holds three list indexes: topOrder tags myImage1 to myImage3 and bottomOrder tags
     * myImage4 to myImage6, with the same three values in independently shuffled orders.
     */
    private int[] topOrder, bottomOrder;
    /**
     * The three distinct indexes drawn by setRandomNo, in draw order before any shuffle.
     */
    private Integer randomCorrect1, randomCorrect2, randomCorrect3;
    private ImageView dust;
    /**
     * Set by the home button; once it is true, addGroups and restartActivity do nothing.
     */
    private boolean homeButtonClicked = false;
    private MyMediaPlayer mediaPlayer;
    private MyAdView adView;
    private ImageView imageQuiz;

    private void addGroups() {
        // This runs from a 2000 ms delayed handler, so by then the home button may have been
        // pressed or the activity may be finishing; either case ends the round loop here.
        if (homeButtonClicked || isFinishing()) return;
        mediaPlayer.playSound(R.raw.matchingpair);
        matchCount = 0;
        // New indexes must be drawn before the tagging further down, because the tags are read
        // from topOrder and bottomOrder.
        setRandomNo();
        try {
            // Each top image was detached by removeFromParent when it was matched, so all three
            // are re-attached here; addView throws if a view still has a parent, and any exception
            // in this block is printed and skips the remaining steps.
            imageParent.addView(myImage1);
            imageParent.addView(myImage2);
            imageParent.addView(myImage3);
            // Restores the closed boxes, replacing the open drawables that Glide loaded on each
            // match.
            inside_image4.setImageResource(R.drawable.box_red);
            inside_image5.setImageResource(R.drawable.box_blue);
            inside_image6.setImageResource(R.drawable.box_green);
            visibleAllView();
            visibleBottomViews();
            setRandomAnimalImages();
            setRandomAnimalBottomImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the list on first use, builds the 26 letter entries, then refills the list from
     * them; addAlphaSet clears the list first, so calling this again does not duplicate entries.
     */
    private void createList() {
        if (imageClassListABC == null) {
            imageClassListABC = new ArrayList<>();
        }

        createAlphaSet();
        addAlphaSet();
    }

    /**
     * Sets the shared MyConstant.showNewApp flag after finish, so both the home button path and
     * the back path set it.
     */
    private void finishActivity() {
        finish();
        MyConstant.showNewApp = true;
    }

    /**
     * Detaches a view from its parent. It does nothing for a null view or for one with no parent,
     * so a repeated call is harmless. The cast assumes the parent is a ViewGroup.
     */
    private static void removeFromParent(View view) {
        if (view == null) {
            return;
        }
        ViewParent parent = view.getParent();
        if (parent == null) {
            return;
        }
        ((ViewGroup) parent).removeView(view);
    }

    /**
     * Relaunches this activity with its own starting intent and a slide transition, after stopping
     * playback; it is skipped once the home button has been pressed.
     */
    private void restartActivity() {
        if (!homeButtonClicked) {
            mediaPlayer.StopMp();
            Intent intent = getIntent();
            finish();
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
        }
    }

    /**
     * Shows a banner in the adViewTop container only when SharedPreference.getBuyChoise returns 0,
     * and hides the container for any other value. adView must already exist, so onCreate calls
     * this after constructing it.
     */
    private void setAd() {
        FrameLayout adContainerView = findViewById(R.id.adViewTop);

        if (SharedPreference.getBuyChoise(this) == 0) {
            adView.SetAD(adContainerView);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Tags each bottom image with its index from bottomOrder and shows that letter's
     * getImageResourceId drawable; a drop compares against this tag.
     */
    private void setRandomAnimalBottomImages() {
        myImage4.setTag(bottomOrder[0]);
        myImage5.setTag(bottomOrder[1]);
        myImage6.setTag(bottomOrder[2]);

        myImage4.setImageResource(imageClassListABC.get(bottomOrder[0]).getImageResourceId());
        myImage5.setImageResource(imageClassListABC.get(bottomOrder[1]).getImageResourceId());
        myImage6.setImageResource(imageClassListABC.get(bottomOrder[2]).getImageResourceId());
    }

    /**
     * Tags each top image with its index from topOrder and shows that letter's getSmalletterId
     * drawable; DragStartListener turns this tag into the drag's clip data and name sound.
     */
    private void setRandomAnimalImages() {
        myImage1.setTag(topOrder[0]);
        myImage2.setTag(topOrder[1]);
        myImage3.setTag(topOrder[2]);

        myImage1.setImageResource(imageClassListABC.get(topOrder[0]).getSmalletterId());
        myImage2.setImageResource(imageClassListABC.get(topOrder[1]).getSmalletterId());
        myImage3.setImageResource(imageClassListABC.get(topOrder[2]).getSmalletterId());
    }

    /**
     * Stops playback and finishes without setting homeButtonClicked; a pending addGroups is still
     * stopped, because isFinishing returns true after finish.
     */
    @Override
    public void onBackPressed() {
        mediaPlayer.StopMp();
        finishActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.alphabet__same_drag_match);

        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.matchingpair);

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

        // Create our data items
        createList();
        homeButtonClicked = false;

        // createList must already have filled the list before indexes are drawn. This call must
        // also come before setRandomAnimalImages and setRandomAnimalBottomImages, which read
        // topOrder and bottomOrder.
        setRandomNo();

        imageParent = findViewById(R.id.imageParent);

        myImage1 = findViewById(R.id.image1);
        myImage2 = findViewById(R.id.image2);
        myImage3 = findViewById(R.id.image3);
        myImage4 = findViewById(R.id.image4);
        myImage5 = findViewById(R.id.image5);
        myImage6 = findViewById(R.id.image6);
        inside_image4 = findViewById(R.id.inside_image4);
        inside_image5 = findViewById(R.id.inside_image5);
        inside_image6 = findViewById(R.id.inside_image6);
        imageQuiz = findViewById(R.id.imageQuiz);
        // Drags start only from the top images and drops are received only by the bottom images,
        // so every drop pairs a letter with a picture.
        myImage1.setOnTouchListener(new DragStartListener());
        myImage2.setOnTouchListener(new DragStartListener());
        myImage3.setOnTouchListener(new DragStartListener());
        myImage4.setOnDragListener(new MyDragListener());
        myImage5.setOnDragListener(new MyDragListener());
        myImage6.setOnDragListener(new MyDragListener());

        btnHome = findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                System.out.println("showInterstitial animal.....");
                // The flag is set before finishing so that a pending addGroups stops; the click
                // sound is posted 200 ms later on the main looper.
                homeButtonClicked = true;
                finishActivity();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playClickSound();
                    }
                }, 200);
            }
        });

        setRandomAnimalImages();
        setRandomAnimalBottomImages();

        // The ad view must exist before setAd uses it, and MobileAds is initialized just before.
        adView = new MyAdView(this);
        MobileAds.initialize(this);
        setAd();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }

    /**
     * Stops whatever is playing so that the click is heard alone.
     */
    public void playClickSound() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * Plays the name sound of the letter at the given list index. It is called with the tag of the
     * image being dragged, so tag 2 plays letterC's getImageNameSoundID.
     */
    public void playObjectSound(int position) {
        mediaPlayer.StopMp();
        mediaPlayer.StopMp();
        mediaPlayer.playSound(imageClassListABC.get(position).getImageNameSoundID());
    }

    /**
     * Reports whether a drag ended without an accepted drop; getResult carries that outcome on
     * ACTION_DRAG_ENDED events.
     */
    private boolean dropEventNotHandled(DragEvent dragEvent) {
        return !dragEvent.getResult();
    }

    private void startOneShotParticle(ImageView imageView) {
    }

    /**
     * Plays the game end sound and starts four Leonids particle systems, two with blue sparks and
     * two with red. Each emits 20 particles per second from one of four anchor views in the
     * layout, and the four differ only in drawable and anchor.
     */
    private void startOneEmitterParticle() {

        mediaPlayer.playSound(R.raw.game_end);
        new ParticleSystem(this, 80, R.drawable.spark_blue2, 10000)
                .setSpeedRange(1f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_top_right), 20);

        new ParticleSystem(this, 80, R.drawable.spark_blue2, 10000)
                .setSpeedRange(1f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_center_left), 20);

        new ParticleSystem(this, 80, R.drawable.spark_red, 10000)
                .setSpeedRange(1f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_center_right), 20);

        new ParticleSystem(this, 80, R.drawable.spark_red, 10000)
                .setSpeedRange(1f, 2f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90)
                .emit(findViewById(R.id.emiter_top_left), 20);
    }

    /**
     * Empties the list in place; fields keep referring to the same list object.
     */
    public void removeListItemABC() {
        imageClassListABC.clear();
    }

    /**
     * Shows the three top images; it is called after every drag ends and when a new round is
     * dealt.
     */
    private void visibleAllView() {

        myImage1.setVisibility(View.VISIBLE);
        myImage2.setVisibility(View.VISIBLE);
        myImage3.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the three bottom images, which a match hides one by one.
     */
    private void visibleBottomViews() {

        myImage4.setVisibility(View.VISIBLE);
        myImage5.setVisibility(View.VISIBLE);
        myImage6.setVisibility(View.VISIBLE);
    }


    /**
     * Returns a value in min..max inclusive; for min 0 and max 25, nextInt(26) gives 0 to 25. A
     * new Random is created on each call.
     */
    public int getRandomInt(int min, int max) {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Returns size - 1 distinct values in min..max by redrawing whenever a value is already
     * present. setRandomNo passes the list size with the range 0..size-1, so for 26 letters it
     * returns 25 distinct indexes in draw order and uses only the first three. Requires size - 1
     * to be at most max - min + 1; otherwise the loop keeps drawing.
     */
    public ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max) {
        ArrayList<Integer> numbers = new ArrayList<Integer>();
        while (numbers.size() < size - 1) {

            int random = getRandomInt(min, max);
            if (!numbers.contains(random)) {
                numbers.add(random);
            }
        }
        return numbers;
    }


    // Picks three distinct letters; top and bottom rows show them in independently shuffled orders
    private void setRandomNo() {
        int min_no = 0;
        // The list must hold at least four entries, since the helper returns one fewer value than
        // the size and three are read below.
        int max_no = (imageClassListABC.size()) - 1;
        ArrayList<Integer> randomNosList = getRandomNonRepeatingIntegers(imageClassListABC.size(), min_no, max_no);

        randomCorrect1 = randomNosList.get(0);
        randomCorrect2 = randomNosList.get(1);
        randomCorrect3 = randomNosList.get(2);

        List<Integer> tempList = new ArrayList<>();
        tempList.add(randomCorrect1);
        tempList.add(randomCorrect2);
        tempList.add(randomCorrect3);

        // topOrder is filled before the second shuffle, so reshuffling tempList leaves topOrder
        // unchanged. For example, picks 4, 17 and 9 could give topOrder {17, 4, 9} and bottomOrder
        // {9, 17, 4}. Both rows can still come out in the same order.
        Collections.shuffle(tempList);
        topOrder = new int[tempList.size()];

        for (int x = 0; x < tempList.size(); x++) {
            topOrder[x] = tempList.get(x);
        }

        Collections.shuffle(tempList);
        bottomOrder = new int[tempList.size()];
        for (int x = 0; x < tempList.size(); x++) {
            bottomOrder[x] = tempList.get(x);
        }
    }

    /**
     * Clears the list first, then adds the letters A to Z, so each letter's index equals its
     * alphabet position, from 0 for A to 25 for Z.
     */
    public void addAlphaSet() {
        removeListItemABC();
        imageClassListABC.add(letterA);
        imageClassListABC.add(letterB);
        imageClassListABC.add(letterC);
        imageClassListABC.add(letterD);
        imageClassListABC.add(letterE);
        imageClassListABC.add(letterF);
        imageClassListABC.add(letterG);
        imageClassListABC.add(letterH);
        imageClassListABC.add(letterI);
        imageClassListABC.add(letterJ);
        imageClassListABC.add(letterK);
        imageClassListABC.add(letterL);
        imageClassListABC.add(letterM);
        imageClassListABC.add(letterN);
        imageClassListABC.add(letterO);
        imageClassListABC.add(letterP);
        imageClassListABC.add(letterQ);
        imageClassListABC.add(letterR);
        imageClassListABC.add(letterS);
        imageClassListABC.add(letterT);
        imageClassListABC.add(letterU);
        imageClassListABC.add(letterV);
        imageClassListABC.add(letterW);
        imageClassListABC.add(letterX);
        imageClassListABC.add(letterY);
        imageClassListABC.add(letterZ);
    }

    /**
     * Builds one entry per letter from that letter's drawable, raw, string and color resources
     * plus TYPE_ALPHA; these objects only reach the game once addAlphaSet adds them to the list.
     */
    public void createAlphaSet() {

        letterA = new ImageClassABC(R.drawable.a, R.drawable.a_big, R.drawable.a_small, R.drawable.aforapple, true, R.raw.a_for_apple, true, R.raw.a, R.string.alpha_a, R.color.wColor, -10, 10, 0, TYPE_ALPHA);
        letterB = new ImageClassABC(R.drawable.b, R.drawable.b_big, R.drawable.b_small, R.drawable.bforball, true, R.raw.b_for_ball, true, R.raw.b, R.string.alpha_b, R.color.bColor, 10, -10, 1, TYPE_ALPHA);
        letterC = new ImageClassABC(R.drawable.c, R.drawable.c_big, R.drawable.c_small, R.drawable.cforcar, true, R.raw.c_for_car, true, R.raw.c, R.string.alpha_c, R.color.cColor, 10, -10, 0, TYPE_ALPHA);
        letterD = new ImageClassABC(R.drawable.d, R.drawable.d_big, R.drawable.d_small, R.drawable.dfordog, true, R.raw.d_for_dog, true, R.raw.d, R.string.alpha_d, R.color.dColor, 10, -10, 1, TYPE_ALPHA);
        letterE = new ImageClassABC(R.drawable.e, R.drawable.e_big, R.drawable.e_small, R.drawable.eforele, true, R.raw.e_for_elephant, true, R.raw.e, R.string.alpha_e, R.color.mColor, 10, -10, 0, TYPE_ALPHA);
        letterF = new ImageClassABC(R.drawable.f, R.drawable.f_big, R.drawable.f_small, R.drawable.fforfox, true, R.raw.f_for_fox, true, R.raw.f, R.string.alpha_f, R.color.bColor, 10, -10, 1, TYPE_ALPHA);
        letterG = new ImageClassABC(R.drawable.g, R.drawable.g_big, R.drawable.g_small, R.drawable.gforgoat, true, R.raw.g_for_goat, true, R.raw.g, R.string.alpha_g, R.color.gColor, 10, -10, 0, TYPE_ALPHA);
        letterH = new ImageClassABC(R.drawable.h, R.drawable.h_big, R.drawable.h_small, R.drawable.hforhat, true, R.raw.h_for_hat, true, R.raw.h, R.string.alpha_h, R.color.iColor, 10, -10, 1, TYPE_ALPHA);
        letterI = new ImageClassABC(R.drawable.i, R.drawable.i_big, R.drawable.i_small, R.drawable.iforigloo, true, R.raw.i_for_igloo, true, R.raw.i, R.string.alpha_i, R.color.dColor, 10, -10, 0, TYPE_ALPHA);
        letterJ = new ImageClassABC(R.drawable.j, R.drawable.j_big, R.drawable.j_small, R.drawable.jforjoker, true, R.raw.j_for_joker, true, R.raw.j, R.string.alpha_j, R.color.wColor, 10, -10, 1, TYPE_ALPHA);
        letterK = new ImageClassABC(R.drawable.k, R.drawable.k_big, R.drawable.k_small, R.drawable.kforkangaroo, true, R.raw.k_for_kangaroo, true, R.raw.k, R.string.alpha_k, R.color.jColor, 10, -10, 0, TYPE_ALPHA);
        letterL = new ImageClassABC(R.drawable.l, R.drawable.l_big, R.drawable.l_small, R.drawable.lforlion, true, R.raw.l_for_lion, true, R.raw.l, R.string.alpha_l, R.color.iColor, 10, -10, 1, TYPE_ALPHA);
        letterM = new ImageClassABC(R.drawable.m, R.drawable.m_big, R.drawable.m_small, R.drawable.mforouse, true, R.raw.m_for_mouse, true, R.raw.m, R.string.alpha_m, R.color.mColor, 10, -10, 0, TYPE_ALPHA);
        letterN = new ImageClassABC(R.drawable.n, R.drawable.n_big, R.drawable.n_small, R.drawable.nfornest, true, R.raw.n_for_nest, true, R.raw.n, R.string.alpha_n, R.color.dColor, 10, -10, 1, TYPE_ALPHA);
        letterO = new ImageClassABC(R.drawable.o, R.drawable.o_big, R.drawable.o_small, R.drawable.oforowl, true, R.raw.o_for_owl, true, R.raw.o, R.string.alpha_o, R.color.wColor, 10, -10, 0, TYPE_ALPHA);
        letterP = new ImageClassABC(R.drawable.p, R.drawable.p_big, R.drawable.p_small, R.drawable.pforpig, true, R.raw.p_for_pig, true, R.raw.p, R.string.alpha_p, R.color.pColor, 10, -10, 1, TYPE_ALPHA);
        letterQ = new ImageClassABC(R.drawable.q, R.drawable.q_big, R.drawable.q_small, R.drawable.qforqueen, true, R.raw.q_for_queen, true, R.raw.q, R.string.alpha_q, R.color.oColor, 10, -10, 0, TYPE_ALPHA);
        letterR = new ImageClassABC(R.drawable.r, R.drawable.r_big, R.drawable.r_small, R.drawable.rforrabbit, true, R.raw.r_for_rabbit, true, R.raw.r, R.string.alpha_r, R.color.iColor, 10, -10, 1, TYPE_ALPHA);
        letterS = new ImageClassABC(R.drawable.s, R.drawable.s_big, R.drawable.s_small, R.drawable.sforsun, true, R.raw.s_for_sun, true, R.raw.s, R.string.alpha_s, R.color.hColor, 10, -10, 0, TYPE_ALPHA);
        letterT = new ImageClassABC(R.drawable.t, R.drawable.t_big, R.drawable.t_small, R.drawable.tfortrain, true, R.raw.t_for_train, true, R.raw.t, R.string.alpha_t, R.color.gColor, 10, -10, 1, TYPE_ALPHA);
        letterU = new ImageClassABC(R.drawable.u, R.drawable.u_big, R.drawable.u_small, R.drawable.uforumbrella, true, R.raw.u_for_umbrella, true, R.raw.u, R.string.alpha_u, R.color.pColor, 10, -10, 0, TYPE_ALPHA);
        letterV = new ImageClassABC(R.drawable.v, R.drawable.v_big, R.drawable.v_small, R.drawable.vforviolin, true, R.raw.v_for_violin, true, R.raw.v, R.string.alpha_v, R.color.bColor, 10, -10, 1, TYPE_ALPHA);
        letterW = new ImageClassABC(R.drawable.w, R.drawable.w_big, R.drawable.w_small, R.drawable.wforwhale, true, R.raw.w_for_whale, true, R.raw.w, R.string.alpha_w, R.color.wColor, 10, -10, 0, TYPE_ALPHA);
        letterX = new ImageClassABC(R.drawable.x, R.drawable.x_big, R.drawable.x_small, R.drawable.xforxylo, true, R.raw.x_for_xlyophone, true, R.raw.x, R.string.alpha_x, R.color.xColor, 10, -10, 1, TYPE_ALPHA);
        letterY = new ImageClassABC(R.drawable.y, R.drawable.y_big, R.drawable.y_small, R.drawable.yforyak, true, R.raw.y_for_yak, true, R.raw.y, R.string.alpha_y, R.color.dColor, 10, -10, 1, TYPE_ALPHA);
        letterZ = new ImageClassABC(R.drawable.z, R.drawable.z_big, R.drawable.z_small, R.drawable.zforzebra, true, R.raw.z_for_zebra, true, R.raw.z, R.string.alpha_z, R.color.iColor, 10, -10, 1, TYPE_ALPHA);
    }

    /**
     * Handles drag events on the three bottom images. Drag start and end events reach all three
     * listeners, while a drop reaches only the box it lands on.
     */
    class MyDragListener implements View.OnDragListener {
        @Override
        public boolean onDrag(View targetView, DragEvent event) {
            draggedView = (View) event.getLocalState();

            switch (event.getAction()) {
                case DragEvent.ACTION_DRAG_ENTERED:
                    System.out.println("Drag entered");
                    break;

                case DragEvent.ACTION_DRAG_STARTED:
                    if (draggedView != null) {

                        // Hides the source letter while its shadow is dragged; returning true
                        // below keeps all three boxes receiving events for the rest of the drag.
                        draggedView.setVisibility(View.INVISIBLE);
                    }
                    System.out.println("Drag started");
                    dragEnded = false;

                    break;

                case DragEvent.ACTION_DRAG_ENDED:

                    if (draggedView != null) {
                        // Deferred with post. It shows every top image again, which restores a
                        // letter after a mismatched or abandoned drag. A matched letter is already
                        // detached, so making it visible does not show it until addGroups
                        // re-attaches it.
                        draggedView.post(new Runnable() {
                            @Override
                            public void run() {
                                visibleAllView();

                                if (draggedView != null) {

                                    draggedView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                    break;

                case DragEvent.ACTION_DRAG_EXITED:
                    System.out.println("Drag exited");
                    break;

                case DragEvent.ACTION_DROP:
                    System.out.println("Drag drop");
                    if (draggedView != null) {
                        System.out.println("Drag drop if");
                        // This listener is registered only on the three boxes, so this check holds
                        // for every drop it receives; the else branch only restores the dragged
                        // letter.
                        if (targetView == findViewById(R.id.image4) || targetView == findViewById(R.id.image5) || targetView == findViewById(R.id.image6)) {

                            // A match is when the dragged letter and the target box carry the same list index
                            if (draggedView.getTag().equals(targetView.getTag())) {
                                // Tags are boxed Integers, so the check above compares values: a
                                // letter tagged 17 dropped on a box tagged 17 matches, but on a
                                // box tagged 4 it does not. On a match the letter's sound plays
                                // and the dragged image is detached, so it cannot be dragged again
                                // this round.
                                mediaPlayer.playSound(imageClassListABC.get((int) targetView.getTag()).getImageSoundId());
                                removeFromParent(draggedView);

                                // Hides the matched picture and loads the open box of the same
                                // color behind it.
                                if (targetView == findViewById(R.id.image4)) {
                                    myImage4.setVisibility(View.INVISIBLE);
                                    Glide.with(AlphabetSameDragMatch.this).load(R.drawable.box_redopen).apply(new RequestOptions().fitCenter()).into(inside_image4);

                                } else if (targetView == findViewById(R.id.image5)) {
                                    myImage5.setVisibility(View.INVISIBLE);
                                    Glide.with(AlphabetSameDragMatch.this).load(R.drawable.box_blueopen).apply(new RequestOptions().fitCenter()).into(inside_image5);

                                } else if (targetView == findViewById(R.id.image6)) {
                                    myImage6.setVisibility(View.INVISIBLE);
                                    Glide.with(AlphabetSameDragMatch.this).load(R.drawable.box_greenopen).apply(new RequestOptions().fitCenter()).into(inside_image6);

                                }
                                mediaPlayer.playSound(R.raw.drag_right);
                                // The check runs before the increment, so the three matches of a
                                // round find matchCount at 0, 1 and 2, and only the third
                                // schedules addGroups 2000 ms later.
                                if (matchCount == (item_count - 1)) {
                                    mediaPlayer.playSound(R.raw.clap);

                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            addGroups();
                                        }
                                    }, 2000);
                                }
                                matchCount++;
                            } else {
                                if (draggedView != null) {

                                    // A wrong drop shows the letter again at once, without waiting
                                    // for the restore posted on drag end.
                                    draggedView.setVisibility(View.VISIBLE);
                                }
                                mediaPlayer.playSound(R.raw.drag_wrong);
                            }
                        } else {
                            if (draggedView != null) {

                                draggedView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    break;
            }

            return true;
        }
    }

    /**
     * Starts a drag when a top image is touched, passing the touched view itself as local state so
     * that MyDragListener can read its tag.
     */
    private final class DragStartListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(final View view, MotionEvent motionEvent) {
            // Masking drops the pointer index bits, so multi-touch variants reduce to their base
            // action.
            int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
            final int pointerID = motionEvent
                    .getPointerId(motionEvent.getActionIndex());

            switch (action) {

                case MotionEvent.ACTION_DOWN:
                    // Only the pointer with id 0 may start a drag.
                    if (pointerID == 0) {
                        System.out.println("ACTION_DOWN");
                        System.out.println("tag ACTION_DOWN::" + view.getTag());
                        // The label and the single plain-text item both carry the tag as text,
                        // such as "17"; the listener reads the tag from the local state view, not
                        // from this clip data.
                        final ClipData data = new ClipData(view.getTag().toString(), new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN}, new ClipData.Item(view.getTag().toString()));
                        final View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                        view.startDrag(data, shadowBuilder, view, 0);
                        view.clearAnimation();
                        // The cast assumes the Integer tag set by setRandomAnimalImages; the
                        // letter's name sound plays as the drag begins.
                        playObjectSound((int) view.getTag());
                    }

                    break;

                case MotionEvent.ACTION_MOVE:
                    break;

                case MotionEvent.ACTION_UP:
                    // Shows the touched letter again 100 ms after the finger lifts.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            view.setVisibility(View.VISIBLE);
                        }
                    }, 100);

                    break;

                default:
                    // Other actions, such as cancel or an extra pointer going down, are not
                    // consumed.
                    return false;
            }
            return true;
        }


    }

}
