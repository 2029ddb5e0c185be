/*
 * Runs a tap-to-hear alphabet screen for the letters a to z. It has three modes: tapping a single
 * letter, an autoplay that walks through every letter in order, and a whole-alphabet song.
 * onCreate builds the letter cards, views, click handlers and the 26-entry flag list, and onStart
 * loads one zoom animation per letter and attaches its listener. Each zoom's start listener flags
 * its slot and speaks its letter through speakOut, and each end listener starts the next letter's
 * zoom while autoplay is on, forming a chain from a to z. The flags isSongPlaying,
 * isABCDAutoPlaying, isABCDSelfPlaying and start are shared by the click handlers, the animation
 * listeners and the song player, and they decide which mode may start and which must be stopped
 * first.
 */
package com.galvario.alphabats.games;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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
 * The activity is its own click listener. Every letter view and the autoplay and song buttons
 * route to onClick, while the home button gets a listener of its own.
 */
public class ABCSmallAutoActivity extends Activity implements View.OnClickListener{
	
	
	/**
	 * shake is used on the autoplay and song buttons. anim1 to anim26 are one zoom per
	 * letter, with animN belonging to the Nth letter.
	 */
	private Animation shake,anim1,anim2,anim3,anim4,anim5,anim6,anim7,anim8,anim9,anim10,
	anim11,anim12,anim13,anim14,anim15,anim16,anim17,anim18,anim19,anim20,
	anim21,anim22,anim23,anim24,anim25,anim26;
	/**
	 * btnStartABCDAuto toggles autoplay and shows btn_stop or btn_auto to match. btnPlaySong
	 * starts the song and is hidden while the song plays.
	 */
	private ImageView  btnPlaySong,btnStartABCDAuto;
	/**
	 * One view per letter. Each is the target of the matching animN and of the flag at the same
	 * index in animationActiveaArr, from a at index 0 to z at index 25.
	 */
	private ImageView btna,btnb,btnc,btnd,btne,btnf,btng,btnh,btni,btnj,btnk,btnl,btnm,
	btnn,btno,btnp,btnq,btnr,btns,btnt,btnu,btnv,btnw,btnx,btny,btnz;
	
	/**
	 * Passed as the last constructor argument of every card built in createAlphaSet.
	 */
	public static final int TYPE_ALPHA = 2;
	
	/**
	 * Holds the 26 cards in alphabet order after createList. addAlphaSet empties it before
	 * refilling, so it never grows past 26.
	 */
	public  List<ImageClassABC> imageClassListABC;

	/**
	 * isSongPlaying lasts from playsong until the song completes or autoplay stops it.
	 * isABCDAutoPlaying lasts from the autoplay press until the next press, the song starting, or
	 * the end of z's zoom. isABCDSelfPlaying is set by a letter tap and cleared only when autoplay
	 * or the song starts.
	 */
	private boolean isSongPlaying=false,isABCDAutoPlaying=false,isABCDSelfPlaying=false;
	/**
	 * mp holds the song player created in playsong. Only the autoplay button's stop path sets it
	 * back to null.
	 */
	private MediaPlayer mp,mpToy;
	/**
	 * Offset the song seeks to once prepared. Every path that stops or completes the song sets it
	 * back to 0.
	 */
	private int songPosition; 
	/**
	 * Read from the speech_rate dimension resource in onCreate.
	 */
	float speechRate;									

	/**
	 * Tracks the autoplay toggle, flipping on each autoplay press; true means a run was just
	 * started. playsong and the end of z's zoom reset it to false, so the next press starts a new
	 * run rather than stopping one.
	 */
	private boolean start=false;
	/**
	 * Copied from isABCDAutoPlaying when each zoom starts, and checked when it ends. An end
	 * listener starts the next letter only while both this and isABCDAutoPlaying are true.
	 */
	protected boolean autoChainActive;
	/**
	 * Letter cards A to Z, built by createAlphaSet and copied into imageClassListABC by
	 * addAlphaSet.
	 */
	ImageClassABC letterCardA,letterCardB,letterCardC,letterCardD,letterCardE,letterCardF,letterCardG,
	letterCardH,letterCardI,letterCardJ,letterCardK,letterCardL,letterCardM,letterCardN,letterCardO,letterCardP,
	letterCardQ,letterCardR,letterCardS,letterCardT,letterCardU,letterCardV,letterCardW,letterCardX,
	letterCardY,letterCardZ;

	/**
	 * Set in onCreate before getFloatvalue runs, because that method and every onClick call read
	 * strings and values through this field.
	 */
	Resources resources;
	/**
	 * Set to this in onStart and used as the context when the zoom animations are loaded.
	 */
	ABCSmallAutoActivity activity;
	/**
	 * Banner helper. setAd places it in the top frame when the buy choice is 0.
	 */
	MyAdView adView;
	/**
	 * The 26 zoom animations in letter order, rebuilt on every onStart.
	 */
	private ArrayList<Animation> animationArr;
	/**
	 * One flag per letter, true from the start of that letter's zoom to its end.
	 * clearActiveAnimation reads these flags to know which views to clear.
	 */
	private ArrayList<Boolean> animationActiveaArr;
	private Intent launchIntent;

	private int unusedCounter;

	 /**
	  * Plays the short sounds: the opening prompt, letters, the toy effect and clicks. It is
	  * created first in onCreate because the opening sound and speakOut need it.
	  */
	 MyMediaPlayer soundPlayer;

	 /**
	  * Closes the screen through finishActivity and then plays a delayed click sound.
	  */
	 private ImageView btnHome;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		
		super.onCreate(savedInstanceState);
		
		// Must exist before the tap_letters sound below and before speakOut is first called.
		soundPlayer=new MyMediaPlayer(this);
		soundPlayer.playSound(R.raw.tap_letters);	
		// Starts an ad load. Its callbacks for load, failure and close do nothing here.
		MyAdmob.createAd(ABCSmallAutoActivity.this, new MyAdmob.AdListener() {
			@Override
			public void OnLoad() {
				
				
			}
			@Override
			public void OnFailed() {
				
				
			}
			@Override
			public void OnClose() {
				
				
			}
		});
		// The cards need no views, so they are built before the layout is set.
		createList();
		songPosition=0;
		// The findViewById calls below work only after this layout is in place.
		setContentView(R.layout.abc_small_auto);
		
		
		// speakOut stops whatever soundPlayer is playing, including the sound started just above.
		// It then plays the raw resource with this name, if one exists.
		speakOut("tap_letters");
		// Must come before getFloatvalue, which reads through this field.
		resources = getApplicationContext().getResources();
	
		speechRate = getFloatvalue();
		
		//image button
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
		btnPlaySong=findViewById(R.id.btnPlaySong);
		
		//set click listener for each button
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
		btnStartABCDAuto.setOnClickListener(this);   
		btnPlaySong.setOnClickListener(this);
		
		//Finish Activity on Click...
		btnHome = findViewById(R.id.btnHome);
		// finishActivity stops every sound, including soundPlayer's own. The click is posted 200
		// ms later on the main looper so it starts after those stops.
		btnHome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				System.out.println("showInterstitial animal.....");
				finishActivity();
				new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
		   	    	@Override
		   	    	public void run(){
		   	    		playClickSound();
		   	    	}
		   	    }, 200L);
				
			}
		});

		// Filled with 26 false entries up front. The listeners call set(index), which needs an
		// existing slot, and clearActiveAnimation reads every index.
		animationActiveaArr= new ArrayList<Boolean>();
		for (int i = 0; i < 26; i++) {
			animationActiveaArr.add(false);
		}
		// MobileAds is initialised before setAd places the banner.
		adView=new MyAdView(this);
		MobileAds.initialize(this);
		setAd();
		
	}
	
	/**
	 * Toggles autoplay from the auto button. A running song is stopped and released; otherwise a
	 * tapped letter's zoom is cleared. Then start flips: on true, the button shows btn_stop and
	 * shakes, the letters are disabled, and a's zoom begins the chain. On false, the button shows
	 * btn_auto and the letters are enabled again. A zoom already running finishes, but its end
	 * listener sees isABCDAutoPlaying false and starts no successor. Any exception is printed, and
	 * whatever state was set before it remains.
	 */
	private void checkBeforeStartABCDAuto(ImageView  autoButton){
		
		try {
	    	//when song is playing, stop it...
			if(isSongPlaying){
				// Stop, reset and release run in that order, then mp is nulled. songPosition
				// returns to 0 so the next song starts from the top.
				mp.stop();
				mp.reset();
				mp.release();
				mp=null;
				songPosition=0;
				isSongPlaying=false;
			} 
			//when a tapped letter is playing, stop it...
			else if(isABCDSelfPlaying){
				isABCDSelfPlaying=false;
				clearActiveAnimation();
				
			}
		
			// Example: the first press turns false into true and starts a run; the second press
			// turns it back to false and stops it.
			start=!start;
			if (start) {
				//update auto play icons...
				soundPlayer.playSound(R.raw.toy);
				isABCDAutoPlaying=true;
				
				//start alphabet autoplay...
				clearActiveAnimation();
				// The letter just cleared must not start its successor beside letter a.
				autoChainActive=false;
				// Glide loads the stop icon fitted to the button. The off branch swaps back to
				// btn_auto the same way.
				Glide.with(this).load(R.drawable.btn_stop)
				.apply(new RequestOptions().fitCenter()).into(autoButton);
				autoButton.startAnimation(shake);
				// anim1's start listener copies isABCDAutoPlaying, already true at this point,
				// into autoChainActive, so the end of a's zoom starts b's.
				btna.startAnimation(anim1);
				// The letters stay locked for the whole run. enableClick undoes this when autoplay
				// is toggled off or z's zoom ends.
				disableClick();
			} 
			else {
				soundPlayer.playSound(R.raw.toy);
				isABCDAutoPlaying=false;
				Glide.with(this).load(R.drawable.btn_auto)
				.apply(new RequestOptions().fitCenter()).into(autoButton);
				enableClick();
			}
			// A song stopped above may have left this button hidden, so it is shown again in both
			// branches.
			btnPlaySong.setVisibility(View.VISIBLE);
		}catch (Exception e) {
			e.printStackTrace();
		}
		    
	}
	/**
	 * Disables the letters first. It then clears the zooms of a tapped letter or of autoplay,
	 * clears that mode's flag, and hands over to playsong. playsong does nothing if a song is
	 * already playing, and the letters stay disabled in that case.
	 */
	private void checkBeforeStartSong(ImageView  btnPlaySong){
		disableClick();
		//when autoplay is on then OFF play icon. since it doesnt support both at a time...
		if(isABCDSelfPlaying){
			clearActiveAnimation();
			isABCDSelfPlaying=false;
		} else if(isABCDAutoPlaying){
			clearActiveAnimation();
			isABCDAutoPlaying=false;
		}
		
		playsong();
	}
	/**
	 * only play when neither the song nor the autoplay is running.
	 * @param letter
	 * @param letterCard
	 * @param letterAnim
	 */
	private void checkBeforeABCDSelfPlay(String letter, ImageView  letterCard, Animation letterAnim){
		// Taps are ignored while the song or autoplay runs. The letter is spoken by the zoom's
		// start listener, not here, so the letter argument is not needed to play the sound.
		if(!isSongPlaying && !isABCDAutoPlaying){
			letterCard.startAnimation(letterAnim);
			isABCDSelfPlaying=true;
			
		} 
	}
	//plays the raw sound with the given name
		@SuppressWarnings("deprecation")
		private void speakOut(String letter) {
			System.out.println("texttt cap ::"+letter);
			
			// getIdentifier returns 0 when no raw resource has this name. In that case nothing
			// plays and the current sound keeps running. Otherwise the current sound is stopped
			// first, so letters never overlap.
			int resId = this.getBaseContext().getResources().getIdentifier(letter, "raw", getBaseContext().getPackageName());
			  if(resId!=0){
				  soundPlayer.StopMp();			  
				  soundPlayer.playSound(resId);			
			  }
		
		}
	
	/**
	 * Wires the 26 zooms into a chain. Each start listener marks its index, copies
	 * isABCDAutoPlaying into autoChainActive and speaks its letter. Each end listener clears the
	 * mark and, when both flags allow it, starts the next letter's zoom on the next letter's view.
	 * This must run after onStart has loaded anim1 to anim26, since it calls setAnimationListener
	 * on each of them.
	 */
	private void setAnimationListners(){
		//fixed animation and letter...
		anim1.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				System.out.println("anim start");
				// Index 0 pairs with btna. clearActiveAnimation clears btna only while this flag
				// is true.
				animationActiveaArr.set(0, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				
				// The value of the letter's string resource is used as a raw resource name by
				// speakOut.
				speakOut(resources.getString(R.string.a));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(0, false);
				// Both checks are needed. isABCDAutoPlaying turns false when autoplay is stopped
				// or the song starts, and autoChainActive is false for a zoom that began while
				// autoplay was off.
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						// Trace: the autoplay press starts anim1 on btna, its end starts anim2 on
						// btnb here, anim2's end starts anim3 on btnc, and so on up to z.
						btnb.startAnimation(anim2);
					}
				}
			}
		});
		anim2.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(1, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.b));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(1, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnc.startAnimation(anim3);
					}
				}
			}
		});
		anim3.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(2, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.c));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(2, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnd.startAnimation(anim4);
					}
				}
			}
		});
		anim4.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(3, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.d));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(3, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btne.startAnimation(anim5);
					}
				}
			}
		});
		anim5.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(4, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.e));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(4, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnf.startAnimation(anim6);
					}
				}
			}
		});
		anim6.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(5, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.f));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(5, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btng.startAnimation(anim7);
					}
				}
			}
		});
		anim7.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(6, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.g));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(6, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnh.startAnimation(anim8);
					}
				}
			}
		});
		anim8.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(7, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.h));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(7, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btni.startAnimation(anim9);
					}
				}
			}
		});
		anim9.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(8, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.i));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(8, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						// i's zoom at index 8 hands off to j. Every letter from a to y follows
						// this same pattern with its own index and successor.
						btnj.startAnimation(anim10);
					}
				}
			}
		});
		anim10.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(9, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.j));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(9, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnk.startAnimation(anim11);
					}
				}
			}
		});
		anim11.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(10, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.k));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(10, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnl.startAnimation(anim12);
					}
				}
			}
		});
		anim12.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(11, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.l));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(11, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnm.startAnimation(anim13);
					}
				}
			}
		});
		anim13.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(12, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.m));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(12, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						// m at index 12 passes to n. If autoplay is switched off while m is
						// zooming, the run stops after m.
						btnn.startAnimation(anim14);
					}
				}
			}
		});
		anim14.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(13, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.n));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(13, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btno.startAnimation(anim15);
					}
				}
			}
		});
		anim15.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(14, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.o));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(14, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnp.startAnimation(anim16);
					}
				}
			}
		});
		anim16.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(15, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.p));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(15, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnq.startAnimation(anim17);
					}
				}
			}
		});
		anim17.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(16, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.q));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(16, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnr.startAnimation(anim18);
					}
				}
			}
		});
		anim18.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(17, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.r));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(17, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btns.startAnimation(anim19);
					}
				}
			}
		});
		anim19.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(18, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.s));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(18, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnt.startAnimation(anim20);
					}
				}
			}
		});
		anim20.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(19, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.t));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(19, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnu.startAnimation(anim21);
					}
				}
			}
		});
		anim21.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(20, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.u));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(20, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnv.startAnimation(anim22);
					}
				}
			}
		});
		anim22.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(21, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.v));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(21, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnw.startAnimation(anim23);
					}
				}
			}
		});
		anim23.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(22, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.w));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(22, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btnx.startAnimation(anim24);
					}
				}
			}
		});
		anim24.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(23, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.x));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(23, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						btny.startAnimation(anim25);
					}
				}
			}
		});
		anim25.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(24, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.y));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(24, false);
				if (isABCDAutoPlaying) {
					if (autoChainActive) {
						// y at index 24 starts z's zoom, which is the last step of the chain.
						btnz.startAnimation(anim26);
					}
				}
			}
		});
		// z has no successor, so its end listener closes the run instead of chaining.
		anim26.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				animationActiveaArr.set(25, true);
				//to start next anim once anima is cloned,,
				autoChainActive=isABCDAutoPlaying;
				speakOut(resources.getString(R.string.z));
			}
			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
			@Override
			public void onAnimationEnd(Animation animation) {
				animationActiveaArr.set(25, false);
				// Runs at every end of z's zoom, including one started by a tap. It clears both
				// autoplay flags, sets btn_auto directly and re-enables the letters.
				isABCDAutoPlaying=false;
				start=false;
				btnStartABCDAuto.setImageResource(R.drawable.btn_auto);
				enableClick();
			}
		});
	}
	/**
	 * Clears the zoom on each letter view whose flag is true, so a running tap or autoplay
	 * animation stops before another mode begins.
	 */
	private void clearActiveAnimation() {
		
		// No case ends with break, so control falls from the matched case through every later one.
		// The first pass, with i = 0, already checks all flags, and later passes repeat the checks
		// from their own case onward.
		for (int i = 0; i <= animationActiveaArr.size(); i++) {
			switch (i) {
			// Case labels 0 to 16 check the index equal to the label; labels 18 to 26 check
			// indices 17 to 25.
			case 0:
				if(animationActiveaArr.get(0)){
					btna.clearAnimation();
				}
			case 1:
				if(animationActiveaArr.get(1)){
					btnb.clearAnimation();
				}
			case 2:
				if(animationActiveaArr.get(2)){
					btnc.clearAnimation();
				}
			case 3:
				if(animationActiveaArr.get(3)){
					btnd.clearAnimation();
				}
			case 4:
				if(animationActiveaArr.get(4)){
					btne.clearAnimation();
				}
			case 5:
				if(animationActiveaArr.get(5)){
					btnf.clearAnimation();
				}
			case 6:
				if(animationActiveaArr.get(6)){
					btng.clearAnimation();
				}
			case 7:
				if(animationActiveaArr.get(7)){
					btnh.clearAnimation();
				}
			case 8:
				if(animationActiveaArr.get(8)){
					btni.clearAnimation();
				}
			case 9:
				if(animationActiveaArr.get(9)){
					btnj.clearAnimation();
				}
			case 10:
				if(animationActiveaArr.get(10)){
					btnk.clearAnimation();
				}
			case 11:
				if(animationActiveaArr.get(11)){
					btnl.clearAnimation();
				}
			case 12:
				if(animationActiveaArr.get(12)){
					btnm.clearAnimation();
				}
			case 13:
				if(animationActiveaArr.get(13)){
					btnn.clearAnimation();
				}
			case 14:
				if(animationActiveaArr.get(14)){
					btno.clearAnimation();
				}
			case 15:
				if(animationActiveaArr.get(15)){
					btnp.clearAnimation();
				}
			case 16:
				if(animationActiveaArr.get(16)){
					btnq.clearAnimation();
				}
			case 18:
				if(animationActiveaArr.get(17)){
					btnr.clearAnimation();
				}
			case 19:
				if(animationActiveaArr.get(18)){
					btns.clearAnimation();
				}
			case 20:
				if(animationActiveaArr.get(19)){
					btnt.clearAnimation();
				}
			case 21:
				if(animationActiveaArr.get(20)){
					btnu.clearAnimation();
				}
			case 22:
				if(animationActiveaArr.get(21)){
					btnv.clearAnimation();
				}
			case 23:
				if(animationActiveaArr.get(22)){
					btnw.clearAnimation();
				}
			case 24:
				if(animationActiveaArr.get(23)){
					btnx.clearAnimation();
				}
			case 25:
				if(animationActiveaArr.get(24)){
					btny.clearAnimation();
				}
			case 26:
				if(animationActiveaArr.get(25)){
					btnz.clearAnimation();
				}
			default:
				break;
			}
			
		}
		
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		activity=this;
		
		// The shake duration is set to 320 ms in code, replacing whatever the animation resource
		// declares.
		shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		shake.setDuration(320);
		
		// Each letter gets its own zoom instance because an Animation keeps only one listener, and
		// each listener needs its own letter and successor. They are reloaded on every onStart, so
		// the listeners are attached again below each time.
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
		
		// Rebuilt in the same a-to-z order on each start.
		animationArr= new ArrayList<Animation>();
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
		
		// Must follow the loads above, or the listeners would be set on the previous instances.
		setAnimationListners();
	}
	
	/**
	 * Reads the speech_rate dimension as a raw float through TypedValue, resolving references. It
	 * needs the resources field, so onCreate calls it only after assigning that field.
	 */
	public float getFloatvalue(){
		TypedValue typedValue = new TypedValue();
		resources.getValue(R.dimen.speech_rate, typedValue,true);
		return typedValue.getFloat();
	}
	
	/**
	 * Removing the list's own contents from itself leaves it empty.
	 */
	public void removeListItemABC() {
		imageClassListABC.removeAll(imageClassListABC);
	}
	
	/**
	 * Clears the list first, so repeated calls give 26 cards rather than 52. Index 0 holds A and
	 * index 25 holds Z.
	 */
	public void addAlphaSet(){
		removeListItemABC();
		imageClassListABC.add(letterCardA);                         
		imageClassListABC.add(letterCardB);                         
		imageClassListABC.add(letterCardC);                         
		imageClassListABC.add(letterCardD);                         
		imageClassListABC.add(letterCardE);                         
		imageClassListABC.add(letterCardF);                         
		imageClassListABC.add(letterCardG);                         
		imageClassListABC.add(letterCardH);                         
		imageClassListABC.add(letterCardI);                         
		imageClassListABC.add(letterCardJ);                         
		imageClassListABC.add(letterCardK);                         
		imageClassListABC.add(letterCardL);                         
		imageClassListABC.add(letterCardM);                          
		imageClassListABC.add(letterCardN);                         
		imageClassListABC.add(letterCardO);                         
		imageClassListABC.add(letterCardP);                        
		imageClassListABC.add(letterCardQ);                         
		imageClassListABC.add(letterCardR);                         
		imageClassListABC.add(letterCardS);                         
		imageClassListABC.add(letterCardT);                         
		imageClassListABC.add(letterCardU);                         
		imageClassListABC.add(letterCardV);                          
		imageClassListABC.add(letterCardW);                          
		imageClassListABC.add(letterCardX);                          
		imageClassListABC.add(letterCardY);                         
		imageClassListABC.add(letterCardZ);   
	}
	
  
    
	/**
	 * Creates the list only when it is null, then rebuilds the cards and refills it. Calling it
	 * twice still leaves exactly 26 cards.
	 */
	private void createList(){
		if(imageClassListABC==null){
			imageClassListABC =new ArrayList<ImageClassABC>();
		}
		
		createAlphaSet();
		addAlphaSet();
	}
	/**
	 * Builds one card per letter from its drawable, raw sound, string and colour resource ids,
	 * plus three integers and TYPE_ALPHA. A passes -10 and 10, while B to Z pass 10 and -10. The
	 * third integer alternates 0 and 1 from A to X, and both Y and Z pass 1.
	 */
	public void createAlphaSet(){
		
		 letterCardA=new ImageClassABC(R.drawable.a,R.drawable.a_big,R.drawable.a_small,R.drawable.aforapple,true,R.raw.a_for_apple,true,R.raw.a,
					R.string.alpha_a,R.color.wColor, -10,10,0,TYPE_ALPHA);	                       
		 letterCardB=new ImageClassABC(R.drawable.b,R.drawable.b_big,R.drawable.b_small,R.drawable.bforball,true, R.raw.b_for_ball,true,R.raw.b,
				R.string.alpha_b,R.color.bColor, 10, -10,1,TYPE_ALPHA);                     
		 letterCardC=new ImageClassABC(R.drawable.c,R.drawable.c_big,R.drawable.c_small,R.drawable.cforcar, true,R.raw.c_for_car,true,R.raw.c,
				 R.string.alpha_c,R.color.cColor, 10, -10,0,TYPE_ALPHA);                    
		 letterCardD=new ImageClassABC(R.drawable.d,R.drawable.d_big,R.drawable.d_small,R.drawable.dfordog, true,R.raw.d_for_dog,true,R.raw.d,
					R.string.alpha_d,R.color.dColor,10, -10,1,TYPE_ALPHA);                   
		 letterCardE=new ImageClassABC(R.drawable.e,R.drawable.e_big,R.drawable.e_small,R.drawable.eforele,true,R.raw.e_for_elephant,true,R.raw.e,
				 R.string.alpha_e,R.color.mColor,10, -10,0,TYPE_ALPHA);                   
		 letterCardF=new ImageClassABC(R.drawable.f,R.drawable.f_big,R.drawable.f_small,R.drawable.fforfox,true,R.raw.f_for_fox,true,R.raw.f,
				 R.string.alpha_f,R.color.bColor, 10, -10,1,TYPE_ALPHA);                     
		 letterCardG=new ImageClassABC(R.drawable.g,R.drawable.g_big,R.drawable.g_small,R.drawable.gforgoat,true,R.raw.g_for_goat,true,R.raw.g,
					R.string.alpha_g,R.color.gColor,  10, -10,0,TYPE_ALPHA);                       
		 letterCardH=new ImageClassABC(R.drawable.h,R.drawable.h_big,R.drawable.h_small,R.drawable.hforhat,true,R.raw.h_for_hat,true,R.raw.h,
				 R.string.alpha_h,R.color.iColor,  10, -10,1,TYPE_ALPHA);                     
		 letterCardI=new ImageClassABC(R.drawable.i,R.drawable.i_big,R.drawable.i_small,R.drawable.iforigloo,true,R.raw.i_for_igloo,true,R.raw.i,
				 R.string.alpha_i,R.color.dColor, 10, -10,0,TYPE_ALPHA);                    
		 letterCardJ=new ImageClassABC(R.drawable.j,R.drawable.j_big,R.drawable.j_small,R.drawable.jforjoker,true,R.raw.j_for_joker,true,R.raw.j,
				 R.string.alpha_j,R.color.wColor,  10, -10,1,TYPE_ALPHA);                      
		 letterCardK=new ImageClassABC(R.drawable.k,R.drawable.k_big,R.drawable.k_small,R.drawable.kforkangaroo,true,R.raw.k_for_kangaroo,true,R.raw.k,
					R.string.alpha_k,R.color.jColor, 10, -10,0,TYPE_ALPHA);                     
		 letterCardL=new ImageClassABC(R.drawable.l,R.drawable.l_big,R.drawable.l_small,R.drawable.lforlion,true,R.raw.l_for_lion,true,R.raw.l,
				 R.string.alpha_l,R.color.iColor,  10, -10,1,TYPE_ALPHA);                       
		 letterCardM=new ImageClassABC(R.drawable.m,R.drawable.m_big,R.drawable.m_small,R.drawable.mforouse,true,R.raw.m_for_mouse,true,R.raw.m,
				 R.string.alpha_m,R.color.mColor,  10, -10,0,TYPE_ALPHA);                      
		 letterCardN=new ImageClassABC(R.drawable.n,R.drawable.n_big,R.drawable.n_small,R.drawable.nfornest,true,R.raw.n_for_nest,true,R.raw.n,
					R.string.alpha_n,R.color.dColor,  10, -10,1,TYPE_ALPHA);                     
		 letterCardO=new ImageClassABC(R.drawable.o,R.drawable.o_big,R.drawable.o_small,R.drawable.oforowl,true,R.raw.o_for_owl,true,R.raw.o,
				 R.string.alpha_o,R.color.wColor,  10, -10,0,TYPE_ALPHA);                      
		 letterCardP=new ImageClassABC(R.drawable.p,R.drawable.p_big,R.drawable.p_small,R.drawable.pforpig,true,R.raw.p_for_pig,true,R.raw.p,
				 R.string.alpha_p,R.color.pColor,   10, -10,1,TYPE_ALPHA);                     
		 letterCardQ=new ImageClassABC(R.drawable.q,R.drawable.q_big,R.drawable.q_small,R.drawable.qforqueen,true,R.raw.q_for_queen,true,R.raw.q,
				 R.string.alpha_q,R.color.oColor,  10, -10,0,TYPE_ALPHA);                      
		 letterCardR=new ImageClassABC(R.drawable.r,R.drawable.r_big,R.drawable.r_small,R.drawable.rforrabbit,true,R.raw.r_for_rabbit,true,R.raw.r,
					R.string.alpha_r,R.color.iColor,   10, -10,1,TYPE_ALPHA);                       
		 letterCardS=new ImageClassABC(R.drawable.s,R.drawable.s_big,R.drawable.s_small,R.drawable.sforsun,true,R.raw.s_for_sun,true,R.raw.s,
				  R.string.alpha_s, R.color.hColor,  10, -10,0,TYPE_ALPHA);                       
		 letterCardT=new ImageClassABC(R.drawable.t,R.drawable.t_big,R.drawable.t_small,R.drawable.tfortrain,true,R.raw.t_for_train,true,R.raw.t,
				  R.string.alpha_t, R.color.gColor,  10, -10,1,TYPE_ALPHA);                     
		 letterCardU=new ImageClassABC(R.drawable.u,R.drawable.u_big,R.drawable.u_small,R.drawable.uforumbrella,true,R.raw.u_for_umbrella,true,R.raw.u,
				 R.string.alpha_u,R.color.pColor,   10, -10,0,TYPE_ALPHA);                      
		 letterCardV=new ImageClassABC(R.drawable.v,R.drawable.v_big,R.drawable.v_small,R.drawable.vforviolin,true,R.raw.v_for_violin,true,R.raw.v,
				  R.string.alpha_v, R.color.bColor,  10, -10,1,TYPE_ALPHA);                       
		 letterCardW=new ImageClassABC(R.drawable.w,R.drawable.w_big,R.drawable.w_small,R.drawable.wforwhale,true,R.raw.w_for_whale,true,R.raw.w,
					R.string.alpha_w,R.color.wColor,   10, -10,0,TYPE_ALPHA);                      
		 letterCardX=new ImageClassABC(R.drawable.x,R.drawable.x_big,R.drawable.x_small,R.drawable.xforxylo,true,R.raw.x_for_xlyophone,true,R.raw.x,
				  R.string.alpha_x, R.color.xColor,  10, -10,1,TYPE_ALPHA);                    
		 letterCardY=new ImageClassABC(R.drawable.y,R.drawable.y_big,R.drawable.y_small,R.drawable.yforyak,true,R.raw.y_for_yak,true,R.raw.y,
				 R.string.alpha_y,R.color.dColor,   10, -10,1,TYPE_ALPHA);                      
		 letterCardZ=new ImageClassABC(R.drawable.z,R.drawable.z_big,R.drawable.z_small,R.drawable.zforzebra,true,R.raw.z_for_zebra,true,R.raw.z,
				  R.string.alpha_z, R.color.iColor, 10, -10,1,TYPE_ALPHA);	
		
	}
	/**
	 * Reads all 26 letter strings, then switches on the view id. A letter view goes to
	 * checkBeforeABCDSelfPlay with its own view and zoom, the song button goes to
	 * checkBeforeStartSong, and the auto button goes to checkBeforeStartABCDAuto.
	 */
	@Override
	public void onClick(View v) {
		
		String letter_a=resources.getString(R.string.a);
		String letter_b=resources.getString(R.string.b);
		String letter_c=resources.getString(R.string.c);
		String letter_d=resources.getString(R.string.d);
		String letter_e=resources.getString(R.string.e);
		String letter_f=resources.getString(R.string.f);
		String letter_g=resources.getString(R.string.g);
		String letter_h=resources.getString(R.string.h);
		String letter_i=resources.getString(R.string.i);
		String letter_j=resources.getString(R.string.j);
		String letter_k=resources.getString(R.string.k);
		String letter_l=resources.getString(R.string.l);
		String letter_m=resources.getString(R.string.m);
		String letter_n=resources.getString(R.string.n);
		String letter_o=resources.getString(R.string.o);
		String letter_p=resources.getString(R.string.p);
		String letter_q=resources.getString(R.string.q);
		String letter_r=resources.getString(R.string.r);
		String letter_s=resources.getString(R.string.s);
		String letter_t=resources.getString(R.string.t);
		String letter_u=resources.getString(R.string.u);
		String letter_v=resources.getString(R.string.v);
		String letter_w=resources.getString(R.string.w);
		String letter_x=resources.getString(R.string.x);
		String letter_y=resources.getString(R.string.y);
		String letter_z=resources.getString(R.string.z);
		
		//letters, song and autoplay buttons
		switch (v.getId()) {
		// Each zoom must match its view, because the zoom's listener speaks and chains by a fixed
		// letter. For example, btna pairs with anim1 and btnz with anim26.
		case R.id.buttona:
			checkBeforeABCDSelfPlay(letter_a,btna, anim1);
			break;
		case R.id.buttonb:
			checkBeforeABCDSelfPlay(letter_b,btnb, anim2);
			break;
		case R.id.buttonc:
			checkBeforeABCDSelfPlay(letter_c,btnc, anim3);
			break;
		case R.id.buttond:
			checkBeforeABCDSelfPlay(letter_d,btnd, anim4);
			break;
		case R.id.buttone:
			checkBeforeABCDSelfPlay(letter_e,btne, anim5);
			break;
		case R.id.buttonf:
			checkBeforeABCDSelfPlay(letter_f,btnf, anim6);
			break;
		case R.id.buttong:
			checkBeforeABCDSelfPlay(letter_g,btng, anim7);
			break;
		case R.id.buttonh:
			checkBeforeABCDSelfPlay(letter_h,btnh, anim8);
			break;
		case R.id.buttoni:
			checkBeforeABCDSelfPlay(letter_i,btni, anim9);
			break;
		case R.id.buttonj:
			checkBeforeABCDSelfPlay(letter_j,btnj, anim10);
			break;
		case R.id.buttonk:
			checkBeforeABCDSelfPlay(letter_k,btnk, anim11);
			break;
		case R.id.buttonl:
			checkBeforeABCDSelfPlay(letter_l,btnl, anim12);
			break;
		case R.id.buttonm:
			checkBeforeABCDSelfPlay(letter_m,btnm, anim13);
			break;
		case R.id.buttonn:
			checkBeforeABCDSelfPlay(letter_n,btnn, anim14);
			break;
		case R.id.buttono:
			checkBeforeABCDSelfPlay(letter_o,btno, anim15);
			break;
		case R.id.buttonp:
			checkBeforeABCDSelfPlay(letter_p,btnp, anim16);
			break;
		case R.id.buttonq:
			checkBeforeABCDSelfPlay(letter_q,btnq, anim17);
			break;
		case R.id.buttonr:
			checkBeforeABCDSelfPlay(letter_r,btnr, anim18);
			break;
		case R.id.buttons:
			checkBeforeABCDSelfPlay(letter_s,btns, anim19);
			break;
		case R.id.buttont:
			checkBeforeABCDSelfPlay(letter_t,btnt, anim20);
			break;
		case R.id.buttonu:
			checkBeforeABCDSelfPlay(letter_u,btnu, anim21);
			break;
		case R.id.buttonv:
			checkBeforeABCDSelfPlay(letter_v,btnv, anim22);
			break;
		case R.id.buttonw:
			checkBeforeABCDSelfPlay(letter_w,btnw, anim23);
			break;
		case R.id.buttonx:
			checkBeforeABCDSelfPlay(letter_x,btnx, anim24);
			break;
		case R.id.buttony:
			checkBeforeABCDSelfPlay(letter_y,btny, anim25);
			break;
		case R.id.buttonz:
			checkBeforeABCDSelfPlay(letter_z,btnz, anim26);
			break;
		case R.id.btnPlaySong:
			checkBeforeStartSong(btnPlaySong);
			break;
		case R.id.btnStart:
			checkBeforeStartABCDAuto(btnStartABCDAuto);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Acts only when no song is playing. It ends autoplay and resets the auto icon, shakes the
	 * song button, plays the toy sound, stops the previous song player and creates a new one for
	 * R.raw.abc. The song button is hidden once playback starts and shown again on completion.
	 */
	private void playsong(){
		if(!isSongPlaying){
			// With this flag false, the autoplay chain stops at the end of the letter currently
			// zooming.
			isABCDAutoPlaying=false;
			start=false;
			Glide.with(this).load(R.drawable.btn_auto)
			.apply(new RequestOptions().fitCenter()).into(btnStartABCDAuto);
			
			// Set before the player exists, so a second press while it is created does not start
			// another one.
			isSongPlaying=true;
			btnPlaySong.startAnimation(shake);
			
			soundPlayer.playSound(R.raw.toy);
			soundPlayer.StopMp(mp);
			// Replaces mp only after StopMp has been given the old player.
			mp = MediaPlayer.create(this, R.raw.abc);
			mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener(){
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Resumes from songPosition, which is 0 after every stop or completion, so the song
					// starts from the top.
					mp.seekTo(songPosition);
					mp.start();
					// The button stays hidden for the length of the song, so it cannot be pressed
					// again mid-song.
					btnPlaySong.setVisibility(View.INVISIBLE);
				}          
			});
			// On completion the player is stopped, reset and released, and songPosition returns to
			// 0.
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener(){
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.stop();
					mp.reset();
					mp.release();
					songPosition=0;
					// Re-enables the letters that checkBeforeStartSong disabled.
					enableClick();
					btnPlaySong.setVisibility(View.VISIBLE);
					isSongPlaying=false;
				}

				
			});
		}
	}
	/**
	 * Disables only the 26 letter views. The auto, song and home buttons stay usable, so a mode
	 * can still be stopped or the screen left. It is called when autoplay or the song starts.
	 */
	public void disableClick(){
		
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
	 * Undoes disableClick. It is called when autoplay is toggled off, when z's zoom ends and when
	 * the song completes.
	 */
	public void enableClick(){
		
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
	 * super runs first, then the song player and mpToy are stopped. finishActivity then stops them
	 * again along with soundPlayer.
	 */
	@Override
	public void onBackPressed() {

		super.onBackPressed();
		soundPlayer.StopMp(mp);
		soundPlayer.StopMp(mpToy);
		
		finishActivity();
	
	}

	/**
	 * this methods calls when user click defalt backpressed or click on Home button...
	 */
	private void finishActivity() {
		
		// Stops the song player, mpToy and soundPlayer's current sound before finish(), then sets
		// MyConstant.showNewApp to true.
		soundPlayer.StopMp(mp);
		soundPlayer.StopMp(mpToy);
		soundPlayer.StopMp();
		finish();
		MyConstant.showNewApp = true;
	}
	/**
	 * Stops any current sound so the click plays alone.
	 */
	public void playClickSound(){
		soundPlayer.StopMp();
		 soundPlayer.playSound(R.raw.click);
	}
	 /**
	  * Masks out the screen-size bits of screenLayout and compares them. SCREENLAYOUT_SIZE_NORMAL
	  * (2) gives false, while LARGE (3) and XLARGE (4) give true.
	  */
	 public static boolean isXLargeScreen(Context context) { 
	        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) 
	                >= Configuration.SCREENLAYOUT_SIZE_LARGE; 
	    } 
	   
	/**
	 * Stops the song player and mpToy, also covering an exit that did not go through
	 * finishActivity.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		soundPlayer.StopMp(mp);
		soundPlayer.StopMp(mpToy);
	
	}
	 /**
	  * A buy choice of 0 places the banner in the adViewTop frame. Any other value sets the frame
	  * to GONE, so it takes no space.
	  */
	 private void setAd(){
			 FrameLayout adviewTop = findViewById(R.id.adViewTop);
			if(SharedPreference.getBuyChoise(ABCSmallAutoActivity.this)==0){
				adView.SetAD(adviewTop);
				
			}else{
				adviewTop.setVisibility(View.GONE);
			}
		}
	 /**
	  * RemoveBackButton is applied on every resume, so its effect returns each time the screen
	  * comes back to the foreground.
	  */
	 @Override
	protected void onResume() {
		super.onResume();
		RemoveBackButton.hideBackButtonBar(ABCSmallAutoActivity.this);
		
		
	}


}
