/*
 * Plays one letter's balloon round: four balloons carry the current letter, and tapping each
 * letter says its sound, pops the balloon and counts it. The letter entry comes from the host's
 * getMyData, so the host must be AlphabetPhonic2Activity and SCORE must already point at the
 * letter. All delays run on one Handler, which onDestroy clears. Four pops start the celebration,
 * and two seconds later the fragment raises SCORE and asks the host, through CallBackInterface,
 * for the egg game. A banner ad fills the top container unless the stored purchase choice is 1.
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

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BallonFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BallonFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private View rootView1;

    /**
     * One Handler for every delayed pop, animation stop and the final callback, so clearing it in
     * onDestroy cancels all of them together.
     */
    private Handler handler = new Handler();
    CallBackInterface callBackInterface;
    ImageView ballon1Image, ballon2Image, ballon3Image, ballon4Image, bodyImage, hintHandImage;
    TextView alpha1Text, alpha2Text, alpha3Text, alpha4Text;
    /**
     * Holds the single entry returned by getMyData; every lookup uses index 0.
     */
    private ArrayList<AlphaModel> alphaModels = new ArrayList<>();
    private FrameLayout adContainerView;
    MyMediaPlayer mediaPlayer;
    ImageView elephantImage;
    /**
     * Pops finished so far; each letter text disables itself when tapped, so each counts once and
     * the count reaches 4 only after all four balloons are popped.
     */
    int popCount = 0;
    /**
     * The hint hand shows only when the current letter equals this, so it appears in the "B" round
     * alone.
     */
    String targetLetter = "B";
    private MyAdView myAdView;

    public BallonFragment() {

        // Required empty public constructor
    }

    // Once all four balloons are popped, celebrate and move on to the next letter
    private void scoreCount() {
        // Called after every pop; below 4 nothing happens.
        if (popCount == 4) {
            try {
                // Blocks elephant taps so the happy animation is not restarted during the
                // celebration.
                elephantImage.setClickable(false);
                eleAnim();
                Animation anim = AnimationUtils.loadAnimation(getContext(), R.anim.shake_zoom);
                bodyImage.startAnimation(anim);
                mediaPlayer.playSound(alphaModels.get(0).getImgSound());
                // The 2000 ms delay lets the celebration play out before the game changes.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (callBackInterface != null) {
                            // Example: SCORE 1 ("B") becomes 2, and the egg game then shows "C";
                            // when SCORE is already 26 it wraps to 0 instead.
                            if (MyConstant.SCORE == 26) {
                                MyConstant.SCORE = 0;
                                callBackInterface.showEggGameNext();

                            } else {
                                MyConstant.SCORE = MyConstant.SCORE + 1;
                                callBackInterface.showEggGameNext();

                                // Stops the sound after the host has queued the next game.
                                mediaPlayer.StopMp();




                            }
                        }
                    }
                }, 2000);

            } catch (NullPointerException e) {
                // A NullPointerException during the celebration, such as from a missing view, is
                // printed, and the round stays on screen without advancing.
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds views and listeners, fills the four letters and the body picture from the host's data,
     * then sets up the ad; onCreateView calls it once.
     */
    private void ballon() {

        ballon1Image = rootView1.findViewById(R.id.ballon1);
        ballon2Image = rootView1.findViewById(R.id.ballon2);
        ballon3Image = rootView1.findViewById(R.id.ballon3);
        ballon4Image = rootView1.findViewById(R.id.ballon4);

        bodyImage = rootView1.findViewById(R.id.body);
        elephantImage = rootView1.findViewById(R.id.ele);

        alpha1Text = rootView1.findViewById(R.id.alpha1);
        alpha2Text = rootView1.findViewById(R.id.alpha2);
        alpha3Text = rootView1.findViewById(R.id.alpha3);
        alpha4Text = rootView1.findViewById(R.id.alpha4);
        hintHandImage = rootView1.findViewById(R.id.hintHand);

        // The balloon images are registered too, but onClick has cases only for the letter texts
        // and the elephant, so a tap on a balloon image itself does nothing.
        ballon1Image.setOnClickListener(this);
        ballon2Image.setOnClickListener(this);
        ballon3Image.setOnClickListener(this);
        ballon4Image.setOnClickListener(this);
        elephantImage.setOnClickListener(this);

        alpha1Text.setOnClickListener(this);
        alpha2Text.setOnClickListener(this);
        alpha3Text.setOnClickListener(this);
        alpha4Text.setOnClickListener(this);

        try {
            // A different host type, or an empty list when SCORE is past the last letter, throws
            // here or at get(0); the exception is printed and the letters keep their layout text.
            alphaModels = ((AlphabetPhonic2Activity) getActivity()).getMyData();
            mediaPlayer = MyMediaPlayer.getInstance(getContext());

            alpha1Text.setText(alphaModels.get(0).getAlpha());
            alpha2Text.setText(alphaModels.get(0).getAlpha());
            alpha3Text.setText(alphaModels.get(0).getAlpha());
            alpha4Text.setText(alphaModels.get(0).getAlpha());
            bodyImage.setImageResource(alphaModels.get(0).getAlphaImg());

            if (targetLetter.equals(alphaModels.get(0).getAlpha())) {
                hintHandAnim();
            } else {
                hintHandImage.setVisibility(View.INVISIBLE);
                hintHandImage.clearAnimation();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // myAdView must exist before setAd, which hands it the container.
        myAdView = new MyAdView(getActivity());
        setAd();

    }

    /**
     * Plays the elephant's letter frames for 1.5 seconds on each pop; the drawable must be an
     * animation list for the cast to succeed.
     */
    private void eleAlphaTouchAnim() {
        elephantImage.setImageResource(R.drawable.elealphabet);
        AnimationDrawable frameAnimation = (AnimationDrawable) elephantImage.getDrawable();
        frameAnimation.start();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                frameAnimation.stop();
            }
        };
        if (handler != null)
            handler.postDelayed(runnable, 1500);
    }

    // Elephant happy frame animation
    private void eleAnim() {
        // Same 1.5 second pattern with the happy frames, used for elephant taps and for the final
        // celebration.
        elephantImage.setImageResource(R.drawable.elehappy);

        AnimationDrawable frameAnimation = (AnimationDrawable) elephantImage.getDrawable();

        frameAnimation.start();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                frameAnimation.stop();
            }
        };
        if (handler != null)
            handler.postDelayed(runnable, 1500);
    }

    private void hideHand() {
        // Acts only while the hand is visible, so every tap after the first finds nothing to hide.
        if (hintHandImage.getVisibility() == View.VISIBLE) {
            hintHandImage.clearAnimation();
            hintHandImage.setVisibility(View.INVISIBLE);
        }
    }

    //Finger Hint animation to touch ie click
    private void hintHandAnim() {
        hintHandImage.setVisibility(View.VISIBLE);
        // A translate with zero offsets never moves the hand; its start callback launches the
        // zoom, and startAnimation there replaces it on the view, so the zoom is what shows.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, 0);
        anim.setDuration(1000);
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        hintHandImage.startAnimation(anim);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                hintHandImage.setVisibility(View.VISIBLE);
                Animation zoom = AnimationUtils.loadAnimation(getContext(), R.anim.zoom_in_out_low);
                hintHandImage.startAnimation(zoom);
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
     * Packs both strings into the argument bundle under ARG_PARAM1 and ARG_PARAM2; the activity
     * builds this fragment with the plain constructor instead.
     */
    public static BallonFragment newInstance(String param1, String param2) {
        BallonFragment fragment = new BallonFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is null when the fragment was made with the plain constructor.
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView1 = inflater.inflate(R.layout.fragment_ballon, container, false);
        // ballon runs after inflation because it looks up every view in rootView1.
        ballon();
        return rootView1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The pops and the move to the next game still pending are dropped with the fragment.
        handler.removeCallbacksAndMessages(null);
        mediaPlayer.StopMp();


    }

    @Override
    public void onPause() {
        super.onPause();
        // Sound stops whenever the fragment leaves the foreground, as it also does on stop and
        // destroy.
        mediaPlayer.StopMp();

    }

    @Override
    public void onStop() {
        super.onStop();
        mediaPlayer.StopMp();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {


            case R.id.alpha1:

                hideHand();
                // Disabling the text at once rules out a second tap on the same letter, keeping
                // popCount to one per balloon.
                v.setEnabled(false);
                mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                // After 600 ms of the letter sound the balloon shows its pop image and plays the
                // blast; 500 ms later it disappears and is counted, so each pop registers 1.1
                // seconds after the tap.
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ballon1Image.setImageResource(R.drawable.pop_1);
                        v.setEnabled(false);
                        mediaPlayer.playSound(R.raw.baloon_blast);
                        alpha1Text.setVisibility(View.INVISIBLE);
                        eleAlphaTouchAnim();

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                ballon1Image.setVisibility(View.INVISIBLE);
                                popCount++;
                                scoreCount();

                            }
                        }, 500);

                    }
                }, 600);
                break;

            // Same steps as alpha1, for the second balloon.
            case R.id.alpha2:

                hideHand();
                v.setEnabled(false);
                mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ballon2Image.setImageResource(R.drawable.pop_2);

                        mediaPlayer.playSound(R.raw.baloon_blast);
                        alpha2Text.setVisibility(View.INVISIBLE);
                        eleAlphaTouchAnim();

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                ballon2Image.setVisibility(View.INVISIBLE);
                                popCount++;
                                scoreCount();

                            }
                        }, 500);

                    }
                }, 600);
                break;
            // Same steps, for the third balloon.
            case R.id.alpha3:

                hideHand();
                v.setEnabled(false);
                mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());

                handler.postDelayed(new Runnable() {
                    public void run() {
                        ballon3Image.setImageResource(R.drawable.pop_3);

                        mediaPlayer.playSound(R.raw.baloon_blast);
                        alpha3Text.setVisibility(View.INVISIBLE);
                        eleAlphaTouchAnim();

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                ballon3Image.setVisibility(View.INVISIBLE);
                                popCount++;
                                scoreCount();

                            }
                        }, 500);

                    }
                }, 600);
                break;
            // Same steps, for the fourth balloon.
            case R.id.alpha4:

                hideHand();
                // The sound starts before the text is disabled here, but both happen within the
                // same click, so the result is the same.
                mediaPlayer.playSound(alphaModels.get(0).getAlphaSound());
                v.setEnabled(false);
                handler.postDelayed(new Runnable() {
                    public void run() {
                        ballon4Image.setImageResource(R.drawable.pop_4);

                        mediaPlayer.playSound(R.raw.baloon_blast);
                        alpha4Text.setVisibility(View.INVISIBLE);
                        eleAlphaTouchAnim();

                        handler.postDelayed(new Runnable() {
                            public void run() {
                                ballon4Image.setVisibility(View.INVISIBLE);
                                popCount++;
                                scoreCount();

                            }
                        }, 500);


                    }
                }, 600);

                break;
            case R.id.ele:
                // Cuts off any current sound so the elephant sound plays at once; taps can repeat
                // until the celebration makes the elephant unclickable.
                mediaPlayer.StopMp();
                mediaPlayer.playSound(R.raw.elephant_anim);
                eleAnim();
                break;
        }
    }

    /**
     * The host calls this before committing the fragment; the final callback is skipped while it
     * is null.
     */
    public void setCallBackInterface(CallBackInterface callBackInterface) {
        this.callBackInterface = callBackInterface;
    }

    private void setAd() {
        adContainerView = rootView1.findViewById(R.id.adViewTop);
        // A stored purchase choice of 1 hides the banner; any other value shows it and lets
        // MyAdView fill it.
        if (SharedPreference.getBuyChoise(getActivity()) == 1) {
            adContainerView.setVisibility(View.GONE);
        } else {
            adContainerView.setVisibility(View.VISIBLE);
            myAdView.SetAD(adContainerView);
        }
    }
}
