/*
 * Runs a spelling game for one picture word at a time. A gift box shakes until it is tapped, then
 * opens and the picture rises out of it. The word's letters then appear as shuffled tiles, which
 * the child drags into greyed slots. startGame resets the screen and calls setUpGame, which takes
 * the word from the shuffled wordAnimals list and builds both rows of image views; openBox chains
 * the animations that reveal them. The drag callbacks compare tile and slot tags and count matches
 * in filledCount; when it equals wordLength, animateWord spells the word aloud. Each finished
 * round raises roundCount, and every second round may leave for a reward screen.
 */
package com.galvario.alphabats;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ImageViewCompat;

import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.games.DiamonRewardActivity;
import com.galvario.alphabats.games.Utils;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.stickerbook.StickerBookActivity;
import com.kids.preschool.learning.games.HideNavigation;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Acts as its own click listener and as the callback target for MyDragListener on the slots and
 * MyTouchListener on the tiles, so the round state lives in the fields below and is changed from
 * UI callbacks and from handlers posted to the calling looper.
 */
public class AlphabetsWordBuilder extends AppCompatActivity implements
                View.OnClickListener,
                MyDragListener.ActionDragDrop,MyTouchListener.ActionTouch {

    int screenWidth, screenHeight ;
    /**
     * Letter count of the current word, set in setUpGame; a round is complete when filledCount
     * reaches it.
     */
    int wordLength = 0 ;
    /**
     * Number of slots correctly filled this round; reset in setUpGame and again when the box front
     * is tapped.
     */
    int filledCount = 0;
    /**
     * Index of the next tile to pop into view in animateDrag_items; it goes back to 0 after the
     * last tile so the next round starts from the first.
     */
    int dragIndex = 0;
    /**
     * Index of the next slot animateWord zooms and sounds out; reset to 0 after the picture bounce
     * that ends a round.
     */
    int wordIndex = 0;
    /**
     * Completed rounds in this activity instance; its parity chooses between a reward and a new
     * word, and any value above 0 shows the lock to non-subscribers.
     */
    int roundCount = 0;
    ImageView backButton,pictureView,boxBack,boxFront,boxLid,hintView;
    LinearLayout dropContainer,dragContainer;
    LinearLayout lockLayout;
    FrameLayout giftBox;

    /**
     * Letter entries for a to z, looked up by tag for both tile pictures and letter sounds.
     */
    ArrayList<Letters> letters;
    /**
     * Word pool; setUpGame shuffles it in place, so the current word is element 0 until the next
     * round is set up.
     */
    ArrayList<WordAnimal> wordAnimals;
    MyDragListener dragListener;
    private MyMediaPlayer mediaPlayer;
    int score;
    int correctCount;

    SharedPreference subscriptionPreference;

    /**
     * Short 100 ms bounce used as tap feedback on the back button.
     */
    private void animateClick(View view){
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.bounce_low);
        anim.setDuration(100);
        view.startAnimation(anim);
    }

    /**
     * Reveals the hidden tiles one at a time: each tile zooms for 700 ms with a pop sound, and at
     * the end it is made visible, dragIndex advances and the method calls itself for the next
     * tile. For a four-letter word, tiles 0 to 3 appear about 700 ms apart, and dragIndex then
     * drops back to 0.
     */
    private void animateDrag_items(){
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.zoom);
        anim.setDuration(700);
        dragContainer.getChildAt(dragIndex).startAnimation(anim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.wordpop);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                dragContainer.getChildAt(dragIndex).setVisibility(View.VISIBLE);
                dragIndex ++;
                if (dragIndex < dragContainer.getChildCount()){
                    animateDrag_items();
                }else {
                    dragIndex = 0;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Plays one random animation on the tapped picture and keeps the view disabled until the
     * animation ends, so repeated taps cannot restart it mid-play.
     */
    private void animateObject(View view){
        Animation anim = getRandomAnim();
        // Forces a single run whatever repeat count the loaded resource declares, so the end
        // callback fires and re-enables the view.
        anim.setRepeatCount(0);
        view.startAnimation(anim);
        view.setEnabled(false);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }
            @Override
            public void onAnimationEnd(Animation animation) {
                view.setEnabled(true);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Spells the finished word aloud. While wordIndex is below the slot count, it zooms that slot
     * and plays its letter sound, then on end advances wordIndex and recurses. Once every slot has
     * played, the picture bounces with the word's name sound, and 1700 ms later the round is
     * closed. For "cat", slots 0, 1 and 2 sound c, a and t, and at wordIndex 3 the bounce branch
     * runs.
     */
    private void animateWord(){
        Animation anim = AnimationUtils.loadAnimation(this,R.anim.zoom_in);

        if (wordIndex < dropContainer.getChildCount()){
            dropContainer.getChildAt(wordIndex).startAnimation(anim);
        }else {
            Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce);
            pictureView.startAnimation(bounce);
            bounce.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Element 0 is still the word just spelled, since wordAnimals is reshuffled
                    // only in setUpGame.
                    mediaPlayer.playSound(wordAnimals.get(0).getName_sound());
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    new Handler(Looper.myLooper()).postDelayed(() -> {
                        // roundCount rises before the parity test, so the first round (1) starts a
                        // new word and the second (2) goes to giveSticker; wordIndex resets so the
                        // next spell-out starts at slot 0.
                        roundCount++;
                        wordIndex = 0;
                        // trigger after every two rounds
                        if (roundCount % 2 == 0){
                            giveSticker();
                        }else {
                            mediaPlayer.playSound(R.raw.drawer);
                            startGame();
                        }
                    },1700);
                }
                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        // The listener is attached on every call, but this animation starts only in the branch
        // above where wordIndex names a real slot, so its callbacks never see an out-of-range
        // index.
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Slot tags hold the letter as a String, so this resolves to that letter's sound
                // through playObjectSound.
                playObjectSound(dropContainer.getChildAt(wordIndex).getTag().toString().trim());
                Log.d("ANIMATION_TEST", "playing..." + dragContainer.getChildAt(wordIndex).getTag().toString().trim());
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                wordIndex ++;
                animateWord();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void calculateSize(){
        screenHeight = ScreenWH.getHeight(this);
        screenWidth = ScreenWH.getWidth(this);
    }

    /**
     * Disables every tile, then re-enables the one passed in, so during a drag only the dragged
     * tile stays active; a null view leaves all of them disabled.
     */
    private void disableAll(View view){
        for (int i=0;i < dragContainer.getChildCount();i++){
            dragContainer.getChildAt(i).setEnabled(false);
        }
        if (view!=null)
            view.setEnabled(true);
    }

    /**
     * Undoes disableAll by enabling every tile, including ones already placed and hidden.
     */
    private void enableAll(){
        for (int i=0;i < dragContainer.getChildCount();i++){
            dragContainer.getChildAt(i).setEnabled(true);
        }
    }

    /**
     * Linear scan of letters for a matching tag; the last match wins, and 0 is returned when none
     * matches, so words must use only the lowercase tags a to z.
     */
    private int getLetterPic(String tag){
        int pic = 0;
        for (int i = 0;i < letters.size();i++){
            if (letters.get(i).getLetter_tag().equals(tag)){
                pic = letters.get(i).getLetter_pic();
            }
        }
        return pic;
    }

    /**
     * nextInt(5) gives 0 to 4, and each of those values selects one of five animation resources.
     */
    private Animation getRandomAnim(){
        Random rn = new Random();
        Animation anim;
        switch (rn.nextInt(5)){
            case 1 : anim = AnimationUtils.loadAnimation(this,R.anim.bounce_low);
                break;

            case 2 : anim = AnimationUtils.loadAnimation(this,R.anim.pop_in);
                break;

            case 3 : anim = AnimationUtils.loadAnimation(this,R.anim.zoom);
                break;

            case 4 : anim = AnimationUtils.loadAnimation(this,R.anim.wobble);
                break;

            case 0: anim = AnimationUtils.loadAnimation(this,R.anim.shake);
                break;
            default: anim = AnimationUtils.loadAnimation(this,R.anim.blink);
        }
        return anim;
    }

    /**
     * Picks one of three outcomes with equal chance: 1 opens the sticker book, 2 opens the diamond
     * reward, and 0 starts another word here. Both reward branches store an Intent for this
     * activity class in MyConstant.intent and finish this activity before starting the reward
     * screen.
     */
    private void giveSticker() {
        Random rn = new Random();
        switch (rn.nextInt(3)){
            case 1 :
                MyConstant.intent = new Intent(getApplicationContext(),AlphabetsWordBuilder.class);
                finish();
                startActivity(new Intent(this, StickerBookActivity.class));
                break;

            case 2 :
                MyConstant.intent = new Intent(getApplicationContext(),AlphabetsWordBuilder.class);
                finish();
                startActivity(new Intent(this, DiamonRewardActivity.class));
                break;
            default:
                mediaPlayer.playSound(R.raw.drawer);
                startGame();
                break;
        }


    }

    /**
     * Builds the two lookup lists. Each Letters entry pairs a letter picture, its one-character
     * tag and its sound. Each WordAnimal pairs a picture and the word to spell with two sounds:
     * one plays after spelling and one on picture taps.
     */
    private void initArrayList(){
        letters = new ArrayList<>();
        letters.add(new Letters(R.drawable.alpha_a,"a",R.raw.a));
        letters.add(new Letters(R.drawable.alpha_b,"b",R.raw.b));
        letters.add(new Letters(R.drawable.alpha_c,"c",R.raw.c));
        letters.add(new Letters(R.drawable.alpha_d,"d",R.raw.d));
        letters.add(new Letters(R.drawable.alpha_e,"e",R.raw.e));
        letters.add(new Letters(R.drawable.alpha_f,"f",R.raw.f));
        letters.add(new Letters(R.drawable.alpha_g,"g",R.raw.g));
        letters.add(new Letters(R.drawable.alpha_h,"h",R.raw.h));
        letters.add(new Letters(R.drawable.alpha_i,"i",R.raw.i));
        letters.add(new Letters(R.drawable.alpha_j,"j",R.raw.j));
        letters.add(new Letters(R.drawable.alpha_k,"k",R.raw.k));
        letters.add(new Letters(R.drawable.alpha_l,"l",R.raw.l));
        letters.add(new Letters(R.drawable.alpha_m,"m",R.raw.m));
        letters.add(new Letters(R.drawable.alpha_n,"n",R.raw.n));
        letters.add(new Letters(R.drawable.alpha_o,"o",R.raw.o));
        letters.add(new Letters(R.drawable.alpha_p,"p",R.raw.p));
        letters.add(new Letters(R.drawable.alpha_q,"q",R.raw.q));
        letters.add(new Letters(R.drawable.alpha_r,"r",R.raw.r));
        letters.add(new Letters(R.drawable.alpha_s,"s",R.raw.s));
        letters.add(new Letters(R.drawable.alpha_t,"t",R.raw.t));
        letters.add(new Letters(R.drawable.alpha_u,"u",R.raw.u));
        letters.add(new Letters(R.drawable.alpha_v,"v",R.raw.v));
        letters.add(new Letters(R.drawable.alpha_w,"w",R.raw.w));
        letters.add(new Letters(R.drawable.alpha_x,"x",R.raw.x));
        letters.add(new Letters(R.drawable.alpha_y,"y",R.raw.y));

        // The z entry keeps the same picture and tag but takes one of two sounds, chosen by the
        // US-language setting in subscriptionPreference, so that preference must exist before this
        // runs.
        if (subscriptionPreference.getStatsLanguageUsa(this)) letters.add(new Letters(R.drawable.alpha_z,"z",R.raw.z));
        else letters.add(new Letters(R.drawable.alpha_z,"z",R.raw.zed));

        // Every word is lowercase and built only from the a to z tags above; a letter outside them
        // would get picture 0 and no sound. Words with repeated letters, such as egg or book, get
        // one slot and one tile for each occurrence, and either matching tile fits either matching
        // slot.
        wordAnimals = new ArrayList<>();
        wordAnimals.add(new WordAnimal(R.drawable.anim_bear,"bear",R.raw.bear,R.raw.bear_anim));
        wordAnimals.add(new WordAnimal(R.drawable.anim_cow,"cow",R.raw.cow,R.raw.cow_anim));
        wordAnimals.add(new WordAnimal(R.drawable.bforball,"ball",R.raw.ball,R.raw.colortouch1));
        wordAnimals.add(new WordAnimal(R.drawable.anim_cat,"cat",R.raw.cat,R.raw.cat_anim));
        wordAnimals.add(new WordAnimal(R.drawable.anim_duck,"duck",R.raw.duck,R.raw.duck_anim));
        wordAnimals.add(new WordAnimal(R.drawable.anim_dog,"dog",R.raw.dog,R.raw.dog_anim));
        wordAnimals.add(new WordAnimal(R.drawable.veh_car,"car",R.raw.car,R.raw.car_anim));
        wordAnimals.add(new WordAnimal(R.drawable.nfornest,"nest",R.raw.n_for_nest,R.raw.colortouch3));
        wordAnimals.add(new WordAnimal(R.drawable.anim_fox,"fox",R.raw.fox,R.raw.fox_anim));
        wordAnimals.add(new WordAnimal(R.drawable.black_hat,"hat",R.raw.hat,R.raw.colortouch2));
        wordAnimals.add(new WordAnimal(R.drawable.anim_goat,"goat",R.raw.goat,R.raw.goat_anim));
        wordAnimals.add(new WordAnimal(R.drawable.oforowl,"owl",R.raw.o_for_owl,R.raw.colortouch4));
        wordAnimals.add(new WordAnimal(R.drawable.sforsun,"sun",R.raw.s_for_sun,R.raw.colortouch5));
        wordAnimals.add(new WordAnimal(R.drawable.yforyak,"yak",R.raw.y_for_yak,R.raw.colortouch6));
        wordAnimals.add(new WordAnimal(R.drawable.bat,"bat",R.raw.bat,R.raw.bat_anim));
        wordAnimals.add(new WordAnimal(R.drawable.anim_lion,"lion",R.raw.lion,R.raw.lion_anim));
        wordAnimals.add(new WordAnimal(R.drawable.anim_mouse,"mouse",R.raw.mouse,R.raw.colortouch7));
        wordAnimals.add(new WordAnimal(R.drawable.anim_pig,"pig",R.raw.pig,R.raw.pig_anim));
        wordAnimals.add(new WordAnimal(R.drawable.veh_ship,"ship",R.raw.ship,R.raw.ship_anim));
        wordAnimals.add(new WordAnimal(R.drawable.anim_bee,"bee",R.raw.bee,R.raw.colortouch8));
        wordAnimals.add(new WordAnimal(R.drawable.shape_starfish,"star",R.raw.star,R.raw.colortouch9));
        wordAnimals.add(new WordAnimal(R.drawable.egg_white,"egg",R.raw.egg,R.raw.colortouch10));
        wordAnimals.add(new WordAnimal(R.drawable.anim_crow,"crow",R.raw.crow,R.raw.crow_anim));
        wordAnimals.add(new WordAnimal(R.drawable.anim_wolf,"wolf",R.raw.wolf,R.raw.wolf_anim));
        wordAnimals.add(new WordAnimal(R.drawable.fan,"fan",R.raw.fan,R.raw.colortouch1));
        wordAnimals.add(new WordAnimal(R.drawable.lamp,"lamp",R.raw.lamp,R.raw.colortouch2));
        wordAnimals.add(new WordAnimal(R.drawable.pink_book,"book",R.raw.book,R.raw.colortouch3));
        wordAnimals.add(new WordAnimal(R.drawable.fish,"fish",R.raw.fish,R.raw.fishappear));
        wordAnimals.add(new WordAnimal(R.drawable.veh_van,"van",R.raw.van,R.raw.van_anim));
        wordAnimals.add(new WordAnimal(R.drawable.doll,"doll",R.raw.doll,R.raw.colortouch4));
        wordAnimals.add(new WordAnimal(R.drawable.drum,"drum",R.raw.drum,R.raw.drum_anim));
        wordAnimals.add(new WordAnimal(R.drawable.f_kiwi,"kiwi",R.raw.kiwi,R.raw.colortouch6));
        wordAnimals.add(new WordAnimal(R.drawable.f_pear,"pear",R.raw.pear,R.raw.colortouch7));
        wordAnimals.add(new WordAnimal(R.drawable.v_corn,"corn",R.raw.corn,R.raw.colortouch8));
        wordAnimals.add(new WordAnimal(R.drawable.appletree,"tree",R.raw.tree,R.raw.colortouch9));
        wordAnimals.add(new WordAnimal(R.drawable.white_moon,"moon",R.raw.moon,R.raw.colortouch10));
        wordAnimals.add(new WordAnimal(R.drawable.cup,"cup",R.raw.cup,R.raw.colortouch1));
        wordAnimals.add(new WordAnimal(R.drawable.fork,"fork",R.raw.fork,R.raw.colortouch2));
        wordAnimals.add(new WordAnimal(R.drawable.jug,"jug",R.raw.jug,R.raw.colortouch3));
        wordAnimals.add(new WordAnimal(R.drawable.sm_jam,"jam",R.raw.jam,R.raw.colortouch4));
        wordAnimals.add(new WordAnimal(R.drawable.sm_cake,"cake",R.raw.cake,R.raw.colortouch5));
        wordAnimals.add(new WordAnimal(R.drawable.bed,"bed",R.raw.bed,R.raw.colortouch5));
    }

    /**
     * Binds the views and routes taps on the back button, picture, box front and lock to onClick.
     */
    private void initIds(){
        backButton = findViewById(R.id.back);
        pictureView = findViewById(R.id.picture);
        lockLayout = findViewById(R.id.lock);
        giftBox = findViewById(R.id.gift_box);
        boxBack = findViewById(R.id.box_back);
        boxFront = findViewById(R.id.box_front);
        boxLid = findViewById(R.id.box_lid);
        hintView = findViewById(R.id.hint);
        dropContainer = findViewById(R.id.drop_container);
        dragContainer = findViewById(R.id.drag_container);

        backButton.setOnClickListener(this);
        pictureView.setOnClickListener(this);
        boxFront.setOnClickListener(this);
        lockLayout.setOnClickListener(this);
    }

    private void visibleAllView(View view){
        if (view!=null)
            view.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the gift box as a chain of animations, each started from the end of the one before.
     * After 700 ms the lid slides up 1000 px over 1500 ms and is hidden. The picture moves up for
     * 1000 ms, then moves back down. Once it is down, the box parts hide, the picture returns to
     * full scale, and 1500 ms later both letter rows appear and the tiles start popping in. The
     * first tile therefore starts about 4.7 seconds after the tap, plus the move-down duration.
     */
    private void openBox(){

        Animation moveDown = AnimationUtils.loadAnimation(this,R.anim.movedown_zoom);
        moveDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // The picture was disabled in startGame and the box front on tap; both are
                // re-enabled once the picture is out.
                pictureView.setEnabled(true);
                boxFront.setEnabled(true);

                // Undoes the 0.3 scale startGame applies while the picture sits inside the box.
                pictureView.setScaleX(1f);
                pictureView.setScaleY(1f);
                boxBack.setVisibility(View.GONE);
                boxFront.setVisibility(View.GONE);

              new Handler(Looper.myLooper()).postDelayed(() -> {
                  dragContainer.setVisibility(View.VISIBLE);
                  dropContainer.setVisibility(View.VISIBLE);
                  mediaPlayer.playSound(R.raw.random_anim_boing);
                  animateDrag_items();
              },1500);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        Animation moveUp = AnimationUtils.loadAnimation(this,R.anim.moveup_zoom);
        moveUp.setDuration(1000);
        moveUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                mediaPlayer.playSound(R.raw.effect_move);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Raises the picture above its siblings in the parent's drawing order before it
                // moves down.
                pictureView.bringToFront();
                pictureView.startAnimation(moveDown);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        TranslateAnimation animateBox = new TranslateAnimation(0,0,0,2000);
        animateBox.setDuration(2000);
        animateBox.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        TranslateAnimation animateLid = new TranslateAnimation(0,0,0,-1000);

        animateLid.setDuration(1500);
        animateLid.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                boxLid.setVisibility(View.GONE);
                pictureView.startAnimation(moveUp);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        new Handler(Looper.myLooper()).postDelayed(() -> {
            boxLid.startAnimation(animateLid);
        },700);


    }

    /**
     * Plays the sound of the first letter whose tag equals the given one; an unknown tag plays
     * nothing.
     */
    private void playObjectSound(String tag){
        for (int i = 0 ; i < letters.size(); i++){
            if (letters.get(i).getLetter_tag().equals(tag)){
                mediaPlayer.playSound(letters.get(i).getLet_sound());
                Log.d("ANIMATION_TEST" , "playing...");
                break;
            }
        }
    }

    /**
     * Lays out a round. It shuffles wordAnimals and takes element 0 as the word. It then fills
     * dropContainer with one greyed slot per letter in spelling order, and dragContainer with the
     * same letters in shuffled order as hidden tiles. Slot tags are Strings and tile tags are
     * Characters, which is why the tag comparisons go through toString.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setUpGame(){
        // shuffle the words
        Collections.shuffle(wordAnimals);
        String word = wordAnimals.get(0).getName();
        pictureView.setImageResource(wordAnimals.get(0).getPicture());
        pictureView.setTag(wordAnimals.get(0).getName());

        wordLength = word.length();
        filledCount = 0;

        // for drop container

        dropContainer.removeAllViews();

        // All slots share this one LayoutParams; a weight of 1 splits the row width equally among
        // the letters.
        LinearLayout.LayoutParams slotParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        slotParams.gravity = Gravity.CENTER;
        slotParams.weight = 1f;

        for (int i = 0; i < word.length(); i++){
            ImageView letter = new ImageView(this);
            letter.setLayoutParams(slotParams);
            letter.setImageResource(getLetterPic(String.valueOf(word.charAt(i))));
            letter.setTag(String.valueOf(word.charAt(i)));
            letter.setOnDragListener(new MyDragListener(this));

            // A grey tint at 60 % opacity shows the letter as a faint target; actionDrop removes
            // the tint and restores full opacity when the right tile lands.
            ImageViewCompat.setImageTintList(letter, ColorStateList.valueOf(getResources().getColor(R.color.grey)));
            letter.setAlpha(0.6f);
            letter.setBackgroundResource(R.drawable.card2);
            letter.setPadding(20, 20, 20, 20);
            dropContainer.addView(letter);
        }

        // for drag container

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(10,10,10,10);
            params.weight = 1f;

            // Tile order is a random permutation of the word, so it can come out in the original
            // order.
            word = shuffle(word);
            
            for (int i = 0; i < word.length(); i++){
                ImageView letter = new ImageView(this);
                letter.setLayoutParams(params);
                letter.setImageResource(getLetterPic(String.valueOf(word.charAt(i))));
                letter.setTag(word.charAt(i));
                letter.setOnTouchListener(new MyTouchListener(this));
                // Tiles start hidden; animateDrag_items makes them visible one by one after the
                // box opens.
                letter.setVisibility(View.INVISIBLE);
                dragContainer.addView(letter);
            }
    }

    /**
     * Shakes the gift box endlessly, playing a sound at each repeat, until the box-front tap
     * clears the animation.
     */
    private void shakeBox(){
          Animation anim = AnimationUtils.loadAnimation(this,R.anim.shake);
          anim.setRepeatCount(Animation.INFINITE);
          giftBox.startAnimation(anim);

          anim.setAnimationListener(new Animation.AnimationListener() {
              @Override
              public void onAnimationStart(Animation animation) {

              }

              @Override
              public void onAnimationEnd(Animation animation) {

              }

              @Override
              public void onAnimationRepeat(Animation animation) {
                  mediaPlayer.playSound(R.raw.eraser);
              }
          });
      }

    /**
     * Resets the screen for a new round. It sets the lock, hides both letter rows and starts the
     * hint animation. It stacks the box parts with the picture shrunk to 0.3 inside, clears the
     * old tiles and slots, then builds the new word and shakes the box.
     */
    private void startGame(){

        // Example: a non-subscriber plays the first round with roundCount 0 and no lock; when
        // animateWord calls this again, roundCount is 1 and the lock is shown.
        if (!subscriptionPreference.getIsSubscribed(getApplicationContext())){
            // not subscribed: lock hidden on the first round only
            if (roundCount <= 0) {
                lockLayout.setVisibility(View.GONE);
            }else {
                lockLayout.setVisibility(View.VISIBLE);
            }
        }else { // subscribed
            lockLayout.setVisibility(View.GONE);
        }

        dragContainer.setVisibility(View.GONE);
        dropContainer.setVisibility(View.GONE);
        hintView.setVisibility(View.VISIBLE);

        pictureView.setEnabled(false);
        hintView.setImageResource(R.drawable.hint_anim_list);

        // The cast requires hint_anim_list to be an animation-list drawable, otherwise this
        // throws.
        AnimationDrawable drawable = (AnimationDrawable) hintView.getDrawable();
        drawable.start();

        boxFront.setVisibility(View.VISIBLE);
        boxBack.setVisibility(View.VISIBLE);
        boxLid.setVisibility(View.VISIBLE);
        boxFront.bringToFront();
        boxLid.bringToFront();
        pictureView.setScaleX(.3f);
        pictureView.setScaleY(.3f);

        // setUpGame clears dropContainer itself but not dragContainer, so removing the tiles here
        // keeps the previous word's tiles out of the new row.
        dragContainer.removeAllViews();
        dropContainer.removeAllViews();

        setUpGame();
        shakeBox();
    }

    /**
     * Bursts 20 spark particles from the given view, using a system of at most 100 particles that
     * each live 600 ms.
     */
    private void startOneShotParticle(ImageView image) {
        ParticleSystem sparks = new ParticleSystem(this, 100, R.drawable.spark, 600);
        sparks.setSpeedRange(0.15f, 0.35f);
        sparks.oneShot(image, 20);
    }

    /**
     * System back does nothing; only the on-screen back button leaves, through finish.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.back :{
                animateClick(view);
                mediaPlayer.playSound(R.raw.click);
                finish();
                overridePendingTransition(0,R.anim.slide_out_left);
                break;
            }
            case R.id.picture :{
                // Element 0 of wordAnimals is the current word, so a tap plays its sound along
                // with a random animation.
                mediaPlayer.playSound(wordAnimals.get(0).getAnim_sound());
                animateObject(view);
                break;
            }
            case R.id.box_front :{
                mediaPlayer.playSound(R.raw.wordpop);
                // Disabling the front stops a second tap from running openBox twice; openBox
                // re-enables it once the picture has moved down.
                boxFront.setEnabled(false);

                // Stops the endless shake started by shakeBox.
                giftBox.clearAnimation();
                hintView.setVisibility(View.GONE);
                filledCount = 0;
                openBox();
                break;
            }
            case R.id.lock:{
                overridePendingTransition(R.anim.zoom_in,0);
            }
        }
    }

    /**
     * Setup order matters: the window feature is requested before content is set,
     * subscriptionPreference must exist before initArrayList reads the language setting, and views
     * and lists must be ready before startGame.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alphabets_word_builder);
        Utils.hideStatusBar(this);

        mediaPlayer = MyMediaPlayer.getInstance(this);
        dragListener = new MyDragListener(this);
        score = 0;
        correctCount = 0;
        if (subscriptionPreference == null)
            subscriptionPreference = new SharedPreference("name_is_subscribed","key_is_subscribed");

        initIds();
        initArrayList();
        calculateSize();
        startGame();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any playing sound when the activity leaves the foreground.
        mediaPlayer.StopMp();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideNavigation.hideBackButtonBar(this);
        // Hides the lock whenever the activity resumes with an active subscription.
        if(subscriptionPreference.getIsSubscribed(getApplicationContext())){
            lockLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Plays the intro sound each time the activity becomes visible.
        mediaPlayer.playSound(R.raw.word_fun);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        HideNavigation.hideBackButtonBar(this);
    }

    /**
     * Builds a random permutation by repeatedly removing a random remaining character;
     * Math.random() times the list size, cast to int, gives an index from 0 to size minus 1. For
     * "cat", picking 2, then 0, then 0 yields t, c and a, giving "tca". Empty input returns an
     * empty string.
     */
    public String shuffle(String input){
        List<Character> characters = new ArrayList<Character>();
        for(char c:input.toCharArray()){
            characters.add(c);
        }
        StringBuilder output = new StringBuilder(input.length());
        while(characters.size()!=0){
            int randPicker = (int)(Math.random()*characters.size());
            output.append(characters.remove(randPicker));
        }
        return output.toString();
    }
    /**
     * For an ended drag, getResult reports whether a drop target accepted the drop; false means
     * the tile was released outside an accepting slot.
     */
    private boolean dropEventNotHandled(DragEvent dragEvent) {
        return !dragEvent.getResult();
    }

    @Override
    public void actionDragStarted(View slot, View letter, DragEvent event) {
        // Freezes the other tiles so only the dragged one is active, and stops any animation still
        // running on it.
        if (letter != null){
            // disable the other letters while dragging
            disableAll(letter);
            letter.clearAnimation();
        }
    }

    /**
     * slot is the one that received the drop and letter is the dragged one. Tags are compared as
     * trimmed strings because one side holds a Character and the other a String.
     */
    @Override
    public void actionDrop(View slot, View letter, DragEvent event) {
        // On a match, the tile is hidden, the slot is lit, disabled and given a spark burst, and
        // filledCount grows. On a mismatch, the tile is shown again in the tray. For "cow", the
        // third correct drop makes filledCount 3, equal to wordLength.
        if (letter != null){
            try {
                if (letter.getTag().toString().trim().equals(slot.getTag().toString().trim())){
                    letter.setVisibility(View.INVISIBLE);
                    ImageView view = (ImageView) slot;
                    ImageViewCompat.setImageTintList(view, null); // set img image rgb tint back to normal..
                    view.setAlpha(1f);
                    startOneShotParticle(view);
                    view.setEnabled(false);
                    mediaPlayer.playSound(R.raw.drag_right);
                    filledCount ++;
                    score++;
                    correctCount++;
                    if ( filledCount == wordLength){
                        // After a 500 ms pause the picture is locked and animateWord starts
                        // spelling from wordIndex, which is 0 at this point.
                        new Handler(Looper.myLooper()).postDelayed(() -> {
                            score = 0;
                            correctCount = 0;
                            pictureView.setEnabled(false);
                            animateWord();
                            dragListener.removeCallBack();
                        },500);

                    }
                }else {
                    score--;
                    letter.setVisibility(View.VISIBLE);
                    mediaPlayer.playSound(R.raw.drag_wrong);
                }
            }catch (Exception e){
                // Any exception from the tags or the cast is printed and the drop is otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }


    @Override
    public void actionDragEnded(View slot, View letter, DragEvent event) {
        if (letter != null){
            // Posted to the tile's queue so it runs after the current drag-event dispatch returns;
            // the tile reappears only if no slot accepted the drop, and all tiles are re-enabled
            // either way.
            letter.post(() -> {
                if (dropEventNotHandled(event)){
                    visibleAllView(letter);
                }
                enableAll();
            });
        }
    }

    @Override
    public void actionTouchDown(View view, MotionEvent event) {
        // Touching a tile plays its letter sound; tile tags are Characters, so toString gives the
        // one-letter tag.
        playObjectSound(view.getTag().toString().trim());
    }

    @Override
    public void actionTouchMove(View view, MotionEvent event) {

    }

    @Override
    public void actionTouchUp(View view, MotionEvent event) {
        // Re-enables all tiles when the finger lifts.
        enableAll();
    }
}
