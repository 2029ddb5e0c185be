/*
 * Runs a tapping round for a single letter. Four leaves each show the first letter from the host
 * activity's data. Tapping a letter shakes its leaf, then hides the leaf and the letter, plays the
 * letter sound and animates the spider. The answeredCount field tracks the taps, and when it
 * reaches four, scoreCount plays the finish sequence, raises MyConstant.SCORE and asks the
 * callback listener for the next game. Every delayed step goes through one Handler, which
 * onDestroy clears, and leaf() must run from onCreateView before any tap because it binds the
 * views, the data and the media player.
 */
package com.galvario.alphabats.phonical;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;

import java.util.ArrayList;

public class LeafFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;
    ImageView spiderImage,leaf1Image,leaf2Image,leaf3Image,
            leaf4Image,jellyBeanImage,bodyImage,line2Image,line3Image,hintHandImage;
    View rootView;
    ConstraintLayout leafLayout,frame1Layout,frame2Layout,frame3Layout,
            frame4Layout;
    TextView alpha1Text,alpha2Text,alpha3Text,alpha4Text;
    private View view;
    MyMediaPlayer mediaPlayer;
    private Handler handler = new Handler();

    /**
     * Replaced in leaf() by the host activity's list. Only element 0 is ever read, so that list
     * must hold at least one model.
     */
    private ArrayList<AlphaModel> alphaModels = new ArrayList<>();
    /**
     * Counts the letters tapped so far. Each letter view disables itself on its first tap, so a
     * count of four means all four leaves are done.
     */
    int answeredCount = 0;
    /**
     * The hint hand is shown only when the round's letter equals this value.
     */
    String targetAlpha = "A";
    /**
     * Set through setCallBackInterface. If it is still null when the finish delay ends, the score
     * is not raised and no next game is requested.
     */
    CallBackInterface callBackListener;
    private void scoreCount(){

        try {
            // Only the fourth counted tap starts the finish; each earlier call does nothing.
            if (answeredCount == 4){
               // Makes the spider unclickable so a tap during the finish cannot swap its drawable
               // back to the sprite and undo the happy image set later.
               spiderImage.setClickable(false);
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_zoom);
                bodyImage.startAnimation(anim);
                mediaPlayer.playSound(alphaModels.get(0).getImgSound());
                // Moves the spider 290 px straight down over one second. fillAfter keeps it at the
                // end point instead of snapping back.
                TranslateAnimation spiderMove = new TranslateAnimation(0, 0, 0, 290);
                spiderMove.setDuration(1000);
                spiderMove.setFillAfter(true);
                spiderImage.startAnimation(spiderMove);

                spiderMove.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        mediaPlayer.playSound(R.raw.random_anim_boing);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // When spider finishes moving down, move the bean up by 30px
                        TranslateAnimation beanUp = new TranslateAnimation(0, 0, 0, -30);
                        beanUp.setDuration(1000);
                        beanUp.setFillAfter(true);
                        jellyBeanImage.startAnimation(beanUp);
                        spiderImage.setImageResource(R.drawable.leaf_spider_3happy);
                        // Timing example: the last tap, then the 600 ms shake delay, the 1000 ms
                        // spider drop and this 2000 ms wait, so the next game is requested about
                        // 3.6 s after the last tap.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if(callBackListener != null) {
                                    MyConstant.SCORE++;
                                    callBackListener.showBalloonGameNext();
                                }

                            }
                        },2000);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {}
                });
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }

    }

    private FrameLayout adContainerView;
    private MyAdView myAdView;

    /**
     * Acts only while the hand is visible. clearAnimation ends the endlessly repeating hint before
     * the hand is hidden.
     */
    private void hideHand(){
        if(hintHandImage.getVisibility()==View.VISIBLE){
            hintHandImage.clearAnimation();
            hintHandImage.setVisibility(View.INVISIBLE);
        }
    }

    private void hintHandAnim() {
        hintHandImage.setVisibility(View.VISIBLE);
        // A zero-distance translate that repeats forever. It moves nothing and serves only to fire
        // the start listener below.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
        anim.setDuration(1000);
        anim.setRepeatMode(TranslateAnimation.RESTART);
        anim.setRepeatCount(TranslateAnimation.INFINITE);

        hintHandImage.startAnimation(anim);
        anim.setRepeatCount(Animation.INFINITE);

        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hintHandImage.setVisibility(View.VISIBLE);
                // Replaces the running translate with the zoom pulse, so the hand the child sees
                // is animated by this zoom.
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_out_low);
                hintHandImage.startAnimation(anim);
            }
            @Override
            public void onAnimationEnd(Animation animation) {}

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public LeafFragment() {
        // Required empty public constructor
    }
    /**
     * Binds every view, wires taps to onClick, fills the four letters from the host data, and sets
     * up the hint and the ad. It reads rootView, so it must run after inflation in onCreateView.
     */
    private void leaf(){
        spiderImage = rootView.findViewById(R.id.spider);
        leaf1Image = rootView.findViewById(R.id.leaf1);
        leaf2Image = rootView.findViewById(R.id.leaf2);
        leaf3Image = rootView.findViewById(R.id.leaf3);
        leaf4Image = rootView.findViewById(R.id.leaf4);
        jellyBeanImage = rootView.findViewById(R.id.jellybeen);
        bodyImage = rootView.findViewById(R.id.body);
        leafLayout = rootView.findViewById(R.id.leafLayout);
        frame1Layout = rootView.findViewById(R.id.fram1);
        frame2Layout = rootView.findViewById(R.id.fram2);
        frame3Layout = rootView.findViewById(R.id.fram3);
        frame4Layout = rootView.findViewById(R.id.fram4);
        alpha1Text = rootView.findViewById(R.id.alpha1);
        alpha2Text = rootView.findViewById(R.id.alpha2);
        alpha3Text = rootView.findViewById(R.id.alpha3);
        alpha4Text = rootView.findViewById(R.id.alpha4);
        line2Image= rootView.findViewById(R.id.line2);
        line3Image = rootView.findViewById(R.id.line3);
        hintHandImage = rootView.findViewById(R.id.hintHand);
        // The leaf images share this listener, but onClick has cases only for the letter texts and
        // the spider, so taps on the leaves themselves do nothing.
        leaf1Image.setOnClickListener(this);
        leaf2Image.setOnClickListener(this);
        leaf3Image.setOnClickListener(this);
        leaf4Image.setOnClickListener(this);
        spiderImage.setOnClickListener(this);
        alpha1Text.setOnClickListener(this);
        alpha2Text.setOnClickListener(this);
        alpha3Text.setOnClickListener(this);
        alpha4Text.setOnClickListener(this);


        line2Image.setVisibility(View.GONE);
        line3Image.setVisibility(View.GONE);
        hintHandImage.setVisibility(View.GONE);
        mediaPlayer = MyMediaPlayer.getInstance(getContext());
        // The cast requires the host to be AlphabetPhonic2Activity; any other host throws
        // ClassCastException here.
        alphaModels = ((AlphabetPhonic2Activity)getActivity()).getMyData();
        // All four leaves show the same letter, the first model's, so every leaf is a correct
        // answer.
        alpha1Text.setText(alphaModels.get(0).getAlpha());
        alpha2Text.setText(alphaModels.get(0).getAlpha());
        alpha3Text.setText(alphaModels.get(0).getAlpha());
        alpha4Text.setText(alphaModels.get(0).getAlpha());
        bodyImage.setImageResource(alphaModels.get(0).getAlphaImg());
        if(targetAlpha.equals(alphaModels.get(0).getAlpha())){
            hintHandAnim();
        }else {
            hintHandImage.setVisibility(View.GONE);
            hintHandImage.clearAnimation();
        }

        // Created before setAd, which hands the ad container to it.
        myAdView = new MyAdView(getActivity());
        setAd();
    }

    /**
     * Stores both strings in the arguments bundle so onCreate can read them back, including after
     * the system recreates the fragment.
     */
    public static LeafFragment newInstance(String param1, String param2) {
        LeafFragment fragment = new LeafFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    private void setAd(){
        adContainerView = rootView.findViewById(R.id.adViewTop);
        // A stored buy choice of 1 hides the ad area; any other value shows it and loads an ad
        // into it.
        if(SharedPreference.getBuyChoise(getActivity())==1){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
            myAdView.SetAD(adContainerView);
        }
    }

    /**
     * Swaps the spider to the happy sprite and runs it for 1.5 s. The cast needs that drawable to
     * be an animation list, and each call restarts the sprite with a fresh stop timer.
     */
    private void spiderMove(){
        spiderImage.setImageResource(R.drawable.spiderhappy);
        AnimationDrawable spiderAnimation = (AnimationDrawable) spiderImage.getDrawable();
        spiderAnimation.start();
        Runnable stopAnimationTask = new Runnable() {
            @Override
            public void run() {
                spiderAnimation.stop();
            }
        };
        if (handler != null) {
            handler.postDelayed(stopAnimationTask, 1500);
        }

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.alpha1 :
                hideHand();
                // Disabling the text before the delay stops a second tap on the same letter from
                // counting twice.
                view.setEnabled(false);
                mediaPlayer.playSound(R.raw.eraser);
                Animation shake = AnimationUtils.loadAnimation(getContext(), R.anim.shake_leaf);
                frame1Layout.startAnimation(shake);
                // Waits 600 ms so the shake plays before the leaf and the letter vanish and the
                // tap is counted. The other three cases repeat this with their own leaf, text and
                // frame.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leaf1Image.setVisibility(View.INVISIBLE);
                        mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                        alpha1Text.setVisibility(View.INVISIBLE);
                        spiderMove();
                        answeredCount++;
                        scoreCount();
                    }
                },600);
                break;
            case R.id.alpha2:
                hideHand();
                view.setEnabled(false);
                mediaPlayer.playSound(R.raw.eraser);
                Animation shake1 = AnimationUtils.loadAnimation(getContext(), R.anim.shake_leaf);
                frame2Layout.startAnimation(shake1);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leaf2Image.setVisibility(View.INVISIBLE);
                        mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                        alpha2Text.setVisibility(View.INVISIBLE);
                        spiderMove();
                        answeredCount++;
                        scoreCount();
                    }
                },600);
                break;
            case R.id.alpha3:
                hideHand();
                view.setEnabled(false);
                mediaPlayer.playSound(R.raw.eraser);
                Animation shake2 = AnimationUtils.loadAnimation(getContext(), R.anim.shake_leaf);
                frame3Layout.startAnimation(shake2);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leaf3Image.setVisibility(View.INVISIBLE);
                        mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                        alpha3Text.setVisibility(View.INVISIBLE);
                        spiderMove();
                        answeredCount++;
                        scoreCount();
                    }
                },600);
                break;
            case R.id.alpha4:
                hideHand();
                view.setEnabled(false);
                mediaPlayer.playSound(R.raw.eraser);
                Animation shake3 = AnimationUtils.loadAnimation(getContext(), R.anim.shake_leaf);
                frame4Layout.startAnimation(shake3);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        leaf4Image.setVisibility(View.INVISIBLE);
                        mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                        alpha4Text.setVisibility(View.INVISIBLE);
                        spiderMove();
                        answeredCount++;
                        scoreCount();
                    }
                },600);
                break;
            case R.id.spider:
                // Stops any sound already playing so the monster sound does not overlap it.
                mediaPlayer.StopMp();
                spiderMove();
                mediaPlayer.playSound(R.raw.monster2);
                break;

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.fragment_leaf,container,false);
        leaf();
        return rootView;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the pending leaf steps and the move to the next game with the fragment.
        handler.removeCallbacksAndMessages(null);
        // Stops the player so its sound does not continue after the fragment is gone.
        mediaPlayer.StopMp();
    }
    @Override
    public void onPause() {
        super.onPause();
        // Silences sound whenever the fragment leaves the foreground.
        mediaPlayer.StopMp();
    }
    /**
     * Must be called before the finish delay ends for the round to score and move on.
     */
    public void setCallBackInterface(CallBackInterface callBackInterface){
        this.callBackListener = callBackInterface;
    }
}
