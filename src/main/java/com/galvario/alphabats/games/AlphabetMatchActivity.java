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
	 * Static, so the current letter's sound name is shared by every instance of this activity.
	 */
	public static String speakSound = "";

	public ArrayList<ImageView> fourNumBtnList;
	public int rightAnswers = 0;

	ImageView homeButton, wagonImage;
	ImageView matchNumImage, numOneButton, numTwoButton, numThreeButton,
			numFourButton;
	LinearLayout numLayout;
	ImageView rightMonkey, leftMonkey, bridgeProgress, birdSoundButton;
	View spark1View, spark2View, spark3View, spark4View, spark5View;

	private RelativeLayout bottomlinear;

	private Integer[] randomInt;

	private Integer[] randomShape;
	private TranslateAnimation arriveAnimation;

	private ArrayList<Integer> arrFourShape;
	ArrayList<ImageView> shapeButtons;

	String correctTag, incorrectTag;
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

	private void SetVisibilityButtons(boolean visibility) {

		if(visibility) {

			numLayout.setVisibility(View.VISIBLE);
			matchNumImage.setVisibility(View.VISIBLE);
			if (fourNumBtnList.size() > 0) {

				for (int i = 0; i < fourNumBtnList.size(); i++) {

					Animation myFadeInAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_visible);
					// Staggered fade-in: the buttons start at 0, 300, 600 and 900 ms.
					myFadeInAnimation.setStartOffset(i * 300);
					fourNumBtnList.get(i).setVisibility(View.VISIBLE);
					fourNumBtnList.get(i).startAnimation(myFadeInAnimation);
				}
			}
		}
		else{

			// Hiding also sets each button to GONE, so the true branch has to make each one
			// VISIBLE again before it fades in.
			numLayout.setVisibility(View.GONE);
			numOneButton.setVisibility(View.GONE);
			numTwoButton.setVisibility(View.GONE);
			numThreeButton.setVisibility(View.GONE);
			numFourButton.setVisibility(View.GONE);

		}
	}

	/**
	 * The ad is shown only when the stored buy choice is 0. Otherwise its container is hidden.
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
	 * Shows the target letter randomShape[0] (1..26) and sets speakSound to that letter's resource
	 * string. A value outside 1..26 matches no case and leaves the image and speakSound unchanged.
	 */
	private void setMatchNum() {

		switch (randomShape[0]) {

		case 1:

			// If Picasso throws, the same drawable is set directly, so the letter still appears.
			try {

				Picasso.get().load(R.drawable.a).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.a);
			}

			speakSound = getResources().getString(R.string.a);
			break;

		case 2:

			try {

				Picasso.get().load(R.drawable.b).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.b);
			}

			speakSound = getResources().getString(R.string.b);
			break;

		case 3:

			try {

				Picasso.get().load(R.drawable.c).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.c);
			}

			speakSound = getResources().getString(R.string.c);
			break;
		case 4:

			try {

				Picasso.get().load(R.drawable.d).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.d);
			}

			speakSound = getResources().getString(R.string.d);
			break;
		case 5:
			try {

				Picasso.get().load(R.drawable.e).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.e);
			}

			speakSound = getResources().getString(R.string.e);
			break;
		case 6:

			try {

				Picasso.get().load(R.drawable.f).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.f);
			}

			speakSound = getResources().getString(R.string.f);
			break;
		case 7:

			try {

				Picasso.get().load(R.drawable.g).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.g);
			}


			speakSound = getResources().getString(R.string.g);
			break;

		case 8:

			try {

				Picasso.get().load(R.drawable.h).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.h);
			}

			speakSound = getResources().getString(R.string.h);
			break;

		case 9:
			try {

				Picasso.get().load(R.drawable.i).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.i);
			}

			speakSound = getResources().getString(R.string.i);
			break;

		case 10:
			try {

				Picasso.get().load(R.drawable.j).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.j);
			}

			speakSound = getResources().getString(R.string.j);
			break;

		case 11:

			try {

				Picasso.get().load(R.drawable.k).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.k);
			}

			speakSound = getResources().getString(R.string.k);
			break;

		case 12:
			try {

				Picasso.get().load(R.drawable.l).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.l);
			}

			speakSound = getResources().getString(R.string.l);
			break;

		case 13:
			try {

				Picasso.get().load(R.drawable.m).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.m);
			}

			speakSound = getResources().getString(R.string.m);
			break;

		case 14:
			try {

				Picasso.get().load(R.drawable.n).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.n);
			}

			speakSound = getResources().getString(R.string.n);
			break;

		case 15:
			try {

				Picasso.get().load(R.drawable.o).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.o);
			}

			speakSound = getResources().getString(R.string.o);
			break;

		case 16:

			try {

				Picasso.get().load(R.drawable.p).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.p);
			}

			speakSound = getResources().getString(R.string.p);
			break;

		case 17:

			try {

				Picasso.get().load(R.drawable.q).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.q);
			}

			speakSound = getResources().getString(R.string.q);
			break;

		case 18:
			try {

				Picasso.get().load(R.drawable.r).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.r);
			}


			speakSound = getResources().getString(R.string.r);
			break;

		case 19:

			try {

				Picasso.get().load(R.drawable.s).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.s);
			}

			speakSound = getResources().getString(R.string.s);
			break;
		case 20:
			try {

				Picasso.get().load(R.drawable.t).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.t);
			}

			speakSound = getResources().getString(R.string.t);
			break;

		case 21:
			try {

				Picasso.get().load(R.drawable.u).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.u);
			}

			speakSound = getResources().getString(R.string.u);
			break;

		case 22:

			try {

				Picasso.get().load(R.drawable.v).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.v);
			}

			speakSound = getResources().getString(R.string.v);
			break;

		case 23:

			try {

				Picasso.get().load(R.drawable.w).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.w);
			}

			speakSound = getResources().getString(R.string.w);
			break;

		case 24:

			try {

				Picasso.get().load(R.drawable.x).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.x);
			}

			speakSound = getResources().getString(R.string.x);
			break;

		case 25:

			try {

				Picasso.get().load(R.drawable.y).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.y);
			}

			speakSound = getResources().getString(R.string.y);
			break;

		case 26:

			try {

				Picasso.get().load(R.drawable.z).into(matchNumImage);
			}catch (Exception e)

			{
				matchNumImage.setImageResource(R.drawable.z);
			}

			speakSound = getResources().getString(R.string.z);
			break;
		}

	}

	/**
	 * Builds one round: the target letter is randomShape[0], plus three distinct distractors taken
	 * from a second permutation. Exactly one of the four buttons gets correctTag.
	 */
	private void setRandomShape() {
		// Cleared first so that no stale letter sound survives if setMatchNum() matches no case.
		speakSound = "";
		// Buttons stay unclickable from here until trainComeAnimation() finishes and turns them
		// back on. This blocks answers while the wagon is off screen.
		numOneButton.setClickable(false);
		numTwoButton.setClickable(false);
		numThreeButton.setClickable(false);
		numFourButton.setClickable(false);
		shapeButtons = new ArrayList<ImageView>();
		arrFourShape = new ArrayList<Integer>();

		randomInt = storeRandomNumbers(26);
		randomShape = storeRandomNumbers(26);

		shapeButtons.add(numOneButton);
		shapeButtons.add(numTwoButton);
		shapeButtons.add(numThreeButton);
		shapeButtons.add(numFourButton);

		mediaPlayer.playSound(R.raw.appear);
		// These == tests compare Integer objects by identity. They act as value comparisons only
		// because the autoboxed values 1..26 come from the shared Integer cache. Widening the
		// range past that cache would break the match.
		if (randomInt[0] == randomShape[0])
			arrFourShape.add(randomInt[7]);
		else
			arrFourShape.add(randomInt[0]);

		if (randomInt[1] == randomShape[0])
			arrFourShape.add(randomInt[4]);
		else
			arrFourShape.add(randomInt[1]);

		if (randomInt[2] == randomShape[0])
			arrFourShape.add(randomInt[8]);
		else
			arrFourShape.add(randomInt[2]);

		arrFourShape.add(randomShape[0]);

		// Shuffling after adding the target means the correct answer can land on any of the four
		// buttons.
		Collections.shuffle(arrFourShape);

		for (int btn_count = 0; btn_count < 4; btn_count++) {

			switch (arrFourShape.get(btn_count)) {
			case 1:
				// Unboxed switch value, but this equality is again Integer identity and relies on
				// the 1..26 cache range. Each case sets the tag before the image.
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.a_big);
				break;
			case 2:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.b_big);
				break;
			case 3:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.c_big);
				break;
			case 4:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.d_big);
				break;
			case 5:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.e_big);
				break;
			case 6:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.f_big);
				break;
			case 7:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.g_big);
				break;
			case 8:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.h_big);
				break;
			case 9:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.i_big);
				break;
			case 10:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.j_big);
				break;
			case 11:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.k_big);
				break;
			case 12:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.l_big);
				break;
			case 13:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.m_big);
				break;
			case 14:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.n_big);
				break;
			case 15:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.o_big);
				break;
			case 16:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.p_big);
				break;
			case 17:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.q_big);
				break;
			case 18:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.r_big);
				break;
			case 19:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.s_big);
				break;
			case 20:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.t_big);
				break;
			case 21:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.u_big);
				break;
			case 22:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.v_big);
				break;
			case 23:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.w_big);
				break;
			case 24:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.x_big);
				break;
			case 25:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.y_big);
				break;
			case 26:
				if (arrFourShape.get(btn_count) == randomShape[0])
					shapeButtons.get(btn_count).setTag(correctTag);
				else
					shapeButtons.get(btn_count).setTag(incorrectTag);
				shapeButtons.get(btn_count).setImageResource(
						R.drawable.z_big);
				break;

			}			
		}
	}

	private void setTrainEndAnimation() {
		TranslateAnimation leaveAnimation;
		bottomlinear.setClickable(false);
		// Slides the wagon 2000 px down over 2000 ms. It is hidden at the end and then brought
		// back.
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
	 * Looks up a raw resource whose name is key. An unknown or empty name gives 0, and then no
	 * sound is played.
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
	 * Emits 20 sparks at once from v, with up to 100 particles alive, each living 600 ms.
	 */
	private void startOneShotParticle(View v) {
		new ParticleSystem(this, 100, R.drawable.spark, 600)
				.setSpeedRange(0.25f, 0.45f).oneShot(v, 20);
	}

	private void trainComeAnimation() {

		// The reverse of the exit: the wagon slides up from 2000 px below to its place, taking
		// 2000 ms.
		arriveAnimation = new TranslateAnimation(0, 0, 2000, 0);

		arriveAnimation.setDuration(2000);
		arriveAnimation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationRepeat(Animation animation) {

			}

			@Override
			public void onAnimationEnd(Animation animation) {

				// This is the only place in this class that turns the answer buttons back on after
				// setRandomShape().
				numOneButton.setClickable(true);
				numTwoButton.setClickable(true);
				numThreeButton.setClickable(true);
				numFourButton.setClickable(true);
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

	public void init() {

		bottomlinear = findViewById(R.id.bottomlinear);

		// Started before the buttons are looked up. Its end callback runs only after the 2000 ms
		// animation, by which time init() has assigned them.
		trainComeAnimation();

		homeButton = findViewById(R.id.btnHome);
		matchNumImage = findViewById(R.id.iv_match_num);
		numLayout = findViewById(R.id.num_lay);
		numOneButton =  findViewById(R.id.iv_num_one);
		numTwoButton =  findViewById(R.id.iv_num_two);
		numThreeButton =  findViewById(R.id.iv_num_three);
		numFourButton =  findViewById(R.id.iv_num_four);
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

		// Each button's tag holds one of these two strings, and onClick compares a button's tag
		// with correctTag using equals.
		correctTag = getResources().getString(R.string.correct);
		incorrectTag = getResources().getString(R.string.incorrect);


		fourNumBtnList = new ArrayList<ImageView>();
		fourNumBtnList.add(numOneButton);
		fourNumBtnList.add(numTwoButton);
		fourNumBtnList.add(numThreeButton);
		fourNumBtnList.add(numFourButton);

		
		homeButton.setOnClickListener(this);
		matchNumImage.setOnClickListener(this);
		numOneButton.setOnClickListener(this);
		numTwoButton.setOnClickListener(this);
		numThreeButton.setOnClickListener(this);
		numFourButton.setOnClickListener(this);
		rightMonkey.setOnClickListener(this);
		leftMonkey.setOnClickListener(this);
		birdSoundButton.setOnClickListener(this);

		SetVisibilityButtons(true);

	}

	/**
	 * progress 1..5 fires sparks at the matching spark view and maps to bridge_05 down to
	 * bridge_01. Any other value clears the bridge image.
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


			// The swap runs only while the left monkey is showing. monkey_eat_anim is cast to
			// AnimationDrawable, so that resource must stay a frame animation.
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

		super.onBackPressed();
		FinishActivity();

	}

	@Override
	public void onClick(View v) {

		// This delay must stay under the roughly 4000 ms the wagon takes to leave and come back
		// (2000 ms each way). The posted round reset calls setRandomShape(), which makes the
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
				String oneTag = (String) numOneButton.getTag();
				Log.d(TAG, oneTag + "");
				if (oneTag.equals(correctTag)) {

					// The wagon drives off and, when that animation ends, comes back through
					// trainComeAnimation(). This is what re-enables the answer buttons.
					setTrainEndAnimation();
					SetVisibilityButtons(false);
					numOneButton.setClickable(false);
					// Spoken before the posted reset, because setRandomShape() clears speakSound
					// and setMatchNum() replaces it with the next letter.
					speakOut(speakSound);
					// rightAnswers counts correct answers in the current cycle of five.
					// loadProgressBar(5) sets it back to 0 after 4000 ms.
					rightAnswers++;
					loadProgressBar(rightAnswers);

					// Clearing the tint and alpha reveals the current letter in full colour. The
					// posted reset dims the next letter again to a black tint at 0.4 alpha.
					ImageViewCompat.setImageTintList(matchNumImage, null );
					matchNumImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							matchNumImage.setVisibility(View.INVISIBLE);
							setRandomShape();
							setMatchNum();
							SetVisibilityButtons(true);

							ImageViewCompat.setImageTintList(matchNumImage, ColorStateList.valueOf(Color.BLACK) );
							matchNumImage.setAlpha(0.4f);

						}
					}, nextRoundDelay);

				} else {
					mediaPlayer.playSound(R.raw.wrong);					
					numOneButton.startAnimation(shake);
				}

				break;
			case R.id.iv_num_two:
				mediaPlayer.playSound(R.raw.click);
				String twoTag = (String) numTwoButton.getTag();
				Log.d(TAG, twoTag + "");
				if (twoTag.equals(correctTag)) {

					setTrainEndAnimation();
					SetVisibilityButtons(false);
					numTwoButton.setClickable(false);
					speakOut(speakSound);
					rightAnswers++;
					loadProgressBar(rightAnswers);

					ImageViewCompat.setImageTintList(matchNumImage, null );
					matchNumImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							matchNumImage.setVisibility(View.INVISIBLE);
							setRandomShape();
							setMatchNum();
							SetVisibilityButtons(true);
							ImageViewCompat.setImageTintList(matchNumImage, ColorStateList.valueOf(Color.BLACK) );
							matchNumImage.setAlpha(0.4f);
						}
					}, nextRoundDelay);

				} else {
					mediaPlayer.playSound(R.raw.wrong);					
					numTwoButton.startAnimation(shake);

				}

				break;
			case R.id.iv_num_three:
				mediaPlayer.playSound(R.raw.click);
				String threeTag = (String) numThreeButton.getTag();
				Log.d(TAG, threeTag + "");
				if (threeTag.equals(correctTag)) {

					setTrainEndAnimation();
					SetVisibilityButtons(false);
					numThreeButton.setClickable(false);
					speakOut(speakSound);
					rightAnswers++;
					loadProgressBar(rightAnswers);

					ImageViewCompat.setImageTintList(matchNumImage, null );
					matchNumImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							matchNumImage.setVisibility(View.INVISIBLE);
							setRandomShape();
							setMatchNum();
							SetVisibilityButtons(true);

							ImageViewCompat.setImageTintList(matchNumImage, ColorStateList.valueOf(Color.BLACK) );
							matchNumImage.setAlpha(0.4f);
						}
					}, nextRoundDelay);

				} else {
					mediaPlayer.playSound(R.raw.wrong);					
					numThreeButton.startAnimation(shake);

				}

				break;
			case R.id.iv_num_four:
				mediaPlayer.playSound(R.raw.click);
				String fourTag = (String) numFourButton.getTag();
				Log.d(TAG, fourTag + "");
				if (fourTag.equals(correctTag)) {

					setTrainEndAnimation();
					SetVisibilityButtons(false);
					numFourButton.setClickable(false);
					speakOut(speakSound);
					rightAnswers++;
					loadProgressBar(rightAnswers);

					ImageViewCompat.setImageTintList(matchNumImage, null );
					matchNumImage.setAlpha(1.0f);

					handler.postDelayed(new Runnable() {
						public void run() {

							matchNumImage.setVisibility(View.INVISIBLE);
							setRandomShape();
							setMatchNum();
							SetVisibilityButtons(true);

							ImageViewCompat.setImageTintList(matchNumImage, ColorStateList.valueOf(Color.BLACK) );
							matchNumImage.setAlpha(0.4f);
						}
					}, nextRoundDelay);

				} else {
					mediaPlayer.playSound(R.raw.wrong);					
					numFourButton.startAnimation(shake);

				}

				break;

			case R.id.r_monkey:

				rightMonkey.startAnimation(AnimationUtils.loadAnimation(this,
						R.anim.clockwise));
				mediaPlayer.playSound(R.raw.mmmm);
				break;

			case R.id.l_monkey:

				if (leftMonkey.getVisibility() == View.VISIBLE) {
					leftMonkey
							.startAnimation(AnimationUtils.loadAnimation(this,
									R.anim.jump));
					mediaPlayer.playSound(R.raw.monkey);				
				}
				break;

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
		// whose start callback plays a sound, and setRandomShape() plays one too.
		mediaPlayer = new MyMediaPlayer(this);
		init();

		// Must run after init(). setOnClickListener in init() makes the buttons clickable, and
		// this call turns clickability off again until the wagon has arrived.
		setRandomShape();
		setMatchNum();
		ImageViewCompat.setImageTintList(matchNumImage, ColorStateList.valueOf(Color.BLACK) );
		matchNumImage.setAlpha(0.4f);

		myAdView= new MyAdView(this);
		MobileAds.initialize(this);
		setAd();

	}

	@Override
	protected void onResume() {
		super.onResume();

		RemoveBackButton.hideBackButtonBar(this);
	}

	/**
	 * Returns the numbers 1..array_size, each exactly once, by redrawing until an unused value
	 * comes up. For 26 this is a permutation of 1..26. A size of 0 or less gives an empty list,
	 * because the loop body never runs.
	 */
	public ArrayList<Integer> randomize(int array_size) {
		ArrayList<Integer> uniquerandoms = new ArrayList<Integer>();
		Random rnd = new Random();
		for (int i = 0; i < array_size; i++) {
			// The loop always ends, because every value not yet drawn can still come up.
			while (true) {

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
	 * Returns an array of length array_size holding the permutation from randomize(), shuffled
	 * once more.
	 */
	public Integer[] storeRandomNumbers(int array_size) {

		ArrayList<Integer> uniquerandoms = randomize(array_size);

		// The list is already random; this second shuffle does not change its contents.
		Collections.shuffle(uniquerandoms);

		Integer[] result = new Integer[array_size];

		uniquerandoms.toArray(result);
		
		return result;

	}
	
}
