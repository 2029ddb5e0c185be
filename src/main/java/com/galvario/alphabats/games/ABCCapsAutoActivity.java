/*
 * Runs an alphabet screen of 26 capital-letter image buttons with three playback modes: tapping
 * one letter, an automatic a-to-z run, and a whole-alphabet song. onCreate builds the letter data
 * list, binds the views and fills a 26-slot activity-flag list. onStart then loads one zoom
 * animation per letter and wires its listener. Each listener marks its slot active and plays the
 * sound named by that letter's string. In auto mode it also starts the next letter when it ends,
 * so the chain runs from a to z by itself. The flags isSongPlaying, isABCDAutoPlaying and
 * isABCDSelfPlaying, together with the toggle start, are shared by the click handlers and
 * listeners so one mode is stopped before another begins.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

/**
 * Implements View.OnClickListener so one onClick serves all 26 letters plus the auto and song
 * buttons; the home button gets its own anonymous listener in onCreate.
 */
public class ABCCapsAutoActivity extends Activity implements View.OnClickListener {

    /**
     * Passed as the last constructor argument of every ImageClassABC built in createAlphaSet.
     */
    public static final int TYPE_ALPHA = 2;
    /**
     * One animation per letter, a to z in order, each loaded separately from R.anim.zoom in
     * onStart. They are kept as separate objects because each carries its own listener, and that
     * listener knows its slot in animationActiveaArr and which letter follows it.
     */
    private Animation anim1, anim2, anim3, anim4, anim5, anim6, anim7, anim8, anim9, anim10, anim11, anim12, anim13, anim14, anim15, anim16, anim17, anim18, anim19, anim20,
            anim21, anim22, anim23, anim24, anim25, anim26;
    /**
     * Letter buttons a to z; onClick pairs btna with anim1, btnb with anim2, and so on up to btnz
     * with anim26.
     */
    private ImageView btna, btnb, btnc, btnd, btne, btnf, btng, btnh, btni, btnj, btnk, btnl, btnm, btnn, btno, btnp, btnq, btnr, btns,
            btnt, btnu, btnv, btnw, btnx, btny, btnz;
    /**
     * btnStartABCDAuto toggles auto mode and btnPlaySong starts the song; disableClick leaves both
     * of them enabled.
     */
    private ImageView btnStartABCDAuto, btnPlaySong;
    /**
     * Mode flags read by the click handlers and animation listeners. isABCDSelfPlaying goes true
     * when a tapped letter starts animating and is set false only by checkBeforeStartABCDAuto or
     * checkBeforeStartSong, not when that animation ends.
     */
    private boolean isSongPlaying = false, isABCDAutoPlaying = false, isABCDSelfPlaying = false;
    /**
     * Player for the alphabet song; created in playsong and set back to null when
     * checkBeforeStartABCDAuto tears a running song down.
     */
    private MediaPlayer mp;
    /**
     * Application resources, assigned in onCreate after setContentView; onClick, the animation
     * listeners and getFloatvalue read letter strings and the speech rate through it.
     */
    Resources resources;
    /**
     * Set once in onCreate from getFloatvalue.
     */
    float speechRate;
    /**
     * Auto-mode toggle flipped on each tap of btnStartABCDAuto. playsong and the end of anim26
     * force it back to false, so the next tap starts a fresh run instead of stopping one.
     */
    private boolean start = false;

    /**
     * Snapshot of isABCDAutoPlaying taken when a letter animation starts. The end listener chains
     * to the next letter only if auto mode was on at start and is still on at end, so a letter
     * tapped in self mode does not start its successor.
     */
    protected boolean autoPlayOnAnimStart;
    /**
     * One flag per letter, index 0 for a through 25 for z, true from a letter's onAnimationStart
     * until its onAnimationEnd. onCreate fills it with 26 false entries; clearActiveAnimation
     * reads it to decide which buttons have an animation to clear.
     */
    private ArrayList<Boolean> animationActiveaArr;
    private int pendingIndex;
    /**
     * Reset to 0 in onCreate, after a song completes and when auto mode tears a song down.
     */
    private int songPosition;
    private ArrayList<Animation> animationArr;
    /**
     * Set to this in onStart and used as the Context for loading the letter animations.
     */
    private ABCCapsAutoActivity activity;
    private ImageView btnHome;
    /**
     * Shake animation, stretched to 320 ms in onStart, played on the auto and song buttons when
     * they are tapped.
     */
    private Animation shake;

    /**
     * Holds the 26 ImageClassABC entries in a-to-z order; createList allocates it on first use and
     * refills it.
     */
    public List<ImageClassABC> imageClassListABC;
    ImageClassABC imageClassA, imageClassB, imageClassC, imageClassD, imageClassE, imageClassF, imageClassG, imageClassH, imageClassI, imageClassJ, imageClassK, imageClassL, imageClassM, imageClassN, imageClassO, imageClassP, imageClassQ, imageClassR, imageClassS, imageClassT, imageClassU, imageClassV, imageClassW, imageClassX, imageClassY, imageClassZ;
    private MyAdView myAdView;
    /**
     * Created first in onCreate because the opening sound is played on it before the layout is
     * set; letter sounds from speakOut and the click and toy sounds go through it too.
     */
    MyMediaPlayer mediaPlayer;
    private MediaPlayer mpToy;
    private Intent intent;

    /**
     * Refills imageClassListABC with the 26 entries in alphabet order. It clears the list first,
     * so calling it twice still leaves 26 entries rather than 52. It needs createAlphaSet to have
     * run, or the list would receive 26 nulls, and it needs the list to exist, which createList
     * ensures.
     */
    public void addAlphaSet() {

        removeListItemABC();
        imageClassListABC.add(imageClassA);
        imageClassListABC.add(imageClassB);
        imageClassListABC.add(imageClassC);
        imageClassListABC.add(imageClassD);
        imageClassListABC.add(imageClassE);
        imageClassListABC.add(imageClassF);
        imageClassListABC.add(imageClassG);
        imageClassListABC.add(imageClassH);
        imageClassListABC.add(imageClassI);
        imageClassListABC.add(imageClassJ);
        imageClassListABC.add(imageClassK);
        imageClassListABC.add(imageClassL);
        imageClassListABC.add(imageClassM);
        imageClassListABC.add(imageClassN);
        imageClassListABC.add(imageClassO);
        imageClassListABC.add(imageClassP);
        imageClassListABC.add(imageClassQ);
        imageClassListABC.add(imageClassR);
        imageClassListABC.add(imageClassS);
        imageClassListABC.add(imageClassT);
        imageClassListABC.add(imageClassU);
        imageClassListABC.add(imageClassV);
        imageClassListABC.add(imageClassW);
        imageClassListABC.add(imageClassX);
        imageClassListABC.add(imageClassY);
        imageClassListABC.add(imageClassZ);

    }


    /**
     * Builds one ImageClassABC per letter from that letter's drawables, raw sounds, string and
     * colour resources, with TYPE_ALPHA last. It only assigns the imageClassA to imageClassZ
     * fields; addAlphaSet is what puts them into the list.
     */
    public void createAlphaSet() {
        imageClassA = new ImageClassABC(R.drawable.a, R.drawable.a_big,R.drawable.a_small, R.drawable.aforapple, true, R.raw.a_for_apple, true, R.raw.a, R.string.alpha_a, R.color.wColor, -10, 10, 0, TYPE_ALPHA);
        imageClassB = new ImageClassABC(R.drawable.b, R.drawable.b_big,R.drawable.b_small, R.drawable.bforball, true, R.raw.b_for_ball, true, R.raw.b, R.string.alpha_b, R.color.bColor, 10, -10, 1, TYPE_ALPHA);
        imageClassC = new ImageClassABC(R.drawable.c, R.drawable.c_big,R.drawable.c_small, R.drawable.cforcar, true, R.raw.c_for_car, true, R.raw.c, R.string.alpha_c, R.color.cColor, 10, -10, 0, TYPE_ALPHA);
        imageClassD = new ImageClassABC(R.drawable.d, R.drawable.d_big,R.drawable.d_small, R.drawable.dfordog, true, R.raw.d_for_dog, true, R.raw.d, R.string.alpha_d, R.color.dColor, 10, -10, 1, TYPE_ALPHA);
        imageClassE = new ImageClassABC(R.drawable.e, R.drawable.e_big,R.drawable.e_small, R.drawable.eforele, true, R.raw.e_for_elephant, true, R.raw.e, R.string.alpha_e, R.color.mColor, 10, -10, 0, TYPE_ALPHA);
        imageClassF = new ImageClassABC(R.drawable.f, R.drawable.f_big,R.drawable.f_small, R.drawable.fforfox, true, R.raw.f_for_fox, true, R.raw.f, R.string.alpha_f, R.color.bColor, 10, -10, 1, TYPE_ALPHA);
        imageClassG = new ImageClassABC(R.drawable.g, R.drawable.g_big, R.drawable.g_small,R.drawable.gforgoat, true, R.raw.g_for_goat, true, R.raw.g, R.string.alpha_g, R.color.gColor, 10, -10, 0, TYPE_ALPHA);
        imageClassH = new ImageClassABC(R.drawable.h, R.drawable.h_big, R.drawable.h_small,R.drawable.hforhat, true, R.raw.h_for_hat, true, R.raw.h, R.string.alpha_h, R.color.iColor, 10, -10, 1, TYPE_ALPHA);
        imageClassI = new ImageClassABC(R.drawable.i, R.drawable.i_big, R.drawable.i_small,R.drawable.iforigloo, true, R.raw.i_for_igloo, true, R.raw.i, R.string.alpha_i, R.color.dColor, 10, -10, 0, TYPE_ALPHA);
        imageClassJ = new ImageClassABC(R.drawable.j, R.drawable.j_big,R.drawable.j_small, R.drawable.jforjoker, true, R.raw.j_for_joker, true, R.raw.j, R.string.alpha_j, R.color.wColor, 10, -10, 1, TYPE_ALPHA);
        imageClassK = new ImageClassABC(R.drawable.k, R.drawable.k_big,R.drawable.k_small, R.drawable.kforkangaroo, true, R.raw.k_for_kangaroo, true, R.raw.k, R.string.alpha_k, R.color.jColor, 10, -10, 0, TYPE_ALPHA);
        imageClassL = new ImageClassABC(R.drawable.l, R.drawable.l_big,R.drawable.l_small, R.drawable.lforlion, true, R.raw.l_for_lion, true, R.raw.l, R.string.alpha_l, R.color.iColor, 10, -10, 1, TYPE_ALPHA);
        imageClassM = new ImageClassABC(R.drawable.m,R.drawable.m_big, R.drawable.m_small,R.drawable.mforouse, true, R.raw.m_for_mouse, true, R.raw.m, R.string.alpha_m, R.color.mColor, 10, -10, 0, TYPE_ALPHA);
        imageClassN = new ImageClassABC(R.drawable.n,R.drawable.n_big, R.drawable.n_small,R.drawable.nfornest, true, R.raw.n_for_nest, true, R.raw.n, R.string.alpha_n, R.color.dColor, 10, -10, 1, TYPE_ALPHA);
        imageClassO = new ImageClassABC(R.drawable.o,R.drawable.o_big, R.drawable.o_small,R.drawable.oforowl, true, R.raw.o_for_owl, true, R.raw.o, R.string.alpha_o, R.color.wColor, 10, -10, 0, TYPE_ALPHA);
        imageClassP = new ImageClassABC(R.drawable.p,R.drawable.p_big,R.drawable.p_small,  R.drawable.pforpig, true, R.raw.p_for_pig, true, R.raw.p, R.string.alpha_p, R.color.pColor, 10, -10, 1, TYPE_ALPHA);
        imageClassQ = new ImageClassABC(R.drawable.q, R.drawable.q_big,R.drawable.q_small, R.drawable.qforqueen, true, R.raw.q_for_queen, true, R.raw.q, R.string.alpha_q, R.color.oColor, 10, -10, 0, TYPE_ALPHA);
        imageClassR = new ImageClassABC(R.drawable.r,R.drawable.r_big, R.drawable.r_small, R.drawable.rforrabbit, true, R.raw.r_for_rabbit, true, R.raw.r, R.string.alpha_r, R.color.iColor, 10, -10, 1, TYPE_ALPHA);
        imageClassS = new ImageClassABC(R.drawable.s,R.drawable.s_big, R.drawable.s_small, R.drawable.sforsun, true, R.raw.s_for_sun, true, R.raw.s, R.string.alpha_s, R.color.hColor, 10, -10, 0, TYPE_ALPHA);
        imageClassT = new ImageClassABC(R.drawable.t, R.drawable.t_big,R.drawable.t_small, R.drawable.tfortrain, true, R.raw.t_for_train, true, R.raw.t, R.string.alpha_t, R.color.gColor, 10, -10, 1, TYPE_ALPHA);
        imageClassU = new ImageClassABC(R.drawable.u, R.drawable.u_big,R.drawable.u_small, R.drawable.uforumbrella, true, R.raw.u_for_umbrella, true, R.raw.u, R.string.alpha_u, R.color.pColor, 10, -10, 0, TYPE_ALPHA);
        imageClassV = new ImageClassABC(R.drawable.v,R.drawable.v_big, R.drawable.v_small, R.drawable.vforviolin, true, R.raw.v_for_violin, true, R.raw.v, R.string.alpha_v, R.color.bColor, 10, -10, 1, TYPE_ALPHA);
        imageClassW = new ImageClassABC(R.drawable.w, R.drawable.w_big,R.drawable.w_small, R.drawable.wforwhale, true, R.raw.w_for_whale, true, R.raw.w, R.string.alpha_w, R.color.wColor, 10, -10, 0, TYPE_ALPHA);
        imageClassX = new ImageClassABC(R.drawable.x, R.drawable.x_big,R.drawable.x_small, R.drawable.xforxylo, true, R.raw.x_for_xlyophone, true, R.raw.x, R.string.alpha_x, R.color.xColor, 10, -10, 1, TYPE_ALPHA);
        imageClassY = new ImageClassABC(R.drawable.y, R.drawable.y_big,R.drawable.y_small, R.drawable.yforyak, true, R.raw.y_for_yak, true, R.raw.y, R.string.alpha_y, R.color.dColor, 10, -10, 1, TYPE_ALPHA);
        imageClassZ = new ImageClassABC(R.drawable.z,R.drawable.z_big, R.drawable.z_small, R.drawable.zforzebra, true, R.raw.z_for_zebra, true, R.raw.z, R.string.alpha_z, R.color.iColor, 10, -10, 1, TYPE_ALPHA);

    }

    // Cases fall through, so every letter from the current index on is checked.
    private void clearActiveAnimation() {
        // Only letters whose flag is true get clearAnimation, so buttons with nothing running are
        // left alone. On the first pass i is 0 and execution falls from case 0 through case 26, so
        // every flag from index 0 to 25 is checked at once; later passes enter lower in the switch
        // and check only the tail again. With 26 flags the loop reaches i = 26, whose case reads
        // index 25.
        for (int i = 0; i <= animationActiveaArr.size(); i++) {
            switch (i) {
                case 0:
                    if (animationActiveaArr.get(0)) {
                        btna.clearAnimation();
                    }
                case 1:
                    if (animationActiveaArr.get(1)) {
                        btnb.clearAnimation();
                    }
                case 2:
                    if (animationActiveaArr.get(2)) {
                        btnc.clearAnimation();
                    }
                case 3:
                    if (animationActiveaArr.get(3)) {
                        btnd.clearAnimation();
                    }
                case 4:
                    if (animationActiveaArr.get(4)) {
                        btne.clearAnimation();
                    }
                case 5:
                    if (animationActiveaArr.get(5)) {
                        btnf.clearAnimation();
                    }
                case 6:
                    if (animationActiveaArr.get(6)) {
                        btng.clearAnimation();
                    }
                case 7:
                    if (animationActiveaArr.get(7)) {
                        btnh.clearAnimation();
                    }
                case 8:
                    if (animationActiveaArr.get(8)) {
                        btni.clearAnimation();
                    }
                case 9:
                    if (animationActiveaArr.get(9)) {
                        btnj.clearAnimation();
                    }
                case 10:
                    if (animationActiveaArr.get(10)) {
                        btnk.clearAnimation();
                    }
                case 11:
                    if (animationActiveaArr.get(11)) {
                        btnl.clearAnimation();
                    }
                case 12:
                    if (animationActiveaArr.get(12)) {
                        btnm.clearAnimation();
                    }
                case 13:
                    if (animationActiveaArr.get(13)) {
                        btnn.clearAnimation();
                    }
                case 14:
                    if (animationActiveaArr.get(14)) {
                        btno.clearAnimation();
                    }
                case 15:
                    if (animationActiveaArr.get(15)) {
                        btnp.clearAnimation();
                    }
                case 16:
                    if (animationActiveaArr.get(16)) {
                        btnq.clearAnimation();
                    }
                case 18:
                    if (animationActiveaArr.get(17)) {
                        btnr.clearAnimation();
                    }
                case 19:
                    if (animationActiveaArr.get(18)) {
                        btns.clearAnimation();
                    }
                case 20:
                    if (animationActiveaArr.get(19)) {
                        btnt.clearAnimation();
                    }
                case 21:
                    if (animationActiveaArr.get(20)) {
                        btnu.clearAnimation();
                    }
                case 22:
                    if (animationActiveaArr.get(21)) {
                        btnv.clearAnimation();
                    }
                case 23:
                    if (animationActiveaArr.get(22)) {
                        btnw.clearAnimation();
                    }
                case 24:
                    if (animationActiveaArr.get(23)) {
                        btnx.clearAnimation();
                    }
                case 25:
                    if (animationActiveaArr.get(24)) {
                        btny.clearAnimation();
                    }
                case 26:
                    if (animationActiveaArr.get(25)) {
                        btnz.clearAnimation();
                    }

            }
        }
    }

    /**
     * Starts the tapped letter's animation only when neither the song nor auto mode is running;
     * otherwise the tap does nothing. The sound comes from the animation's start listener, not
     * from here. Because isABCDAutoPlaying is false at that moment, the listener's snapshot keeps
     * the letter from chaining to the next one.
     */
    private void checkBeforeABCDSelfPlay(String letter, ImageView selectedBtn, Animation animToStart) {
        if (!isSongPlaying && !isABCDAutoPlaying) {
            selectedBtn.startAnimation(animToStart);
            isABCDSelfPlaying = true;
        }

    }

    /**
     * Toggles auto mode. A running song or a single-letter animation is stopped first, then start
     * is flipped: true begins a run from letter a with the letters disabled, false ends the run
     * and re-enables them. Stopping does not clear the letter in progress; it finishes, and its
     * end listener sees isABCDAutoPlaying false and goes no further. Any exception inside is
     * caught and dropped, leaving the flags as far as they got.
     */
    private void checkBeforeStartABCDAuto(ImageView autoButton) {

        try {

            // A running song is torn down fully before auto mode toggles: stop, reset, release,
            // then null the field. songPosition returns to 0, so the next song starts over.
            if (isSongPlaying) {
                mp.stop();
                mp.reset();
                mp.release();
                mp = null;
                songPosition = 0;
                isSongPlaying = false;
            } else if (isABCDSelfPlaying) {
                // The self-play flag drops before the clear, so a letter tapped alone stops
                // animating before the auto run or stop takes effect.
                isABCDSelfPlaying = false;
                clearActiveAnimation();
            }

            start = !start;
            // Worked example: start is false, so the first tap makes it true and launches anim1 on
            // btna; a second tap mid-run makes it false and swaps the button face back to the auto
            // image.
            if (start) {

                mediaPlayer.playSound(R.raw.toy);
                // The flag must be true before anim1 starts, because anim1's start listener copies
                // it into autoPlayOnAnimStart, and that copy decides whether b follows a.
                isABCDAutoPlaying = true;
                clearActiveAnimation();
                // The letter just cleared must not start its successor beside letter a.
                autoPlayOnAnimStart = false;

                // Glide swaps the button face to the stop image, scaled with fitCenter; the else
                // branch loads the auto image back the same way.
                Glide.with(this).load(R.drawable.btn_stop).apply(new RequestOptions().fitCenter()).into(autoButton);

                autoButton.startAnimation(shake);
                btna.startAnimation(anim1);
                // Letters stay disabled for the whole run; the anim26 end listener or a second tap
                // on the auto button re-enables them.
                disableClick();
            } else {
                mediaPlayer.playSound(R.raw.toy);
                isABCDAutoPlaying = false;
                Glide.with(this).load(R.drawable.btn_auto).apply(new RequestOptions().fitCenter()).into(autoButton);
                enableClick();
            }
            // The song button is shown again in both branches; onPrepared hides it while the song
            // plays.
            btnPlaySong.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Stops whichever letter mode is active, then hands off to playsong. The letter buttons are
     * disabled before anything else and come back only in the song's completion listener. When
     * isSongPlaying is already true playsong does nothing, and the buttons stay off until the
     * running song completes.
     */
    private void checkBeforeStartSong(ImageView songButton) {
        disableClick();
        // A tapped letter or an auto run is cleared so no letter keeps animating while the song
        // plays.
        if (isABCDSelfPlaying) {
            clearActiveAnimation();
            isABCDSelfPlaying = false;
        } else if (isABCDAutoPlaying) {
            clearActiveAnimation();

            isABCDAutoPlaying = false;

        }
        playsong();
    }

    /**
     * Allocates the list only when it is null, so a second call reuses the same list.
     * createAlphaSet must run before addAlphaSet so the list receives built entries.
     */
    private void createList() {
        if (imageClassListABC == null)
            imageClassListABC = new ArrayList<>();
        createAlphaSet();
        addAlphaSet();
    }

    /**
     * Stops the song player and mpToy through mediaPlayer, then calls finish(). Both onBackPressed
     * and the home button end here. MyConstant.showNewApp is set true after finish() is requested;
     * finish does not stop the rest of this method from running.
     */
    private void finishActivity() {
        mediaPlayer.StopMp(mp);
        mediaPlayer.StopMp(mpToy);
        finish();
        MyConstant.showNewApp = true;
    }

    /**
     * Turns off all 26 letter buttons but leaves btnStartABCDAuto and btnPlaySong enabled, so auto
     * mode can still be toggled off during a run.
     */
    public void disableClick() {
        btna.setEnabled(false);
        btnb.setEnabled(false);
        btnc.setEnabled(false);
        btnd.setEnabled(false);
        btne.setEnabled(false);
        btnf.setEnabled(false);
        btng.setEnabled(false);
        btnh.setEnabled(false);
        btni.setEnabled(false);
        btnj.setEnabled(false);
        btnk.setEnabled(false);
        btnl.setEnabled(false);
        btnm.setEnabled(false);
        btnn.setEnabled(false);
        btno.setEnabled(false);
        btnp.setEnabled(false);
        btnq.setEnabled(false);
        btnr.setEnabled(false);
        btns.setEnabled(false);
        btnt.setEnabled(false);
        btnu.setEnabled(false);
        btnv.setEnabled(false);
        btnw.setEnabled(false);
        btnx.setEnabled(false);
        btny.setEnabled(false);
        btnz.setEnabled(false);
    }

    /**
     * Reverses disableClick for the 26 letters. It is called when the toggle stops auto mode, when
     * anim26 ends and when the song completes.
     */
    public void enableClick() {

        btna.setEnabled(true);
        btnb.setEnabled(true);
        btnc.setEnabled(true);
        btnd.setEnabled(true);
        btne.setEnabled(true);
        btnf.setEnabled(true);
        btng.setEnabled(true);
        btnh.setEnabled(true);
        btni.setEnabled(true);
        btnj.setEnabled(true);
        btnk.setEnabled(true);
        btnl.setEnabled(true);
        btnm.setEnabled(true);
        btnn.setEnabled(true);
        btno.setEnabled(true);
        btnp.setEnabled(true);
        btnq.setEnabled(true);
        btnr.setEnabled(true);
        btns.setEnabled(true);
        btnt.setEnabled(true);
        btnu.setEnabled(true);
        btnv.setEnabled(true);
        btnw.setEnabled(true);
        btnx.setEnabled(true);
        btny.setEnabled(true);
        btnz.setEnabled(true);

    }

    /**
     * Shows the top banner through myAdView when SharedPreference.getBuyChoise returns 0. Any
     * other value sets the container to GONE, so it takes no layout space. myAdView must be built
     * before this runs, as onCreate does.
     */
    private void setAd() {
        FrameLayout adContainerView = findViewById(R.id.adViewTop);

        if (SharedPreference.getBuyChoise(this) == 0) {

            myAdView.SetAD(adContainerView);
        } else {
            adContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Attaches one listener to each of the 26 letter animations. Each listener follows the same
     * pattern with its own index and successor: on start it marks the slot active, snapshots the
     * auto flag and speaks; on end it unmarks the slot and may start the next letter. Apart from a
     * debug print in anim1, only anim26 differs: it ends auto mode instead of chaining. This must
     * run after onStart has loaded anim1 to anim26, or the calls would hit null fields.
     */
    private void setAnimationListners() {
        anim1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("anim start");
                // Index 0 is letter a. speakOut looks up a raw resource whose name equals the text
                // of R.string.a, so the string value doubles as a sound file name.
                animationActiveaArr.set(0, true);
                // Copying the flag at start, rather than reading it only at the end, means a
                // letter that started in self mode will not chain even if auto mode is switched on
                // while it runs.
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.a));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(0, false);
                // Worked case: in auto mode with autoPlayOnAnimStart true, the end of a starts
                // anim2 on btnb. After auto is tapped off, isABCDAutoPlaying is false and the
                // chain stops at a.
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnb.startAnimation(anim2);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                // Same pattern as anim1, at index 1 for letter b, chaining to c on end.
                animationActiveaArr.set(1, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;

                speakOut(resources.getString(R.string.b));

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(1, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnc.startAnimation(anim3);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(2, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.c));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(2, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnd.startAnimation(anim4);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim4.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(3, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.d));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(3, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btne.startAnimation(anim5);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim5.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(4, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.e));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(4, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnf.startAnimation(anim6);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim6.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(5, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.f));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(5, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btng.startAnimation(anim7);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim7.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(6, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.g));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(6, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnh.startAnimation(anim8);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim8.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(7, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.h));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(7, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btni.startAnimation(anim9);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim9.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(8, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.i));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(8, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnj.startAnimation(anim10);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim10.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(9, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.j));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(9, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnk.startAnimation(anim11);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim11.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(10, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.k));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(10, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnl.startAnimation(anim12);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim12.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(11, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.l));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(11, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnm.startAnimation(anim13);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim13.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(12, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.m));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(12, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnn.startAnimation(anim14);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim14.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(13, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.n));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(13, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btno.startAnimation(anim15);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim15.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(14, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.o));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(14, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnp.startAnimation(anim16);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim16.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(15, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.p));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(15, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnq.startAnimation(anim17);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim17.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(16, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.q));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(16, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnr.startAnimation(anim18);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim18.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Index 17 is r, the eighteenth letter; in auto mode its end starts s.
                animationActiveaArr.set(17, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.r));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(17, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btns.startAnimation(anim19);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim19.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(18, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.s));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(18, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnt.startAnimation(anim20);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim20.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(19, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.t));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(19, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnu.startAnimation(anim21);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim21.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(20, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.u));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(20, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnv.startAnimation(anim22);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim22.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(21, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.v));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(21, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnw.startAnimation(anim23);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim23.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Index 22 is w; in auto mode its end starts x.
                animationActiveaArr.set(22, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.w));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(22, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnx.startAnimation(anim24);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim24.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animationActiveaArr.set(23, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.x));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(23, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btny.startAnimation(anim25);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim25.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Index 24 is y; in auto mode its end hands over to z, whose end listener closes
                // the run.
                animationActiveaArr.set(24, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.y));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animationActiveaArr.set(24, false);
                if (isABCDAutoPlaying && autoPlayOnAnimStart) {
                    btnz.startAnimation(anim26);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        anim26.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Index 25 is z, the last slot in animationActiveaArr.
                animationActiveaArr.set(25, true);
                autoPlayOnAnimStart = isABCDAutoPlaying;
                speakOut(resources.getString(R.string.z));
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Letter z closes the run: auto mode and the start toggle are reset, the auto
                // button shows its idle image and the letters are enabled again. These steps run
                // whether z was reached by auto mode or tapped alone, since they do not check
                // autoPlayOnAnimStart.
                animationActiveaArr.set(25, false);
                isABCDAutoPlaying = false;
                start = false;
                // Unlike the toggle path, this sets the idle image directly instead of loading it
                // through Glide.
                btnStartABCDAuto.setImageResource(R.drawable.btn_auto);
                enableClick();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    // Plays the raw resource whose name matches the given text, if one exists.
    private void speakOut(String text) {
        System.out.println("texttt cap ::"+text);
        // getIdentifier returns 0 when no raw resource has that name, so unmatched text is skipped
        // without any sound. Example: speakOut("tap_letters") resolves to the same id as
        // R.raw.tap_letters.
        int resId = getBaseContext().getResources().
                getIdentifier(text, "raw",
                        getBaseContext().getPackageName());
        if (resId != 0) {
            mediaPlayer.StopMp();
            mediaPlayer.playSound(resId);
        }

    }

    /**
     * Starts the alphabet song unless one is already playing. Auto mode is cancelled first and its
     * button reset, so the song and the auto run do not go together. Any earlier song player is
     * passed to StopMp before a new one is created from R.raw.abc; the prepared and completion
     * listeners then start playback and tidy up.
     */
    private void playsong() {
        if (!isSongPlaying) {
            isABCDAutoPlaying = false;
            start = false;
            Glide.with(this).load(R.drawable.btn_auto).apply(new RequestOptions().fitCenter()).into(btnStartABCDAuto);
            isSongPlaying = true;
            btnPlaySong.startAnimation(shake);
            mediaPlayer.playSound(R.raw.toy);
            mediaPlayer.StopMp(mp);
            mp = MediaPlayer.create(this, R.raw.abc);
            mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    // songPosition holds a playback position in milliseconds. This class only ever
                    // sets it to 0, so the song always starts from the beginning.
                    mediaPlayer.seekTo(songPosition);
                    mediaPlayer.start();
                    // Hidden while the song plays so it cannot be tapped again; onCompletion and
                    // the auto toggle show it again.
                    btnPlaySong.setVisibility(View.INVISIBLE);
                }
            });
            mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // The completed player is stopped and released. songPosition goes back to 0 and
                    // the letter buttons come back on; they were turned off in checkBeforeStartSong.
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    songPosition = 0;
                    enableClick();
                    btnPlaySong.setVisibility(View.VISIBLE);
                    isSongPlaying = false;

                }
            });
        }
    }

    /**
     * super.onBackPressed runs first. The song player, mpToy and the current short sound are then
     * stopped before finishActivity, which stops the two players again and calls finish.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        mediaPlayer.StopMp(mp);
        mediaPlayer.StopMp(mpToy);
        mediaPlayer.StopMp();
        finishActivity();
    }

    /**
     * Resolves all 26 letter strings on every click, then dispatches on the view id. Each letter
     * id passes its button and its own animation; for example buttonc passes btnc and anim3, whose
     * start listener marks index 2. btnStart toggles auto mode and btnPlaySong starts the song;
     * any other id matches no case and nothing happens.
     */
    @Override
    public void onClick(View view) {
        String letter_a = resources.getString(R.string.a);
        String letter_b = resources.getString(R.string.b);
        String letter_c = resources.getString(R.string.c);
        String letter_d = resources.getString(R.string.d);
        String letter_e = resources.getString(R.string.e);
        String letter_f = resources.getString(R.string.f);
        String letter_g = resources.getString(R.string.g);
        String letter_h = resources.getString(R.string.h);
        String letter_i = resources.getString(R.string.i);
        String letter_j = resources.getString(R.string.j);
        String letter_k = resources.getString(R.string.k);
        String letter_l = resources.getString(R.string.l);
        String letter_m = resources.getString(R.string.m);
        String letter_n = resources.getString(R.string.n);
        String letter_o = resources.getString(R.string.o);
        String letter_p = resources.getString(R.string.p);
        String letter_q = resources.getString(R.string.q);
        String letter_r = resources.getString(R.string.r);
        String letter_s = resources.getString(R.string.s);
        String letter_t = resources.getString(R.string.t);
        String letter_u = resources.getString(R.string.u);
        String letter_v = resources.getString(R.string.v);
        String letter_w = resources.getString(R.string.w);
        String letter_x = resources.getString(R.string.x);
        String letter_y = resources.getString(R.string.y);
        String letter_z = resources.getString(R.string.z);
        switch (view.getId()) {
            case R.id.buttona:
                checkBeforeABCDSelfPlay(letter_a, btna, anim1);
                break;
            case R.id.buttonb:
                checkBeforeABCDSelfPlay(letter_b, btnb, anim2);
                break;
            case R.id.buttonc:
                checkBeforeABCDSelfPlay(letter_c, btnc, anim3);
                break;
            case R.id.buttond:
                checkBeforeABCDSelfPlay(letter_d, btnd, anim4);
                break;
            case R.id.buttone:
                checkBeforeABCDSelfPlay(letter_e, btne, anim5);
                break;
            case R.id.buttonf:
                checkBeforeABCDSelfPlay(letter_f, btnf, anim6);
                break;
            case R.id.buttong:
                checkBeforeABCDSelfPlay(letter_g, btng, anim7);
                break;
            case R.id.buttonh:
                checkBeforeABCDSelfPlay(letter_h, btnh, anim8);
                break;
            case R.id.buttoni:
                checkBeforeABCDSelfPlay(letter_i, btni, anim9);
                break;
            case R.id.buttonj:
                checkBeforeABCDSelfPlay(letter_j, btnj, anim10);
                break;
            case R.id.buttonk:
                checkBeforeABCDSelfPlay(letter_k, btnk, anim11);
                break;
            case R.id.buttonl:
                checkBeforeABCDSelfPlay(letter_l, btnl, anim12);
                break;
            case R.id.buttonm:
                checkBeforeABCDSelfPlay(letter_m, btnm, anim13);
                break;
            case R.id.buttonn:
                checkBeforeABCDSelfPlay(letter_n, btnn, anim14);
                break;
            case R.id.buttono:
                checkBeforeABCDSelfPlay(letter_o, btno, anim15);
                break;
            case R.id.buttonp:
                checkBeforeABCDSelfPlay(letter_p, btnp, anim16);
                break;
            case R.id.buttonq:
                checkBeforeABCDSelfPlay(letter_q, btnq, anim17);
                break;
            case R.id.buttonr:
                checkBeforeABCDSelfPlay(letter_r, btnr, anim18);
                break;
            case R.id.buttons:
                checkBeforeABCDSelfPlay(letter_s, btns, anim19);
                break;
            case R.id.buttont:
                checkBeforeABCDSelfPlay(letter_t, btnt, anim20);
                break;
            case R.id.buttonu:
                checkBeforeABCDSelfPlay(letter_u, btnu, anim21);
                break;
            case R.id.buttonv:
                checkBeforeABCDSelfPlay(letter_v, btnv, anim22);
                break;
            case R.id.buttonw:
                checkBeforeABCDSelfPlay(letter_w, btnw, anim23);
                break;
            case R.id.buttonx:
                checkBeforeABCDSelfPlay(letter_x, btnx, anim24);
                break;
            case R.id.buttony:
                checkBeforeABCDSelfPlay(letter_y, btny, anim25);
                break;
            case R.id.buttonz:
                checkBeforeABCDSelfPlay(letter_z, btnz, anim26);
                break;
            // The button field is passed so checkBeforeStartABCDAuto can change its image and
            // shake it.
            case R.id.btnStart:
                checkBeforeStartABCDAuto(btnStartABCDAuto);

                break;

            case R.id.btnPlaySong:
                checkBeforeStartSong(btnPlaySong);
                break;

        }
    }

    /**
     * Order matters here: mediaPlayer is built before any sound, the layout is set before
     * findViewById, resources is set before getFloatvalue reads it, and myAdView exists before
     * setAd uses it. Animations are loaded in onStart, which runs after onCreate, so their
     * listeners find animationActiveaArr already filled.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mediaPlayer = new MyMediaPlayer(this);
        mediaPlayer.playSound(R.raw.tap_letters);

        // All three ad callbacks are left empty, so the screen does not react to load, close or
        // failure.
        MyAdmob.createAd(this, new MyAdmob.AdListener() {
            @Override
            public void OnLoad() {

            }

            @Override
            public void OnClose() {

            }

            @Override
            public void OnFailed() {

            }

        });

        // Builds the letter data before the layout is inflated; createList touches no views.
        createList();
        songPosition = 0;

        setContentView(R.layout.abc_caps_auto);

        // speakOut uses getBaseContext rather than the resources field, so it can run before
        // resources is assigned two lines below.
        speakOut("tap_letters");

        resources = this.getApplicationContext().getResources();
        // getFloatvalue reads the resources field, so this call must stay after the assignment
        // above.
        speechRate = getFloatvalue();
        btna = findViewById(R.id.buttona);
        btnb = findViewById(R.id.buttonb);
        btnc = findViewById(R.id.buttonc);
        btnd = findViewById(R.id.buttond);
        btne = findViewById(R.id.buttone);
        btnf = findViewById(R.id.buttonf);
        btng = findViewById(R.id.buttong);
        btnh = findViewById(R.id.buttonh);
        btni = findViewById(R.id.buttoni);
        btnj = findViewById(R.id.buttonj);
        btnk = findViewById(R.id.buttonk);
        btnl = findViewById(R.id.buttonl);
        btnm = findViewById(R.id.buttonm);
        btnn = findViewById(R.id.buttonn);
        btno = findViewById(R.id.buttono);
        btnp = findViewById(R.id.buttonp);
        btnq = findViewById(R.id.buttonq);
        btnr = findViewById(R.id.buttonr);
        btns = findViewById(R.id.buttons);
        btnt = findViewById(R.id.buttont);
        btnu = findViewById(R.id.buttonu);
        btnv = findViewById(R.id.buttonv);
        btnw = findViewById(R.id.buttonw);
        btnx = findViewById(R.id.buttonx);
        btny = findViewById(R.id.buttony);
        btnz = findViewById(R.id.buttonz);
        btnStartABCDAuto = findViewById(R.id.btnStart);
        btnPlaySong = findViewById(R.id.btnPlaySong);
        btna.setOnClickListener(this);
        btnb.setOnClickListener(this);
        btnc.setOnClickListener(this);
        btnd.setOnClickListener(this);
        btne.setOnClickListener(this);
        btnf.setOnClickListener(this);
        btng.setOnClickListener(this);
        btnh.setOnClickListener(this);
        btni.setOnClickListener(this);
        btnj.setOnClickListener(this);
        btnk.setOnClickListener(this);
        btnl.setOnClickListener(this);
        btnm.setOnClickListener(this);
        btnn.setOnClickListener(this);
        btno.setOnClickListener(this);
        btnp.setOnClickListener(this);
        btnq.setOnClickListener(this);
        btnr.setOnClickListener(this);
        btns.setOnClickListener(this);
        btnt.setOnClickListener(this);
        btnu.setOnClickListener(this);
        btnv.setOnClickListener(this);
        btnw.setOnClickListener(this);
        btnx.setOnClickListener(this);
        btny.setOnClickListener(this);
        btnz.setOnClickListener(this);
        // The auto and song buttons share this onClick with the letters; disableClick does not
        // touch them.
        btnStartABCDAuto.setOnClickListener(this);
        btnPlaySong.setOnClickListener(this);

        btnHome = findViewById(R.id.btnHome);

        // Home stops the current short sound, plays the click sound and leaves through
        // finishActivity.
        btnHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("showInterstitial animal.....");
                mediaPlayer.StopMp();
                playClickSound();
                finishActivity();
                System.out.println("showInterstitial animal22.....");
            }
        });

        // Adds 26 false entries, one per letter. The animation listeners call set on indices 0 to
        // 25, which throws on a shorter list, so this must stay in place before any letter can
        // animate.
        animationActiveaArr = new ArrayList<>();
        for (int i = 0; i < 26; i++) {
            animationActiveaArr.add(false);
        }

        myAdView = new MyAdView(this);
        // MobileAds.initialize is called before setAd asks myAdView for a banner.
        MobileAds.initialize(this);
        setAd();
    }

    /**
     * Stops the song player and mpToy when the activity is destroyed, so they are stopped even on
     * exits other than back and home.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mediaPlayer.StopMp(mp);
        mediaPlayer.StopMp(mpToy);
    }


    /**
     * RemoveBackButton.hideBackButtonBar runs on every resume, including returns from other apps.
     */
    @Override
    protected void onResume() {
        super.onResume();
        RemoveBackButton.hideBackButtonBar(this);
    }


    /**
     * Loads the shake and the 26 zoom animations and attaches their listeners each time the
     * activity starts, so a return from the stopped state gets fresh Animation objects with new
     * listeners. activity must be set first because it is the Context for the loads.
     */
    @Override
    protected void onStart() {
        super.onStart();
        activity = this;
        shake = AnimationUtils.loadAnimation(this, R.anim.shake);
        // Overrides whatever duration R.anim.shake declares with 320 ms.
        shake.setDuration(320);
        anim1 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim2 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim3 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim4 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim5 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim6 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim7 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim8 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim9 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim10 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim11 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim12 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim13 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim14 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim15 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim16 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim17 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim18 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim19 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim20 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim21 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim22 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim23 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim24 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim25 = AnimationUtils.loadAnimation(activity, R.anim.zoom);
        anim26 = AnimationUtils.loadAnimation(activity, R.anim.zoom);

        // animationArr holds the same 26 animations in letter order, with index 0 for anim1.
        animationArr = new ArrayList<>();
        animationArr.add(anim1);
        animationArr.add(anim2);
        animationArr.add(anim3);
        animationArr.add(anim4);
        animationArr.add(anim5);
        animationArr.add(anim6);
        animationArr.add(anim7);
        animationArr.add(anim8);
        animationArr.add(anim9);
        animationArr.add(anim10);
        animationArr.add(anim11);
        animationArr.add(anim12);
        animationArr.add(anim13);
        animationArr.add(anim14);
        animationArr.add(anim15);
        animationArr.add(anim16);
        animationArr.add(anim17);
        animationArr.add(anim18);
        animationArr.add(anim19);
        animationArr.add(anim20);
        animationArr.add(anim21);
        animationArr.add(anim22);
        animationArr.add(anim23);
        animationArr.add(anim24);
        animationArr.add(anim25);
        animationArr.add(anim26);

        // Must come after the loads above so the listeners are set on these new objects.
        setAnimationListners();
    }

    /**
     * Reads R.dimen.speech_rate as a raw float through TypedValue, resolving references on the
     * way. typedValue.getFloat expects the resource to be stored as a float; onCreate keeps the
     * result in speechRate.
     */
    public float getFloatvalue() {
        TypedValue typedValue = new TypedValue();
        resources.getValue(R.dimen.speech_rate, typedValue, true);
        return typedValue.getFloat();
    }


    /**
     * Calls StopMp before playing R.raw.click, the same order speakOut uses for letter sounds.
     */
    public void playClickSound() {
        mediaPlayer.StopMp();
        mediaPlayer.playSound(R.raw.click);
    }

    /**
     * Masks the screen layout down to its size bits and compares them with
     * SCREENLAYOUT_SIZE_LARGE, which is 3. Worked values: a large screen (3) or an xlarge screen
     * (4) gives true, and a normal screen (2) or a small screen (1) gives false.
     */
    public static boolean isXLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * Empties the list in place. It needs imageClassListABC to be non-null, which createList
     * guarantees before addAlphaSet calls this.
     */
    public void removeListItemABC() {
        imageClassListABC.clear();
    }

}
