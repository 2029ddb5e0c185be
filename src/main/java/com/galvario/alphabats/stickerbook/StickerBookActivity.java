/*
 * Runs a sticker book screen: six category tabs over a 21-slot grid, plus an optional scratch-card
 * window that offers up to three random stickers the child does not yet own. Ownership is stored
 * as JSON per profile through StickerJson, with file type 0 holding saved (earned) stickers and
 * file type 1 holding unsaved (still available) ones; that file type is shared static state, so
 * each read or write sets it first. onCreate loads both records, draws the grid, picks up to three
 * stickers through preCheckStickers and getRandomSticker, and either opens the book at once or
 * animates the cards in. Tapping a card trims the pick lists to that card, revealing it moves the
 * sticker from the unsaved record to the saved one, and Collect reloads the saved record and opens
 * the won sticker's category.
 */
package com.galvario.alphabats.stickerbook;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.galvario.alphabats.R;
import com.galvario.alphabats.ScreenWH;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.games.Utils;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.google.gson.Gson;
import com.kids.preschool.learning.games.HideNavigation;

import java.util.ArrayList;
import java.util.Random;

public class StickerBookActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Left, middle and right card containers in that order, so animateCards can show them one per
     * tick by cardAnimationIndex.
     */
    RelativeLayout[] cardLayouts;
    ConstraintLayout scratchMain;
    Animation scaleDownAnimation;
    RelativeLayout leftCardChild;
    RelativeLayout middleCardChild;
    RelativeLayout rightCardChild;
    /**
     * Keeps screenWidth in step with scratchMain's actual width, which the card-centering math in
     * onClick relies on. It is removed again in onDestroy.
     */
    View.OnLayoutChangeListener layoutChangeListener;
    /**
     * Gates the first switch in onClick (back, collect, tabs) and the taps on owned grid stickers.
     * It turns true after a card is revealed, or straight away in onCreate when no scratch window
     * is shown.
     */
    boolean stickerRevealed;
    ImageView monsterTab, vehicalsTab, specialTab;
    ImageView toysTab;
    RelativeLayout middleUpper;
    RelativeLayout rightUpper;
    RelativeLayout leftCard;
    RelativeLayout middleCard;
    RelativeLayout rightCard;
    RelativeLayout leftUpper;
    ImageView foodTab;
    ImageView animalTab;
    ImageView girlImage;
    ImageView hintImage;
    /**
     * Id handed to each new GScratchCard and incremented after the left and middle ones are built,
     * giving 0, 1 and 2.
     */
    int nextCardId = 0;
    Button collectButton;
    ImageView firstImage, secondImage, thirdImage;
    RelativeLayout resultLayout;
    ImageView backButton;
    ImageView categoryText;
    ImageView chosenImage;
    ImageView stickerRays;
    Animation rotateAnimation;
    Animation scaleUpAnimation;
    ImageView stickerWRays;
    ImageView stickerImage1, stickerImage2, stickerImage3, stickerImage4, stickerImage5, stickerImage6, stickerImage7, stickerImage8, stickerImage9, stickerImage10;
    ImageView stickerImage11, stickerImage12, stickerImage13, stickerImage14, stickerImage15, stickerImage16, stickerImage17, stickerImage18, stickerImage19, stickerImage20, stickerImage21;
    /**
     * Names the profile has saved in the shown category. null greys out every grid slot in
     * setStickerAtPos.
     */
    ArrayList<String> currentStickers = null;
    /**
     * Every sticker name of the shown category, indexed by grid slot. setStickerAtPos reads one
     * entry for each of the 21 grid views, so the array must have at least 21 entries.
     */
    String[] currentStickerNames = null;
    /**
     * Set by revScaleView and cleared when the enlarged-sticker layout hides, so repeated taps
     * cannot start another shrink mid-animation.
     */
    boolean isAnimating = false;
    MyMediaPlayer mediaPlayer;
    /**
     * The 21 grid slot views in slot order, filled once by initViews; slot i shows
     * currentStickerNames[i].
     */
    ArrayList<ImageView> stickerViews = new ArrayList<>();
    /**
     * cardSize is the side of each square scratch card, computed by calculateScreenSize before
     * initViews uses it.
     */
    int screenWidth = 0, screenHeight = 0, cardSize = 0;
    /**
     * While true, card taps are ignored. onCreate sets it, the last animateCards tick clears it,
     * and choosing a card sets it again so only one card can be picked.
     */
    boolean cardsLocked = false;
    /**
     * Turned off when the cards show stickers drawn from the saved gallery, so revealing one of
     * them writes nothing to storage.
     */
    boolean saveEnabled = true;
    //sticker
    int categoryIndex = 0;
    /**
     * Category indices still holding unsaved stickers, in the switch order 0 animals, 1 foods, 2
     * monsters, 3 toys, 4 vehicals, 5 specials. initViews fills all six and preCheckStickers
     * removes each one whose list has run out.
     */
    ArrayList<Integer> availableCategories = new ArrayList<>();
    /**
     * Name the pickers fill in and the two save methods read. saveTheChanges copies the chosen
     * card's name into it before saving.
     */
    String currentSticker = "";
    /**
     * Parallel lists: entry i of pickedStickers and pickedCategories describe the same card, left
     * to right. Choosing a card trims both to that card's single entry.
     */
    ArrayList<String> pickedStickers = new ArrayList<>();
    ArrayList<Integer> pickedCategories = new ArrayList<>();
    Random random;
    int cardAnimationIndex = 0;
    /**
     * Bound to the looper of the thread that creates the activity, the main thread. It runs the
     * animateCards ticks and the delayed hint; showHint(false) clears every callback pending on
     * it, those ticks included.
     */
    Handler handler = new Handler(Looper.myLooper());
    Gson gson;
    /**
     * Last unsaved record read from or written to storage, while availableStickers is a separate
     * copy from the same JSON that getRandomSticker drains in memory so one sticker cannot be
     * offered twice in a session.
     */
    UnsavedStickers unsavedStickers;
    UnsavedStickers availableStickers;
    SavedStickers savedStickers;
    Context appContext;
    ConstraintLayout stickerWindow;
    /**
     * Selects which profile's sticker records StickerJson reads and writes; onCreate replaces the
     * default from the selected profile.
     */
    int profileId = 1;
    String placeholderText = "";

    SharedPreference sharedPreference;
    /**
     * Reads the saved record (or starts an empty one when none exists), appends currentSticker to
     * the list for categoryIndex and writes the whole record back. Example: animals ["a"] with
     * currentSticker "b" becomes ["a","b"]; a second call with "b" leaves it unchanged. Any
     * exception is logged and swallowed, so a failed read also skips the write.
     */
    private void saveSavedStickers() {
        // Must come before getData and saveData, since StickerJson picks the saved or unsaved file
        // from this shared setting.
        StickerJson.setFileType(0);
        savedStickers = null;
        try {
            // A null read means no saved file yet, so a fresh SavedStickers is used and written
            // below.
            if (StickerJson.getData(this, profileId) != null) {
                savedStickers = gson.fromJson(StickerJson.getData(this, profileId), SavedStickers.class);
                Log.d("dsds", "saveSavedStickers: "+savedStickers.toString());
            } else {
                savedStickers = new SavedStickers();
            }
            // Each case keeps the same rule: add only when the list exists and lacks the name, and
            // create a one-element list when the stored list is null. An index outside 0 to 5
            // writes the record back unchanged.
            switch (categoryIndex) {
                case 0:
                    ArrayList<String> animals = savedStickers.getAnimals();
                    if (animals != null && !animals.contains(currentSticker)) {
                        animals.add(currentSticker);
                    } else if (animals == null) {
                        ArrayList<String> newSticker = new ArrayList<>();
                        newSticker.add(currentSticker);
                        savedStickers.setAnimals(newSticker);
                    }
                    break;
                case 1:
                    ArrayList<String> foods = savedStickers.getFoods();
                    if (foods != null && !foods.contains(currentSticker)) {
                        foods.add(currentSticker);
                    } else if (foods == null) {
                        ArrayList<String> newSticker = new ArrayList<>();
                        newSticker.add(currentSticker);
                        savedStickers.setFoods(newSticker);
                    }
                    break;
                case 2:
                    ArrayList<String> monsters = savedStickers.getMonsters();
                    if (monsters != null && !monsters.contains(currentSticker)) {
                        monsters.add(currentSticker);
                    } else if (monsters == null) {
                        ArrayList<String> newSticker = new ArrayList<>();
                        newSticker.add(currentSticker);
                        savedStickers.setMonsters(newSticker);
                    }
                    break;
                case 3:
                    ArrayList<String> toys = savedStickers.getToys();
                    if (toys != null && !toys.contains(currentSticker)) {
                        toys.add(currentSticker);
                    } else if (toys == null) {
                        ArrayList<String> newSticker = new ArrayList<>();
                        newSticker.add(currentSticker);
                        savedStickers.setToys(newSticker);
                    }
                    break;
                case 4:
                    ArrayList<String> vehicals = savedStickers.getVehicals();
                    if (vehicals != null && !vehicals.contains(currentSticker)) {
                        vehicals.add(currentSticker);
                    } else if (vehicals == null) {
                        ArrayList<String> newSticker = new ArrayList<>();
                        newSticker.add(currentSticker);
                        savedStickers.setVehicals(newSticker);
                    }
                    break;
                case 5:
                    ArrayList<String> specials = savedStickers.getSpecials();
                    if (specials != null && !specials.contains(currentSticker)) {
                        specials.add(currentSticker);
                    } else if (specials == null) {
                        ArrayList<String> newSticker = new ArrayList<>();
                        newSticker.add(currentSticker);
                        savedStickers.setSpecials(newSticker);
                    }
                    break;
                default:
                    break;
            }
            // The full record is written back each time, so every other category's list is
            // preserved as read.
            String jsonString = gson.toJson(savedStickers);
            Log.d("SBA", "save - " + jsonString);
            StickerJson.saveData(this, jsonString, profileId);
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("ERROR_OCCURS", e.toString());
        }
    }
    /**
     * Removes currentSticker from the unsaved record's list for categoryIndex and writes the
     * record back. It does nothing when no unsaved file exists. ArrayList.remove(Object) drops the
     * first equal name and is a no-op when the name is absent, so a repeated call is harmless.
     */
    private void saveUnSavedStickers() {
        // Switches StickerJson to the unsaved file before both the read and the write below.
        StickerJson.setFileType(1);
        unsavedStickers = null;
        try {
            if (StickerJson.getData(this, profileId) != null) {
                unsavedStickers = gson.fromJson(StickerJson.getData(this, profileId), UnsavedStickers.class);
                Log.d("dsds", "unSavedStickers: " + unsavedStickers.toString());
                ArrayList<String> unsavedSticker = null;
                switch (categoryIndex) {
                    case 0:
                        unsavedSticker = unsavedStickers.getAnimals();
                        break;
                    case 1:
                        unsavedSticker = unsavedStickers.getFoods();
                        break;
                    case 2:
                        unsavedSticker = unsavedStickers.getMonsters();
                        break;
                    case 3:
                        unsavedSticker = unsavedStickers.getToys();
                        break;
                    case 4:
                        unsavedSticker = unsavedStickers.getVehicals();
                        break;
                    case 5:
                        unsavedSticker = unsavedStickers.getSpecials();
                        break;
                    default:
                        break;
                }
                if (unsavedSticker != null) {
                    unsavedSticker.remove(currentSticker);
                }
                String jsonString = gson.toJson(unsavedStickers);
                StickerJson.saveData(this, jsonString, profileId);
                Log.d("dsds", "finaljsonObject.toString(): " + jsonString);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("dsds", e.getMessage() + " print");
            Log.d("ERROR_OCCURS", e.toString());
        }
    }

    /**
     * Replaces the girl image with a pulsing Collect button once a sticker is revealed.
     */
    private void showCollectBtn() {
        girlImage.setVisibility(View.GONE);
        collectButton.setVisibility(View.VISIBLE);
        Animation zoomInOut = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_low);
        collectButton.startAnimation(zoomInOut);
    }

    /**
     * Shows the rays behind the revealed card and starts the rotate animation on them.
     */
    public void animateRays() {
        stickerWRays.setVisibility(View.VISIBLE);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        stickerWRays.startAnimation(rotateAnimation);
    }

    /**
     * cardSize is the smaller of a third of the width and half of the height, so three cards fit
     * side by side and one fits vertically twice. Example: 1920 by 1080 gives 640 and 540, so
     * cardSize is 540; on a tie the half height is used.
     */
    public void calculateScreenSize() {
        screenWidth = ScreenWH.getWidth(this);
        screenHeight = ScreenWH.getHeight(this);
        int thirdOfWidth=screenWidth/3;
        int halfOfHeight=(screenHeight/2);
        if(halfOfHeight<=thirdOfWidth){
            cardSize=halfOfHeight;
        }else{
            cardSize=thirdOfWidth;
        }
    }

    /**
     * Called from onCreate's loop after preCheckStickers has chosen categoryIndex among categories
     * with stickers left. Example: foods ["x","y"] and nextInt(2) returning 1 picks "y", appends
     * it and category 1 to the pick lists, and leaves foods as ["x"].
     */
    public void getRandomSticker() {
        /*1.get all the stickers in the category from unsavedStickers
         * 2.derive the current sticker filename from the list
         * 3.remove the current sticker from the unsaved list */
        ArrayList<String> unsavedSticker=null;
        switch (categoryIndex) {
            case 0:
                unsavedSticker = availableStickers.getAnimals();
                break;
            case 1:
                unsavedSticker = availableStickers.getFoods();
                break;
            case 2:
                unsavedSticker = availableStickers.getMonsters();
                break;
            case 3:
                unsavedSticker = availableStickers.getToys();
                break;
            case 4:
                unsavedSticker = availableStickers.getVehicals();
                break;
            case 5:
                unsavedSticker = availableStickers.getSpecials();
                break;
            default:
                break;
        }

        // A null or empty list adds nothing; preCheckStickers would already have dropped such a
        // category before it could be chosen.
        if (unsavedSticker !=null) {
            if(unsavedSticker.size()>0) {
                currentSticker = unsavedSticker.get(random.nextInt(unsavedSticker.size()));
                pickedStickers.add(currentSticker);
                pickedCategories.add(categoryIndex);
                // Removing from the in-memory copy stops the same sticker being offered on another
                // card; an emptied list makes the next preCheckStickers drop the category. The
                // stored file is untouched here.
                unsavedSticker.remove(currentSticker);
            }
        }
    }
    /**
     * Draws a random already-saved sticker of categoryIndex for the case where nothing is left to
     * win. Nothing is removed, so the same sticker can be drawn more than once, and an empty or
     * null category adds no entry at all.
     */
    public void getRandomStickerFromGallery() {
        /*1.get all the stickers in the category from savedStickers
         * 2.derive the current sticker filename from the list */
        ArrayList<String> savedSticker=null;
        switch (categoryIndex) {
            case 0:
                savedSticker = savedStickers.getAnimals();
                break;
            case 1:
                savedSticker = savedStickers.getFoods();
                break;
            case 2:
                savedSticker = savedStickers.getMonsters();
                break;
            case 3:
                savedSticker = savedStickers.getToys();
                break;
            case 4:
                savedSticker = savedStickers.getVehicals();
                break;
            case 5:
                savedSticker = savedStickers.getSpecials();
                break;
            default:
                break;
        }
        if (savedSticker !=null) {
            if(savedSticker.size()>0) {
                currentSticker = savedSticker.get(random.nextInt(savedSticker.size()));
                pickedStickers.add(currentSticker);
                pickedCategories.add(categoryIndex);
            }
        }
    }

    /**
     * Reloads savedStickers from the saved file using the application context. When no file exists
     * the previous value is kept. A parse or read failure shows a toast and finishes the activity.
     */
    public void getSavedStickers() {
        StickerJson.setFileType(0);
        Context context=getApplicationContext();
        if(context!=null) {
            try {
                if (StickerJson.getData(context, profileId) != null) {
                    savedStickers = null;
                    savedStickers = gson.fromJson(StickerJson.getData(context, profileId), SavedStickers.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d("dsds", e.getMessage() + " print");
                Toast.makeText(context, "Error Occurs", Toast.LENGTH_SHORT).show();
                Log.d("ERROR_OCCURS", e.toString());
                finish();
            }
        }
    }
    /**
     * Loads the unsaved record twice into two independent objects: unsavedStickers as read, and
     * availableStickers for getRandomSticker to drain. On first use, with no file, initDrawables
     * fills every category from TotalStickers, writes that record and reads it back. Returns
     * availableStickers, or null after an exception, which makes onCreate finish.
     */
    public UnsavedStickers getUnsavedStickers() {
        StickerJson.setFileType(1);
        unsavedStickers = null;
        try {
            if (StickerJson.getData(this, profileId) != null) {
                unsavedStickers = gson.fromJson(StickerJson.getData(this, profileId), UnsavedStickers.class);
                availableStickers = gson.fromJson(StickerJson.getData(this, profileId), UnsavedStickers.class);
                Log.d("dsds", "getUnsavedStickers: "+unsavedStickers.toString());
            } else {
                initDrawables();
                String jsonString = gson.toJson(unsavedStickers);
                StickerJson.saveData(this, jsonString, profileId);
                availableStickers = gson.fromJson(StickerJson.getData(this, profileId), UnsavedStickers.class);
                Log.d("dsds", "finaljsonObject.toString(): " +jsonString);
            }

            return availableStickers;
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("dsds", e.getMessage() + " print");
            Log.d("ERROR_OCCURS", e.toString());
            return null;
        }
    }

    /**
     * scaleDownAnimation hides the whole sticker window when it ends, which is how Collect closes
     * the scratch cards.
     */
    public void initAnimations() {
        scaleUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_up);
        scaleDownAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.scale_down);
        scaleDownAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (stickerWindow != null) {
                    stickerWindow.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Builds a fresh unsaved record holding every name from each TotalStickers array, copied into
     * new ArrayLists so entries can later be removed from the lists.
     */
    public void initDrawables() {
        ArrayList<String> currentCat = new ArrayList<>();
        unsavedStickers = new UnsavedStickers();
        String[] strArray = TotalStickers.animals;
        for (int i = 0; i < strArray.length; i++) {
            currentCat.add(strArray[i]);
        }
        unsavedStickers.setAnimals(currentCat);

        currentCat = new ArrayList<>();
        strArray = TotalStickers.foods;
        for (int i = 0; i < strArray.length; i++) {
            currentCat.add(strArray[i]);
        }
        unsavedStickers.setFoods(currentCat);

        currentCat = new ArrayList<>();
        strArray = TotalStickers.monsters;
        for (int i = 0; i < strArray.length; i++) {
            currentCat.add(strArray[i]);
        }
        unsavedStickers.setMonsters(currentCat);

        currentCat = new ArrayList<>();
        strArray = TotalStickers.toys;
        for (int i = 0; i < strArray.length; i++) {
            currentCat.add(strArray[i]);
        }
        unsavedStickers.setToys(currentCat);
        currentCat = new ArrayList<>();
        strArray = TotalStickers.vehicals;
        for (int i = 0; i < strArray.length; i++) {
            currentCat.add(strArray[i]);
        }
        unsavedStickers.setVehicals(currentCat);
        currentCat = new ArrayList<>();
        strArray = TotalStickers.specials;
        for (int i = 0; i < strArray.length; i++) {
            currentCat.add(strArray[i]);
        }
        unsavedStickers.setSpecials(currentCat);
    }

    /**
     * Needs cardSize from calculateScreenSize, since the card and rays sizes are set from it
     * below. It must run only once, as it appends to stickerViews and availableCategories.
     */
    public void initViews() {
        backButton = findViewById(R.id.back);
        resultLayout = findViewById(R.id.result_img_layout);
        categoryText = findViewById(R.id.category_txt);
        chosenImage = findViewById(R.id.choosen_img);
        stickerRays = findViewById(R.id.sticker_rays);
        animalTab = findViewById(R.id.animal_tab);
        foodTab = findViewById(R.id.food_tab);
        monsterTab = findViewById(R.id.monster_tab);
        toysTab = findViewById(R.id.toys_tab);
        vehicalsTab = findViewById(R.id.vehicals_tab);
        specialTab = findViewById(R.id.special_tab);
        stickerImage1 = findViewById(R.id.sticker_img_1);
        stickerImage2 = findViewById(R.id.sticker_img_2);
        stickerImage3 = findViewById(R.id.sticker_img_3);
        stickerImage4 = findViewById(R.id.sticker_img_4);
        stickerImage5 = findViewById(R.id.sticker_img_5);
        stickerImage6 = findViewById(R.id.sticker_img_6);
        stickerImage7 = findViewById(R.id.sticker_img_7);
        stickerImage8 = findViewById(R.id.sticker_img_8);
        stickerImage9 = findViewById(R.id.sticker_img_9);
        stickerImage10 = findViewById(R.id.sticker_img_10);
        stickerImage11 = findViewById(R.id.sticker_img_11);
        stickerImage12 = findViewById(R.id.sticker_img_12);
        stickerImage13 = findViewById(R.id.sticker_img_13);
        stickerImage14 = findViewById(R.id.sticker_img_14);
        stickerImage15 = findViewById(R.id.sticker_img_15);
        stickerImage16 = findViewById(R.id.sticker_img_16);
        stickerImage17 = findViewById(R.id.sticker_img_17);
        stickerImage18 = findViewById(R.id.sticker_img_18);
        stickerImage19 = findViewById(R.id.sticker_img_19);
        stickerImage20 = findViewById(R.id.sticker_img_20);
        stickerImage21 = findViewById(R.id.sticker_img_21);
        // Added in slot order so stickerViews index i lines up with currentStickerNames[i].
        stickerViews.add(stickerImage1);
        stickerViews.add(stickerImage2);
        stickerViews.add(stickerImage3);
        stickerViews.add(stickerImage4);
        stickerViews.add(stickerImage5);
        stickerViews.add(stickerImage6);
        stickerViews.add(stickerImage7);
        stickerViews.add(stickerImage8);
        stickerViews.add(stickerImage9);
        stickerViews.add(stickerImage10);
        stickerViews.add(stickerImage11);
        stickerViews.add(stickerImage12);
        stickerViews.add(stickerImage13);
        stickerViews.add(stickerImage14);
        stickerViews.add(stickerImage15);
        stickerViews.add(stickerImage16);
        stickerViews.add(stickerImage17);
        stickerViews.add(stickerImage18);
        stickerViews.add(stickerImage19);
        stickerViews.add(stickerImage20);
        stickerViews.add(stickerImage21);

        // Tapping the enlarged sticker shrinks it and its rays away; isAnimating stops a second
        // tap from restarting the shrink before revScaleView's end callback hides the layout.
        resultLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mediaPlayer.playSound(R.raw.click);
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    if (!isAnimating) {
                        revScaleView(stickerRays);
                        revScaleView(chosenImage);
                    }
                }
            }
        });

        animalTab.setOnClickListener(this);
        foodTab.setOnClickListener(this);
        monsterTab.setOnClickListener(this);
        toysTab.setOnClickListener(this);
        vehicalsTab.setOnClickListener(this);
        specialTab.setOnClickListener(this);
        backButton.setOnClickListener(this);

        //Scratch layout
        stickerWindow = findViewById(R.id.sticker_window);
        scratchMain = findViewById(R.id.scratch_main);

        // Records the new width only when it differs from the previous layout's width.
        layoutChangeListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (v.getWidth() != oldRight - oldLeft) {
                    screenWidth = v.getWidth();
                }
            }
        };
        scratchMain.addOnLayoutChangeListener(layoutChangeListener);

        girlImage = findViewById(R.id.girl);
        hintImage = findViewById(R.id.hint);
        collectButton = findViewById(R.id.collect);
        stickerWRays = findViewById(R.id.stickerw_rays);
        firstImage = findViewById(R.id.img_1);
        secondImage = findViewById(R.id.img_2);
        thirdImage = findViewById(R.id.img_3);
        leftCard = findViewById(R.id.left_card);
        middleCard = findViewById(R.id.middle_card);
        rightCard = findViewById(R.id.right_card);
        leftUpper = findViewById(R.id.left_upper);
        middleUpper = findViewById(R.id.middle_upper);
        rightUpper = findViewById(R.id.right_upper);
        leftCardChild = findViewById(R.id.left_card_child);
        middleCardChild = findViewById(R.id.middle_card_child);
        rightCardChild = findViewById(R.id.right_card_child);

        ConstraintLayout.LayoutParams leftCardLayoutParams = (ConstraintLayout.LayoutParams) leftCard.getLayoutParams();
        ConstraintLayout.LayoutParams middleCardLayoutParams = (ConstraintLayout.LayoutParams) middleCard.getLayoutParams();
        ConstraintLayout.LayoutParams rightCardLayoutParams = (ConstraintLayout.LayoutParams) rightCard.getLayoutParams();
        ConstraintLayout.LayoutParams stickerWRaysParams = (ConstraintLayout.LayoutParams) stickerWRays.getLayoutParams();
        // The rays are one and a half cards wide and high; with cardSize 540 that is 540 + 270 =
        // 810.
        stickerWRaysParams.width = (cardSize + (cardSize / 2));
        stickerWRaysParams.height = (cardSize + (cardSize / 2));
        leftCardLayoutParams.width = cardSize;
        leftCardLayoutParams.height = cardSize;
        middleCardLayoutParams.width = cardSize;
        middleCardLayoutParams.height = cardSize;
        rightCardLayoutParams.width = cardSize;
        rightCardLayoutParams.height = cardSize;

        // Each scratch card fills its card child and is added last, so when the child holds
        // exactly two views the remove*Canvas methods drop it at index 1.
        GScratchCard leftScratchCard = new GScratchCard(this, nextCardId);

        RelativeLayout.LayoutParams leftScratchParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        leftScratchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        leftScratchCard.setLayoutParams(leftScratchParams);
        // On reveal the order is: hide the hint, darken the window, drop the scratch canvas, start
        // the rays, save if enabled, play the sound, show Collect and only then unlock the book
        // through stickerRevealed. saveTheChanges writes only when the pick lists have been
        // trimmed to one card, which choosing a card does.
        leftScratchCard.addOnStickerRevealedListener(new GScratchCard.OnStickerRevealedListener() {
            @Override
            public void OnStickerRevealed() {
                showHint(false);
                stickerWindow.setBackgroundColor(getResources().getColor(R.color.transparent_black));
                removeLeftCanvas();
                animateRays();
                if (saveEnabled)
                    saveTheChanges();
                mediaPlayer.playSound(R.raw.you_got_a_sticker);
                showCollectBtn();
                stickerRevealed = true;
            }

            // Any scratch activity hides the drag hint.
            @Override
            public void OnScratchStarted() {
                showHint(false);
            }

            @Override
            public void OnScratchStopped() {
                showHint(false);
            }
        });
        leftCardChild.addView(leftScratchCard);
        nextCardId += 1;

        GScratchCard middleScratchCard = new GScratchCard(this, nextCardId);

        RelativeLayout.LayoutParams middleScratchParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        middleScratchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        middleScratchCard.setLayoutParams(middleScratchParams);

        // Same reveal sequence as the left card, for the middle one.
        middleScratchCard.addOnStickerRevealedListener(new GScratchCard.OnStickerRevealedListener() {
            @Override
            public void OnStickerRevealed() {
                showHint(false);
                stickerWindow.setBackgroundColor(getResources().getColor(R.color.transparent_black));
                removeMiddleCanvas();
                animateRays();
                Log.d("dsds", "getting called");
                if (saveEnabled)
                    saveTheChanges();

                mediaPlayer.playSound(R.raw.you_got_a_sticker);
                showCollectBtn();
                stickerRevealed = true;
            }

            @Override
            public void OnScratchStarted() {
                showHint(false);
            }

            @Override
            public void OnScratchStopped() {
                showHint(false);
            }
        });
        middleCardChild.addView(middleScratchCard);
        nextCardId += 1;

        GScratchCard rightScratchCard = new GScratchCard(this, nextCardId);

        RelativeLayout.LayoutParams rightScratchParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rightScratchParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        rightScratchCard.setLayoutParams(rightScratchParams);
        // Same reveal sequence again for the right card, which receives the third id and is not
        // followed by an increment.
        rightScratchCard.addOnStickerRevealedListener(new GScratchCard.OnStickerRevealedListener() {
            @Override
            public void OnStickerRevealed() {
                showHint(false);
                stickerWindow.setBackgroundColor(getResources().getColor(R.color.transparent_black));
                removeRightCanvas();
                animateRays();
                if (saveEnabled)
                    saveTheChanges();
                mediaPlayer.playSound(R.raw.you_got_a_sticker);
                showCollectBtn();
                stickerRevealed = true;
            }

            @Override
            public void OnScratchStarted() {
                showHint(false);
            }

            @Override
            public void OnScratchStopped() {
                showHint(false);
            }
        });
        rightCardChild.addView(rightScratchCard);

        // All six categories start available; preCheckStickers removes them by value as they run
        // out.
        availableCategories.add(0);
        availableCategories.add(1);
        availableCategories.add(2);
        availableCategories.add(3);
        availableCategories.add(4);
        availableCategories.add(5);

        collectButton.setOnClickListener(this);
        leftUpper.setOnClickListener(this);
        middleUpper.setOnClickListener(this);
        rightUpper.setOnClickListener(this);

        // Cards start hidden and disabled; animateCards shows them one by one and then enables
        // them.
        cardLayouts = new RelativeLayout[]{leftCard, middleCard, rightCard};
        leftCard.setVisibility(View.INVISIBLE);
        middleCard.setVisibility(View.INVISIBLE);
        rightCard.setVisibility(View.INVISIBLE);

        leftCard.setEnabled(false);
        middleCard.setEnabled(false);
        rightCard.setEnabled(false);

        girlImage.setVisibility(View.VISIBLE);
        collectButton.setVisibility(View.GONE);
    }

    /**
     * When MyConstant.intent is set, that activity is started after finishing this one; otherwise
     * the activity just closes with a slide-out transition.
     */
    @Override
    public void onBackPressed() {
        if(MyConstant.intent!=null){
            finish();
            startActivity(MyConstant.intent);
        }else {
            finish();
            overridePendingTransition(0, R.anim.slide_out_left);
        }
    }

    /**
     * Two independent switches: the first (back, collect, tabs) runs only while stickerRevealed,
     * the second (card picks) only while cardsLocked is false. Their ids do not overlap, so a tap
     * acts in at most one of them.
     */
    @Override
    public void onClick(View view) {
        if (stickerRevealed) {
            switch (view.getId()) {
                case R.id.back:
                    mediaPlayer.playSound(R.raw.click);
                    onBackPressed();
                    stickerRevealed = false;
                    break;
                // Reloads the saved record so the just-saved sticker appears, opens the category
                // held in categoryIndex through a simulated tab click, and then shrinks the
                // scratch window, whose end listener hides it.
                case R.id.collect:
                    getSavedStickers();
                    showCategory(categoryIndex);
                    scratchMain.startAnimation(scaleDownAnimation);
                    break;
                // Each tab case sets the title image, takes that category's saved list (keeping
                // the previous one when savedStickers is null), selects the matching TotalStickers
                // names, shows this tab full and the other five half, and redraws the grid.
                case R.id.animal_tab:
                    mediaPlayer.playSound(R.raw.click);
                    categoryText.setImageResource(R.drawable.sticker_cat_animals);
                    if (savedStickers != null) {
                        currentStickers = savedStickers.getAnimals();
                    }
                    currentStickerNames = TotalStickers.animals;
                    animalTab.setImageResource(R.drawable.sticker_animals_tab_full);
                    foodTab.setImageResource(R.drawable.sticker_food_tab_half);
                    monsterTab.setImageResource(R.drawable.sticker_monsters_tab_half);
                    toysTab.setImageResource(R.drawable.sticker_toys_tab_half);
                    vehicalsTab.setImageResource(R.drawable.sticker_vehicals_tab_half);
                    specialTab.setImageResource(R.drawable.sticker_special_tab_half);
                    setStickerAtPos();
                    break;

                case R.id.food_tab:
                    mediaPlayer.playSound(R.raw.click);
                    categoryText.setImageResource(R.drawable.sticker_cat_food);
                    if (savedStickers != null) {
                        currentStickers = savedStickers.getFoods();
                    }
                    currentStickerNames = TotalStickers.foods;
                    animalTab.setImageResource(R.drawable.sticker_animal_tab_half);
                    foodTab.setImageResource(R.drawable.sticker_foods_tab_full);
                    monsterTab.setImageResource(R.drawable.sticker_monsters_tab_half);
                    toysTab.setImageResource(R.drawable.sticker_toys_tab_half);
                    vehicalsTab.setImageResource(R.drawable.sticker_vehicals_tab_half);
                    specialTab.setImageResource(R.drawable.sticker_special_tab_half);
                    setStickerAtPos();
                    break;

                case R.id.monster_tab:
                    mediaPlayer.playSound(R.raw.click);
                    categoryText.setImageResource(R.drawable.sticker_cat_monsters);
                    if (savedStickers != null) {
                        currentStickers = savedStickers.getMonsters();
                    }
                    currentStickerNames = TotalStickers.monsters;
                    animalTab.setImageResource(R.drawable.sticker_animal_tab_half);
                    foodTab.setImageResource(R.drawable.sticker_food_tab_half);
                    monsterTab.setImageResource(R.drawable.sticker_monsters_tab_full);
                    toysTab.setImageResource(R.drawable.sticker_toys_tab_half);
                    vehicalsTab.setImageResource(R.drawable.sticker_vehicals_tab_half);
                    specialTab.setImageResource(R.drawable.sticker_special_tab_half);
                    setStickerAtPos();
                    break;

                case R.id.toys_tab:
                    mediaPlayer.playSound(R.raw.click);
                    categoryText.setImageResource(R.drawable.sticker_cat_toys);
                    if (savedStickers != null) {
                        currentStickers = savedStickers.getToys();
                    }
                    currentStickerNames = TotalStickers.toys;
                    animalTab.setImageResource(R.drawable.sticker_animal_tab_half);
                    foodTab.setImageResource(R.drawable.sticker_food_tab_half);
                    monsterTab.setImageResource(R.drawable.sticker_monsters_tab_half);
                    toysTab.setImageResource(R.drawable.sticker_toys_tab_full);
                    vehicalsTab.setImageResource(R.drawable.sticker_vehicals_tab_half);
                    specialTab.setImageResource(R.drawable.sticker_special_tab_half);
                    setStickerAtPos();
                    break;

                case R.id.vehicals_tab:
                    mediaPlayer.playSound(R.raw.click);
                    categoryText.setImageResource(R.drawable.sticker_cat_vehicals);
                    if (savedStickers != null) {
                        currentStickers = savedStickers.getVehicals();
                    }
                    currentStickerNames = TotalStickers.vehicals;
                    animalTab.setImageResource(R.drawable.sticker_animal_tab_half);
                    foodTab.setImageResource(R.drawable.sticker_food_tab_half);
                    monsterTab.setImageResource(R.drawable.sticker_monsters_tab_half);
                    toysTab.setImageResource(R.drawable.sticker_toys_tab_half);
                    vehicalsTab.setImageResource(R.drawable.sticker_vehicals_tab_full);
                    specialTab.setImageResource(R.drawable.sticker_special_tab_half);
                    setStickerAtPos();
                    break;

                case R.id.special_tab:
                    mediaPlayer.playSound(R.raw.click);
                    categoryText.setImageResource(R.drawable.sticker_cat_special);
                    if (savedStickers != null) {
                        currentStickers = savedStickers.getSpecials();
                    }
                    currentStickerNames = TotalStickers.specials;
                    animalTab.setImageResource(R.drawable.sticker_animal_tab_half);
                    foodTab.setImageResource(R.drawable.sticker_food_tab_half);
                    monsterTab.setImageResource(R.drawable.sticker_monsters_tab_half);
                    toysTab.setImageResource(R.drawable.sticker_toys_tab_half);
                    vehicalsTab.setImageResource(R.drawable.sticker_vehicals_tab_half);
                    specialTab.setImageResource(R.drawable.sticker_special_tab_full);
                    setStickerAtPos();
                    break;
            }
        }
        // Picking a card locks the rest, moves the chosen one into focus and trims the pick lists
        // to that card's entry, so saveTheChanges later sees exactly one sticker.
        if (!cardsLocked) {

            switch (view.getId()) {
                case R.id.left_upper:
                    cardsLocked = true;
                    mediaPlayer.playSound(R.raw.click);
                    mediaPlayer.playSound(R.raw.scratch_the_card);
                    leftCard.setRotation(0);
                    // Centers the card horizontally: with screenWidth 1920 and cardSize 540 the x
                    // is 960 - 270 = 690. It is then scaled to 1.2 times.
                    leftCard.animate().x(screenWidth / 2f - cardSize / 2f).setDuration(500);
                    leftCard.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500);
                    if (pickedStickers != null) {
                        // Keeps entry 0: with three picks the last two go, with two picks the last
                        // one goes.
                        if (pickedStickers.size() == 3) {
                            pickedStickers.remove(pickedStickers.size() - 1);
                            pickedStickers.remove(pickedStickers.size() - 1);
                            pickedCategories.remove(pickedCategories.size() - 1);
                            pickedCategories.remove(pickedCategories.size() - 1);
                        } else if (pickedStickers.size() == 2) {
                            pickedStickers.remove(pickedStickers.size() - 1);
                            pickedCategories.remove(pickedCategories.size() - 1);
                        }
                    }
                    removeRightCanvas();
                    removeMiddleCanvas();
                    rightCard.setVisibility(View.GONE);
                    middleCard.setVisibility(View.GONE);
                    leftUpper.setVisibility(View.GONE);
                    showHint(true);
                    break;

                case R.id.middle_upper:
                    cardsLocked = true;
                    mediaPlayer.playSound(R.raw.click);
                    mediaPlayer.playSound(R.raw.scratch_the_card);
                    // The middle card is already centered, so it is only scaled.
                    middleCard.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500);
                    if (pickedStickers != null) {
                        // Keeps the middle entry: with three picks the last and then the first go.
                        // With two picks the middle card shows entry 1, so entry 0 goes; with one
                        // pick the middle card shows entry 0 and nothing is removed.
                        if (pickedStickers.size() == 3) {
                            pickedStickers.remove(pickedStickers.size() - 1);
                            pickedStickers.remove(0);
                            pickedCategories.remove(pickedCategories.size() - 1);
                            pickedCategories.remove(0);
                        } else if (pickedStickers.size() == 2) {
                            pickedStickers.remove(0);
                            pickedCategories.remove(0);
                        }
                    }
                    removeLeftCanvas();
                    removeRightCanvas();
                    leftCard.setVisibility(View.GONE);
                    rightCard.setVisibility(View.GONE);
                    middleUpper.setVisibility(View.GONE);
                    showHint(true);

                    break;

                case R.id.right_upper:
                    cardsLocked = true;
                    mediaPlayer.playSound(R.raw.click);
                    rightCard.setRotation(0);
                    mediaPlayer.playSound(R.raw.scratch_the_card);
                    rightCard.animate().x(screenWidth / 2f - cardSize / 2f).setDuration(500);
                    rightCard.animate().scaleX(1.2f).scaleY(1.2f).setDuration(500);
                    if (pickedStickers != null) {
                        // The right card is shown only when three stickers were picked, so
                        // dropping entry 0 twice leaves entry 2.
                        if (pickedStickers.size() == 3) {
                            pickedStickers.remove(0);
                            pickedStickers.remove(0);
                            pickedCategories.remove(0);
                            pickedCategories.remove(0);
                        }
                    }
                    removeLeftCanvas();
                    removeMiddleCanvas();
                    leftCard.setVisibility(View.GONE);
                    middleCard.setVisibility(View.GONE);
                    rightUpper.setVisibility(View.GONE);
                    showHint(true);
                    break;
            }
        }
    }

    /**
     * Setup order matters: the no-title feature is requested before the content view, gson exists
     * before getSavedStickers, and cardSize before initViews. The grid opens on animals, then up
     * to three stickers are picked and placed on the cards.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_book);
        Utils.hideStatusBar(this);
        if(sharedPreference==null){
            sharedPreference=new SharedPreference("pref_name","pref_key");
        }
        profileId=sharedPreference.getSelectedProfile(getApplicationContext());
        initAnimations();
        mediaPlayer = MyMediaPlayer.getInstance(this);
        cardAnimationIndex = 0;
        saveEnabled = true;
        // Keeps cards untappable until animateCards finishes its last tick.
        cardsLocked = true;
        random = new Random();
        calculateScreenSize();
        appContext = getApplicationContext();
        gson = new Gson();
        getSavedStickers();
        initViews();

        if (savedStickers != null) {
            currentStickers = savedStickers.getAnimals();
        } else {
            currentStickers = null;
        }
        currentStickerNames = TotalStickers.animals;
        setStickerAtPos();
        if (getUnsavedStickers() != null) {
            // Each pass lets preCheckStickers drop emptied categories and choose a category that
            // still has stickers, so getRandomSticker adds exactly one. Example: one animal and
            // one toy left gives two picks, then preCheckStickers returns 0 and the loop stops
            // with two.
            while (pickedStickers.size() != 3 && preCheckStickers() != 0) {
                getRandomSticker();
            }
            if (pickedStickers.size() == 3) {
                // Sticker names are used as drawable resource names and resolved to ids at
                // runtime.
                int resId = getResources().getIdentifier(pickedStickers.get(0), "drawable", getPackageName());
                firstImage.setImageResource(resId);
                resId = getResources().getIdentifier(pickedStickers.get(1), "drawable", getPackageName());
                secondImage.setImageResource(resId);
                resId = getResources().getIdentifier(pickedStickers.get(2), "drawable", getPackageName());
                thirdImage.setImageResource(resId);
            } else if (pickedStickers.size() == 2) {
                int resId = getResources().getIdentifier(pickedStickers.get(0), "drawable", getPackageName());
                firstImage.setImageResource(resId);
                resId = getResources().getIdentifier(pickedStickers.get(1), "drawable", getPackageName());
                secondImage.setImageResource(resId);
                rightCard.setVisibility(View.GONE);
            } else if (pickedStickers.size() == 1) {
                int resId = getResources().getIdentifier(pickedStickers.get(0), "drawable", getPackageName());
                secondImage.setImageResource(resId);
                leftCard.setVisibility(View.GONE);
                rightCard.setVisibility(View.GONE);
            } else {
                // Nothing is left to win, so the cards show stickers drawn from random categories
                // of the saved gallery, with saving turned off so a reveal changes no record.
                try {
                    if(savedStickers!=null) {
                        saveEnabled = false;
                        for (int i = 0; i < 3; i++) {
                            categoryIndex = random.nextInt(6);
                            getRandomStickerFromGallery();
                        }
                        int resId = getResources().getIdentifier(pickedStickers.get(0), "drawable", getPackageName());
                        firstImage.setImageResource(resId);
                        resId = getResources().getIdentifier(pickedStickers.get(1), "drawable", getPackageName());
                        secondImage.setImageResource(resId);
                        resId = getResources().getIdentifier(pickedStickers.get(2), "drawable", getPackageName());
                        thirdImage.setImageResource(resId);
                    }
                } catch (Exception e) {
                }
            }
            scratchMain.startAnimation(scaleUpAnimation);
        } else {
            // Reached when the unsaved record could not be loaded.
            finish();
        }
        // With no follow-up intent, the scratch window is skipped and the book is unlocked at
        // once; otherwise the window is shown and the cards animate in. In the first case
        // animateCards never runs, so cardsLocked stays true.
        if(MyConstant.intent==null){
            stickerRevealed=true;
            stickerWindow.setVisibility(View.GONE);
            mediaPlayer.playSound(R.raw.stickers);
        }else {
            mediaPlayer.playSound(R.raw.quest_complete);
            stickerWindow.setVisibility(View.VISIBLE);
            animateCards();
        }
    }

    /**
     * Stops the rays animation if one was started and detaches the layout listener from
     * scratchMain.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (rotateAnimation != null) {
            stickerRays.clearAnimation();
        }

        removeLayoutChangeListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        HideNavigation.hideBackButtonBar(this);
    }
    /**
     * Drops from availableCategories every category whose list in availableStickers is null or
     * empty, then picks categoryIndex at random from the rest and returns how many remain.
     * Example: all six present with foods empty leaves [0,2,3,4,5]; nextInt(5) returning 2 sets
     * categoryIndex to 3 (toys) and returns 5. On 0, categoryIndex is left as it was.
     */
    public int preCheckStickers() {
        if (availableStickers != null) {
            if (availableStickers.getAnimals() != null) {
                if (availableStickers.getAnimals().size() == 0) {
                    // new Integer(0) selects ArrayList.remove(Object), removing the value 0;
                    // remove(0) with an int would remove by position instead. Removing an absent
                    // value does nothing.
                    availableCategories.remove(new Integer(0));
                }
            } else {
                availableCategories.remove(new Integer(0));
            }
            if (availableStickers.getFoods() != null) {
                if (availableStickers.getFoods().size() == 0) {
                    availableCategories.remove(new Integer(1));
                }
            } else {
                availableCategories.remove(new Integer(1));
            }
            if (availableStickers.getMonsters() != null) {
                if (availableStickers.getMonsters().size() == 0) {
                    availableCategories.remove(new Integer(2));
                }
            } else {
                availableCategories.remove(new Integer(2));
            }
            if (availableStickers.getToys() != null) {
                if (availableStickers.getToys().size() == 0) {
                    availableCategories.remove(new Integer(3));
                }
            } else {
                availableCategories.remove(new Integer(3));
            }
            if (availableStickers.getVehicals() != null) {
                if (availableStickers.getVehicals().size() == 0) {
                    availableCategories.remove(new Integer(4));
                }
            } else {
                availableCategories.remove(new Integer(4));
            }
            if (availableStickers.getSpecials() != null) {
                if (availableStickers.getSpecials().size() == 0) {
                    availableCategories.remove(new Integer(5));
                }
            } else {
                availableCategories.remove(new Integer(5));
            }
        }
        if (availableCategories.size() == 0) {
            return 0;
        } else {
            categoryIndex = availableCategories.get(random.nextInt(availableCategories.size()));
            return availableCategories.size();
        }
    }

    /**
     * Drops the left scratch canvas, but only when the card child holds exactly two views, so
     * repeated calls remove nothing further.
     */
    public void removeLeftCanvas() {
        if (leftCardChild != null) {
            if (leftCardChild.getChildCount() == 2) {
                leftCardChild.removeViewAt(1);
            }
        }
    }

    public void removeMiddleCanvas() {
        if (middleCardChild != null) {
            if (middleCardChild.getChildCount() == 2) {
                middleCardChild.removeViewAt(1);
            }
        }
    }

    public void removeRightCanvas() {
        if (rightCardChild != null) {
            if (rightCardChild.getChildCount() == 2) {
                rightCardChild.removeViewAt(1);
            }
        }
    }

    public void removeLayoutChangeListener() {
        if (scratchMain != null) {
            if (layoutChangeListener != null)
                scratchMain.removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Shrinks the view from full size to nothing about its center over 1000 ms. It is called for
     * both the image and the rays, so two listeners run; the first to end hides the result layout
     * and clears isAnimating, and the second finds it already gone.
     */
    public void revScaleView(View view) {
        isAnimating = true;
        Animation revScale = new ScaleAnimation(1f, 0f, 1f, 0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        revScale.setDuration(1000);
        view.startAnimation(revScale);
        revScale.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (resultLayout.getVisibility() == View.VISIBLE) {
                    resultLayout.setVisibility(View.GONE);
                    isAnimating = false;
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Writes only when exactly one sticker is picked, that is after a card was chosen. It loads
     * that sticker's name and category into the fields the two save methods read, adding it to the
     * saved record before removing it from the unsaved one.
     */
    public void saveTheChanges() {
        if (pickedStickers != null) {
            if (pickedStickers.size() == 1) {
                currentSticker = pickedStickers.get(0);
                categoryIndex = pickedCategories.get(0);
                saveSavedStickers();
                saveUnSavedStickers();
            }
        }
    }

    /**
     * Grows the view from nothing to full size about its center over 1000 ms.
     */
    public void scaleView(View view) {
        Animation scale = new ScaleAnimation(0f, 1f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(1000);
        view.startAnimation(scale);
    }

    /**
     * Redraws all 21 grid slots for the shown category. A saved sticker is drawn in full colour
     * and opens the enlarged view when tapped once the book is unlocked. An unsaved one, or every
     * slot when currentStickers is null, is tinted grey with SRC_IN, which keeps the shape's alpha
     * and fills it with grey, and loses its click listener.
     */
    public void setStickerAtPos() {

        for (int i = 0; i < stickerViews.size(); i++) {
            if (currentStickers != null) {
                if (currentStickers.contains(currentStickerNames[i])) {
                    int resId = getResources().getIdentifier(currentStickerNames[i], "drawable", getPackageName());
                    stickerViews.get(i).setImageResource(resId);
                    stickerViews.get(i).setColorFilter(null);
                   // Copied into a final local so the listener reads this slot's index when tapped
                   // later.
                   final  int stickerPosition = i;
                    stickerViews.get(i).setOnClickListener(
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (stickerRevealed) {
                                        mediaPlayer.playSound(R.raw.quest_complete);
                                        int img = getResources().getIdentifier(currentStickerNames[stickerPosition], "drawable", getPackageName());
                                        showImage(img);
                                    }
                                }
                            }
                    );
                } else {
                    int resId = getResources().getIdentifier(currentStickerNames[i], "drawable", getPackageName());
                    stickerViews.get(i).setImageResource(resId);
                    stickerViews.get(i).setColorFilter(ContextCompat.getColor(appContext, R.color.grey), PorterDuff.Mode.SRC_IN);
                    stickerViews.get(i).setOnClickListener(null);
                }
            } else {
                int resId = getResources().getIdentifier(currentStickerNames[i], "drawable", getPackageName());
                stickerViews.get(i).setImageResource(resId);
                stickerViews.get(i).setColorFilter(ContextCompat.getColor(appContext, R.color.grey), PorterDuff.Mode.SRC_IN);
                stickerViews.get(i).setOnClickListener(null);
            }

        }

    }

    /**
     * performClick sends the click through onClick, so the tab logic there runs, and only while
     * stickerRevealed is true. Indexes outside 0 to 5 do nothing.
     */
    public void showCategory(int catType) {
        switch (catType) {
            case 0:
                animalTab.performClick();
                break;
            case 1:
                foodTab.performClick();
                break;
            case 2:
                monsterTab.performClick();
                break;
            case 3:
                toysTab.performClick();
                break;
            case 4:
                vehicalsTab.performClick();
                break;
            case 5:
                specialTab.performClick();
                break;
            default:
                break;
        }
    }

    /**
     * Showing waits 500 ms and then plays the side-to-side move on the hint. Hiding cancels every
     * pending callback on handler, clears the hint's animation and removes it, and it acts only
     * when the hint is already visible.
     */
    public void showHint(final boolean show) {
        if (show) {
            if (hintImage.getVisibility() != View.VISIBLE) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hintImage.setVisibility(View.VISIBLE);
                        Animation cardAnimation = AnimationUtils.loadAnimation(StickerBookActivity.this, R.anim.move_side);
                        if (show) {
                            hintImage.startAnimation(cardAnimation);
                        }
                    }
                }, 500);

            }
        } else {
            if (hintImage.getVisibility() == View.VISIBLE) {
                handler.removeCallbacksAndMessages(null);
                hintImage.clearAnimation();
                hintImage.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Opens the result layout with the tapped sticker, grows both the image and the rays from
     * their centers, and then replaces the rays' grow animation with the rotate animation.
     */
    public void showImage(int imageRes) {
        resultLayout.setVisibility(View.VISIBLE);
        chosenImage.setImageResource(imageRes);
        scaleView(chosenImage);
        scaleView(stickerRays);
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
        stickerRays.startAnimation(rotateAnimation);
    }
    /**
     * Posts itself every 500 ms. Ticks 1 to 3 show the left, middle and right card unless gone; the fourth
     * tick, 2000 ms after the first call, enables them and clears cardsLocked. The increment after
     * the recursive call still runs before the next tick, since that call only posts.
     */
    private void animateCards() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (cardAnimationIndex < cardLayouts.length) {
                    mediaPlayer.playSound(R.raw.wordpop);
                    // The wordpop sound plays on each of the three ticks, including for a card
                    // that onCreate set to GONE.
                    if (cardLayouts[cardAnimationIndex].getVisibility() != View.GONE) cardLayouts[cardAnimationIndex].setVisibility(View.VISIBLE);
                    animateCards();
                } else {
                    mediaPlayer.playSound(R.raw.choose_one_of_the_stickers);
                    leftCard.setEnabled(true);
                    middleCard.setEnabled(true);
                    rightCard.setEnabled(true);
                    // Clearing the lock here is what lets the card-pick switch in onClick respond.
                    cardsLocked=false;
                }
                cardAnimationIndex++;
            }
        }, 500);
    }
}
