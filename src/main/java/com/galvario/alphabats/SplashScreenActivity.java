/*
 * Runs the launch screen. It plays a Lottie animation from splash_anim.json with an intro sound,
 * shows the version name in a font loaded from assets, and then opens WelcomeActivity and finishes
 * itself. The hand-off waits for the animation's end callback plus a 500 ms delay. If setting up
 * the animation throws, the hand-off happens at once instead.
 */
package com.galvario.alphabats;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RemoveBackButton;

public class SplashScreenActivity extends Activity {

    ImageView logoView;
    TextView versionView;
    MyMediaPlayer mediaPlayer;
    LottieAnimationView splashAnimation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);

        logoView = findViewById(R.id.logo);
        // The font file is read from the app's assets folder before the try block below.
        Typeface boldTitle = Typeface.createFromAsset(getAssets(), "arlrdbd.ttf"); //main font

        mediaPlayer = new MyMediaPlayer(this);

        splashAnimation = findViewById(R.id.lottieView);
        versionView = findViewById(R.id.version);
        versionView.setTypeface(boldTitle);
        // The label is built from BuildConfig.VERSION_NAME; a value of "3.3" shows as "v3.3".
        versionView.setText("v" + BuildConfig.VERSION_NAME);

        try {
            splashAnimation.setAnimation("splash_anim.json");
            splashAnimation.playAnimation();
            mediaPlayer.playSound(R.raw.splash_intro);
            // The end callback fires after the last frame of the animation, and that is what
            // starts the hand-off.
            splashAnimation.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // The main-looper handler adds a 500 ms pause after the final frame before the
                    // next screen opens.
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            startActivity(new Intent(SplashScreenActivity.this, WelcomeActivity.class));
                            // Calling finish() after startActivity takes this screen off the back
                            // stack, so pressing Back on the welcome screen does not return here.
                            finish();
                        }
                    }, 500);
                }
            });

        } catch (Exception e) {
            // Any exception while loading or starting the animation or the sound skips the wait
            // and opens WelcomeActivity straight away.
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        }
    }

    /**
     * Runs on every resume, not only at creation, so the hideBackButtonBar call is applied again
     * whenever the activity returns to the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }

}
