/*
 * Runs a landscape matching game: the quiz image shows one of four randomly chosen letter items,
 * and the player drags the matching box from a row of four onto the bottom panel. createList fills
 * a 26-entry list, setRandomNo picks four distinct indices plus a shuffled copy, refreshRandomNo
 * turns currentIndex into the current target, and setQuizImage and setRandomAnimalImages draw from
 * that list. The drag listeners share draggedView, currentIndex and randomCorrect across all five
 * views. A correct drop detaches the box and advances the target. After the fourth, the panel
 * slides away and addGroups re-attaches the boxes and starts a fresh round two seconds later.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.GradientDrawable;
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
import android.widget.RelativeLayout;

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

public class AlphabetDragMatch extends Activity
{

    private static final String IMAGEVIEW_TAG1 = "The Android Logo1";
    private static final String IMAGEVIEW_TAG2 = "The Android Logo2";
    private static final String IMAGEVIEW_TAG3 = "The Android Logo3";
    private static final String IMAGEVIEW_TAG4 = "The Android Logo4";

    /**
     * Position in the round's sequence of targets: 0 to 3 pick randomCorrect1..4. It reaches 4
     * after the last correct drop and stays there until addGroups resets it.
     */
    private int currentIndex = 0;

    private ImageView myImage1;
    private ImageView myImage2;
    private ImageView myImage3;
    private ImageView myImage4;
    private ImageView dust;

    /**
     * The four round indices in on-screen box order, one per toplinear1..4 tag. Rebuilt by every
     * setRandomNo call.
     */
    private int[] boxOrder;
    /**
     * randomCorrect is the list index the player must drop next, compared by equals against a
     * box's Integer tag. It is null until refreshRandomNo runs, so setQuizImage fails on unboxing
     * if called before it.
     */
    private Integer randomCorrect, randomCorrect1, randomCorrect2, randomCorrect3, randomCorrect4;
    private LinearLayout toplinear1, toplinear2, toplinear3, toplinear4;
    private RelativeLayout bottomlinear;
    private ImageView imageQuiz;
    private Animation animation;
    private Animation animation2;
    private ImageView btnHome;
    private Intent intent;

    private MyMediaPlayer mediaPlayer;
    private String mLang;

    private boolean dragEnded = false;
    private int item_count = 4;
    public static final int TYPE_ALPHA = 2;

    protected LinearLayout toplinearParent;
    /**
     * Set from the drag event's local state on every event, so runnables posted during a drag read
     * whatever box the latest event carried.
     */
    private View draggedView;
    /**
     * Once true, addGroups and restartActivity do nothing, so a round already scheduled by a
     * delayed post cannot rebuild after the player has left.
     */
    private boolean homeButtonClicked = false;

    /**
     * Set by onPause and cleared by onResume. topLinearSetVisible reads it to skip the prompt
     * sound while the activity is not in the foreground.
     */
    boolean paused = false;
    public List<ImageClassABC> imageClassListABC;
    ImageClassABC appleItem, ballItem, carItem, dogItem, elephantItem, foxItem, goatItem, hatItem, iglooItem, jokerItem, kangarooItem, lionItem, mouseItem, nestItem, owlItem, pigItem, queenItem, rabbitItem, sunItem, trainItem, umbrellaItem, violinItem, xylophoneItem, whaleItem, yakItem, zebraItem;
    /**
     * Kept in a field so the same listener instance stays attached while the panel slides in. Its
     * end callback is what reveals the boxes.
     */
    private TranslateAnimation arriveAnimation;

    MyAdView adView;

    /**
     * Starts the next round after all four boxes were matched. It re-attaches the boxes in fixed
     * order toplinear1..4, whatever order they were removed in. It then hides them until the panel
     * arrives and re-tags them with the new shuffle. Any exception thrown during the rebuild is
     * swallowed by the catch.
     */
    private void addGroups()
    {
        try
        {
            if (!homeButtonClicked)
            {
                currentIndex = 0;

                //Randomly select 4 numbers
                setRandomNo();

                // Order matters: setRandomNo fills randomCorrect1..4 and boxOrder, refreshRandomNo
                // picks the first target, and setQuizImage reads it. Reordering shows a stale or
                // null target.
                refreshRandomNo();

                // Shows the new round's first target, picked by refreshRandomNo just above.
                setQuizImage();

                trainComeAnimation();
                bottomlinear.setVisibility(View.VISIBLE);

                // addView needs each box to have no parent. A correct drop detaches the box
                // through a posted removeFromParent, and that post has run long before this
                // two-second delayed call.
                toplinearParent.addView(toplinear1);
                toplinearParent.addView(toplinear2);
                toplinearParent.addView(toplinear3);
                toplinearParent.addView(toplinear4);
                topLinearSetInVisible();
                setRandomAnimalImages();
            }
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Reuses the existing list if present. createAlphaSet must come before addAlphaSet, because
     * the adds read the item fields that it assigns.
     */
    private void createList()
    {
        if (imageClassListABC == null)
        {
            imageClassListABC = new ArrayList<>();
        }

        createAlphaSet();

        addAlphaSet();
    }

    /**
     * Stops playback before finishing. It also sets the shared showNewApp flag, which other
     * screens may read after this one closes.
     */
    private void finishActivity()
    {

        mediaPlayer.StopMp();
        finish();
        MyConstant.showNewApp = true;
    }

    /**
     * Draws a number from 1 to 4 with nextInt(4) + 1 and maps it to a raw sound name. The default
     * branch keeps applause_excellent.
     */
    private String getRandomApplause()
    {
        int randomNo = new Random().nextInt(4) + 1;
        String applauseSound = "applause_excellent";

        switch (randomNo)
        {
            case 1:
                applauseSound = "applause_excellent";
                break;
            case 2:
                applauseSound = "applause_greatjob";
                break;
            case 3:
                applauseSound = "applause_intelligent";
                break;
            case 4:
                applauseSound = "applause_terrific";
                break;
            case 5:
                applauseSound = "applause_youdid";
                break;
            default:
        }
        return applauseSound;
    }

    /**
     * Maps currentIndex 0..3 to randomCorrect1..4. For any other index, randomCorrect keeps its
     * previous value. After the fourth match (index 4) the last target therefore stays in place.
     */
    private void refreshRandomNo()
    {
        if (currentIndex == 0)
        {
            randomCorrect = randomCorrect1;
        }
        else if (currentIndex == 1)
        {
            randomCorrect = randomCorrect2;
        }
        else if (currentIndex == 2)
        {
            randomCorrect = randomCorrect3;
        }
        else if (currentIndex == 3)
        {
            randomCorrect = randomCorrect4;
        }
    }

    /**
     * Detaches a view from its parent. It returns silently when the view or its parent is null,
     * and assumes the parent is a ViewGroup.
     */
    private static void removeFromParent(View v)
    {
        if (v == null) return;
        ViewParent p = v.getParent();
        if (p == null) return;
        ((ViewGroup) p).removeView(v);
    }

    /**
     * Relaunches this activity with the same intent, which rebuilds everything through onCreate.
     * It does nothing once the home button or back has been pressed.
     */
    private void restartActivity()
    {
        if (!homeButtonClicked)
        {
            mediaPlayer.StopMp();
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }
    }

    /**
     * Shows an ad in the top frame only when getBuyChoise returns 0; any other value collapses the
     * frame with GONE. adView must already exist when this runs.
     */
    private void setAd()
    {
        FrameLayout frameLayout = findViewById(R.id.adViewTop);

        if (SharedPreference.getBuyChoise(this) == 0)
            adView.SetAD(frameLayout);
        else
            frameLayout.setVisibility(View.GONE);
    }

    /**
     * Binds each box to an item: the tag carries the list index that drops are checked against,
     * and the background and picture come from the same item. Example: with boxOrder {7, 2, 19,
     * 11}, toplinear2 has tag 2 and shows item 2's picture.
     */
    private void setRandomAnimalImages()
    {
        // boxOrder holds the same four indices as randomCorrect1..4, shuffled. The boxes therefore
        // appear in a different order from the one the quiz asks for them.
        toplinear1.setTag(boxOrder[0]);
        toplinear2.setTag(boxOrder[1]);
        toplinear3.setTag(boxOrder[2]);
        toplinear4.setTag(boxOrder[3]);

        // Each box gets its own drawable with an 8 px black border and the item's background
        // colour. A shared drawable would force one colour on all four boxes.
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(8, getResources().getColor(R.color.black)); // this is changes color of border
        gd.setColor(getResources().getColor(imageClassListABC.get(boxOrder[0]).getImageBackgroundColor()));
        toplinear1.setBackground(gd);
        myImage1.setImageResource(imageClassListABC.get(boxOrder[0]).getImageResourceForId());


        GradientDrawable gd2 = new GradientDrawable();
        gd2.setStroke(8, getResources().getColor(R.color.black)); // this is changes color of border
        gd2.setColor(getResources().getColor(imageClassListABC.get(boxOrder[1]).getImageBackgroundColor()));
        toplinear2.setBackground(gd2);
        myImage2.setImageResource(imageClassListABC.get(boxOrder[1]).getImageResourceForId());


        GradientDrawable gd3 = new GradientDrawable();
        gd3.setStroke(8, getResources().getColor(R.color.black)); // this is changes color of border
        gd3.setColor(getResources().getColor(imageClassListABC.get(boxOrder[2]).getImageBackgroundColor()));
        toplinear3.setBackground(gd3);
        myImage3.setImageResource(imageClassListABC.get(boxOrder[2]).getImageResourceForId());


        GradientDrawable gd4 = new GradientDrawable();
        gd4.setStroke(8, getResources().getColor(R.color.black)); // this is changes color of border
        gd4.setColor(getResources().getColor(imageClassListABC.get(boxOrder[3]).getImageBackgroundColor()));
        toplinear4.setBackground(gd4);
        myImage4.setImageResource(imageClassListABC.get(boxOrder[3]).getImageResourceForId());
    }

    /**
     * Takes the first four of the unique random indices as the ask order, then shuffles a copy
     * into boxOrder, so box positions do not reveal the sequence. The list must hold at least five
     * items. With an empty list the helper returns nothing and get(0) throws.
     */
    private void setRandomNo()
    {
        int size = imageClassListABC.size();
        // With 26 items this asks for 25 distinct values in 0..25, of which only the first four
        // are used.
        ArrayList<Integer> list = getRandomNonRepeatingIntegers(size, 0, imageClassListABC.size() - 1);
        randomCorrect1 = list.get(0);
        randomCorrect2 = list.get(1);
        randomCorrect3 = list.get(2);
        randomCorrect4 = list.get(3);
        List<Integer> numbers = new ArrayList<>();
        numbers.add(randomCorrect1);
        numbers.add(randomCorrect2);
        numbers.add(randomCorrect3);
        numbers.add(randomCorrect4);
        Collections.shuffle(numbers);
        boxOrder = new int[numbers.size()];
        for (int i = 0; i < numbers.size(); i++)
        {
            boxOrder[i] = numbers.get(i);
        }
    }

    /**
     * Slides the bottom panel 2000 px left over 2000 ms and hides it at the end. The 2000 ms delay
     * before addGroups matches this duration, so the next round starts right as the panel leaves.
     */
    private void setTrainEndAnimation()
    {
        bottomlinear.setClickable(false);
        TranslateAnimation translate = new TranslateAnimation(0, -2000, 0, 0);
        translate.setDuration(2000);
        translate.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                bottomlinear.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        bottomlinear.startAnimation(translate);
    }

    /**
     * Plays the end sound and starts four particle emitters at the anchor views emiter_top_right,
     * emiter_center_left, emiter_center_right and emiter_top_left. Each allows up to 80 particles
     * living 1000 ms and emits 20 per second, two with blue sparks and two with red.
     */
    private void startOneEmitterParticle()
    {
        mediaPlayer.playSound(R.raw.game_end);

        new ParticleSystem(this, 80, R.drawable.spark_blue2, 1000)
                .setSpeedRange(1.0f, 2.0f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90).emit(findViewById(R.id.emiter_top_right), 20);

        new ParticleSystem(this, 80, R.drawable.spark_blue2, 1000)
                .setSpeedRange(1.0f, 2.0f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90).emit(findViewById(R.id.emiter_center_left), 20);

        new ParticleSystem(this, 80, R.drawable.spark_red, 1000)
                .setSpeedRange(1.0f, 2.0f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90).emit(findViewById(R.id.emiter_center_right), 20);

        new ParticleSystem(this, 80, R.drawable.spark_red, 1000)
                .setSpeedRange(1.0f, 2.0f)
                .setSpeedModuleAndAngleRange(1f, 1.3f, 30, 150)
                .setRotationSpeed(544)
                .setAcceleration(0.00005f, 90).emit(findViewById(R.id.emiter_top_left), 20);
    }

    /**
     * One burst of 20 sparks from the given view, each living 600 ms, with at most 100 particles
     * in the system.
     */
    private void startOneShotParticle(ImageView imageView)
    {

        new ParticleSystem(this, 100, R.drawable.spark, 600)
                .setSpeedRange(0.15f, 0.35f)
                .oneShot(imageView, 20);
    }

    /**
     * Hides the boxes without removing them, so they still take their layout space while the panel
     * slides in.
     */
    private void topLinearSetInVisible()
    {
        toplinear1.setVisibility(View.INVISIBLE);
        toplinear2.setVisibility(View.INVISIBLE);
        toplinear3.setVisibility(View.INVISIBLE);
        toplinear4.setVisibility(View.INVISIBLE);
    }

    /**
     * Reveals the boxes and plays the drag-and-match prompt, unless the activity is paused.
     */
    private void topLinearSetVisible()
    {
        toplinear1.setVisibility(View.VISIBLE);
        toplinear2.setVisibility(View.VISIBLE);
        toplinear3.setVisibility(View.VISIBLE);
        toplinear4.setVisibility(View.VISIBLE);
        if (!paused) mediaPlayer.playSound(R.raw.dragmatch);
    }


    /**
     * Slides the bottom panel in from 2000 px right over 2000 ms, playing its sound first after
     * stopping any current one. The panel is not clickable during the slide, and the boxes appear
     * only when the slide ends.
     */
    private void trainComeAnimation()
    {
        bottomlinear.setClickable(false);
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.train_anim);
        arriveAnimation = new TranslateAnimation(2000, 0, 0, 0);
        arriveAnimation.setDuration(2000);
        arriveAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                bottomlinear.setClickable(true);
                topLinearSetVisible();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }
        });
        bottomlinear.startAnimation(arriveAnimation);
    }

    /**
     * Clears first, so calling this again never duplicates entries. The order of these adds
     * defines the indices used by tags, boxOrder and randomCorrect.
     */
    public void addAlphaSet()
    {
        // Item index equals position in these adds: apple is 0, violin 21, whale 22, xylophone 23,
        // yak 24, zebra 25.
        removeListItemABC();
        imageClassListABC.add(appleItem);
        imageClassListABC.add(ballItem);
        imageClassListABC.add(carItem);
        imageClassListABC.add(dogItem);
        imageClassListABC.add(elephantItem);
        imageClassListABC.add(foxItem);
        imageClassListABC.add(goatItem);
        imageClassListABC.add(hatItem);
        imageClassListABC.add(iglooItem);
        imageClassListABC.add(jokerItem);
        imageClassListABC.add(kangarooItem);
        imageClassListABC.add(lionItem);
        imageClassListABC.add(mouseItem);
        imageClassListABC.add(nestItem);
        imageClassListABC.add(owlItem);
        imageClassListABC.add(pigItem);
        imageClassListABC.add(queenItem);
        imageClassListABC.add(rabbitItem);
        imageClassListABC.add(sunItem);
        imageClassListABC.add(trainItem);
        imageClassListABC.add(umbrellaItem);
        imageClassListABC.add(violinItem);
        imageClassListABC.add(whaleItem);
        imageClassListABC.add(xylophoneItem);
        imageClassListABC.add(yakItem);
        imageClassListABC.add(zebraItem);
    }

    /**
     * Builds the 26 items, one per letter, each with its letter drawables, word picture, sounds,
     * name string, background colour, three numeric values and TYPE_ALPHA. Calling addAlphaSet
     * before this would fill the list with nulls, and later getter calls on them would fail.
     */
    public void createAlphaSet()
    {
        // A..
        appleItem = new ImageClassABC(R.drawable.a, R.drawable.a_big, R.drawable.a_small, R.drawable.aforapple, true, R.raw.a_for_apple, true, R.raw.a, R.string.alpha_a, R.color.wColor, -10, 10, 0, TYPE_ALPHA);
        // B..
        ballItem = new ImageClassABC(R.drawable.b, R.drawable.b_big, R.drawable.b_small, R.drawable.bforball, true, R.raw.b_for_ball, true, R.raw.b, R.string.alpha_b, R.color.bColor, +10, -10, 1, TYPE_ALPHA);
        // C..
        carItem = new ImageClassABC(R.drawable.c, R.drawable.c_big, R.drawable.c_small, R.drawable.cforcar, true, R.raw.c_for_car, true, R.raw.c, R.string.alpha_c, R.color.cColor, +10, -10, 0, TYPE_ALPHA);
        // D..
        dogItem = new ImageClassABC(R.drawable.d, R.drawable.d_big, R.drawable.d_small, R.drawable.dfordog, true, R.raw.d_for_dog, true, R.raw.d, R.string.alpha_d, R.color.dColor, +10, -10, 1, TYPE_ALPHA);
        // E..
        elephantItem = new ImageClassABC(R.drawable.e, R.drawable.e_big, R.drawable.e_small, R.drawable.eforele, true, R.raw.e_for_elephant, true, R.raw.e, R.string.alpha_e, R.color.mColor, +10, -10, 0, TYPE_ALPHA);
        // F..
        foxItem = new ImageClassABC(R.drawable.f, R.drawable.f_big, R.drawable.f_small, R.drawable.fforfox, true, R.raw.f_for_fox, true, R.raw.f, R.string.alpha_f, R.color.bColor, +10, -10, 1, TYPE_ALPHA);
        // G..
        goatItem = new ImageClassABC(R.drawable.g, R.drawable.g_big, R.drawable.g_small, R.drawable.gforgoat, true, R.raw.g_for_goat, true, R.raw.g, R.string.alpha_g, R.color.gColor, +10, -10, 0, TYPE_ALPHA);
        // H..
        hatItem = new ImageClassABC(R.drawable.h, R.drawable.h_big, R.drawable.h_small, R.drawable.hforhat, true, R.raw.h_for_hat, true, R.raw.h, R.string.alpha_h, R.color.iColor, +10, -10, 1, TYPE_ALPHA);
        // I..
        iglooItem = new ImageClassABC(R.drawable.i, R.drawable.i_big, R.drawable.i_small, R.drawable.iforigloo, true, R.raw.i_for_igloo, true, R.raw.i, R.string.alpha_i, R.color.dColor, +10, -10, 0, TYPE_ALPHA);
        // J..
        jokerItem = new ImageClassABC(R.drawable.j, R.drawable.j_big, R.drawable.j_small, R.drawable.jforjoker, true, R.raw.j_for_joker, true, R.raw.j, R.string.alpha_j, R.color.wColor, +10, -10, 1, TYPE_ALPHA);
        // K..
        kangarooItem = new ImageClassABC(R.drawable.k, R.drawable.k_big, R.drawable.k_small, R.drawable.kforkangaroo, true, R.raw.k_for_kangaroo, true, R.raw.k, R.string.alpha_k, R.color.jColor, +10, -10, 0, TYPE_ALPHA);
        // L..
        lionItem = new ImageClassABC(R.drawable.l, R.drawable.l_big, R.drawable.l_small, R.drawable.lforlion, true, R.raw.l_for_lion, true, R.raw.l, R.string.alpha_l, R.color.iColor, +10, -10, 1, TYPE_ALPHA);
        // M..
        mouseItem = new ImageClassABC(R.drawable.m, R.drawable.m_big, R.drawable.m_small, R.drawable.mforouse, true, R.raw.m_for_mouse, true, R.raw.m, R.string.alpha_m, R.color.mColor, +10, -10, 0, TYPE_ALPHA);
        // N..
        nestItem = new ImageClassABC(R.drawable.n, R.drawable.n_big, R.drawable.n_small, R.drawable.nfornest, true, R.raw.n_for_nest, true, R.raw.n, R.string.alpha_n, R.color.dColor, +10, -10, 1, TYPE_ALPHA);
        // O..
        owlItem = new ImageClassABC(R.drawable.o, R.drawable.o_big, R.drawable.o_small, R.drawable.oforowl, true, R.raw.o_for_owl, true, R.raw.o, R.string.alpha_o, R.color.wColor, +10, -10, 0, TYPE_ALPHA);
        // P..
        pigItem = new ImageClassABC(R.drawable.p, R.drawable.p_big, R.drawable.p_small, R.drawable.pforpig, true, R.raw.p_for_pig, true, R.raw.p, R.string.alpha_p, R.color.pColor, +10, -10, 1, TYPE_ALPHA);
        // Q..
        queenItem = new ImageClassABC(R.drawable.q, R.drawable.q_big, R.drawable.q_small, R.drawable.qforqueen, true, R.raw.q_for_queen, true, R.raw.q, R.string.alpha_q, R.color.oColor, +10, -10, 0, TYPE_ALPHA);
        // R..
        rabbitItem = new ImageClassABC(R.drawable.r, R.drawable.r_big, R.drawable.r_small, R.drawable.rforrabbit, true, R.raw.r_for_rabbit, true, R.raw.r, R.string.alpha_r, R.color.iColor, +10, -10, 1, TYPE_ALPHA);
        // S..
        sunItem = new ImageClassABC(R.drawable.s, R.drawable.s_big, R.drawable.s_small, R.drawable.sforsun, true, R.raw.s_for_sun, true, R.raw.s, R.string.alpha_s, R.color.hColor, +10, -10, 0, TYPE_ALPHA);
        // T..
        trainItem = new ImageClassABC(R.drawable.t, R.drawable.t_big, R.drawable.t_small, R.drawable.tfortrain, true, R.raw.t_for_train, true, R.raw.t, R.string.alpha_t, R.color.gColor, +10, -10, 1, TYPE_ALPHA);
        // U..
        umbrellaItem = new ImageClassABC(R.drawable.u, R.drawable.u_big, R.drawable.u_small, R.drawable.uforumbrella, true, R.raw.u_for_umbrella, true, R.raw.u, R.string.alpha_u, R.color.pColor, +10, -10, 0, TYPE_ALPHA);
        // V..
        violinItem = new ImageClassABC(R.drawable.v, R.drawable.v_big, R.drawable.v_small, R.drawable.vforviolin, true, R.raw.v_for_violin, true, R.raw.v, R.string.alpha_v, R.color.bColor, +10, -10, 1, TYPE_ALPHA);
        // W..
        whaleItem = new ImageClassABC(R.drawable.w, R.drawable.w_big, R.drawable.w_small, R.drawable.wforwhale, true, R.raw.w_for_whale, true, R.raw.w, R.string.alpha_w, R.color.wColor, +10, -10, 0, TYPE_ALPHA);
        // X..
        xylophoneItem = new ImageClassABC(R.drawable.x, R.drawable.x_big, R.drawable.x_small, R.drawable.xforxylo, true, R.raw.x_for_xlyophone, true, R.raw.x, R.string.alpha_x, R.color.xColor, +10, -10, 1, TYPE_ALPHA);
        // Y..
        yakItem = new ImageClassABC(R.drawable.y, R.drawable.y_big, R.drawable.y_small, R.drawable.yforyak, true, R.raw.y_for_yak, true, R.raw.y, R.string.alpha_y, R.color.dColor, +10, -10, 1, TYPE_ALPHA);
        // Z..
        zebraItem = new ImageClassABC(R.drawable.z, R.drawable.z_big, R.drawable.z_small, R.drawable.zforzebra, true, R.raw.z_for_zebra, true, R.raw.z, R.string.alpha_z, R.color.iColor, +10, -10, 1, TYPE_ALPHA);
    }

    /**
     * Inclusive on both ends. With min 0 and max 25, nextInt(26) yields 0..25 before adding min.
     * If max is less than min, the bound is zero or negative and nextInt throws.
     */
    public int getRandomInt(int min, int max)
    {
        return new Random().nextInt((max - min) + 1) + min;
    }

    /**
     * Returns size - 1 distinct values (not size) by redrawing until an unused value comes up. For
     * size 26 over 0..25 that is 25 values, and the last picks need many redraws because few
     * values remain. If size - 1 exceeds max - min + 1, the loop never ends.
     */
    public ArrayList<Integer> getRandomNonRepeatingIntegers(int size, int min, int max)
    {
        ArrayList<Integer> numbers = new ArrayList<>();
        while (numbers.size() < size - 1)
        {
            int random = getRandomInt(min, max);
            if (!numbers.contains(random))
            {
                numbers.add(random);
            }
        }
        return numbers;
    }

    /**
     * Sets homeButtonClicked before finishing, so a round rebuild still pending from a delayed
     * post does nothing.
     */
    @Override
    public void onBackPressed()
    {
        mediaPlayer.StopMp();
        homeButtonClicked = true;
        finishActivity();
    }

    /**
     * The order here matters. The list must exist before setRandomNo, randomCorrect must be set
     * before setQuizImage, and the views must be looked up before images, tags and listeners are
     * applied. adView must be created before setAd uses it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alphabet_drag_match);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        MyAdmob.createAd(this, new MyAdmob.AdListener()
        {

            @Override
            public void OnLoad()
            {

            }

            @Override
            public void OnClose()
            {

            }

            @Override
            public void OnFailed()
            {

            }
        });

        /***** load letter array *****/

        createList();

        homeButtonClicked = false;
        mediaPlayer = new MyMediaPlayer(this);

        //Randomly select 4 numbers
        setRandomNo();

        // Sets randomCorrect from randomCorrect1, since currentIndex starts at 0.
        refreshRandomNo();

        // Initilize the layouts
        toplinearParent = findViewById(R.id.toplinearparent);
        toplinear1 = findViewById(R.id.toplinear1);
        toplinear2 = findViewById(R.id.toplinear2);
        toplinear3 = findViewById(R.id.toplinear3);
        toplinear4 = findViewById(R.id.toplinear4);

        myImage1 = findViewById(R.id.image1);
        myImage2 = findViewById(R.id.image2);
        myImage3 = findViewById(R.id.image3);
        myImage4 = findViewById(R.id.image4);

        bottomlinear = findViewById(R.id.bottomlinear);

        imageQuiz = findViewById(R.id.imageQuiz);

        setQuizImage();

        setRandomAnimalImages();

        //drag listener
        toplinear1.setOnTouchListener(new DragStartListener());
        toplinear1.setOnDragListener(new MyDragListener());

        toplinear2.setOnTouchListener(new DragStartListener());
        toplinear2.setOnDragListener(new MyDragListener());

        toplinear3.setOnTouchListener(new DragStartListener());
        toplinear3.setOnDragListener(new MyDragListener());

        toplinear4.setOnTouchListener(new DragStartListener());
        toplinear4.setOnDragListener(new MyDragListener());

        bottomlinear.setOnDragListener(new MyDragListener());

        btnHome = findViewById(R.id.btnHome);

        btnHome.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                System.out.println("showInterstitial animal.....");

                // Blocks any pending addGroups. The click sound is posted 200 ms later on the same
                // player, after finishActivity has stopped it.
                homeButtonClicked = true;

                finishActivity();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        playClickSound();
                    }
                }, 200);
            }
        });

        // Boxes stay hidden until the panel's arrival animation ends, as on every later round.
        topLinearSetInVisible();
        trainComeAnimation();

        adView = new MyAdView(this);

        // Start the initialization to admob
        MobileAds.initialize(this);

        setAd();
    }

    /**
     * Playback is not stopped here. The flag only suppresses the prompt sound that may fire when
     * the arrival animation ends.
     */
    @Override
    protected void onPause()
    {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
        paused = false;
    }

    public void playClickSound()
    {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * i is a list index taken from a box tag. Playback is stopped before the item's own sound
     * starts.
     */
    public void playObjectSound(int i)
    {
        mediaPlayer.StopMp();
        getResources().getString(R.string.choose);
        mediaPlayer.StopMp();
        mediaPlayer.playSound(imageClassListABC.get(i).getImageSoundId());
    }

    // This is an helper method that decides, whether the drop is handled or to be handled.
    private boolean dropEventNotHandled(DragEvent dragEvent)
    {
        // According to the Android drag API, getResult is meaningful only for ACTION_DRAG_ENDED,
        // where it tells whether any listener accepted the drop.
        return !dragEvent.getResult();
    }

    /**
     * Uses randomCorrect as a list index, so refreshRandomNo must have run for the current index.
     */
    private void setQuizImage()
    {
        imageQuiz.setImageResource(imageClassListABC.get(randomCorrect).getImageResourceForId());
    }

    /**
     * Posted to the main looper so it runs after the current drag callback. Boxes already detached
     * by a correct drop are no longer in the layout, so making them visible has no on-screen
     * effect.
     */
    private void visibleAllView()
    {
        new Handler(Looper.getMainLooper()).post(new Runnable()
        {
            @Override
            public void run()
            {
                toplinear1.setVisibility(View.VISIBLE);
                toplinear2.setVisibility(View.VISIBLE);
                toplinear3.setVisibility(View.VISIBLE);
                toplinear4.setVisibility(View.VISIBLE);
                myImage1.setVisibility(View.VISIBLE);
                myImage2.setVisibility(View.VISIBLE);
                myImage3.setVisibility(View.VISIBLE);
                myImage4.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Clearing here lets addAlphaSet be called repeatedly without duplicate entries.
     */
    public void removeListItemABC()
    {
        imageClassListABC.clear();
    }

    /**
     * Every drag event reaches every registered view. The shared field draggedView always holds
     * the box being dragged, passed as local state to startDrag.
     */
    class MyDragListener implements View.OnDragListener
    {

        /**
         * Returns true for every event, so each registered view keeps receiving the rest of the
         * drag and accepts any drop.
         */
        @Override
        public boolean onDrag(View v, DragEvent event)
        {
            draggedView = (View) event.getLocalState();
            switch (event.getAction())
            {
                // The box being dragged is hidden, so only its drag shadow is visible. Every drop
                // or drag end path makes it visible again unless it was removed.
                case DragEvent.ACTION_DRAG_STARTED:
                    if (draggedView != null)
                    {
                        draggedView.setVisibility(View.INVISIBLE);
                    }
                    System.out.println("Drag started");
                    dragEnded = false;
                    break;

                case DragEvent.ACTION_DRAG_ENTERED:
                    System.out.println("Drag entered");
                    break;
                // A drop lands on exactly one view: the bottom panel checks the answer, while a
                // box simply restores the dragged box.
                case DragEvent.ACTION_DROP:
                    System.out.println("Drag 1");
                    if (draggedView != null)
                    {
                        System.out.println("Drag 2");
                        if (v.getId() == R.id.bottomlinear)
                        {
                            System.out.println("Drag 3");
                            // Both sides are Integers, so equals compares values. Example: target
                            // 11 and a dragged box tagged 11 is a match, and tag 2 is not.
                            if (draggedView.getTag().equals(randomCorrect))
                            {
                                System.out.println("Drag 4");
                                mediaPlayer.playSound(R.raw.drag_right);
                                // The removal is posted rather than done inside the drag callback,
                                // so the view tree is not changed while the drop is being
                                // dispatched.
                                new Handler(Looper.getMainLooper()).post(new Runnable()
                                {
                                    @Override
                                    public void run()
                                    {
                                        removeFromParent(draggedView);
                                    }
                                });

                                startOneShotParticle(imageQuiz);

                                //Play end sound if completed
                                if (currentIndex == (item_count - 1))
                                {
                                    // Checked before the increment, so this runs on the match at
                                    // index 3 (the fourth). The next round is posted to start
                                    // after the same 2000 ms that the panel takes to leave.
                                    mediaPlayer.playSound(R.raw.clap);
                                    setTrainEndAnimation();
                                    /******** train start by default ********/
                                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                                    {
                                        @Override
                                        public void run()
                                        {
                                            addGroups();
                                        }
                                    }, 2000);
                                }
                                // After the fourth match the index becomes 4. refreshRandomNo then
                                // leaves the last target, and the quiz image stays unchanged until
                                // addGroups resets everything.
                                currentIndex++;
                                refreshRandomNo();
                                setQuizImage();
                            }
                            else
                            {
                                // A wrong answer returns the box to view and keeps the same target
                                // and index.
                                if (draggedView != null)
                                {
                                    draggedView.setVisibility(View.VISIBLE);
                                }
                                mediaPlayer.playSound(R.raw.drag_wrong);
                            }
                        }
                        else
                        {
                            // Dropped on a box, possibly the dragged one itself: nothing is
                            // scored, the box just reappears.
                            System.out.println("Drag 7");
                            if (draggedView != null)
                            {
                                draggedView.setVisibility(View.VISIBLE);
                            }
                        }
                        // Returning here skips the DRAG_ENDED code, since that runs again on its
                        // own event.
                        return true;
                    }
                    // without a dragged view, the drop is handled like the end of the drag

                case DragEvent.ACTION_DRAG_ENDED:
                    // Restores visibility after any drag ends, including drops outside every
                    // registered view, where no ACTION_DROP arrives.
                    System.out.println("Drag 8");
                    if (draggedView != null)
                    {
                        draggedView.post(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                visibleAllView();
                                if (draggedView != null)
                                {
                                    draggedView.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                // DRAG_ENDED falls into this branch. Other events such as location and exit
                // updates are ignored but still answered with true.
                default:
                    break;
            }
            return true;
        }
    }

    /**
     * Starts a drag on touch down. The box itself is the local state, which MyDragListener reads
     * back as draggedView.
     */
    private final class DragStartListener implements View.OnTouchListener
    {
        @Override
        public boolean onTouch(final View target, MotionEvent event)
        {

            // Masking removes the pointer-index bits, so multi-touch actions are classified by
            // type alone.
            int action = event.getAction() & MotionEvent.ACTION_MASK;
            int index = event.getActionIndex();
            int pointerId = event.getPointerId(index);

            switch (action)
            {
                case MotionEvent.ACTION_DOWN:
                    if (pointerId == 0)
                    {
                        System.out.println("ACTION_DOWN");
                        // The clip carries the tag as text, for example "7". The drop logic
                        // compares the tag of the local-state view, not the clip.
                        ClipData.Item item = new ClipData.Item(target.getTag().toString());
                        String[] mimeTypes = new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN};
                        ClipData data = new ClipData(target.getTag().toString(), mimeTypes, item);
                        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(target);
                        // The flag value 0 keeps the drag inside this app. The box is then hidden
                        // by the ACTION_DRAG_STARTED handler.
                        target.startDrag(data, shadowBuilder, target, 0);
                        target.clearAnimation();
                        // The tag is an autoboxed int set in setRandomAnimalImages, so this cast
                        // unboxes it to the list index of the item whose sound plays.
                        playObjectSound((int) target.getTag());
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    break;
                case MotionEvent.ACTION_UP:
                    // Restores the box 100 ms after the finger lifts, covering touches that end
                    // without the drag listeners restoring it.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            target.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                    break;
                // Other actions, such as cancel or extra pointers, are left unconsumed.
                default:
                    return false;
            }
            return true;
        }
    }
}
