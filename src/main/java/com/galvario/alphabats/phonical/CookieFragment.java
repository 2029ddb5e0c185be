/*
 * Runs the cookie-feeding letter round. The four letter labels and the object picture come from
 * entry 0 of the host activity's letter list. Each tap on the cookie waits 600 ms, then plays the
 * letter sound, swaps in a more-bitten cookie picture, hides one label and animates the dog. On
 * the fourth bite the cookie disappears, the object shakes and its sound plays; 2 s later the
 * shared score rises by one and the callback opens the next game. Pending steps sit on one Handler
 * that onDestroy clears, and the media player is stopped on pause, stop and destroy.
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

import androidx.fragment.app.Fragment;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;

import java.util.ArrayList;

public class CookieFragment extends Fragment implements View.OnClickListener {

    /**
     * Carries every delayed step (bite result, dog animation end, game hand-off), so onDestroy can
     * drop them all at once.
     */
    private Handler handler = new Handler();
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private  ArrayList<AlphaModel> alphaModels=new ArrayList<>();
    /**
     * Bite pictures in order: after bite n (1 to 3) the cookie shows entry n-1, and from bite 3 on
     * it stays on the last one.
     */
    private int[] cookieImg={ R.drawable.cookie_2, R.drawable.cookie_3, R.drawable.cookie_4};
    private int[] letterViewIds={R.id.alpha1,R.id.alpha2,R.id.alpha3,R.id.alpha4};
    private View cookieView;
    /**
     * Bites taken so far; raised only in the delayed tap runnable, and 4 ends the round. Each tap
     * posts its own runnable, so quick taps each count.
     */
    int eatenCount=0;
    MyMediaPlayer mediaPlayer;
    /**
     * Letter for which the pointing-hand hint is shown.
     */
    String hintAlpha="D";

    ImageView cookieImage,objectImage,dogImage,hintHandView;
    TextView alphaText1,alphaText2,alphaText3,alphaText4;
    private String mParam1,mParam2;

    private MyAdView myAdView;
    private FrameLayout adContainerView;

    public CookieFragment() {

    }
    public static CookieFragment newInstance(String param1,String param2) {
        CookieFragment fragment = new CookieFragment();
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
        cookieView= inflater.inflate(R.layout.fragment_cookie, container, false);
        cookie();
        return  cookieView;
    }
    /**
     * Binds the views, fills every letter label and the object picture from entry 0 of the
     * activity's list, and shows the hint hand only for the hint letter. Any exception here, such
     * as an empty list or a host that is not AlphabetPhonic2Activity, is printed and skips the
     * rest of the block. The ad setup after the block still runs.
     */
    private void cookie() {
        try {
            cookieImage=cookieView.findViewById(R.id.cookie1);
            alphaText1=cookieView.findViewById(R.id.alpha1);
            alphaText2=cookieView.findViewById(R.id.alpha2);
            alphaText3=cookieView.findViewById(R.id.alpha3);
            alphaText4=cookieView.findViewById(R.id.alpha4);
            objectImage=cookieView.findViewById(R.id.objCookie);
            dogImage=cookieView.findViewById(R.id.dog);

            hintHandView=cookieView.findViewById(R.id.hintHand);
            hintHandView.setVisibility(View.INVISIBLE);

            cookieImage.setOnClickListener(this);
            dogImage.setOnClickListener(this);
            mediaPlayer = MyMediaPlayer.getInstance(getContext());

            alphaModels=((AlphabetPhonic2Activity)getActivity()).getMyData();
            alphaText1.setText(alphaModels.get(0).getAlpha());
            alphaText2.setText(alphaModels.get(0).getAlpha());
            alphaText3.setText(alphaModels.get(0).getAlpha());
            alphaText4.setText(alphaModels.get(0).getAlpha());
            objectImage.setImageResource(alphaModels.get(0).getAlphaImg());

            if(hintAlpha.equals(alphaModels.get(0).getAlpha())){
                hintHandAnim();
            }else {
                hintHandView.setVisibility(View.INVISIBLE);
                hintHandView.clearAnimation();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        myAdView = new MyAdView(getActivity());
        setAd();
    }
    /**
     * Leaves the cookie on the picture at the last index below eatenCount. With eatenCount 2 the
     * loop sets cookie_2 and then cookie_3; with 5 it stops at cookie_4.
     */
    private void cookieChange(){
        for(int i=0;i<cookieImg.length;i++) {
            if (i < eatenCount) {
                cookieImage.setImageResource(cookieImg[i]);
            }
        }
    }
    /**
     * Hides the label matching the bite count (1 to 3). At 4 it hides the last label and the
     * cookie, plays the object's sound, locks the dog and schedules the hand-off. Counts above 4
     * change nothing.
     */
    private void scoreCount(){
        try {
            if (eatenCount==1){
                alphaText1.setVisibility(View.INVISIBLE);
            }else if (eatenCount==2){
                alphaText2.setVisibility(View.INVISIBLE);
            }else if (eatenCount==3){
                alphaText3.setVisibility(View.INVISIBLE);
            }
            if (eatenCount==4){
                alphaText4.setVisibility(View.INVISIBLE);
                cookieImage.setVisibility(View.INVISIBLE);
                Animation animation = AnimationUtils.loadAnimation(this.getContext(),R.anim.shake_zoom);
                objectImage.startAnimation(animation);
                mediaPlayer.StopMp();
                mediaPlayer.playSound(alphaModels.get(0).getImgSound());
                dogImage.setClickable(false);
                dogImage.setImageResource(R.drawable.cookie_happy_t);
                // The 2 s delay lets the shake animation and sound play first; if no callback is
                // set, the score is not raised and no next game opens.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callBackInterface!=null){
                            MyConstant.SCORE=MyConstant.SCORE+1;
                            callBackInterface.showLeafGameNext();
                        }
                    }
                },2000);
            }
        }catch (NullPointerException ne){
            ne.printStackTrace();
        }

    }
    /**
     * Plays the dog_happy frame animation, which must be an AnimationDrawable or the cast throws,
     * then stops it 1 s later and leaves cookie_happy2 showing.
     */
    private void dogAnim() {
        dogImage.setImageResource(R.drawable.dog_happy);
        AnimationDrawable animationDrawable=(AnimationDrawable) dogImage.getDrawable();
        animationDrawable.start();
        Runnable finishRunning =new Runnable() {
            @Override
            public void run() {
                animationDrawable.stop();
                dogImage.setImageResource(R.drawable.cookie_happy2);
            }
        };
        if(handler !=null){
            handler.postDelayed(finishRunning,1000);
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
        // the zoom_in_out_low animation takes over the hand.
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
                Animation anim= AnimationUtils.loadAnimation(getContext(),R.anim.zoom_in_out_low);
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
        adContainerView =cookieView.findViewById(R.id.adViewTop);
        if(SharedPreference.getBuyChoise(getActivity())==1){
            adContainerView.setVisibility(View.GONE);
        }else {
            adContainerView.setVisibility(View.VISIBLE);
            myAdView.SetAD(adContainerView);
        }

    }
        @Override
    public void onClick(View v) {
        switch (v.getId()){
            // The chewing sound plays first, and the 600 ms gap gives it time before the letter
            // sound and the count update.
            case R.id.cookie1:
                hideHand();
                mediaPlayer.playSound(R.raw.chewing_food);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                        // Order matters: eatenCount is raised before cookieChange and scoreCount
                        // read it, and dogAnim runs last, after scoreCount has set the dog
                        // picture.
                        eatenCount++;
                        cookieChange();
                        scoreCount();
                        dogAnim();

                    }
                },600);
                break;
            case R.id.dog:
                mediaPlayer.StopMp();
                mediaPlayer.playSound(R.raw.dog_anim);
                dogAnim();
                dogImage.setImageResource(R.drawable.cookie_happy);
                break;


        }
    }
    CallBackInterface callBackInterface;
    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface=callBackInterface;
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops all pending steps so none of them touches views or the callback after the fragment
        // is gone.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.StopMp();
    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.StopMp();
    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayer.StopMp();
    }
}
