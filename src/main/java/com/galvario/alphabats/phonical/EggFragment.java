/*
 * Runs the egg-cracking letter round. A single letter label and a hidden object come from entry 0
 * of the host activity's letter list. Each tap on the letter waits 200 ms, then plays the letter
 * sound, raises crackCount, advances the crack and star overlays and plays the bunny's letter
 * animation. On the fourth tap the egg shows its final broken picture, every overlay and the label
 * are hidden, the bunny jumps and the object shakes, and the object's sound plays 200 ms later.
 * After 2 s the score rises by one and the callback opens the cookie game; all delayed steps share
 * one Handler that onDestroy clears.
 */
package com.galvario.alphabats.phonical;

import android.app.AlertDialog;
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

import androidx.fragment.app.Fragment;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;

import java.util.ArrayList;

public class EggFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Carries every delayed step (tap result, animation stops, object sound, hand-off), so
     * onDestroy can drop them together.
     */
    private Handler handler = new Handler();
    private  ArrayList<AlphaModel> alphaModels=new ArrayList<>();
    private String mParam1,mParam2;
    /**
     * Crack overlays, indexed by crackCount-1 on crackImage1 and capped at the last entry.
     */
    private int[] eggCrack={R.drawable.crack_1,R.drawable.crack_2,R.drawable.crack_3,
                            R.drawable.crack_4,R.drawable.egg_crack5};
    /**
     * Star overlays lag one tap behind the cracks: tap n (2 or more) shows entry n-2 on
     * crackImage2.
     */
    private int[] star={R.drawable.star_1,R.drawable.star_2,R.drawable.star_3,R.drawable.star_4};
    MyMediaPlayer mediaPlayer;
    ImageView eggImage,crackImage1,crackImage2,objectImage,eggOutlineImage, hintHandView;
    ImageView  pieceImage1,pieceImage2,pieceImage3,pieceImage4,bunnyImage;
    TextView alphaText;
    /**
     * Taps on the letter so far; raised only in the delayed tap runnable, and 4 finishes the
     * round.
     */
    int crackCount=0;
    AlertDialog.Builder dialogBuilder;
    private View eggView;
    /**
     * Letter for which the pointing-hand hint is shown.
     */
    String hintAlpha="C";

    private MyAdView myAdView;
    private FrameLayout adContainerView;
    public EggFragment() {

    }
    public static EggFragment newInstance(String param1, String param2) {
        EggFragment fragment = new EggFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        eggView= inflater.inflate(R.layout.fragment_egg, container, false);
        egg();
        colorSel();
        return  eggView;
    }
    /**
     * Binds the views and hooks up the clicks. There is no try block here: a null or empty list
     * only skips the label, tint, object picture and hint, and the hand, which starts GONE, stays
     * hidden. The ad is set up in both cases.
     */
    private void egg() {

        eggImage=eggView.findViewById(R.id.egg);
        crackImage1=eggView.findViewById(R.id.crack1);
        crackImage2=eggView.findViewById(R.id.crack2);
        pieceImage1=eggView.findViewById(R.id.p1);
        pieceImage2=eggView.findViewById(R.id.p2);
        pieceImage3=eggView.findViewById(R.id.p3);
        pieceImage4=eggView.findViewById(R.id.p4);
        eggOutlineImage=eggView.findViewById(R.id.eggoutline);
        alphaText=eggView.findViewById(R.id.alpha1);
        objectImage=eggView.findViewById(R.id.object);
        bunnyImage=eggView.findViewById(R.id.bunny);

        hintHandView=eggView.findViewById(R.id.hintHand);
        hintHandView.setVisibility(View.GONE);

        mediaPlayer = MyMediaPlayer.getInstance(getContext());
        bunnyImage.setOnClickListener(this);
        crackImage1.setOnClickListener(this);
        crackImage2.setOnClickListener(this);
        alphaText.setOnClickListener(this);

        dialogBuilder= new AlertDialog.Builder(getContext());
        alphaModels=((AlphabetPhonic2Activity)getActivity()).getMyData();
        if ((alphaModels != null) && (alphaModels.size() > 0)) {
            alphaText.setText(alphaModels.get(0).getAlpha());
            // The egg and its outline are tinted here, and crackEgg re-applies the same colours on
            // every tap.
            eggImage.setColorFilter(getResources().getColor(R.color.colorPink));
            eggOutlineImage.setColorFilter(getResources().getColor(R.color.colorSide));
            objectImage.setImageResource(alphaModels.get(0).getAlphaImg());

            if(hintAlpha.equals(alphaModels.get(0).getAlpha())){
                hintHandAnim();
            }else {
                hintHandView.setVisibility(View.INVISIBLE);
                hintHandView.clearAnimation();
            }

        }

        myAdView = new MyAdView(getActivity());
        setAd();
    }

    private void colorSel() {

    }
    /**
     * Traced for crackCount 3: the first loop ends on crack_3 for crackImage1. The second loop
     * runs for i 0 and 1, stopping and restarting egg_crack each time, and ends on star_2. For
     * crackCount 1 the second loop does not run, so no crack sound or star appears. Exceptions are
     * printed and ignored.
     */
    private void crackEgg(){
       try {
           for(int i=0;i< eggCrack.length;i++){
               if(i<crackCount){
                   crackImage1.setImageResource(eggCrack[i]);
                   eggOutlineImage.setColorFilter(getActivity().getResources().getColor(R.color.colorSide));
                   crackImage1.setColorFilter(getResources().getColor(R.color.colorSide));
                    eggImage.setColorFilter(getResources().getColor(R.color.colorPink));

               }
           }
           for(int i=0;i< star.length;i++){
               if(i<crackCount-1){
                   mediaPlayer.StopMp();
                   mediaPlayer.playSound(R.raw.egg_crack);
                   crackImage2.setImageResource(star[i]);

               }
           }
       }catch (Exception ex){
           ex.printStackTrace();
       }

    }
    /**
     * Starts the bunnyjump frame animation and stops it 1.5 s later on whatever frame is showing;
     * bunnyAlpha does the same with bunnyalpha. Both need the drawable to be an AnimationDrawable,
     * or the cast throws.
     */
    private void bunnyJump() {
        bunnyImage.setImageResource(R.drawable.bunnyjump);
        AnimationDrawable animationDrawable=(AnimationDrawable) bunnyImage.getDrawable();
        animationDrawable.start();
        Runnable finishRunning =new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();

            }
        };
        if(handler !=null){
            handler.postDelayed(finishRunning,1500);
        }
    }
    private void bunnyAlpha() {
        bunnyImage.setImageResource(R.drawable.bunnyalpha);
        AnimationDrawable animationDrawable=(AnimationDrawable) bunnyImage.getDrawable();
        animationDrawable.start();
        Runnable finishRunning =new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();

            }
        };
        if(handler !=null){
            handler.postDelayed(finishRunning,1500);
        }
    }
    private void scoreCount(){

        // Below 4 nothing happens here; the crack and star overlays show the progress instead.
        if(crackCount==4){
            eggImage.setImageResource(R.drawable.egg_crack5);
            pieceImage1.setVisibility(View.INVISIBLE);
            pieceImage2.setVisibility(View.INVISIBLE);
            pieceImage3.setVisibility(View.INVISIBLE);
            pieceImage4.setVisibility(View.INVISIBLE);
            crackImage1.setVisibility(View.INVISIBLE);
            alphaText.setVisibility(View.INVISIBLE);
            crackImage2.setVisibility(View.INVISIBLE);
            eggOutlineImage.setVisibility(View.INVISIBLE);
            bunnyImage.setClickable(false);
            bunnyJump();
            Animation animation = AnimationUtils.loadAnimation(this.getContext(),R.anim.shake_zoom);
            objectImage.startAnimation(animation);

            // The object's sound waits 200 ms behind the jump and shake, and checks the list again
            // because it runs later.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if ((alphaModels != null) && (alphaModels.size() > 0)) {
                        mediaPlayer.StopMp();
                        mediaPlayer.playSound(alphaModels.get(0).getImgSound());

                    }
                }
            },200);


            // If no callback is set, the score is not raised and no next game opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (callBackInterface!=null){
                        MyConstant.SCORE=MyConstant.SCORE+1;
                        callBackInterface.showCookieGameNext();
                    }
                }
            },2000);


        }
    }
    private void hideHand(){
        if(hintHandView.getVisibility()==View.VISIBLE){
            hintHandView.clearAnimation();
            hintHandView.setVisibility(View.INVISIBLE);
        }

    }
    private void hintHandAnim(){
        hintHandView.setVisibility(View.VISIBLE);
        // The zero-distance translation moves nothing; it serves to fire onAnimationStart, where
        // zoom_in_out_low takes over the hand.
        TranslateAnimation translateAnimation=new TranslateAnimation(0,0,0,0);
        translateAnimation.setDuration(1000);
        translateAnimation.setRepeatMode(Animation.RESTART);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        hintHandView.startAnimation(translateAnimation);
        translateAnimation.setRepeatCount(Animation.INFINITE);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hintHandView.setVisibility(View.VISIBLE);
                Animation anim=AnimationUtils.loadAnimation(getContext(),R.anim.zoom_in_out_low);
                hintHandView.startAnimation(anim);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }
    /**
     * Hides the top ad slot when the stored purchase choice is 1; otherwise shows it and loads an
     * ad into it.
     */
    private void setAd(){
        adContainerView =eggView.findViewById(R.id.adViewTop);
        if(SharedPreference.getBuyChoise(getActivity())==1){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
            myAdView.SetAD(adContainerView);
        }

    }
    @Override
    public void onClick(View v) {
        // Only the letter and bunny ids are handled; taps on crackImage1 and crackImage2, which
        // also use this listener, fall through with no action.
        switch (v.getId()){
            case R.id.alpha1:
                hideHand();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if ((alphaModels != null) && (alphaModels.size() > 0)){
                            mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                        }
                        // crackCount must rise before crackEgg and scoreCount read it. bunnyAlpha
                        // runs before scoreCount, so on the fourth tap bunnyJump replaces its
                        // drawable.
                        crackCount++;
                        crackEgg();
                        bunnyAlpha();
                        scoreCount();
                    }

                },200);

                break;
            case R.id.bunny:
                mediaPlayer.StopMp();
                mediaPlayer.playSound(R.raw.rabbit_anim);
                bunnyJump();
                break;

        }

    }
    CallBackInterface callBackInterface;
    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface=callBackInterface;
    }
    /**
     * The shared player is stopped on pause and destroy so sound does not carry past this screen;
     * steps still pending are dropped on destroy.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.StopMp();
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.StopMp();
    }
}
