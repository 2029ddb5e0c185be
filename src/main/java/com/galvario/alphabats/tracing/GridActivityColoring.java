/*
 * Shows a horizontal strip of pictures for one of two image and sound sets, chosen by
 * MainActivity.colingBookID, and opens Draw1Activity when a picture is tapped. Startup order
 * matters: initialize() fills the shared MyConstant fields that the ImageAdapter built in
 * initIds() reads for its size and item count. Below the strip, a ViewFlipper of shuffled promo
 * banners flips every six seconds and can also be swiped. Background music runs from onStart to
 * onPause and is released in onDestroy. Other buttons switch to the other set, open the other grid
 * screen, or send the user out of the app on long press.
 */
package com.galvario.alphabats.tracing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.galvario.alphabats.MainActivity;
import com.galvario.alphabats.R;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.ads.FlipperItem;
import com.galvario.alphabats.coloring.GridActivityColoringBook;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.media.MediaPlayerSoundAndMusic;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.tool.DisplayManager;
import com.galvario.alphabats.tool.RedirectManager;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.Collections;

public class GridActivityColoring extends Activity implements View.OnClickListener, View.OnLongClickListener {

	private ImageView trc;
	private ImageView back;
	private ImageView more;
	private ImageView drawcolor;
	private ImageView youtube;

	private int  randomAd;
	FirebaseAnalytics firebaseAnalytics;
	private MediaPlayerSoundAndMusic mediaPlayerSoundAndMusic;
	private MyMediaPlayer myMediaPlayer;
	/**
	 * Public static, so other screens can read these flags.
	 */
	public static boolean line, blank;

	ConstraintLayout slidingBanner;
	ViewFlipper flipper;

	private TextView tv_ad;
	private ArrayList<FlipperItem> flipperItemList = new ArrayList<>();


	/**
	 * Position of the last tapped picture, kept in a static field so it outlives this activity.
	 */
	public static int gridPos;
	private Intent intent;
	/**
	 * X position from the last ACTION_DOWN, compared on ACTION_UP to find the swipe direction.
	 */
	private float initialX;
	public RecyclerView pageList;
	private ScrollView scrollView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must run before initIds(), because the adapter constructor reads
		// MyConstant.widthInPixels and the length of selected_bitmapIds.
		initialize();

		setContentView(R.layout.grid_layout);

		myMediaPlayer = new MyMediaPlayer(this);
		mediaPlayerSoundAndMusic = new MediaPlayerSoundAndMusic();
		mediaPlayerSoundAndMusic.instializeMusic(GridActivityColoring.this,R.raw.abcd);

		firebaseAnalytics = FirebaseAnalytics.getInstance(this);

		initIds();
		startFlip();

	}


	/**
	 * Binds the views and click handlers, sets up the horizontal picture list, and hides or shows
	 * the more-apps button and in-house banner based on saved flags.
	 */
	private void initIds(){


		pageList = findViewById(R.id.hlvCustomList);

		tv_ad = findViewById(R.id.txt_ad);
		Typeface typeface = Typeface.createFromAsset(getAssets(), "arlrdbd.ttf");
		tv_ad.setTypeface(typeface);
		flipper = findViewById(R.id.viewFlipper);


		back = findViewById(R.id.back);
		back.setOnClickListener(this);

		more = findViewById(R.id.btnMoreApps);
		more.setOnClickListener(this);
		more.setOnLongClickListener(this);

		trc = findViewById(R.id.trc);
		trc.setOnClickListener(this);

		youtube = findViewById(R.id.youtube);
		youtube.setOnClickListener(this);
		youtube.setOnLongClickListener(this);

		drawcolor = findViewById(R.id.drawcolor);
		drawcolor.setOnClickListener(this);

		pageList.setHasFixedSize(true);
		LinearLayoutManager layoutManager=new LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false);
		pageList.setLayoutManager(layoutManager);

		ImageAdapter imageAdapter=new ImageAdapter(GridActivityColoring.this);
		pageList.setAdapter(imageAdapter);

		new ImageAdapter(this);

		// display more apps button according to the status of the play pass
		if(SharedPreference.getPlayPass(this)){
			more.setVisibility(View.GONE);
		}

		// Shows the button image of the set that trc switches to.
		if (MainActivity.colingBookID == 3) {
			trc.setImageResource(R.drawable.abc);
		} else if (MainActivity.colingBookID == 4) {
			trc.setImageResource(R.drawable.abc_caps);
		}


		slidingBanner = findViewById(R.id.slidingBanner);
		if (MyConstant.showInHouseBanner) {
			slidingBanner.setVisibility(View.VISIBLE);
		} else {
			slidingBanner.setVisibility(View.INVISIBLE);
		}
		int length = MyConstant.selected_bitmapIds.length;

		// Both branches store the same selection and open the drawing screen, so a failed sound
		// call (for example a sound array shorter than the bitmap array) still opens the picture.
		// gridPos is only set if the first click sound plays without error.
		imageAdapter.addOnItemClickListener(new ImageAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				try{
					myMediaPlayer.playSound(R.raw.click);
					GridActivityColoring.gridPos = position;
					myMediaPlayer.playSound(MyConstant.selected_soundIds[position]);
					MyConstant.selectedImageFromBitmap = position;

					MyConstant.fromGridActivityColoringBook = true;

					MyConstant.selectedTool = 1;

					finishActivityOnItemSelect();
				}catch (Exception e){
					e.printStackTrace();
					MyConstant.selectedImageFromBitmap = position;

					MyConstant.fromGridActivityColoringBook = true;

					MyConstant.selectedTool = 1;

					finishActivityOnItemSelect();

				}

			}
		});

	}

	/**
	 * Selects the image and sound arrays for the current set and stores the screen size. For any
	 * id other than 3 or 4, the arrays keep whatever they held before. Clearing
	 * selectedImageFromBitmap to -1 means no picture is chosen yet.
	 */
	private void initialize() {
		System.err.println("coloring book id:" + MainActivity.colingBookID);
		if (MainActivity.colingBookID == 3) {
			MyConstant.selected_bitmapIds = MyConstant.bitmapIds21;

			MyConstant.selected_soundIds = MyConstant.soundIds21;
		} else if (MainActivity.colingBookID == 4) {
			MyConstant.selected_bitmapIds = MyConstant.bitmapIds22;
			MyConstant.selected_soundIds = MyConstant.soundIds22;
		}

		MyConstant.selectedImageFromBitmap = -1;

		MyConstant.heightInPixels = DisplayManager.getScreenHeight(this);
		MyConstant.widthInPixels = DisplayManager.getScreenWidth(this);

	}

	/**
	 * Builds one ImageView per promo item and adds it to the flipper. A tap only shows a hint
	 * toast; a long press logs an analytics event and opens that item's store page. The flipper is
	 * never cleared here, so this is called once, from startFlip() in onCreate.
	 */
	private void loadFlipperItems() {
		flipperItemList.clear();

		flipperItemList.add(new FlipperItem(R.drawable.ad_balloon_pop,
				"com.freeBabyGames.balloonPopKids"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_piano,
				"com.KidsFreeGame.Piano.Rhymes.Rhymes"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_princess_coloring,
				"com.gamesforkids.coloring.princess"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_preschool,
				"com.kids.preschool.learning.games"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_colors_n_shapes,
				"com.freeBabyGames.kidsColorsAndShapes"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_rhymes,
				"com.KidsFreeGames.Puzzles.NurseyRhymes"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_yoga,
				"com.fitnessapps.yogakidsworkouts"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_abc_tracing,
				"com.gamesforkids.preschoolworksheets.alphabets"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_123numbers,
				"com.gamesforkids.numbers123.tracing"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_memory_match,
				"com.gamesforkids.memory.animals"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_preschool_coloring,
				"com.gamesforkids.coloring.games.preschool"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_mosaic_puzzle,
				"com.KidsFreeGames.Mosaic.Puzzles"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_toddler,
				"com.GamesForKids.BabyPreschoolLearning.ToddlerGames"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_laptop,
				"com.kids.Alphabet.number.piano.Game.Free"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_car_wash,
				"com.gamesforkids.kidscargames.carwash"));
		flipperItemList.add(new FlipperItem(R.drawable.ad_unity_coloring,
				"com.gamesforkids.coloringbook.learn.painting"));
		/**
		 * Collection to randomly display different promo Apps
		 */

		Collections.shuffle(flipperItemList);
		for (int i = 0; i < flipperItemList.size(); i++) {
			ImageView imageView = new ImageView(GridActivityColoring.this);

			imageView.setImageResource(flipperItemList.get(i).getPicture());

			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Toast.makeText(GridActivityColoring.this, getString(R.string.longpress), Toast.LENGTH_SHORT).show();
				}
			});

			final int index = i;
			imageView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					firebaseAnalytics.logEvent("inhouseBannerAd_click", null);
					RedirectManager.showAppInStore(GridActivityColoring.this, flipperItemList.get(index).getPackageName());
					return true;
				}
			});
			flipper.addView(imageView);
		}
	}

	/**
	 * Six thousand milliseconds between automatic flips. Each flip slides the new banner in from
	 * the right.
	 */
	private void startFlip(){

		loadFlipperItems();

		flipper.setAutoStart(true);
		flipper.setFlipInterval(6000);

		flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
		flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));

		flipper.startFlipping();
	}



	/**
	 * finish() does not end this method, so the two flags are still set for the screen that comes
	 * back into view.
	 */
	public void finishActivity() {
		finish();
		MyConstant.isBackfromColoringBook = true;
		MyConstant.showNewApp = true;

	}

	/**
	 * Opens the drawing screen without finishing this one, so Back returns to the grid.
	 */
	public void finishActivityOnItemSelect() {

		intent=new Intent(this,Draw1Activity.class);
		startActivity(intent);
	}

	@Override
	public void onBackPressed() {
		// super already finishes the activity. finishActivity() calls finish again and sets the
		// return flags.
		super.onBackPressed();
		finishActivity();
	}

	@Override
	public void onClick(View view) {
		myMediaPlayer.playSound(R.raw.click);
		switch (view.getId()) {
			case R.id.btnMoreApps:
				Toast.makeText(this, R.string.longpress, Toast.LENGTH_LONG).show();
				break;

			case R.id.youtube:
				Toast.makeText(this,getString(R.string.longpress),Toast.LENGTH_SHORT).show();

				break;

			// Toggles between sets 3 and 4; any other id becomes 3. The screen then relaunches
			// itself with no transition animation, so initialize() loads the other arrays.
			case R.id.trc:
				finish();
				if (MainActivity.colingBookID == 3) {
					MainActivity.colingBookID = 4;
				} else {
					MainActivity.colingBookID = 3;
				}
				intent = new Intent(this, GridActivityColoring.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
				break;
			case R.id.back:
				finishActivity();

				break;
			// Last case, so the missing break changes nothing.
			case R.id.drawcolor:
				finish();
				 intent=new Intent(this, GridActivityColoringBook.class);
				startActivity(intent);
				overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		mediaPlayerSoundAndMusic.destroyMusic();
	}

	/**
	 * Returns true for every view so the long press is always consumed. Only the more-apps and
	 * YouTube buttons leave the app.
	 */
	@Override
	public boolean onLongClick(View v) {
		switch (v.getId()) {
			case R.id.btnMoreApps:
				RedirectManager.moreApps(this);
				break;

			case R.id.youtube:
				RedirectManager.openYoutube(this);
				break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();

		mediaPlayerSoundAndMusic.pauseMainMusic();
	}

	@Override
	protected void onResume() {
		super.onResume();

		RemoveBackButton.hideBackButtonBar(this);

		System.err.println("at onResume");
	}

	@Override
	protected void onStart() {
		super.onStart();

		mediaPlayerSoundAndMusic.startMainMusic();
	}

	/**
	 * Swipes anywhere on the activity page the banner flipper by hand. Animations are reset each
	 * time so that a backward swipe slides the other way. For example, with 16 banners showing
	 * child 15, a right-to-left swipe does nothing.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent touchevent) {
		switch (touchevent.getAction()) {
			// when user first touches the screen we record the x coordinate
			case MotionEvent.ACTION_DOWN: {
				initialX = touchevent.getX();
				break;
			}
			case MotionEvent.ACTION_UP: {
				float finalX = touchevent.getX();
				// right to left sweep event on screen
				if (initialX > finalX) {
					// No forward swipe happens while the last child is showing, and no backward
					// swipe happens at child 0.
					if (flipper.getDisplayedChild() != flipper.getChildCount() - 1) {
						flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_right));
						flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_left));

						flipper.showNext();
					}
				}
				// otherwise (left to right sweep or no movement)
				else {
					if (flipper.getDisplayedChild() != 0) {
						flipper.setInAnimation(AnimationUtils.loadAnimation(this, R.anim.in_from_left));
						flipper.setOutAnimation(AnimationUtils.loadAnimation(this, R.anim.out_from_right));
						flipper.showPrevious();
					}
				}
				break;
			}
		}
		// Returning false means the activity does not consume the event.
		return false;
	}

}
