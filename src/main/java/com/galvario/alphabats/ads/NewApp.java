/*
 * Shows a full-screen promotion for another app using the bitmap in AdManager.promoteMain, with
 * three buttons. Opening the screen clears MyConstant.showNewApp. "Never" and "Yes" both save a
 * no-show flag through the SharedPreference wrapper, and "Yes" also opens the store page at
 * AdManager.promoteLink. "Cancel" closes the screen without saving anything.
 */
package com.galvario.alphabats.ads;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.galvario.alphabats.MainActivity;
import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.RedirectManager;
import com.galvario.alphabats.tool.RemoveBackButton;

public class NewApp extends Activity implements View.OnClickListener {
	private ImageView btnNever, btnCancel, btnYes;
	public boolean showAppsRelative = false;
	public MainActivity activity;
	public SharedPreference sharedPreference_isShowNewApp;
	private ImageView promoImage;
	private SharedPreferences sharedPrefisShow;
	private SharedPreferences sharedPref;
	MyMediaPlayer mediaPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The flag is reset as soon as the screen is created, before the user picks any button.
		MyConstant.showNewApp = false;
		setContentView(R.layout.newapp);
		promoImage = findViewById(R.id.imageView);



			promoImage.setImageBitmap(AdManager.promoteMain);

		btnYes = findViewById(R.id.btnYes);
		btnYes.setOnClickListener(this);
		startButtonAnimation(btnYes);


		btnNever = findViewById(R.id.btnNever);
		btnNever.setOnClickListener(this);

		btnCancel = findViewById(R.id.btnCancel);
		btnCancel.setOnClickListener(this);

		System.err.println("promo code::"+AdManager.promoteCode);
		mediaPlayer=new MyMediaPlayer(this);

		// The wrapper is created here only when a caller has not already set this public field.
		if (sharedPreference_isShowNewApp == null) {
			sharedPreference_isShowNewApp = new SharedPreference(
					SharedPreference.PREFS_NAME_ISSHOWNEWAPP,
					SharedPreference.PREFS_KEY_ISSHOWNEWAPP);

		}


	}

	private void startButtonAnimation(ImageView btn) {
		Animation startAnimation = AnimationUtils.loadAnimation(NewApp.this, R.anim.zoomin_zoomout_coloringbook);
		// Setting the duration here overrides the resource's own timing with 800 ms.
		startAnimation.setDuration(800);
		btn.startAnimation(startAnimation);
	}

	@Override
	public void onClick(View v) {
		mediaPlayer.playSound(R.raw.click);

		switch (v.getId()) {
			case R.id.btnNever:
				sharedPreference_isShowNewApp.setDialogNoShow(NewApp.this,true);
				finish();

				break;
			case R.id.btnYes:
				System.err.println("promolink:"+AdManager.promoteLink);
				sharedPreference_isShowNewApp.setDialogNoShow(this,true);
				// finish only schedules the close, so NewApp.this is still usable as the context
				// for the store redirect on the next line.
				finish();
				RedirectManager.showAppInStore(NewApp.this,AdManager.promoteLink);

				break;
			// Cancel saves no preference, so the promotion can appear again later.
			case R.id.btnCancel:
				finish();
				break;
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		RemoveBackButton.hideBackButtonBar(this);
	}

}
