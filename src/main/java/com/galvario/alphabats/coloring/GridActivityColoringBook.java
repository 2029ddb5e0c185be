/*
 * Shows a horizontal list of images from the book set and opens DrawActivityBook for the tapped
 * one, while playing background music and cycling a banner of images that link to store pages.
 * onCreate first points MyConstant's selection arrays at the book sets and records the screen
 * size, then inflates the layout, wires the list and buttons, and starts the banner. A tap passes
 * its choice to DrawActivityBook through static fields on MyConstant and this class, not through
 * the Intent. The two tracing buttons switch to GridActivityColoring with a number in
 * MainActivity.colingBookID, and going back sets MyConstant return flags.
 */
package com.galvario.alphabats.coloring;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvario.alphabats.MainActivity;
import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.FlipperItem;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MediaPlayerSoundAndMusic;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.DisplayManager;
import com.galvario.alphabats.tool.RedirectManager;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.galvario.alphabats.tracing.GridActivityColoring;
import com.galvario.alphabats.tracing.ImageAdapter;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;

@SuppressWarnings("deprecation")
public class GridActivityColoringBook extends Activity implements
        View.OnClickListener, View.OnLongClickListener {

    ConstraintLayout slidingBanner;
    private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
    private MyMediaPlayer myMediaPlayer;
    /**
     * Set on ACTION_DOWN and compared with the ACTION_UP position in onTouchEvent to find the
     * swipe direction.
     */
    private float initialX;
    /**
     * Each banner view's long-click listener looks up its entry here by the index it was built
     * with, so the order must not change after the views are added.
     */
    private ArrayList<FlipperItem> flipperItemList = new ArrayList<>();
    private Intent intent;
    private ImageView back, more, trc_caps, trc_small, youtube;
    private ScrollView scrollView;
    public RecyclerView pageList;

    TextView adText;
    /**
     * Public statics, so other classes can read them after this activity is gone; gridPos keeps
     * the last tapped position and blank is set when position 0 is tapped.
     */
    public static int gridPos;
    public static boolean blank, line;
    FirebaseAnalytics analytics;
    ViewFlipper adFlipper;

    /**
     * Needs setContentView to have run, since each findViewById searches that layout.
     */
    private void initIds() {

        pageList = findViewById(R.id.hlvCustomList);
        adFlipper = findViewById(R.id.viewFlipper);

        pageList.setHasFixedSize(true);
        LinearLayoutManager layoutManager
                = new LinearLayoutManager(GridActivityColoringBook.this, LinearLayoutManager.HORIZONTAL, false);

        pageList.setLayoutManager(layoutManager);

       adText=findViewById(R.id.txt_ad);
       adText.setTypeface(Typeface.createFromAsset(getAssets(), "arlrdbd.ttf"));

        back = findViewById(R.id.back);
        back.setOnClickListener(this);

        more = findViewById(R.id.btnMoreApps);
        more.setOnClickListener(this);
        more.setOnLongClickListener(this);

        trc_small = findViewById(R.id.trc_small);
        trc_small.setOnClickListener(this);

        youtube = findViewById(R.id.youtube);
        youtube.setOnClickListener(this);
        youtube.setOnLongClickListener(this);
        slidingBanner=findViewById(R.id.slidingBanner);
        trc_caps = findViewById(R.id.trc_caps);
        trc_caps.setOnClickListener(this);
        ImageAdapter adapter = new ImageAdapter(
                this);
        pageList.setAdapter(adapter);
        ImageAdapter adapter1 = new ImageAdapter(
                this);
        pageList.setFocusable(false);
        adapter1.notifyDataSetChanged();

        // A play pass hides only the more-apps button; the banner's visibility depends only on
        // MyConstant.showInHouseBanner.
        if (SharedPreference.getPlayPass(this)) {
            more.setVisibility(View.GONE);
        }
        if(MyConstant.showInHouseBanner) {
            slidingBanner.setVisibility(View.VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the banner's space in the layout, so nearby views
            // do not shift.
            slidingBanner.setVisibility(View.INVISIBLE);
        }
        // This reads MyConstant.selected_bitmapIds, so initialize() must have run first or this
        // throws on a null array.
        int horizontalCount=MyConstant.selected_bitmapIds.length
                ;
        adapter.addOnItemClickListener(new ImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int pos) {
                try {
                    myMediaPlayer.playSound(R.raw.click);
                    gridPos = pos;
                    // Position 0 is the blank page: it plays only the click and opens no picture.
                    if (gridPos != 0){
                        // For example, tapping position 5 plays selected_soundIds[5] right after
                        // the click, stores 5 in selectedImageFromBitmap and sets selectedTool to
                        // 1 before DrawActivityBook opens.
                        myMediaPlayer
                                .playSound(MyConstant.selected_soundIds[pos]);
                        MyConstant.selectedImageFromBitmap =pos;
                        MyConstant.fromGridActivityColoringBook = true;
                        MyConstant.selectedTool=1;
                    } else {
                        blank = true;
                        // -1 means no picture is chosen, the same value initialize starts with.
                        MyConstant.selectedImageFromBitmap = -1;
                    }
                    // Both branches open DrawActivityBook; this activity is not finished here, so
                    // it stays on the back stack beneath it.
                    finishActivityOnItemSelect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initialize() {

        // An item tap indexes selected_soundIds with the same position the list shows, so both
        // arrays must be the book sets.
        MyConstant.selected_bitmapIds = MyConstant.bitmapIdsBook;
        MyConstant.selected_soundIds = MyConstant.soundIdsBook;

        MyConstant.selectedImageFromBitmap = -1;
        // Kept in MyConstant for other classes; nothing in this class reads them back.
        MyConstant.heightInPixels = DisplayManager.getScreenHeight(this);
        MyConstant.widthInPixels = DisplayManager.getScreenWidth(this);
    }

    public void onBackPressed() {
        // The superclass call already finishes the activity; finishActivity still runs for the
        // MyConstant flags it sets.
        super.onBackPressed();
        finishActivity();
    }

    public void finishActivity() {
        this.finish();
        // Both back paths, the back key and the on-screen back button, set these two flags.
        MyConstant.isBackfromColoringBook = true;
        MyConstant.showNewApp = true;
    }

    public void finishActivityOnItemSelect() {
        intent = new Intent(GridActivityColoringBook.this,
                DrawActivityBook.class);
        startActivity(intent);
    }

    public void onClick(View view) {

        myMediaPlayer.playSound(R.raw.click);
        switch (view.getId()) {

            // Both tracing buttons close this screen before starting GridActivityColoring; the
            // only difference is the value in MainActivity.colingBookID, 3 here and 4 below.
            case R.id.trc_caps:
                finish();
                MainActivity.colingBookID = 3;
                intent = new Intent(this,
                        GridActivityColoring.class);
                startActivity(intent);
                // Zero for both animation resources turns off the window transition for the
                // switch.
                overridePendingTransition(0, 0);
                break;
            case R.id.trc_small:
                finish();
                MainActivity.colingBookID = 4;
                intent = new Intent(this,
                        GridActivityColoring.class);
                startActivity(intent);
                overridePendingTransition(0, 0);
                break;
            case R.id.back:
                finishActivity();
                break;
            // A short tap on more-apps or the video button only shows a hint; the real action
            // needs the long press handled in onLongClick.
            case R.id.btnMoreApps:

                Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();

                break;

            case R.id.youtube:
                Toast.makeText(this, getString(R.string.longpress), Toast.LENGTH_SHORT).show();
                break;


        }

    }

    @Override
    public boolean onLongClick(View view) {
        switch (view.getId()) {
            case R.id.btnMoreApps:
                RedirectManager.moreApps(this);
                break;
            case R.id.youtube:
                RedirectManager.openYoutube(this);
                break;

        }
        // Returning true consumes the long press, so the same view's short click and its hint
        // toast do not follow.
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The selection arrays must be set before initIds reads them, and the layout must exist
        // before any view lookup.
        initialize();
        setContentView(R.layout.grid_layout_book);
        myMediaPlayer = new MyMediaPlayer(this);
        mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
        // Music is only prepared here and started in onStart; after onPause pauses it, it restarts
        // only when onStart runs again, not on onResume alone.
        mediaPlayerSoundAndMusic.instializeMusic(this, R.raw.abcd);
        analytics = FirebaseAnalytics.getInstance(this);
        initIds();
        startFlip();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayerSoundAndMusic.destroyMusic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mediaPlayerSoundAndMusic.pauseMainMusic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mediaPlayerSoundAndMusic.startMainMusic();
    }

    // Horizontal swipe moves the banner flipper forward or back.
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Example: down at x=400 and up at x=100 gives initialX greater than finalX, a leftward
        // swipe, so the next banner slides in from the right; an up position at or right of 400, a
        // plain tap included, takes the backward branch.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                break;
            case MotionEvent.ACTION_UP:
                float finalX = event.getX();
                if (initialX > finalX) {
                    // Forward swipes stop while the last child is shown, and backward swipes stop
                    // at child 0.
                    if (adFlipper.getDisplayedChild() == adFlipper.getChildCount() - 1) {
                        break;
                    }
                    adFlipper.setInAnimation(AnimationUtils.loadAnimation(
                            this, R.anim.in_from_right));
                    adFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                            this, R.anim.out_from_left));
                    adFlipper.showNext();
                } else {
                    if (adFlipper.getDisplayedChild() == 0)
                        break;
                    // These animations stay set on the flipper, so automatic flips after a
                    // backward swipe use them until a forward swipe sets the right-to-left pair
                    // again.
                    adFlipper.setInAnimation(AnimationUtils.loadAnimation(
                            this, R.anim.in_from_left));
                    adFlipper.setOutAnimation(AnimationUtils.loadAnimation(
                            this, R.anim.out_from_right));
                    adFlipper.showPrevious();
                }
                break;
        }

        // Every action returns false, reporting the event as not consumed.
        return false;
    }

    private void loadFlipperItems() {
        // Clearing first keeps the list at exactly the sixteen entries added below.
        flipperItemList.clear();
        flipperItemList.add(new FlipperItem(R.drawable.ad_balloon_pop, "com.freeBabyGames.balloonPopKids"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_piano, "com.KidsFreeGame.Piano.Rhymes.Rhymes"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_princess_coloring, "com.gamesforkids.coloring.princess"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_preschool, "com.kids.preschool.learning.games"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_colors_n_shapes, "com.freeBabyGames.kidsColorsAndShapes"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_rhymes, "com.KidsFreeGames.Puzzles.NurseyRhymes"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_yoga, "com.fitnessapps.yogakidsworkouts"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_abc_tracing, "com.gamesforkids.preschoolworksheets.alphabets"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_123numbers, "com.gamesforkids.numbers123.tracing"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_memory_match, "com.gamesforkids.memory.animals"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_preschool_coloring, "com.gamesforkids.coloring.games.preschool"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_mosaic_puzzle, "com.KidsFreeGames.Mosaic.Puzzles"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_toddler, "com.GamesForKids.BabyPreschoolLearning.ToddlerGames"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_laptop, "com.kids.Alphabet.number.piano.Game.Free"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_car_wash, "com.gamesforkids.kidscargames.carwash"));
        flipperItemList.add(new FlipperItem(R.drawable.ad_unity_coloring, "com.gamesforkids.coloringbook.learn.painting"));

        // Shuffling before any view is built gives a new banner order each time the screen is
        // created, and each view is made from the shuffled entry at its position.
        Collections.shuffle(flipperItemList);
        for (int i = 0; i < flipperItemList.size(); i++) {

            ImageView imageView = new ImageView(this);
            imageView.setImageResource(flipperItemList.get(i).getPicture());
            // As with the header buttons, a short tap only shows the long-press hint.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(GridActivityColoringBook.this, getString(R.string.longpress), Toast.LENGTH_SHORT).show();
                }
            });
            // A final copy of the loop counter lets the listener find this view's entry later; the
            // list is not reordered after this loop, so the index still matches the picture.
            final int index = i;
            imageView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {

                    // Each long press logs an analytics event with no parameters before opening
                    // that entry's store page.
                    analytics.logEvent("inhouseBannerAd_click", null);
                    RedirectManager.showAppInStore(GridActivityColoringBook.this, flipperItemList.get(index).getPackageName());

                    return true;
                }
            });
            adFlipper.addView(imageView);
        }
    }

    /**
     * The banner views are built before flipping starts, so the flipper has children to cycle.
     */
    private void startFlip() {
        loadFlipperItems();
        adFlipper.setAutoStart(true);
        // 6000 ms gives six seconds per banner; the right-to-left animations set next stay in use
        // until a swipe replaces them.
        adFlipper.setFlipInterval(6000);
        adFlipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
        adFlipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));
        adFlipper.startFlipping();
    }
}
