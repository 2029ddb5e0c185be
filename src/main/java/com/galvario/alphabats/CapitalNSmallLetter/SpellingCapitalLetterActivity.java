/*
 * Runs a picture-spelling game: each round shows a picture, spells its word in coloured boxes and
 * raises six letter tiles (the word's letters plus random fillers) to be dragged into empty boxes
 * with matching tags. setGame builds each round's views, animateDragItems reveals the tiles one at
 * a time, and animateItemImage then unlocks them. actionDrop compares string tags for each drop
 * until correctDrops equals the word length, after which animateWord zooms each filled box with
 * its letter sound, lights one smiley and loads the next word. After five words start_game
 * reshuffles and starts again. Counters such as wordIndex, letterIndex, dragIndex, correctDrops
 * and completedWords are plain fields advanced by chained animation listeners and delayed handler
 * posts, so these steps depend on running one after another on the main thread.
 */
package com.galvario.alphabats.CapitalNSmallLetter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import com.galvario.alphabats.CapitalNSmallLetter.model.CapitalLetters;
import com.galvario.alphabats.CapitalNSmallLetter.model.WordList;
import com.galvario.alphabats.MyDragListener;
import com.galvario.alphabats.MyTouchListener;
import com.galvario.alphabats.R;
import com.galvario.alphabats.ScreenWH;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.games.Utils;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.kids.preschool.learning.games.HideNavigation;
import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Receives touch and drag callbacks from the MyTouchListener and MyDragListener objects it creates
 * with itself, and clicks from the picture and from filled drop boxes.
 */
public class SpellingCapitalLetterActivity extends AppCompatActivity implements MyTouchListener.ActionTouch, MyDragListener.ActionDragDrop, View.OnClickListener {
    ConstraintLayout disableLayout,premiumView;
    LinearLayout dropContainer,itemNameLayout,mainLayout,dragContainer,wordAndContainer,itemsLayout,smileyLayout;
    ImageView itemImage,handImage,backButton;
    ArrayList<WordList> words;
    /**
     * Holds the six tiles of the current word; set_Options rebuilds it for every word.
     */
    ArrayList<CapitalLetters> options;
    /**
     * Five drawables filled in init; name boxes index it by letter position, so five letters is
     * the longest word the name row can colour, and the shown words have three or four.
     */
    ArrayList<Integer> boxBackgrounds;
    /**
     * Holds all 26 letters with their two sounds; it is reshuffled every round to pick fillers and
     * searched linearly by tag to find sounds.
     */
    ArrayList<CapitalLetters> letters;
    Handler mainHandler;
    /**
     * wordIndex points at the next word to load; letterIndex and dragIndex step through drop boxes
     * and tiles during chained animations and return to 0 when a chain ends; correctDrops counts
     * filled boxes of the current word; wordLength is set by set_Options; wordSoundRes is the
     * current word's sound, replayed after spelling and on picture click.
     */
    int wordIndex = 0,letterIndex = 0,completedWords = 0,wordLength = 0,screenWidth,screenHeight,correctDrops = 0,dragIndex = 0,wordSoundRes = 0;
    /**
     * Incremented once per completed word in actionDrop and never reset in this class; the
     * animateItemImage parameter with the same name receives completedWords, not this field.
     */
    public int playCount;
    MyMediaPlayer mediaPlayer;
    RelativeLayout balloonContainer;
    /**
     * Rises by one per completed word and falls by one per wrong drop, never below zero.
     */
    public int score = 0;
    /**
     * Set by onPause and cleared by onResume; only sound calls that check it are muted, so drop,
     * sparkle and click sounds still play.
     */
    boolean paused = false;

    /**
     * Plays the bounce_low animation shortened to 100 ms as click feedback.
     */
    private void animateClick(View v) {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        animation.setDuration(100);
        v.startAnimation(animation);
    }
    // setGame
    @SuppressLint("ClickableViewAccessibility")
    private void setGame() {
        // The uppercase copy supplies the visible letters of the name row, while the original name
        // supplies every tag, so boxes and tiles match on the lowercase letter; "fan" shows F A N
        // with tags "f", "a", "n".
        String item_inWord = words.get(wordIndex).getName().toUpperCase();
        String item_inSmallWord = words.get(wordIndex).getName();


        Log.d("item_inWord","item_inWord: "+item_inWord );

        wordSoundRes = words.get(wordIndex).getWord_sound();

        itemImage = (ImageView) itemsLayout.getChildAt(0);
        itemImage.setImageResource(words.get(wordIndex).getPicture());
        itemImage.setOnClickListener(this);

        // Advanced right after reading so the next call takes the following shuffled word;
        // start_game puts it back to 0 after five words, so each pass reads indexes 0 to 4 only.
        wordIndex++;
        // Clearing all three containers removes the previous word's views, so the child indexes
        // used by animateWord, animateDragItems and the enable and disable loops refer only to
        // this word.
        dropContainer.removeAllViews();
        itemNameLayout.removeAllViews();
        dragContainer.removeAllViews();

        // shared by every box view created below
        LinearLayout.LayoutParams boxParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        boxParams.gravity = Gravity.CENTER;
        boxParams.weight = 1;
        Typeface boxFont = ResourcesCompat.getFont(this, R.font.arlrdbd);

        // Drop boxes start with no text and carry the letter as their tag; each is a drop target
        // that actionDrop compares with the dragged tile.
        for (int i = 0; i < item_inWord.length(); i++) {   // set View
            TextView textView = new TextView(this);
            textView.setTag(String.valueOf(item_inSmallWord.charAt(i)));
            textView.setBackgroundResource(R.drawable.capletter_box_seven);
            textView.setLayoutParams(boxParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(60);
            textView.setTextColor(Color.WHITE);
            textView.setPadding(0,0,0,5);
            textView.setTypeface(boxFont);
            textView.setOnDragListener(new MyDragListener(this));
            dropContainer.addView(textView);

        }

        // The name row shows the word in uppercase with a background per position, so "lamp" uses
        // backgrounds 0 to 3.
        for (int i = 0; i < item_inWord.length(); i++) {   // set View
            TextView textView = new TextView(this);
            textView.setText(String.valueOf(item_inWord.charAt(i)));
            textView.setTag(String.valueOf(item_inSmallWord.charAt(i)));
            textView.setBackgroundResource(boxBackgrounds.get(i));
            textView.setLayoutParams(boxParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(60);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(boxFont);
            itemNameLayout.addView(textView);
        }

        // set_Options has to run before the tile loop, which reads options 0 to 5.
        set_Options(item_inSmallWord);

        for (int i = 0; i < 6; i++) {
            TextView textView = new TextView(this);
            textView.setText(options.get(i).getCapitalLetter());
            textView.setTag(options.get(i).getTag());
            textView.setVisibility(View.VISIBLE);
            // Tiles start disabled; enableAll turns them on only after the last tile has risen
            // into place.
            textView.setEnabled(false);
            textView.setOnTouchListener(new MyTouchListener(this));
            textView.setLayoutParams(boxParams);
            // mlp is the same object as boxParams, so these margins also apply to every drop box
            // and name box built above with it.
            ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) textView.getLayoutParams();
            mlp.setMargins(10,20,10,20);
            textView.setLayoutParams(boxParams);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(60);
            textView.setTextColor(Color.WHITE);
            textView.setTypeface(boxFont);



            // Only five backgrounds exist, so the sixth tile reuses the first colour.
            if (i < 5)textView.setBackgroundResource(boxBackgrounds.get(i));
            else  textView.setBackgroundResource(boxBackgrounds.get(0));

            dragContainer.addView(textView);
        }

        // Tiles are hidden here and shown one by one as animateDragItems finishes each rise.
        invisibleAll();

        wordAndContainer.setVisibility(View.INVISIBLE);
        Animation slideIn = AnimationUtils.loadAnimation(this,R.anim.in_from_left);
        itemImage.startAnimation(slideIn);
        // Timing per word: the picture slides in at once, the word row slides in after 2 s, and
        // the tile rise starts at 3 s; both posts run on the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation wordSlideIn = AnimationUtils.loadAnimation(SpellingCapitalLetterActivity.this,R.anim.in_from_right);
                wordAndContainer.startAnimation(wordSlideIn);
                wordAndContainer.setVisibility(View.VISIBLE);

            }
        },2000);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                animateDragItems();
            }
        },3000);
    }
    // anime word_container
    private void animateWord() {
        // Chains itself through animation listeners: while letterIndex is below the box count it
        // zooms that box, plays its full letter sound at the start and, at the end, advances
        // letterIndex and calls itself again. Once every box is done the picture bounces with the
        // word sound, so "cup" gives zooms on c, u and p, then the bounce.
        Animation animation = AnimationUtils.loadAnimation(SpellingCapitalLetterActivity.this, R.anim.zoom_in);
        if (letterIndex < dropContainer.getChildCount()) {
            dropContainer.getChildAt(letterIndex).startAnimation(animation);
        } else {
            Animation bounce = AnimationUtils.loadAnimation(SpellingCapitalLetterActivity.this, R.anim.bounce);
            itemImage.startAnimation(bounce);
            bounce.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationEnd(Animation anim1) {
                    // completedWords is raised before setWinnerSmiley, so the first finished word
                    // reaches case 1 and lights smiley 0.
                    completedWords++;
                    // Reset so the next word's spelling chain starts at the first box.
                    letterIndex = 0;
                    setWinnerSmiley();

                    new Handler(Looper.myLooper()).postDelayed(() -> {
                        // After the fifth word the game restarts with a reshuffled list; otherwise
                        // the picture's click listener is cleared until setGame sets it again, and
                        // the next word is built.
                        if (completedWords == 5) {
                            start_game();
                        } else {
                            itemImage.setOnClickListener(null);
                            if(!paused)mediaPlayer.playSound(R.raw.drawer);
                            setGame();
                        }
                    }, 1700);
                }

                public void onAnimationRepeat(Animation anim1) {}

                public void onAnimationStart(Animation anim1) {
                    if(!paused)mediaPlayer.playSound(wordSoundRes);
                }
            });
        }

        // This listener continues the chain only when the zoom above was started; in the bounce
        // branch the zoom is not started, so the chain ends there.
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim1) {
                letterIndex++;
                animateWord();
            }

            public void onAnimationRepeat(Animation anim1) {}

            public void onAnimationStart(Animation anim1) {
                Log.d("SOUND_TEST","Playing...");
                // The sound comes from the box's letter tag, looked up in letters.
                playFullLetterSound(dropContainer.getChildAt(letterIndex).getTag().toString().trim());
                Log.d("ANIMATION_TEST","playing..."+ dragContainer.getChildAt(letterIndex).getTag().toString().trim());
            }
        });
    }

    // animate drag_container item
    private void animateDragItems() {
        // Raises tile dragIndex from one screen height below to its place over 800 ms with a pop
        // sound; the end callback shows that tile and recurses for the next, so six tiles take
        // about 4.8 s. After the last one dragIndex returns to 0 and animateItemImage unlocks
        // play.
        TranslateAnimation animation = new TranslateAnimation(0f, 0f, screenHeight, 0f);
        animation.setDuration(800);
        dragContainer.getChildAt(dragIndex).startAnimation(animation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationEnd(Animation anim1) {
                dragContainer.getChildAt(dragIndex).setVisibility(View.VISIBLE);
                dragIndex++;
                if (dragIndex < dragContainer.getChildCount()) {
                    animateDragItems();
                } else {
                    dragIndex = 0;
                    // Passing completedWords makes the first word of a pass (value 0) get the
                    // spoken instruction and hand hint.
                    animateItemImage(itemImage, completedWords);
                }
            }

            public void onAnimationRepeat(Animation anim1) {}

            public void onAnimationStart(Animation anim1) {
                if(!paused)mediaPlayer.playSound(R.raw.wordpop);
            }
        });
    }

    /**
     * Disables every drop box once the word is complete.
     */
    private void dropItem_disableAll() {
        for (int x = 0; x < dropContainer.getChildCount(); x++) {
            dropContainer.getChildAt(x).setEnabled(false);
        }
    }

    /**
     * Hides every tile before the rise animation begins.
     */
    private void invisibleAll() {
        for (int x = 0; x < dragContainer.getChildCount(); x++) {
            dragContainer.getChildAt(x).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs after a word is complete, when the correctly dropped tiles are already hidden, so it
     * clears away the unused tiles.
     */
    private void animateRestDragItem() {
        for (int x = 0; x < dragContainer.getChildCount(); x++) {
            dragContainer.getChildAt(x).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Disables every tile as soon as the last correct drop lands, before the delayed word
     * animation.
     */
    private void disableAll() {
        for (int x = 0; x < dragContainer.getChildCount(); x++) {
            dragContainer.getChildAt(x).setEnabled(false);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: displaySize fills the screen sizes used by tile and picture animations,
        // init finds the views and builds the letter and word lists setGame reads, and the media
        // player exists before setGame's delayed animations play sounds.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spelling_capital_letter);
        Utils.hideStatusBar(this);
        displaySize();
        init();
        mainHandler = new Handler(Looper.getMainLooper());
        mediaPlayer = MyMediaPlayer.getInstance(this);
        setGame();
        // Resets every smiley to the neutral face at start.
        setSmiley_lay();
    }

    // Display Screen
    private void displaySize() {
        screenHeight = ScreenWH.getHeight(this);
        screenWidth = ScreenWH.getWidth(this);
    }

    private void init() {

        premiumView = findViewById(R.id.premium_view);
        premiumView.setVisibility(View.GONE);
        mainLayout = findViewById(R.id.main_layout);
        itemsLayout = findViewById(R.id.items);
        dropContainer = findViewById(R.id.drop_container);
        dragContainer = findViewById(R.id.drag_container);
        smileyLayout = findViewById(R.id.smiley_lay);
        itemNameLayout = findViewById(R.id.item_name);
        disableLayout = findViewById(R.id.disable_lay);
        wordAndContainer = findViewById(R.id.word_and_container);
        // The overlay starts hidden; OnDisableView shows it while a finished word animates and
        // OffDisableView hides it when the next tiles are ready.
        disableLayout.setVisibility(View.GONE);

        boxBackgrounds = new ArrayList<>();
        boxBackgrounds.add(R.drawable.capletter_box_one);
        boxBackgrounds.add(R.drawable.capletter_box_six);
        boxBackgrounds.add(R.drawable.capletter_box_three);
        boxBackgrounds.add(R.drawable.capletter_box_four);
        boxBackgrounds.add(R.drawable.capletter_box_two);

        initArrayList();
        options = new ArrayList<>();
        handImage = findViewById(R.id.handBtn);

        backButton = findViewById(R.id.back);

        // onBackPressed finishes the activity and shows an interstitial; 200 ms later any playing
        // sound is stopped and the click sound played.
        backButton.setOnClickListener(v -> {
            animateClick(v);
            onBackPressed();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    mediaPlayer.StopMp();
                    mediaPlayer.playSound(R.raw.click);
                }
            },200);

        });

        balloonContainer = findViewById(R.id.balloonContainer);
    }

    // setOptions
    private void set_Options(String item_inWord) {
        // Builds six options: one per letter of the word, with tag equal to the letter, plus 6 −
        // wordLength fillers from the front of the freshly shuffled letters, then shuffles them
        // all; "duck" gives d, u, c, k and two random letters. A filler that repeats a word letter
        // has the same tag and can fill that letter's box.
        Collections.shuffle(letters);

        wordLength = item_inWord.length();

        options.clear();
        for (int i = 0; i < wordLength; i++) {
            options.add(new CapitalLetters(String.valueOf(item_inWord.charAt(i)), String.valueOf(item_inWord.charAt(i))));
        }
        for (int i = 0; i < (6 - wordLength); i++) {
            options.add(new CapitalLetters(letters.get(i).getCapitalLetter(), letters.get(i).getTag()));
        }

        Collections.shuffle(options);
    }


    @Override
    public void actionTouchDown(View view, MotionEvent event) {
        // Touching any tile plays its half sound and stops and hides the guiding hand shown for
        // the first word.
        playHalfLetterSound((String) view.getTag());
        handImage.clearAnimation();
        handImage.setVisibility(View.GONE);
    }

    @Override
    public void actionDragEnded(View current, View source, DragEvent event) {

    }

    @Override
    public void actionDragStarted(View current, View dropTarget, DragEvent event) {

    }

    @Override
    public void actionDrop(View current, View source, DragEvent event) {
        // source <= TextView (dragged item)
        // current <= Dropped target
        if (source.getTag().equals(current.getTag())) { // if TAGS match
            source.setVisibility(View.INVISIBLE);
            // Removing the box's drag listener stops it from taking further drops, so correctDrops
            // counts each box only once.
            current.setOnDragListener(null);

            TextView tile = (TextView) source;
            TextView box = (TextView) current;

            // The box takes the tile's colour and letter, and its click listener replays the full
            // letter sound.
            box.setBackground(tile.getBackground());
            box.setText(tile.getText());
            box.setOnClickListener(this);

            // Stops whatever is playing so the letter sound is not layered over it.
            mediaPlayer.StopMp();

            Log.d("DROP_TEST","Playing...");
            playHalfLetterSound((String) current.getTag());

            mediaPlayer.playSound(R.raw.drag_right);

            startOneShotParticle(box);

            correctDrops++;

            // Once every box is filled the tiles are disabled at once, and 1 s later the overlay
            // blocks touches, leftover tiles vanish, drop boxes are disabled and animateWord
            // spells the word.
            if (correctDrops == wordLength) { // if all letter were dropped
                mainHandler.postDelayed(() -> {

                    // next word
                    animateWord();
                    OnDisableView();
                    animateRestDragItem();
                    dropItem_disableAll();
                }, 1000);
                // Reset immediately so the next word counts from zero.
                correctDrops = 0;
                disableAll();

                playCount++;
                score++;
            }
        } else { // if tags don't match
            // A wrong tile is shown again in its place so it can be dragged again.
            source.setVisibility(View.VISIBLE);
            mediaPlayer.playSound(R.raw.drag_wrong);

            if (score > 0) score--;
        }
    }

    /**
     * Searches letters for the tag and plays the first match's half sound; a tag with no match
     * plays nothing.
     */
    private void playHalfLetterSound(String letterTag) {
        for (int i = 0; i < letters.size(); i++) {
            if (letters.get(i).getTag().equals(letterTag)) {
                if(!paused)mediaPlayer.playSound(letters.get(i).getHalfLetter_sound());
                Log.d("ANIMATION_TEST","playing...");
                break;
            }
        }
    }

    @Override
    public void actionTouchMove(View view, MotionEvent event) {

    }
    @Override
    public void actionTouchUp(View view, MotionEvent event) {
    }

    private void startOneShotParticle(TextView box) {
        // Emits 20 spark particles from the filled box, each living 600 ms.
        ParticleSystem particleSystem = new ParticleSystem(this, 100, R.drawable.spark, 600);
        particleSystem.setSpeedRange(0.15f, 0.35f);
        particleSystem.oneShot(box, 20);
    }

    /**
     * Every letter entry uses the lowercase letter for both strings, matching the tags built from
     * the lowercase word names, so sound lookups by tag find it.
     */
    private void initArrayList() {
        letters = new ArrayList<>();

        letters.add(new CapitalLetters("a", "a", R.raw.hphonic_a, R.raw.a));
        letters.add(new CapitalLetters("b", "b", R.raw.hphonic_b, R.raw.b));
        letters.add(new CapitalLetters("c", "c", R.raw.hphonic_c, R.raw.c));
        letters.add(new CapitalLetters("d", "d", R.raw.hphonic_d, R.raw.d));
        letters.add(new CapitalLetters("e", "e", R.raw.hphonic_e, R.raw.e));
        letters.add(new CapitalLetters("f", "f", R.raw.hphonic_f, R.raw.f));
        letters.add(new CapitalLetters("g", "g", R.raw.hphonic_g, R.raw.g));
        letters.add(new CapitalLetters("h", "h", R.raw.hphonic_h, R.raw.h));
        letters.add(new CapitalLetters("i", "i", R.raw.hphonic_i, R.raw.i));
        letters.add(new CapitalLetters("j", "j", R.raw.hphonic_j, R.raw.j));
        letters.add(new CapitalLetters("k", "k", R.raw.hphonic_k, R.raw.k));
        letters.add(new CapitalLetters("l", "l", R.raw.hphonic_l, R.raw.l));
        letters.add(new CapitalLetters("m", "m", R.raw.hphonic_m, R.raw.m));
        letters.add(new CapitalLetters("n", "n", R.raw.hphonic_n, R.raw.n));
        letters.add(new CapitalLetters("o", "o", R.raw.hphonic_o, R.raw.o));
        letters.add(new CapitalLetters("p", "p", R.raw.hphonic_p, R.raw.p));
        letters.add(new CapitalLetters("q", "q", R.raw.hphonic_q, R.raw.q));
        letters.add(new CapitalLetters("r", "r", R.raw.hphonic_r, R.raw.r));
        letters.add(new CapitalLetters("s", "s", R.raw.hphonic_s, R.raw.s));
        letters.add(new CapitalLetters("t", "t", R.raw.hphonic_t, R.raw.t));
        letters.add(new CapitalLetters("u", "u", R.raw.hphonic_u, R.raw.u));
        letters.add(new CapitalLetters("v", "v", R.raw.hphonic_v, R.raw.v));
        letters.add(new CapitalLetters("w", "w", R.raw.hphonic_w, R.raw.w));
        letters.add(new CapitalLetters("x", "x", R.raw.hphonic_x, R.raw.x));
        letters.add(new CapitalLetters("y", "y", R.raw.hphonic_y, R.raw.y));
        letters.add(new CapitalLetters("z", "z", R.raw.hphonic_z, R.raw.z));

        // #WordListArray
        words = new ArrayList<>();

        words.add(new WordList(R.drawable.fan, "fan", R.raw.fan));
        words.add(new WordList(R.drawable.lamp, "lamp", R.raw.lamp));
        words.add(new WordList(R.drawable.pink_book, "book", R.raw.book));
        words.add(new WordList(R.drawable.fish, "fish", R.raw.fish));
        words.add(new WordList(R.drawable.veh_van, "van", R.raw.van));
        words.add(new WordList(R.drawable.doll, "doll", R.raw.doll));
        words.add(new WordList(R.drawable.drum, "drum", R.raw.drum));
        words.add(new WordList(R.drawable.f_kiwi, "kiwi", R.raw.kiwi));
        words.add(new WordList(R.drawable.f_pear, "pear", R.raw.pear));
        words.add(new WordList(R.drawable.cup, "cup", R.raw.cup));
        words.add(new WordList(R.drawable.fork, "fork", R.raw.fork));
        words.add(new WordList(R.drawable.jug, "jug", R.raw.jug));
        words.add(new WordList(R.drawable.bed, "bed", R.raw.bed));
        words.add(new WordList(R.drawable.sm_jam, "jam", R.raw.jam));
        words.add(new WordList(R.drawable.shape_starfish, "star", R.raw.star));
        words.add(new WordList(R.drawable.hforhat, "hat", R.raw.hat));
        words.add(new WordList(R.drawable.sforsun, "sun", R.raw.sun));
        words.add(new WordList(R.drawable.anim_dog, "dog", R.raw.dog));
        words.add(new WordList(R.drawable.duck, "duck", R.raw.duck));
        words.add(new WordList(R.drawable.purple_kite, "kite", R.raw.kite));
        words.add(new WordList(R.drawable.toy_21, "ship", R.raw.ship));
        words.add(new WordList(R.drawable.anim_crow, "crow", R.raw.crow));

        // Shuffled once here; start_game reshuffles after every five words.
        Collections.shuffle(words);
    }

    /**
     * Puts the neutral face on every smiley.
     */
    private void setSmiley_lay() {
        for (int i = 0; i < smileyLayout.getChildCount(); i++) {
            ((ImageView) smileyLayout.getChildAt(i)).setImageResource(R.drawable.capletter_smile_one);

        }
    }

    /**
     * For completedWords n from 1 to 5, lights smiley n − 1 with a happy face, yellow particles
     * and a sparkle sound; other values change nothing.
     */
    private void setWinnerSmiley() {
        switch (completedWords) {
            case 1:
                ImageView imageView_1 = (ImageView) smileyLayout.getChildAt(0);
                imageView_1.setImageResource(R.drawable.capletter_smile_two);
                particleEffect(imageView_1);
                mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
            case 2:
                ImageView imageView_2 = (ImageView) smileyLayout.getChildAt(1);
                imageView_2.setImageResource(R.drawable.capletter_smile_two);
                particleEffect(imageView_2);
                mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
            case 3:
                ImageView imageView_3 = (ImageView) smileyLayout.getChildAt(2);
                imageView_3.setImageResource(R.drawable.capletter_smile_two);
                particleEffect(imageView_3);
                mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
            case 4:
                ImageView imageView_4 = (ImageView) smileyLayout.getChildAt(3);
                imageView_4.setImageResource(R.drawable.capletter_smile_two);
                particleEffect(imageView_4);
                mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
            case 5:
                ImageView imageView_5 = (ImageView) smileyLayout.getChildAt(4);
                imageView_5.setImageResource(R.drawable.capletter_smile_two);
                particleEffect(imageView_5);
                mediaPlayer.playSound(R.raw.random_effect_sparkle);
                break;
        }
    }

    private void particleEffect(View view) {
        // Bursts 100 yellow particles, each living 900 ms, from the view.
        ParticleSystem particleSystem = new ParticleSystem
                (this, 100, R.drawable.spark_yellowdot, 900);
        particleSystem.setSpeedRange(0.1f, 0.2f);
        particleSystem.oneShot(view, 100);
    }

    private void showDragHand() {
        // Moves the hand 50 px left and 270 px up over 1.2 s, repeating until actionTouchDown
        // clears it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0f, -50f, 0f, -270f);
        translateAnimation.setDuration(1200);
        translateAnimation.setRepeatCount(Animation.INFINITE);

        handImage.setVisibility(View.VISIBLE);
        handImage.startAnimation(translateAnimation);
    }

    private void start_game() {
        // Reshuffles and resets the word position and smileys; score and playCount are left as
        // they are.
        Collections.shuffle(words);
        wordIndex = 0;
        completedWords = 0;
        setSmiley_lay();
        setGame();

    }

    public void finishActivity() {
        // Stops audio, finishes with a slide-out animation and sets the shared
        // MyConstant.showNewApp flag.
        mediaPlayer.StopMp();
        finish();
        MyConstant.showNewApp = true;
        overridePendingTransition(0, R.anim.slide_out_left);
    }

    @Override
    @SuppressLint("NonConstantResourceId")
    public void onClick(View v) {
        // Serves both filled drop boxes, whose letter tag plays the full letter sound, and the
        // picture; for the view with id item_image it also plays the word sound, bounces it and
        // blocks clicks for 1.5 s.
        playFullLetterSound((String) v.getTag());
        if (v.getId() == R.id.item_image) {
            // By Clicking Item-Image the pronunciation will be played
            mediaPlayer.playSound(wordSoundRes);
            disableView(v);
            v.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce));
        }
    }
    public void disableView(View v){
        // Disables the view and makes it unfocusable, restoring both after 1500 ms so repeated
        // taps can't stack sounds.
        v.setEnabled(false);
        v.setFocusable(false);
        new Handler(Looper.myLooper()).postDelayed(() -> {
            v.setEnabled(true);
            v.setFocusable(true);
        }, 1500);
    }
    @Override
    public void onBackPressed() {
        // Finishes through finishActivity, then asks MyAdmob to show an interstitial.
        super.onBackPressed();
        finishActivity();
        MyAdmob.showInterstitial(this);
    }

    /**
     * Same tag search as playHalfLetterSound, but plays the full letter sound.
     */
    private void playFullLetterSound(String letterTag) {
        for (int i = 0; i < letters.size(); i++) {
            if (letters.get(i).getTag().equals(letterTag)) {
                if(!paused)mediaPlayer.playSound(letters.get(i).getFullLetter_sound());
                Log.d("ANIMATION_TEST","playing...");
                break;
            }
        }
    }

    // Animate all Items
    public void animateItemImage(ImageView itemImage, int playCount) {
        // Called once all tiles have risen, with completedWords as playCount; the switch covers 0
        // to 4, the range that value has here because it is reset at 5. It shows the picture,
        // enables the tiles and removes the overlay, and for the first word only plays the spoken
        // instruction and starts the hand hint.
        TranslateAnimation animation = null;

        switch (playCount) {
            case 0:
                animation = new TranslateAnimation(-screenWidth,0, 0f,0f);
                break;
            case 1:
            case 3:
                animation = new TranslateAnimation(0f,0f, screenHeight,0f);
                break;
            case 2:
            case 4:
                animation = new TranslateAnimation(0f,0f, -screenHeight,0f);
                break;
        }
        animation.setDuration(800);

        itemImage.setVisibility(View.VISIBLE);
        enableAll();
        OffDisableView();

        if(playCount == 0){
            if(!paused)mediaPlayer.playSound(R.raw.complete_the_spelling);
            showDragHand();
        }
    }

    private void OnDisableView() {
        // Shows the overlay that blocks touches while a finished word animates.
        disableLayout.setVisibility(View.VISIBLE);
    }

    private void OffDisableView() {
        // Hides the overlay when the next word's tiles are ready.
        disableLayout.setVisibility(View.GONE);
    }

    private void enableAll() {
        // Re-enables every tile, undoing the disabled state set in setGame and disableAll.
        for (int x = 0; x < dragContainer.getChildCount(); x++) {
            dragContainer.getChildAt(x).setEnabled(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplies navigation hiding whenever window focus changes, so the bars stay hidden after
        // returning to the screen.
        super.onWindowFocusChanged(hasFocus);
        HideNavigation.hideBackButtonBar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Mutes the sounds that check paused while the activity is not in front.
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets those sounds play again once the activity is back in front.
        paused = false;
    }
}
