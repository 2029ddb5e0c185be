/*
 * Runs a swipeable A–Z flash-card screen: one page per letter, a row of thumbnails for jumping to
 * a page, and left, right and home buttons. onCreate fills the static imageClassListABC with 26
 * letter records, builds the thumbnail row from it, and stores its size in LIST_SIZE, which the
 * static MyPagerAdapter reads to build one fragment per letter. The page-change callback keeps the
 * arrow buttons, the top bar colours, the remembered page index pos and the sounds in step with
 * the visible page. The list and LIST_SIZE are static and shared, so they must be filled before
 * the adapter is attached.
 */
package com.galvario.alphabats.games;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.pojo.ImageClassABC;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class FlashCardABC extends FragmentActivity implements View.OnClickListener
{
    /**
     * Tag passed as the last constructor argument of every letter record and forwarded unchanged
     * to each page fragment.
     */
    public static final int TYPE_ALPHA = 2;
    private ArrayList<Integer> images;
    private MyPagerAdapter adapterViewPager;
    private Random random;
    /**
     * Number of pages. It is set in onCreate from the letter list and read by
     * MyPagerAdapter.getItemCount, so it must be assigned before the adapter is set on the pager.
     */
    private static int LIST_SIZE;
    private ImageView btnHome;
    private ImageView btnLeft;
    private ImageView btnRight;
    private LinearLayout thumbnailsContainer;
    /**
     * One zoom animation is loaded once and shared by every thumbnail; starting it on a thumbnail
     * plays it on that view.
     */
    private Animation zoom;
    /**
     * Decode options are rebuilt for each thumbnail in inflateThumbnails and kept here only as the
     * last ones used.
     */
    private BitmapFactory.Options options;
    private Intent intent;
    private RelativeLayout rlTopTexture;
    private LinearLayout llTop;
    /**
     * Index of the last selected page, updated only in onPageSelected; the arrow buttons step from
     * it. It starts at 0, matching the first page.
     */
    private int pos;
    /**
     * Set to the running activity in onCreate and used as the click listener for the three
     * buttons.
     */
    static public FlashCardABC mContext;
    /**
     * Static and shared by all instances and by MyPagerAdapter; createList creates it once and
     * then clears and refills it with the 26 letters on every onCreate.
     */
    public static List<ImageClassABC> imageClassListABC;
    MyMediaPlayer mediaPlayer;
    private ViewPager2 vpPager;
    private MyAdView myAdView;

    /**
     * Letter records built by createAlphaSet and then copied into imageClassListABC in A to Z
     * order by addAlphaSet.
     */
    ImageClassABC letterA, letterB, letterC, letterD, letterE, letterF, letterG ,letterH, letterI, letterJ,
            letterK, letterL, letterM, letterN, letterO, letterP, letterQ, letterR, letterS, letterT,
            letterU, letterV, letterW, letterX, letterY, letterZ;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // The ad load callbacks are all empty, so the screen carries on building whether the ad
        // loads, fails or is closed.
        MyAdmob.createAd(FlashCardABC.this, new MyAdmob.AdListener() {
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

        // Must be set before the buttons take it as their click listener below.
        mContext = this;

        // The letter list has to be filled first: inflateThumbnails, LIST_SIZE and the adapter all
        // read it.
        createList();
        System.gc();
        mediaPlayer = new MyMediaPlayer(this);
        // The layout must be set before any findViewById call, or those lookups would find
        // nothing.
        setContentView(R.layout.view_pager);
        zoom = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.zoom);
        images = new ArrayList<Integer>();
        btnHome = findViewById(R.id.btnHome);
        btnHome.setOnClickListener(mContext);
        btnLeft = findViewById(R.id.btnLeft);
        btnLeft.setOnClickListener(mContext);
        btnRight = findViewById(R.id.btnRight);
        btnRight.setOnClickListener(mContext);
        thumbnailsContainer = findViewById(R.id.container);
        llTop = findViewById(R.id.llTop);
        // Red is the bar colour until the first page selection replaces it with the letter's own
        // colour.
        llTop.setBackgroundColor(Color.RED);
        // Adds one thumbnail per letter to the container, so the container lookup above has to
        // happen first.
        inflateThumbnails();
        rlTopTexture = findViewById(R.id.rlTopTexture);
        getRandomTexture();
        rlTopTexture.setBackgroundResource(getRandomTexture());
        // With the 26 letters added, this is 26, so valid page indexes run from 0 to 25.
        LIST_SIZE = imageClassListABC.size();

        vpPager = findViewById(R.id.pager);

        // The adapter is tied to this activity's fragment manager and lifecycle, so its fragments
        // are created and kept in step with the activity.
        adapterViewPager = new MyPagerAdapter(getSupportFragmentManager(), getLifecycle());
        vpPager.setAdapter(adapterViewPager);

        vpPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // On the first page there is nothing to the left, so the left arrow is hidden;
                // this keeps onClick from asking for page pos - 1 = -1.
                if(position == 0){

                    btnLeft.setVisibility(View.INVISIBLE);

                }else{

                    btnLeft.setVisibility(View.VISIBLE);

                }

                // With LIST_SIZE 26 the right arrow hides at position 25, the last page, so
                // onClick never asks for page 26.
                if(position == LIST_SIZE - 1){

                    btnRight.setVisibility(View.INVISIBLE);

                }else{

                    btnRight.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // The current sound is stopped first, so the swipe cue does not overlap audio
                // still playing from the last page.
                mediaPlayer.StopMp();
                mediaPlayer.playSound(R.raw.swipe);
                // Hidden again on each page change as well as in onResume.
                RemoveBackButton.hideBackButtonBar(FlashCardABC.this);

                try{

                    // Each letter's background colour is a colour resource id, so
                    // setBackgroundResource is used rather than setBackgroundColor.
                    llTop.setBackgroundResource(imageClassListABC.get(position).getImageBackgroundColor());
                    rlTopTexture.setBackgroundResource(getRandomTexture());

                }catch (Exception e){

                    // If reading the letter record or applying its resources throws, the bar falls
                    // back to a fixed colour and the lines pattern so it is never left half
                    // updated.
                    llTop.setBackgroundResource(R.color.aColor);
                    rlTopTexture.setBackgroundResource(R.drawable.patternlines);

                }
                // Stored after the visuals change so the arrow buttons step from the page now in
                // view; for example, selecting page 5 makes the right arrow go to page 6.
                pos = position;
                // Plays the sound whose id the letter record returns from getImageSoundId for the
                // new page.
                playObjectSound(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });

        // The ad view must exist before setAd, which hands it the banner container.
        myAdView=new MyAdView(FlashCardABC.this);
        MobileAds.initialize(FlashCardABC.this);
        setAd();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Stops any playing sound when the screen is destroyed.
        mediaPlayer.StopMp();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
    }

    @Override
    protected  void onResume()
    {
        super.onResume();
        // Hides the back button bar each time the screen returns to the foreground.
        RemoveBackButton.hideBackButtonBar(this);
    }

    @Override
    public void onClick(View v)
    {
        // Dispatches on the view id for the three buttons wired in onCreate; thumbnail taps use
        // their own listeners from onChangePageClickListener.
        switch (v.getId())
        {
            // finish() only schedules the activity to close, so the click sound below still runs.
            case (R.id.btnHome): finishActivity();
                playClickSound();
                break;
            case (R.id.btnLeft):
                playClickSound();
                // Moves one page back from the remembered index; onPageSelected then updates pos,
                // sound and colours.
                vpPager.setCurrentItem(pos - 1);
                break;
            case (R.id.btnRight):
                playClickSound();
                vpPager.setCurrentItem(pos + 1);
                break;
        }
    }

    /**
     * Refills the shared list in A to Z order, so list index 0 is A and 25 is Z; the thumbnail
     * order and page order both come from this order.
     */
    public void addAlphaSet()
    {
        // Clearing first keeps repeated onCreate calls from adding a second set of 26 records to
        // the static list.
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
     * Builds one record per letter holding its drawables, sound ids, name string, background
     * colour, three integers and the type tag. Every record passes true for both boolean flags;
     * most pass 10,-10 where A passes -10,10, and the third integer mostly alternates 0 and 1.
     */
    public void createAlphaSet()
    {

        letterA = new ImageClassABC
                (
                        R.drawable.a,
                        R.drawable.a_big,
                        R.drawable.a_small,
                        R.drawable.aforapple,
                        true,
                        R.raw.a_for_apple,
                        true,
                        R.raw.a,
                        R.string.alpha_a ,
                        R.color.wColor,
                        -10,10,0,TYPE_ALPHA
                );

        letterB = new ImageClassABC
                (
                        R.drawable.b,
                        R.drawable.b_big,
                        R.drawable.b_small,
                        R.drawable.bforball,
                        true,
                        R.raw.b_for_ball,
                        true,
                        R.raw.b,
                        R.string.alpha_b ,
                        R.color.bColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterC = new ImageClassABC
                (
                        R.drawable.c,
                        R.drawable.c_big,
                        R.drawable.c_small,
                        R.drawable.cforcar,
                        true,
                        R.raw.c_for_car,
                        true,
                        R.raw.c,
                        R.string.alpha_c ,
                        R.color.cColor,
                        10,-10,0, TYPE_ALPHA
                );

        letterD = new ImageClassABC
                (
                        R.drawable.d,
                        R.drawable.d_big,
                        R.drawable.d_small,
                        R.drawable.dfordog,
                        true,
                        R.raw.d_for_dog,
                        true,
                        R.raw.d,
                        R.string.alpha_d ,
                        R.color.dColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterE = new ImageClassABC
                (
                        R.drawable.e,
                        R.drawable.e_big,
                        R.drawable.e_small,
                        R.drawable.eforele,
                        true,
                        R.raw.e_for_elephant,
                        true,
                        R.raw.e,
                        R.string.alpha_e ,
                        R.color.mColor,
                        10,-10,0,TYPE_ALPHA
                );

        letterF = new ImageClassABC
                (
                        R.drawable.f,
                        R.drawable.f_big,
                        R.drawable.f_small,
                        R.drawable.fforfox,
                        true,
                        R.raw.f_for_fox,
                        true,
                        R.raw.f,
                        R.string.alpha_f ,
                        R.color.bColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterG = new ImageClassABC
                (
                        R.drawable.g,
                        R.drawable.g_big,
                        R.drawable.g_small,
                        R.drawable.gforgoat,
                        true,
                        R.raw.g_for_goat,
                        true,
                        R.raw.g,
                        R.string.alpha_g ,
                        R.color.gColor,
                        10,-10,0,TYPE_ALPHA
                );

        letterH = new ImageClassABC
                (
                        R.drawable.h,
                        R.drawable.h_big,
                        R.drawable.h_small,
                        R.drawable.hforhat,
                        true,
                        R.raw.h_for_hat,
                        true,
                        R.raw.h,
                        R.string.alpha_h ,
                        R.color.iColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterI = new ImageClassABC
                (
                        R.drawable.i,
                        R.drawable.i_big,
                        R.drawable.i_small,
                        R.drawable.iforigloo,
                        true,
                        R.raw.i_for_igloo,
                        true,
                        R.raw.i,
                        R.string.alpha_i ,
                        R.color.dColor,
                        10,-10,0,TYPE_ALPHA
                );

        letterJ = new ImageClassABC
                (
                        R.drawable.j,
                        R.drawable.j_big,
                        R.drawable.j_small,
                        R.drawable.jforjoker,
                        true,
                        R.raw.j_for_joker,
                        true,
                        R.raw.j,
                        R.string.alpha_j ,
                        R.color.wColor,
                        10,-10,1, TYPE_ALPHA
                );

        letterK = new ImageClassABC
                (
                        R.drawable.k,
                        R.drawable.k_big,
                        R.drawable.k_small,
                        R.drawable.kforkangaroo,
                        true,
                        R.raw.k_for_kangaroo,
                        true,
                        R.raw.k,
                        R.string.alpha_k ,
                        R.color.jColor,
                        10,-10,0, TYPE_ALPHA
                );

        letterL = new ImageClassABC
                (
                        R.drawable.l,
                        R.drawable.l_big,
                        R.drawable.l_small,
                        R.drawable.lforlion,
                        true,
                        R.raw.l_for_lion,
                        true,
                        R.raw.l,
                        R.string.alpha_l ,
                        R.color.iColor,
                        10,-10,1, TYPE_ALPHA
                );

        letterM = new ImageClassABC
                (
                        R.drawable.m,
                        R.drawable.m_big,
                        R.drawable.m_small,
                        R.drawable.mforouse,
                        true,
                        R.raw.m_for_mouse,
                        true,
                        R.raw.m,
                        R.string.alpha_m ,
                        R.color.mColor,
                        10,-10,0, TYPE_ALPHA
                );

        letterN = new ImageClassABC
                (
                        R.drawable.n,
                        R.drawable.n_big,
                        R.drawable.n_small,
                        R.drawable.nfornest,
                        true,
                        R.raw.n_for_nest,
                        true,
                        R.raw.n,
                        R.string.alpha_n ,
                        R.color.dColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterO = new ImageClassABC
                (
                        R.drawable.o,
                        R.drawable.o_big,
                        R.drawable.o_small,
                        R.drawable.oforowl,
                        true,
                        R.raw.o_for_owl,
                        true,
                        R.raw.o,
                        R.string.alpha_o ,
                        R.color.wColor,
                        10,-10,0, TYPE_ALPHA
                );

        letterP = new ImageClassABC
                (
                        R.drawable.p,
                        R.drawable.p_big,
                        R.drawable.p_small,
                        R.drawable.pforpig,
                        true,
                        R.raw.p_for_pig,
                        true,
                        R.raw.p,
                        R.string.alpha_p ,
                        R.color.pColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterQ = new ImageClassABC
                (
                        R.drawable.q,
                        R.drawable.q_big,
                        R.drawable.q_small,
                        R.drawable.qforqueen,
                        true,
                        R.raw.q_for_queen,
                        true,
                        R.raw.q,
                        R.string.alpha_q ,
                        R.color.oColor,
                        10,-10,0, TYPE_ALPHA
                );

        letterR = new ImageClassABC
                (
                        R.drawable.r,
                        R.drawable.r_big,
                        R.drawable.r_small,
                        R.drawable.rforrabbit,
                        true,
                        R.raw.r_for_rabbit,
                        true,
                        R.raw.r,
                        R.string.alpha_r ,
                        R.color.iColor,
                        10,-10,1, TYPE_ALPHA
                );

        letterS = new ImageClassABC
                (
                        R.drawable.s,
                        R.drawable.s_big,
                        R.drawable.s_small,
                        R.drawable.sforsun,
                        true,
                        R.raw.s_for_sun,
                        true,
                        R.raw.s,
                        R.string.alpha_s ,
                        R.color.hColor,
                        10,-10,0,TYPE_ALPHA
                );

        letterT = new ImageClassABC
                (
                        R.drawable.t,
                        R.drawable.t_big,
                        R.drawable.t_small,
                        R.drawable.tfortrain,
                        true,
                        R.raw.t_for_train,
                        true,
                        R.raw.t,
                        R.string.alpha_t ,
                        R.color.gColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterU = new ImageClassABC
                (
                        R.drawable.u,
                        R.drawable.u_big,
                        R.drawable.u_small,
                        R.drawable.uforumbrella,
                        true,
                        R.raw.u_for_umbrella,
                        true,
                        R.raw.u,
                        R.string.alpha_u ,
                        R.color.pColor,
                        10,-10,0,TYPE_ALPHA
                );

        letterV = new ImageClassABC
                (
                        R.drawable.v,
                        R.drawable.v_big,
                        R.drawable.v_small,
                        R.drawable.vforviolin,
                        true,
                        R.raw.v_for_violin,
                        true,
                        R.raw.v,
                        R.string.alpha_v ,
                        R.color.bColor,
                        10,-10,1, TYPE_ALPHA
                );

        letterW = new ImageClassABC
                (
                        R.drawable.w,
                        R.drawable.w_big,
                        R.drawable.w_small,
                        R.drawable.wforwhale,
                        true,
                        R.raw.w_for_whale,
                        true,
                        R.raw.w,
                        R.string.alpha_w ,
                        R.color.wColor,
                        10,-10,0, TYPE_ALPHA
                );

        letterX = new ImageClassABC
                (
                        R.drawable.x,
                        R.drawable.x_big,
                        R.drawable.x_small,
                        R.drawable.xforxylo,
                        true,
                        R.raw.x_for_xlyophone,
                        true,
                        R.raw.x,
                        R.string.alpha_x ,
                        R.color.xColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterY = new ImageClassABC
                (
                        R.drawable.y,
                        R.drawable.y_big,
                        R.drawable.y_small,
                        R.drawable.yforyak,
                        true,
                        R.raw.y_for_yak,
                        true,
                        R.raw.y,
                        R.string.alpha_y ,
                        R.color.dColor,
                        10,-10,1,TYPE_ALPHA
                );

        letterZ = new ImageClassABC
                (
                        R.drawable.z,
                        R.drawable.z_big,
                        R.drawable.z_small,
                        R.drawable.zforzebra,
                        true,
                        R.raw.z_for_zebra,
                        true,
                        R.raw.z,
                        R.string.alpha_z ,
                        R.color.iColor,
                        10,-10,1, TYPE_ALPHA
                );
    }


    /**
     * Stops current audio before the click so quick repeated taps do not stack sounds.
     */
    public void playClickSound()
    {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * Looks up the record at the given page index, so the index must lie between 0 and LIST_SIZE -
     * 1 or get() throws.
     */
    public void playObjectSound(int position)
    {
        mediaPlayer.playSound(imageClassListABC.get(position).getImageSoundId());
    }

    /**
     * Sets the shared MyConstant.showNewApp flag to true as this screen closes.
     */
    private void finishActivity()
    {
        finish();
        MyConstant.showNewApp = true;
    }


    /**
     * Builds one tappable thumbnail for each letter in list order, so thumbnail i opens page i.
     */
    private void inflateThumbnails()
    {
        for (int i = 0; i < imageClassListABC.size(); i++)
        {
            // Inflated with no parent, then attached by addView at the end of the loop.
            View item  = getLayoutInflater().inflate(R.layout.item_image, null);

            //Define
            ImageView imgThumb = item.findViewById(R.id.img_thumb);


            //Set
            imgThumb.setOnClickListener(onChangePageClickListener(i, imgThumb));

            // A fresh options object is set up for each thumbnail; only the subsample and dither
            // settings are changed.
            options = new BitmapFactory.Options();
            options.inDither = false;
            // Asks the decoder for a subsampled bitmap of the big letter image instead of a
            // full-size one, since it is shown only as a thumbnail.
            options.inSampleSize = 3;

            imgThumb.setImageBitmap(BitmapFactory.decodeResource(getResources(), imageClassListABC.get(i).getBigletterId(), options));
            thumbnailsContainer.addView(item);
        }
    }



    /**
     * Static, so it cannot see the activity instance; it reads the static letter list and
     * LIST_SIZE, which onCreate must fill before this adapter is used.
     */
    public static class MyPagerAdapter extends FragmentStateAdapter
    {

        public MyPagerAdapter(FragmentManager supportFragmentManager, @NonNull Lifecycle lifecycle) {
            super(supportFragmentManager, lifecycle);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position)
        {
            return MyImageFragmentABC.newInstance
                    (
                            position,
                            imageClassListABC.get(position).getImageResourceId(),
                            imageClassListABC.get(position).getImageResourceForId(),
                            imageClassListABC.get(position).isImageSoundIdFlag(),
                            imageClassListABC.get(position).getImageSoundId(),
                            imageClassListABC.get(position).isImageNameSoundIDFlag(),
                            imageClassListABC.get(position).getImageNameSoundID(),
                            imageClassListABC.get(position).getImageName(),
                            imageClassListABC.get(position).getImageBackgroundColor(),
                            imageClassListABC.get(position).getImageRotation(),
                            imageClassListABC.get(position).getImageAlphaRoation(),
                            imageClassListABC.get(position).getPos(),
                            imageClassListABC.get(position).getImageType()
                    );
        }

        @Override
        public int getItemCount() {
            // Returns the count stored in onCreate rather than reading the list size each time.
            return LIST_SIZE;
        }

    }


    /**
     * Masks out the screen size class and compares it with the large class, so it returns true for
     * both large and xlarge screens and false for small and normal.
     */
    public static boolean isXLargeScreen(Context context)
    {
        return (context.getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }


    /**
     * Each thumbnail gets its own listener holding its own index and view, so a tap zooms that
     * thumbnail and jumps straight to its page.
     */
    private View.OnClickListener onChangePageClickListener(final int position, final ImageView imgThumb)
    {
        return new View.OnClickListener() {
            @Override
            public void onClick(View mView)
            {
                playClickSound();
                imgThumb.startAnimation(zoom);
                // Changing the page fires onPageSelected, which updates pos, colours and sound, so
                // this listener does none of that itself.
                vpPager.setCurrentItem(position);
            }
        };
    }

    /**
     * Picks one of five background patterns with equal chance; a new Random is created on each
     * call and kept in the random field.
     */
    public int getRandomTexture()
    {
        random = new Random();

        int texture;
        // nextInt(5) gives 0 to 4, so num is 1 to 5; for example 0 becomes 1 and gives
        // patterncircle. The default branch is not reached for these values.
        int num = random.nextInt(5) + 1; // Random number between 1 and 5

        switch (num)
        {
            case 1:
                texture = R.drawable.patterncircle;
                break;
            case 2:
                texture = R.drawable.patternlines;
                break;
            case 3:
                texture = R.drawable.patternzigzag;
                break;
            case 4:
                texture = R.drawable.patternlines2;
                break;
            case 5:
                texture = R.drawable.patternzigzag2;
                break;
            default:
                texture = R.drawable.patternzigzag;
        }

        return texture;
    }

    public void removeListItemABC()
    {

        // Removing every element that is in the list itself leaves it empty, the same result as
        // clear().
        imageClassListABC.removeAll(imageClassListABC);
    }

    /**
     * Creates the static list only the first time; later calls reuse it, and addAlphaSet clears it
     * before filling it again.
     */
    private void createList()
    {
        if(imageClassListABC == null)
            imageClassListABC = new ArrayList<ImageClassABC>();

        // The letter records must be built before addAlphaSet copies them into the list.
        createAlphaSet();
        addAlphaSet();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called; audio is stopped and finishActivity closes the
        // screen and sets the shared flag.
        mediaPlayer.StopMp();
        finishActivity();
    }

    private void setAd() {
        FrameLayout adContainerView = findViewById(R.id.adViewTop);
        // The banner is shown only when the stored SharedPreference.getBuyChoise value is 0; for
        // any other value the ad container is hidden.
        if (SharedPreference.getBuyChoise(this) == 0)
            myAdView.SetAD(adContainerView);
        else
            adContainerView.setVisibility(View.GONE);
    }

}
