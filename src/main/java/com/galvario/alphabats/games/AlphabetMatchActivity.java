/*
 * Runs a letter-matching game in which each round shows a target letter as a dark, faded
 * silhouette above four letter buttons, and exactly one button is tagged correct. A correct tap
 * speaks the letter, shows it in full color, moves a five-step bridge image forward with sparks,
 * and sends the bottomlinear layout down and back up over about 4000 ms. It also queues a task on
 * the main-thread handler that builds the next round. A wrong tap only plays a sound and shakes
 * the button. Round state lives in fields these methods share: two random permutations, the button
 * tags, the static speakSound and the rightAnswers counter. setRandomLetters() must run before
 * setTargetLetter(), and the buttons it disables come back only when the arrive animation ends.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.widget.ImageViewCompat;

import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.MyAdView;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.android.gms.ads.MobileAds;
import com.plattysoft.leonids.ParticleSystem;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class AlphabetMatchActivity extends Activity implements View.OnClickListener {
	public static final String TAG = "AlphabetMatchActivity";
	/**
	 * Static, so every instance of this activity shares it. It holds the current target letter's
	 * string from resources, which speakOut() then treats as the name of a raw sound resource.
	 */
	public static String speakSound = "";

	/**
	 * The four answer buttons in order, built once in init() and read only by the staggered
	 * fade-in. letterButtons holds the same views but is rebuilt every round.
	 */
	public ArrayList<ImageView> letterButtonList;
	/**
	 * onClick() reads this to choose the longer next-round delay when it equals 4, and passes it
	 * to loadProgressBar() after each increment.
	 */
	public int rightAnswers = 0;

	ImageView homeButton, wagonImage;
	ImageView targetLetterImage, letterButton1, letterButton2, letterButton3,
			letterButton4;
	LinearLayout letterButtonLayout;
	ImageView rightMonkey, leftMonkey, bridgeProgress, birdSoundButton;
	View spark1View, spark2View, spark3View, spark4View, spark5View;

	private RelativeLayout bottomlinear;

	/**
	 * Rebuilt every round as a permutation of 1..26. setRandomLetters() takes the three
	 * distractors from positions 0, 1 and 2, or from 7, 4 and 8 as substitutes.
	 */
	private Integer[] randomInt;

	/**
	 * Also a fresh permutation of 1..26 every round, of which only element 0, the target letter,
	 * is ever read.
	 */
	private Integer[] randomLetters;
	private TranslateAnimation arriveAnimation;

	/**
	 * The round's four letter values after shuffling. The value at index i is shown on
	 * letterButtons.get(i).
	 */
	private ArrayList<Integer> roundLetters;
	ArrayList<ImageView> letterButtons;

	/**
	 * Loaded from string resources in init() and stored as view tags. onClick() compares a tapped
	 * button's tag with correctTag using equals(), so the two resource strings must differ or
	 * every button would count as correct.
	 */
	String correctTag, incorrectTag;
	/**
	 * Bound to the main looper, so the delayed round reset and bridge reset run on the UI thread
	 * and may touch views. FinishActivity() clears everything queued here.
	 */
	final Handler handler = new Handler(Looper.getMainLooper());

	MyMediaPlayer mediaPlayer;

	private MyAdView myAdView;

	/**
	 * The static flag is set whenever the activity leaves through the home button or back. Pending
	 * round resets are dropped, so none of them runs on the finished activity.
	 */
	private void FinishActivity() {
		finish();
		handler.removeCallbacksAndMessages(null);

		MyConstant.showNewApp=true;
	}

	/**
	 * With true, the layout and target image reappear, and button i fades in with a start offset
	 * of i * 300 ms, so the four start at 0, 300, 600 and 900 ms. With false, the layout and all
	 * four buttons become GONE, while the target image keeps its current visibility.
	 */
	private void SetVisibilityButtons(boolean visibility) {

		if(visibility) {

			letterButtonLayout.setVisibility(View.VISIBLE);
			targetLetterImage.setVisibility(View.VISIBLE);
			if (letterButtonList.size() > 0) {

				for (int i = 0; i < letterButtonList.size(); i++) {

					Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_visible);
					myFadeInAnimation.setStartOffset(i * 300);
					letterButtonList.get(i).setVisibility(View.VISIBLE);
					letterButtonList.get(i).startAnimation(myFadeInAnimation);
				}
			}
		}
		else{

			letterButtonLayout.setVisibility(View.GONE);
			letterButton1.setVisibility(View.GONE);
			letterButton2.setVisibility(View.GONE);
			letterButton3.setVisibility(View.GONE);
			letterButton4.setVisibility(View.GONE);

		}
	}

	/**
	 * Needs myAdView to exist, which onCreate() ensures by creating it first. Any buy choice other
	 * than 0 hides the top ad container instead of loading an ad.
	 */
	private void setAd() {
		final FrameLayout layout = findViewById(R.id.adViewTop);

		// if buy button not clicked
		if(SharedPreference.getBuyChoise(this)==0) {
			myAdView.SetAD(layout);
		}
		else {

			layout.setVisibility(View.GONE);
		}

	}

	/**
	 * Shows the target letter randomLetters[0] (1..26) and sets speakSound to that letter's resource
	 * string. A value outside 1..26 matches no case and leaves the image and speakSound unchanged.
	 */
	private void setTargetLetter() {

		// Every case has the same shape: Picasso loads the letter's drawable into the target, and
		// speakSound gets the matching string, with 1 giving R.drawable.a and R.string.a up to 26
		// giving z. The catch sets the same drawable directly, but only for an exception thrown
		// while the call itself runs. This must follow setRandomLetters(), which replaces
		// randomLetters.
		switch (randomLetters[0]) {

		case 1:

			try {

				Picasso.get().load(R.drawable.a).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.a);
			}

			speakSound = getResources().getString(R.string.a);
			break;

		case 2:

			try {

				Picasso.get().load(R.drawable.b).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.b);
			}

			speakSound = getResources().getString(R.string.b);
			break;

		case 3:

			try {

				Picasso.get().load(R.drawable.c).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.c);
			}

			speakSound = getResources().getString(R.string.c);
			break;
		case 4:

			try {

				Picasso.get().load(R.drawable.d).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.d);
			}

			speakSound = getResources().getString(R.string.d);
			break;
		case 5:
			try {

				Picasso.get().load(R.drawable.e).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.e);
			}

			speakSound = getResources().getString(R.string.e);
			break;
		case 6:

			try {

				Picasso.get().load(R.drawable.f).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.f);
			}

			speakSound = getResources().getString(R.string.f);
			break;
		case 7:

			try {

				Picasso.get().load(R.drawable.g).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.g);
			}


			speakSound = getResources().getString(R.string.g);
			break;

		case 8:

			try {

				Picasso.get().load(R.drawable.h).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.h);
			}

			speakSound = getResources().getString(R.string.h);
			break;

		case 9:
			try {

				Picasso.get().load(R.drawable.i).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.i);
			}

			speakSound = getResources().getString(R.string.i);
			break;

		case 10:
			try {

				Picasso.get().load(R.drawable.j).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.j);
			}

			speakSound = getResources().getString(R.string.j);
			break;

		case 11:

			try {

				Picasso.get().load(R.drawable.k).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.k);
			}

			speakSound = getResources().getString(R.string.k);
			break;

		case 12:
			try {

				Picasso.get().load(R.drawable.l).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.l);
			}

			speakSound = getResources().getString(R.string.l);
			break;

		case 13:
			try {

				Picasso.get().load(R.drawable.m).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.m);
			}

			speakSound = getResources().getString(R.string.m);
			break;

		case 14:
			try {

				Picasso.get().load(R.drawable.n).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.n);
			}

			speakSound = getResources().getString(R.string.n);
			break;

		case 15:
			try {

				Picasso.get().load(R.drawable.o).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.o);
			}

			speakSound = getResources().getString(R.string.o);
			break;

		case 16:

			try {

				Picasso.get().load(R.drawable.p).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.p);
			}

			speakSound = getResources().getString(R.string.p);
			break;

		case 17:

			try {

				Picasso.get().load(R.drawable.q).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.q);
			}

			speakSound = getResources().getString(R.string.q);
			break;

		case 18:
			try {

				Picasso.get().load(R.drawable.r).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.r);
			}


			speakSound = getResources().getString(R.string.r);
			break;

		case 19:

			try {

				Picasso.get().load(R.drawable.s).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.s);
			}

			speakSound = getResources().getString(R.string.s);
			break;
		case 20:
			try {

				Picasso.get().load(R.drawable.t).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.t);
			}

			speakSound = getResources().getString(R.string.t);
			break;

		case 21:
			try {

				Picasso.get().load(R.drawable.u).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.u);
			}

			speakSound = getResources().getString(R.string.u);
			break;

		case 22:

			try {

				Picasso.get().load(R.drawable.v).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.v);
			}

			speakSound = getResources().getString(R.string.v);
			break;

		case 23:

			try {

				Picasso.get().load(R.drawable.w).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.w);
			}

			speakSound = getResources().getString(R.string.w);
			break;

		case 24:

			try {

				Picasso.get().load(R.drawable.x).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.x);
			}

			speakSound = getResources().getString(R.string.x);
			break;

		case 25:

			try {

				Picasso.get().load(R.drawable.y).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.y);
			}

			speakSound = getResources().getString(R.string.y);
			break;

		case 26:

			try {

				Picasso.get().load(R.drawable.z).into(targetLetterImage);
			}catch (Exception e)

			{
				targetLetterImage.setImageResource(R.drawable.z);
			}

			speakSound = getResources().getString(R.string.z);
			break;
		}

	}

	/**
	 * Builds one round: the target letter is randomLetters[0], plus three distinct distractors taken
	 * from a second permutation. Exactly one of the four buttons gets correctTag.
	 */
	private void setRandomLetters() {
		// Cleared first so that no stale letter sound survives if setTargetLetter() matches no case.
		speakSound = "";
		// The buttons stay unclickable until an arrive animation ends in trainComeAnimation().
		// Both callers have already started that animation before this runs, so its end callback
		// turns them back on.
		letterButton1.setClickable(false);
		letterButton2.setClickable(false);
		letterButton3.setClickable(false);
		letterButton4.setClickable(false);
		letterButtons = new ArrayList<ImageView>();
		roundLetters = new ArrayList<Integer>();

		// Two independent permutations of 1..26 are built, each with every value exactly once.
		// randomLetters[0] becomes the target.
		randomInt = storeRandomNumbers(26);
		randomLetters = storeRandomNumbers(26);

		letterButtons.add(letterButton1);
		letterButtons.add(letterButton2);
		letterButtons.add(letterButton3);
		letterButtons.add(letterButton4);

		mediaPlayer.playSound(R.raw.appear);
		// randomInt is a permutation, so the target sits in at most one of positions 0, 1 and 2,
		// and only one substitute can be used. The substitute positions 7, 4 and 8 then cannot
		// hold the target as well. The three distractors therefore differ from each other and from
		// the target. For example, target 5 with randomInt starting 9, 5, 12 and randomInt[4] = 20
		// gives 9, 20, 12. The == tests compare Integer objects; values 1..26 come from the shared
		// autoboxing cache, so equal values are the same object here.
		if (randomInt[0] == randomLetters[0])
			roundLetters.add(randomInt[7]);
		else
			roundLetters.add(randomInt[0]);

		if (randomInt[1] == randomLetters[0])
			roundLetters.add(randomInt[4]);
		else
			roundLetters.add(randomInt[1]);

		if (randomInt[2] == randomLetters[0])
			roundLetters.add(randomInt[8]);
		else
			roundLetters.add(randomInt[2]);

		// The target is added last, and the shuffle then moves it to a random one of the four
		// buttons.
		roundLetters.add(randomLetters[0]);

		Collections.shuffle(roundLetters);

		// Each case tags the button correct only when its letter equals the target, using the same
		// cached-Integer == as above, and then shows that letter's big drawable. Value n maps to
		// the n-th letter, so 1 gives a_big and 26 gives z_big. A value outside 1..26 would match
		// no case and leave the button's old tag and image.
		for (int btn_count = 0; btn_count < 4; btn_count++) {

			switch (roundLetters.get(btn_count)) {
			case 1:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.a_big);
				break;
			case 2:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.b_big);
				break;
			case 3:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.c_big);
				break;
			case 4:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.d_big);
				break;
			case 5:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.e_big);
				break;
			case 6:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.f_big);
				break;
			case 7:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.g_big);
				break;
			case 8:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.h_big);
				break;
			case 9:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.i_big);
				break;
			case 10:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.j_big);
				break;
			case 11:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.k_big);
				break;
			case 12:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.l_big);
				break;
			case 13:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.m_big);
				break;
			case 14:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.n_big);
				break;
			case 15:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.o_big);
				break;
			case 16:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.p_big);
				break;
			case 17:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.q_big);
				break;
			case 18:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.r_big);
				break;
			case 19:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.s_big);
				break;
			case 20:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.t_big);
				break;
			case 21:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.u_big);
				break;
			case 22:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.v_big);
				break;
			case 23:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.w_big);
				break;
			case 24:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.x_big);
				break;
			case 25:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.y_big);
				break;
			case 26:
				if (roundLetters.get(btn_count) == randomLetters[0])
					letterButtons.get(btn_count).setTag(correctTag);
				else
					letterButtons.get(btn_count).setTag(incorrectTag);
				letterButtons.get(btn_count).setImageResource(
						R.drawable.z_big);
				break;

			}			
		}
	}

	/**
	 * Slides the bottomlinear layout 2000 pixels down over 2000 ms, and it stays unclickable
	 * during the slide. When the slide ends, the layout is hidden and trainComeAnimation() brings
	 * it back, so the full trip lasts about 4000 ms, which the delay in onClick() relies on.
	 */
	private void setTrainEndAnimation() {
		TranslateAnimation leaveAnimation;
		bottomlinear.setClickable(false);
		leaveAnimation = new TranslateAnimation(0, 0, 0, 2000);

		leaveAnimation.setDuration(2000);
		leaveAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {
				bottomlinear.setVisibility(View.INVISIBLE);

				trainComeAnimation();

			}

			@Override
			public void onAnimationStart(Animation animation) {

			}
		});

		bottomlinear.startAnimation(leaveAnimation);
	}

	/**
	 * Looks up key as the name of a raw resource in this package and plays it. getIdentifier()
	 * returns 0 when no raw resource has that name, and then nothing plays.
	 */
	private void speakOut(String key) {

		String packageName = getBaseContext().getPackageName();
		int resId = getBaseContext().getResources().getIdentifier(key, "raw",
				packageName);
		if (resId != 0) {
			mediaPlayer.playSound(resId);
		}
	}

	/**
	 * Emits 20 spark particles once from view v. The system holds at most 100 particles, and each
	 * lives 600 ms, moving at a speed drawn from 0.25 to 0.45.
	 */
	private void startOneShotParticle(View v) {
		new ParticleSystem(this, 100, R.drawable.spark, 600)
				.setSpeedRange(0.25f, 0.45f).oneShot(v, 20);
	}

	/**
	 * Each call creates a new animation, stores it in arriveAnimation, and slides the bottomlinear
	 * layout from 2000 pixels below its place back to its place over 2000 ms. The start callback
	 * shows the layout and plays a sound, and the end callback makes the four answer buttons and
	 * the layout clickable again.
	 */
	private void trainComeAnimation() {

		arriveAnimation = new TranslateAnimation(0, 0, 2000, 0);

		arriveAnimation.setDuration(2000);
		arriveAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// This is the only place in this class that turns the answer buttons back on after
				// setRandomLetters().
				letterButton1.setClickable(true);
				letterButton2.setClickable(true);
				letterButton3.setClickable(true);
				letterButton4.setClickable(true);
				bottomlinear.setClickable(true);
			}

			@Override
			public void onAnimationStart(Animation animation) {

				bottomlinear.setVisibility(View.VISIBLE);
				mediaPlayer.playSound(R.raw.duckling);				


			}
		});

		bottomlinear.startAnimation(arriveAnimation);
	}

	/**
	 * The arrive animation starts right after bottomlinear is found, before the button fields
	 * below are assigned. Its end callback runs later on the UI thread, by which time those fields
	 * are set. Every registered view shares this activity as its click listener, and onClick()
	 * tells them apart by view id.
	 */
	public void init() {

		bottomlinear = findViewById(R.id.bottomlinear);

		trainComeAnimation();

		homeButton = findViewById(R.id.btnHome);
		targetLetterImage = findViewById(R.id.iv_match_num);
		letterButtonLayout = findViewById(R.id.num_lay);
		letterButton1 =  findViewById(R.id.iv_num_one);
		letterButton2 =  findViewById(R.id.iv_num_two);
		letterButton3 =  findViewById(R.id.iv_num_three);
		letterButton4 =  findViewById(R.id.iv_num_four);
		rightMonkey =  findViewById(R.id.r_monkey);
		leftMonkey =  findViewById(R.id.l_monkey);
		bridgeProgress =  findViewById(R.id.iv_bridge_pb);
		birdSoundButton =  findViewById(R.id.btn_birdsound);
		wagonImage =  findViewById(R.id.imagewagon);
		spark1View = findViewById(R.id.iv_spark1);
		spark2View = findViewById(R.id.iv_spark2);
		spark3View = findViewById(R.id.iv_spark3);
		spark4View = findViewById(R.id.iv_spark4);
		spark5View = findViewById(R.id.iv_spark5);

		// The tags are plain strings from resources; setRandomLetters() puts one of them on each
		// button every round.
		correctTag = getResources().getString(R.string.correct);
		incorrectTag = getResources().getString(R.string.incorrect);


		letterButtonList = new ArrayList<ImageView>();
		letterButtonList.add(letterButton1);
		letterButtonList.add(letterButton2);
		letterButtonList.add(letterButton3);
		letterButtonList.add(letterButton4);

		
		homeButton.setOnClickListener(this);
		targetLetterImage.setOnClickListener(this);
		letterButton1.setOnClickListener(this);
		letterButton2.setOnClickListener(this);
		letterButton3.setOnClickListener(this);
		letterButton4.setOnClickListener(this);
		rightMonkey.setOnClickListener(this);
		leftMonkey.setOnClickListener(this);
		birdSoundButton.setOnClickListener(this);

		// The fade-in starts here, although onCreate() gives the buttons their first images only
		// after init() returns. Both happen inside onCreate(), before anything is drawn.
		SetVisibilityButtons(true);

	}

	/**
	 * Maps progress 1..5 to spark views 1..5 and to bridge images in reverse order, bridge_05 for
	 * 1 down to bridge_01 for 5. Any other value, 0 included, clears the bridge background and
	 * fires no sparks.
	 */
	public void loadProgressBar(int progress) {
		if (progress == 1) {
			startOneShotParticle(spark1View);
			bridgeProgress.setBackgroundResource(R.drawable.bridge_05);
		} else if (progress == 2) {
			startOneShotParticle(spark2View);
			bridgeProgress.setBackgroundResource(R.drawable.bridge_04);
		} else if (progress == 3) {
			startOneShotParticle(spark3View);
			bridgeProgress.setBackgroundResource(R.drawable.bridge_03);
		} else if (progress == 4) {
			startOneShotParticle(spark4View);
			bridgeProgress.setBackgroundResource(R.drawable.bridge_02);
		} else if (progress == 5) {
			startOneShotParticle(spark5View);
			bridgeProgress.setBackgroundResource(R.drawable.bridge_01);
		} else
			bridgeProgress.setBackgroundResource(0);

		// On the fifth answer the clap plays and the monkeys swap. The bridge, the monkeys and
		// rightAnswers reset after 4000 ms.
		if (progress == 5) {
			mediaPlayer.playSound(R.raw.clap);	


			// The monkeys swap only if the left one is showing. The cast requires monkey_eat_anim
			// to be an AnimationDrawable. When this runs from onClick(), any exception thrown here
			// is caught and dropped there.
			if (leftMonkey.getVisibility() == View.VISIBLE) {
				leftMonkey.setVisibility(View.GONE);
				rightMonkey.setVisibility(View.VISIBLE);
				rightMonkey.setImageResource(R.drawable.monkey_eat_anim);
				((AnimationDrawable) rightMonkey.getDrawable()).start();
			}
			handler.postDelayed(new Runnable() {
				public void run() {
					rightAnswers = 0;
					bridgeProgress.setBackgroundResource(0);
					rightMonkey.setVisibility(View.GONE);
					leftMonkey.setVisibility(View.VISIBLE);

				}
			}, 4000);
		}
	}

	@Override
	public void onBackPressed() {

		// The default back handling runs first. FinishActivity() then drops any queued resets and
		// sets the flag.
		super.onBackPressed();
		FinishActivity();

	}

	/**
	 * Dispatches on the tapped view's id. Any exception thrown inside is caught and ignored, so a
	 * branch that fails partway leaves its earlier steps in effect.
	 */
	@Override
	public void onClick(View v) {

		// This delay must stay under the roughly 4000 ms the wagon takes to leave and come back
		// (2000 ms each way). The posted round reset calls setRandomLetters(), which makes the
		// buttons unclickable. If it ran after trainComeAnimation() ended, nothing would make them
		// clickable again.
		int nextRoundDelay = 1500;

		try {
			// rightAnswers is 4 only on the click that becomes the fifth correct answer. The next
			// round then waits 3000 ms instead of 1500 ms while the clap and monkey scene from
			// loadProgressBar(5) plays.
			if (rightAnswers == 4)
				nextRoundDelay = 3000;
			Animation shake =AnimationUtils.loadAnimation(getApplicationContext(), R.anim.shake);

			switch (v.getId()) 
			{
			case R.id.btnHome:
				mediaPlayer.playSound(R.raw.click);
				FinishActivity();
				break;


			case R.id.iv_num_one:
				mediaPlayer.playSound(R.raw.click);
				String oneTag = (String) letterButton1.getTag();
				Log.d(TAG, oneTag + "");
				if (oneTag.equals(correctTag)) {

					// A correct answer runs these steps in order: the layout starts its roughly
					// 4000 ms trip, the buttons hide, the letter is spoken, the counter and bridge
					// move forward, and the target shows in full. The queued task then builds the
					// next round and sets the new target back to a black silhouette at 40% alpha.
					setTrainEndAnimation();
					SetVisibilityButtons(false);
					letterButton1.setClickable(false);
					// Spoken before the posted reset, because setRandomLetters() clears speakSound
					// and setTargetLetter() replaces it with the next letter.
					speakOut(speakSound);
					// rightAnswers counts correct answers in the current cycle of five.
					// loadProgressBar(5) sets it back to 0 after 4000 ms.
					rightAnswers++;
					loadProgressBar(rightAnswers);

					// Clearing the black tint and restoring full alpha shows the answered letter
					// in its own colors until the reset runs.
					ImageViewCompat.setImageTintList(targetLetterImage, null );
					targetLetterImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							// Hidden while the next round is built, and SetVisibilityButtons(true)
							// shows it again. setTargetLetter() must come after
							// setRandomLetters(), because it reads the new randomLetters[0] and
							// refills the cleared speakSound.
							targetLetterImage.setVisibility(View.INVISIBLE);
							setRandomLetters();
							setTargetLetter();
							SetVisibilityButtons(true);

							// A black tint at 0.4 alpha is the unanswered look, which onCreate()
							// also gives the first target.
							ImageViewCompat.setImageTintList(targetLetterImage, ColorStateList.valueOf(Color.BLACK) );
							targetLetterImage.setAlpha(0.4f);

						}
					}, nextRoundDelay);

				} else {
					// A wrong tap leaves rightAnswers, the tags and the round unchanged. Only the
					// sound and the shake on this button happen.
					mediaPlayer.playSound(R.raw.wrong);					
					letterButton1.startAnimation(shake);
				}

				break;
			case R.id.iv_num_two:
				mediaPlayer.playSound(R.raw.click);
				String twoTag = (String) letterButton2.getTag();
				Log.d(TAG, twoTag + "");
				if (twoTag.equals(correctTag)) {

					// The same steps as the first button's correct branch, except that the second
					// button's tag is read and the second button is disabled.
					setTrainEndAnimation();
					SetVisibilityButtons(false);
					letterButton2.setClickable(false);
					speakOut(speakSound);
					rightAnswers++;
					loadProgressBar(rightAnswers);

					ImageViewCompat.setImageTintList(targetLetterImage, null );
					targetLetterImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							targetLetterImage.setVisibility(View.INVISIBLE);
							setRandomLetters();
							setTargetLetter();
							SetVisibilityButtons(true);
							ImageViewCompat.setImageTintList(targetLetterImage, ColorStateList.valueOf(Color.BLACK) );
							targetLetterImage.setAlpha(0.4f);
						}
					}, nextRoundDelay);

				} else {
					// The same as the first button's wrong branch: a sound and a shake, with no
					// change to any state.
					mediaPlayer.playSound(R.raw.wrong);					
					letterButton2.startAnimation(shake);

				}

				break;
			case R.id.iv_num_three:
				mediaPlayer.playSound(R.raw.click);
				String threeTag = (String) letterButton3.getTag();
				Log.d(TAG, threeTag + "");
				if (threeTag.equals(correctTag)) {

					// The same steps as the first button's correct branch, applied to the third
					// button.
					setTrainEndAnimation();
					SetVisibilityButtons(false);
					letterButton3.setClickable(false);
					speakOut(speakSound);
					rightAnswers++;
					loadProgressBar(rightAnswers);

					ImageViewCompat.setImageTintList(targetLetterImage, null );
					targetLetterImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							targetLetterImage.setVisibility(View.INVISIBLE);
							setRandomLetters();
							setTargetLetter();
							SetVisibilityButtons(true);

							ImageViewCompat.setImageTintList(targetLetterImage, ColorStateList.valueOf(Color.BLACK) );
							targetLetterImage.setAlpha(0.4f);
						}
					}, nextRoundDelay);

				} else {
					mediaPlayer.playSound(R.raw.wrong);					
					letterButton3.startAnimation(shake);

				}

				break;
			case R.id.iv_num_four:
				mediaPlayer.playSound(R.raw.click);
				String fourTag = (String) letterButton4.getTag();
				Log.d(TAG, fourTag + "");
				if (fourTag.equals(correctTag)) {

					// The same steps as the first button's correct branch, applied to the fourth
					// button.
					setTrainEndAnimation();
					SetVisibilityButtons(false);
					letterButton4.setClickable(false);
					speakOut(speakSound);
					rightAnswers++;
					loadProgressBar(rightAnswers);

					ImageViewCompat.setImageTintList(targetLetterImage, null );
					targetLetterImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							targetLetterImage.setVisibility(View.INVISIBLE);
							setRandomLetters();
							setTargetLetter();
							SetVisibilityButtons(true);

							ImageViewCompat.setImageTintList(targetLetterImage, ColorStateList.valueOf(Color.BLACK) );
							targetLetterImage.setAlpha(0.4f);
						}
					}, nextRoundDelay);

				} else {
					mediaPlayer.playSound(R.raw.wrong);					
					letterButton4.startAnimation(shake);

				}

				break;

			case R.id.r_monkey:

				rightMonkey.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.clockwise));
				mediaPlayer.playSound(R.raw.mmmm);
				break;

			case R.id.l_monkey:

				// The jump and sound play only while the left monkey is visible. loadProgressBar()
				// hides it during the fifth-answer scene and shows it again 4000 ms later.
				if (leftMonkey.getVisibility() == View.VISIBLE) {
					leftMonkey
							.startAnimation(AnimationUtils.loadAnimation(this,
									R.anim.jump));
					mediaPlayer.playSound(R.raw.monkey);				
				}
				break;

			// Shakes the whole bottomlinear layout with the same shake animation that wrong
			// answers use, and plays a sound.
			case R.id.btn_birdsound:
				bottomlinear.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.shake));
				mediaPlayer.playSound(R.raw.chick);				


				break;
			}
		} 
		
		catch (Exception e)
		{
			
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.activity_alphabet_match);

		// The media player has to exist before init(), because init() starts the wagon animation
		// whose start callback plays a sound, and setRandomLetters() plays one too.
		mediaPlayer = new MyMediaPlayer(this);
		// init() starts the arrive animation before setRandomLetters() below disables the buttons.
		// That animation ends after onCreate() returns, and its end is what first makes the
		// buttons clickable.
		init();

		// setTargetLetter() has to follow setRandomLetters(), because it reads the randomLetters
		// array that the call just rebuilt.
		setRandomLetters();
		setTargetLetter();
		// The first target gets the same black, 40% alpha look that each later round reset
		// applies.
		ImageViewCompat.setImageTintList(targetLetterImage, ColorStateList.valueOf(Color.BLACK) );
		targetLetterImage.setAlpha(0.4f);

		// myAdView must exist before setAd() uses it, and the ads library is initialized just
		// before the ad is requested.
		myAdView= new MyAdView(this);
		MobileAds.initialize(this);
		setAd();

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Applied on every resume, not only in onCreate(), so it takes effect again each time the
		// activity returns to the foreground.
		RemoveBackButton.hideBackButtonBar(this);
	}

	/**
	 * Builds a list holding each of 1..array_size exactly once, in random order. It draws from
	 * that range and draws again whenever a value is already taken. The last slots cost the most
	 * draws: for the 26th of 26, each draw finds the one free value with chance 1/26. A size of 0
	 * or less returns an empty list.
	 */
	public ArrayList<Integer> randomize(int array_size) {
		ArrayList<Integer> uniquerandoms = new ArrayList<Integer>();
		Random rnd = new Random();
		for (int i = 0; i < array_size; i++) {
			while (true) {

				// nextInt(array_size) gives 0..array_size-1, so adding 1 gives 1..array_size. For
				// 26, that is 0..25 shifted to 1..26.
				Integer next = rnd.nextInt(array_size) + 1;

				if (!uniquerandoms.contains(next)) {
					uniquerandoms.add(next);
					break;
				}

			}
		}
		return uniquerandoms;
	}

	/**
	 * Returns randomize()'s permutation, shuffled once more and copied into an array of the same
	 * length. For 26, that is 26 entries holding each of 1..26 once. A negative size gets an empty
	 * list back, but creating the array then throws NegativeArraySizeException.
	 */
	public Integer[] storeRandomNumbers(int array_size) {

		ArrayList<Integer> uniquerandoms = randomize(array_size);

		Collections.shuffle(uniquerandoms);

		Integer[] result = new Integer[array_size];

		// The array has exactly the list's size, so toArray() fills it in place, and result itself
		// is the array returned.
		uniquerandoms.toArray(result);
		
		return result;

	}
	
}
