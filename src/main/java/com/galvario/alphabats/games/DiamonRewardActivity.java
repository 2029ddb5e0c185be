/*
 * Shows a reward screen where the child taps a pulsing gift box, sees how many diamonds it holds,
 * and collects them into a total kept in shared preferences. onCreate sets up the views and idle
 * animations, then picks the reward size from the launching intent. Tapping the box plays the
 * unboxing animation and shows the collect button, and collecting adds the reward to the stored
 * total. About a second after the diamond starts flying in, the screen either opens the activity
 * held in MyConstant.intent or closes. The isBackPressed flag is shared between the back handler
 * and that delayed step, so leaving early stops the next screen from opening.
 */
package com.galvario.alphabats.games;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.util.TimePickerUtil;
import com.kids.preschool.learning.games.HideNavigation;

public class DiamonRewardActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView iv_hand, iv_box_lid, iv_open_box_lid, iv_box_diamond, iv_spark, iv_diamond_move;
    private ImageView empty_box;
    private ConstraintLayout boxlay, btn_collect, btn_close;
    private TextView tv_total_diamond, tv_count;
    /**
     * sp stores the diamond total and settingSp stores the routine date; both are created lazily
     * in onCreate.
     */
    private SharedPreference sp, settingSp;

    AnimationDrawable handAnimation;
    Animation zoomAnimation;
    private MyMediaPlayer myMediaPlayer;
    /**
     * Created when the activity is constructed on the main thread, so posted runnables run on the
     * UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Set when the user leaves; checked by the delayed runnable in addDiamond so it does not start
     * the next screen after the activity has gone.
     */
    private boolean isBackPressed = false;

    private LottieAnimationView lot_box;
    String activityValue;
    /**
     * Stays 0 when ACTIVITY_VALUE is present but is not "ROUTINE", because no branch in onCreate
     * assigns it in that case.
     */
    int rewardCount;



    @Override
    public void onBackPressed() {
        // Also the fallback exit of addDiamond's delayed runnable when no follow-up intent exists,
        // so it must stop audio and finish on its own.
        myMediaPlayer.StopMp();
        isBackPressed = true;
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lot_box:
                // The pointing hand is only a hint to tap, so it is stopped and hidden once the
                // box is opened.
                handAnimation.stop();
                iv_hand.clearAnimation();
                iv_hand.setVisibility(View.GONE);
                lot_box.setImageAssetsFolder("images");
                lot_box.setAnimation("box_unboxing.json");
                // zoomAnimation is still attached to lot_box from boxZoomAnim; cancelling and
                // clearing it stops the pulse from running over the unboxing animation.
                if (zoomAnimation != null) {
                    zoomAnimation.cancel();
                }
                lot_box.clearAnimation();
                lot_box.playAnimation();
                btn_collect.setVisibility(View.VISIBLE);
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(String.valueOf(rewardCount));
                // Disabling the box keeps a second tap from restarting the unboxing and replaying
                // the voice prompt.
                lot_box.setEnabled(false);
                lot_box.setClickable(false);
                btn_collect.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.zoomin_zoomout_coloringbook));
                myMediaPlayer.playSound(R.raw.use_your_diamonds_to_buy_toys);
                break;


            case R.id.btn_collect:
                animateClick(v);
                myMediaPlayer.playSound(R.raw.click);
                lot_box.setVisibility(View.INVISIBLE);
                empty_box.setImageResource(R.drawable.dr_empty_box);
                // Collecting credits rewardCount once, because addDiamond disables btn_collect
                // straight away.
                addDiamond(rewardCount);
                Bundle bundle = new Bundle();
                bundle.putString("Diamond", "Collect");
                break;

            case R.id.btn_close:
                animateClick(v);
                myMediaPlayer.StopMp();
                myMediaPlayer.playSound(R.raw.click);
                // btn_close is only enabled after the diamond fly-in ends, so this path is reached
                // after collecting.
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView; window features cannot be requested after content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_diamon_reward);
        isBackPressed = false;
        if (sp == null) {
            sp = new SharedPreference("pref_name", "pref_key");
        }
        if (settingSp == null) {
            settingSp = new SharedPreference("name_sound", "key_sound");
        }

        myMediaPlayer = MyMediaPlayer.getInstance(DiamonRewardActivity.this);

        // init must run before start, because start uses the views that init looks up.
        init();
        start();

        // rewardCount is set only after start has run; this is safe because it is first read when
        // the box is tapped.
        activityValue = getIntent().getStringExtra("ACTIVITY_VALUE");

        if (activityValue!=null){
            // A "ROUTINE" launch records today's date through settingSp and gives 1 diamond; a
            // launch with no extra gives 3.
            if (activityValue.equals("ROUTINE")){
                String currentDate = TimePickerUtil.currentDate();
                settingSp.saveRoutineDate(this, currentDate);
                rewardCount = 1;
            }
        }else{
            rewardCount =  3;
        }

    }

    /**
     * Credits count diamonds, animates a diamond flying into the counter, and schedules the exit
     * one second after the animation starts.
     */
    private void addDiamond(int count) {
        // Blocks repeat taps so the total is not increased twice for one reward.
        btn_collect.setEnabled(false);
        btn_collect.setClickable(false);

        // The diamond moves from 80 px right and 200 px down of its place back to its layout
        // position over 200 ms.
        TranslateAnimation diamondFlyIn = new TranslateAnimation(80, 0, 200, 0);
        diamondFlyIn.setDuration(200);
        iv_diamond_move.startAnimation(diamondFlyIn);

        diamondFlyIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                iv_diamond_move.setVisibility(View.VISIBLE);
                iv_box_diamond.setVisibility(View.INVISIBLE);
                tv_count.setVisibility(View.INVISIBLE);
                myMediaPlayer.StopMp();
                myMediaPlayer.playSound(R.raw.coins);

                // After the coin sound, continue to the pending screen or leave
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (MyConstant.intent != null) {
                            if (!isBackPressed) {
                                myMediaPlayer.StopMp();
                                // finish is called before startActivity, so this reward screen is
                                // not left on the back stack under the next screen.
                                finish();
                                startActivity(MyConstant.intent);
                            }
                        } else {
                            onBackPressed();
                        }
                    }
                }, 1000);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_diamond_move.setVisibility(View.INVISIBLE);
                btn_collect.setVisibility(View.INVISIBLE);
                // Close becomes usable only after the fly-in, so the user cannot leave
                // mid-animation through this button.
                btn_close.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Read-modify-write on the stored total; for example, a stored 10 plus a count of 3 saves
        // 13, and the label then reads back 13.
        sp.saveDiamodCount(this, sp.getDiamodCount(this) + count);
        tv_total_diamond.setText(sp.getDiamodCount(this) + "");

        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        // Overrides the duration from the resource to a quick 100 ms pulse; animateClick uses the
        // same bounce on pressed buttons.
        bounce.setDuration(100);
        tv_total_diamond.startAnimation(bounce);
    }

    private void animateClick(View view) {
        Animation bounce = AnimationUtils.loadAnimation(this, R.anim.bounce_low);
        bounce.setDuration(100);
        view.startAnimation(bounce);
    }

    private void blinkStars() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.fade_in_out);
        // setAnimation only attaches the blink to iv_spark; it runs when the view is next drawn,
        // not straight away.
        iv_spark.setAnimation(animation);
    }

    private void boxZoomAnim() {
        // Loaded once and kept in the field so onClick can cancel this same instance when the box
        // is opened.
        if (zoomAnimation == null) {
            zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in_out_low);
            lot_box.setAnimation(zoomAnimation);
        }
    }

    private void init() {
        iv_hand = findViewById(R.id.iv_hand);
        boxlay = findViewById(R.id.boxlay);
        // A method reference to onClick, so every tap goes through the single switch on view id.
        boxlay.setOnClickListener(this::onClick);
        btn_collect = findViewById(R.id.btn_collect);
        btn_collect.setOnClickListener(this::onClick);
        iv_box_diamond = findViewById(R.id.iv_box_diamond);
        iv_box_lid = findViewById(R.id.iv_box_lid);
        iv_spark = findViewById(R.id.iv_spark);
        iv_open_box_lid = findViewById(R.id.iv_open_box_lid);
        tv_total_diamond = findViewById(R.id.tv_total_diamond);
        tv_count = findViewById(R.id.tv_count);
        iv_diamond_move = findViewById(R.id.iv_diamond_move);
        empty_box = findViewById(R.id.empty_box);

        lot_box = findViewById(R.id.lot_box);
        lot_box.setOnClickListener(this::onClick);

        btn_close = findViewById(R.id.btn_close);
        btn_close.setOnClickListener(this::onClick);

    }

    private void openBoxAnim() {
        boxlay.clearAnimation();

        TranslateAnimation lidLift = new TranslateAnimation(0, 0, 0, -30);
        TranslateAnimation diamondRise = new TranslateAnimation(0, 0, 0, -30);

        lidLift.setDuration(200);
        diamondRise.setDuration(500);

        iv_box_lid.startAnimation(lidLift);

        lidLift.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                iv_box_lid.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv_box_lid.setVisibility(View.INVISIBLE);
                iv_open_box_lid.setVisibility(View.VISIBLE);

                iv_box_diamond.startAnimation(diamondRise);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        diamondRise.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                iv_box_diamond.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                btn_collect.setVisibility(View.VISIBLE);
                tv_count.setVisibility(View.VISIBLE);
                tv_count.setText(String.valueOf(rewardCount));
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Puts the screen in its idle state: the closed box pulses, the hand points, and all reward
     * and close controls stay hidden until the box is tapped.
     */
    private void start() {
        iv_hand.setVisibility(View.VISIBLE);
        tv_total_diamond.setVisibility(View.VISIBLE);
        // Shows the stored total before any reward is added; addDiamond refreshes it afterwards.
        tv_total_diamond.setText(sp.getDiamodCount(DiamonRewardActivity.this) + "");
        iv_box_lid.setVisibility(View.VISIBLE);
        iv_open_box_lid.setVisibility(View.INVISIBLE);
        iv_box_diamond.setVisibility(View.INVISIBLE);
        iv_spark.setVisibility(View.INVISIBLE);
        btn_collect.setVisibility(View.INVISIBLE);
        tv_count.setVisibility(View.INVISIBLE);
        iv_diamond_move.setVisibility(View.INVISIBLE);
        btn_close.setVisibility(View.INVISIBLE);

        lot_box.setVisibility(View.VISIBLE);
        lot_box.setAnimation("closed_box.json");
        lot_box.playAnimation();

        // Close is hidden and disabled here; it is enabled only in addDiamond's onAnimationEnd.
        btn_close.setEnabled(false);
        boxZoomAnim();
        blinkStars();

        // The cast requires iv_hand's drawable in the layout to be an AnimationDrawable, otherwise
        // it throws ClassCastException.
        handAnimation = (AnimationDrawable) iv_hand.getDrawable();
        handAnimation.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Run on every resume, so the navigation bar is hidden again after the activity returns to
        // the foreground.
        HideNavigation.hideBackButtonBar(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
