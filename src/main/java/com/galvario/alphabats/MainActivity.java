/*
 * Runs the main menu of an alphabet learning app. It shows a horizontal list of game tiles and
 * opens the activity that matches the tapped position. A row of floating buttons only bounces and
 * shows a hint on a tap; a long press does the real action. onCreate sets up billing, ad consent,
 * ads, preferences, music and views, may show the rate prompt, then starts a delayed first-run
 * dialog, an in-app update check and a background download of a video link. onResume restarts
 * music, may open a promoted-app screen or an interstitial, registers the push receivers again and
 * updates the purchase-dependent buttons from stored preferences.
 */
package com.galvario.alphabats;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.azhar.iap_billing.enums.ProductType;
import com.azhar.iap_billing.models.ProductInfo;
import com.azhar.iap_billing.models.PurchaseInfo;
import com.galvario.alphabats.Bubble.BubbleAlphabetActivity;
import com.galvario.alphabats.CapitalNSmallLetter.SpellingCapitalLetterActivity;
import com.galvario.alphabats.ads.AdManager;
import com.galvario.alphabats.ads.MoreAppsActivity;
import com.galvario.alphabats.ads.MyAdmob;
import com.galvario.alphabats.ads.NewApp;
import com.galvario.alphabats.billing.BillingConstants;
import com.galvario.alphabats.billing.BillingListener;
import com.galvario.alphabats.billing.IapBillingManager;
import com.galvario.alphabats.coloring.GridActivityColoringBook;
import com.galvario.alphabats.constant.MyConstant;
import com.galvario.alphabats.games.ABCCapsAutoActivity;
import com.galvario.alphabats.games.ABCSequence;
import com.galvario.alphabats.games.ABCSmallAutoActivity;
import com.galvario.alphabats.games.AlphabetDragMatch;
import com.galvario.alphabats.games.AlphabetEggGameActivity;
import com.galvario.alphabats.games.AlphabetFindActivity;
import com.galvario.alphabats.games.AlphabetLineMatchActivity;
import com.galvario.alphabats.games.AlphabetMatchActivity;
import com.galvario.alphabats.games.AlphabetSameDragMatch;
import com.galvario.alphabats.games.AlphabetTypingActivity;
import com.galvario.alphabats.games.AlphabetWindowActivity;
import com.galvario.alphabats.games.AlphabetsSameActivity;
import com.galvario.alphabats.games.FlashCardABC;
import com.galvario.alphabats.media.MediaPlayerSoundAndMusic;
import com.galvario.alphabats.media.MyMediaPlayer;
import com.galvario.alphabats.phonical.AlphabetPhonic2Activity;
import com.galvario.alphabats.pojo.MyMoreApps;
import com.galvario.alphabats.tool.DisplayManager;
import com.galvario.alphabats.tool.NetworkStats;
import com.galvario.alphabats.tool.RedirectManager;
import com.galvario.alphabats.tool.RemoveBackButton;
import com.galvario.alphabats.tracing.GridActivityColoring;
import com.galvario.alphabats.util.BounceInterpolator;
import com.galvario.alphabats.util.FirebaseConfig;
import com.galvario.alphabats.util.NotificationUtils;
import com.galvario.alphabats.util.permission.OnPermissionListener;
import com.galvario.alphabats.util.permission.PermissionRequest;
import com.galvario.alphabats.util.permission.Permissions;
import com.google.android.gms.ads.MobileAds;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.google.firebase.messaging.FirebaseMessaging;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The activity is both the click and the long-click listener for its floating buttons, so each
 * button is handled by view id in onClick and onLongClick.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Set to true in onResume when the stored buy choice is above zero; nothing in this class sets
     * it back to false.
     */
    public static Boolean isBuy = false;
    /**
     * Static reference to the most recently created instance, assigned in onCreate.
     */
    public static MainActivity context;
    /**
     * Created once, in onCreate, only while null, from the name and key read through
     * sharedPreference_never; it holds the first-run flag checked by ShowDialog_first_time.
     */
    public static SharedPreference settingSp;
    /**
     * Written as TYPE_21 or TYPE_22 just before GridActivityColoring is started, so it must be
     * assigned before startActivity.
     */
    public static int colingBookID;
    public static MyMoreApps moreApp1, moreApp2, moreApp3, moreApp4, moreApp5, moreApp6, moreApp7, moreApp8, moreApp9;
    /**
     * Filled by initializeBillingManager from the IapBillingManager singleton.
     */
    static IapBillingManager billingManager;
    ImageView prevButton;
    ImageView nextButton;
    ImageView removeAdsButton;
    private final String TAG = MainActivity.class.getSimpleName();
    public SharedPreference sharedPreference_isShowNewApp;
    Intent intent;
    Resources resources;
    private SharedPreference sharedPreference_never;
    private HorizontalListView mHlvCustomList;
    /**
     * The index of each drawable is the position that launchGameActivity switches on: index 0
     * (flashcard) opens FlashCardABC and index 19 (menu_color) opens GridActivityColoringBook.
     * Inserting or reordering entries needs the same change in that switch.
     */
    private CustomData[] mCustomData = {
            new CustomData(R.drawable.menu_flashcard),
            new CustomData(R.drawable.menu_uppercase),
            new CustomData(R.drawable.menu_lowercase),
            new CustomData(R.drawable.menu_quiz),
            new CustomData(R.drawable.menu_matchobjects),
            new CustomData(R.drawable.menu_matching),
            new CustomData(R.drawable.menu_sameletter),
            new CustomData(R.drawable.menu_sequence),
            new CustomData(R.drawable.typing),
            new CustomData(R.drawable.peek_a_boo),
            new CustomData(R.drawable.spoted),
            new CustomData(R.drawable.mrs_chicken_submenu),
            new CustomData(R.drawable.letter_match_submenu),
            new CustomData(R.drawable.letter_pop_submenu),
            new CustomData(R.drawable.phonical_submenu),
            new CustomData(R.drawable.fly_high_submenu),
            new CustomData(R.drawable.spelling_submenu),
            new CustomData(R.drawable.m_1),
            new CustomData(R.drawable.m_2),
            new CustomData(R.drawable.menu_color)};
    Typeface appTypeface;
    // floating buttons
    private ImageView home;
    private ImageView facebook;
    private ImageView youtube;
    private ImageView caps;
    private ImageView small;
    private ImageView btnRate;
    /**
     * One bounce animation shared by all the floating buttons; it is loaded in onCreate with a
     * BounceInterpolator.
     */
    private Animation myAnim;
    private MyMediaPlayer myMediaPlayer;
    private Intent gridIntent;
    private MediaPlayerSoundAndMusic backgroundMusicPlayer;
    /**
     * Only read here: when true, the remove-ads button is hidden whatever the stored buy choice
     * is.
     */
    public Boolean isProblem = false;
    /**
     * True while the rate dialog is up. onResume skips the promotion and interstitial logic while
     * it is set. onCreate and the Later button reset it.
     */
    public boolean isRateDialogeShow = false;
    private ArrayList<Permissions> permissions = new ArrayList<>();
    private PermissionRequest permissionRequest;
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    AppUpdateManager appUpdateManager = null;
    /**
     * The caps button and list position 17 store TYPE_21 in colingBookID; the small button and
     * position 18 store TYPE_22.
     */
    public static final int TYPE_21 = 3;
    public static final int TYPE_22 = 4;
    /**
     * Request code passed to startUpdateFlowForResult and matched in onActivityResult.
     */
    private int REQUEST_UPDATE = 1111;
    /**
     * Kept in a field so the listener can unregister itself once the update reports INSTALLED.
     */
    InstallStateUpdatedListener installStateListener = null;
    private ConstraintLayout loading_lay;
    /**
     * Both lists are filled by the billing callbacks and only grow.
     */
    private final List<PurchaseInfo> purchasedInfoList = new ArrayList<>();
    private final List<ProductInfo> fetchedProductInfoList = new ArrayList<>();

    private ImageView moreApps;

    /**
     * The dialog appears only while the first-run flag is true and the user has no play pass.
     * Pressing Yes saves the flag as false, so the dialog is not shown on later launches.
     */
    private void ShowDialog_first_time() {
        if (settingSp.getSettingFirstTime(MainActivity.this) == true) {
            // Play-pass users skip the dialog, and their first-run flag is left unchanged.
            if (SharedPreference.getPlayPass(MainActivity.this)) {

            } else {
                Dialog dialog = new Dialog(MainActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // The dialog cannot be cancelled, so the Yes button is the only way to close it
                // and clear the first-run flag.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.first_time_dialog);
                TextView title = dialog.findViewById(R.id.title);
                title.setTypeface(appTypeface);
                TextView desc = dialog.findViewById(R.id.desc);
                desc.setTypeface(appTypeface);
                TextView privacyLink = dialog.findViewById(R.id.link1);
                privacyLink.setTypeface(appTypeface);
                TextView desc1 = dialog.findViewById(R.id.desc1);
                desc1.setTypeface(appTypeface);
                privacyLink.setOnClickListener(v -> {
                    myMediaPlayer.playSound(R.raw.click);
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://kidsgames.example/privacy-policy/"));
                    // Checking resolveActivity first avoids starting an intent that no installed
                    // app can handle.
                    if (browserIntent.resolveActivity(getPackageManager()) != null) {
                        startActivity(browserIntent);
                    }
                });
                Button btnYes = dialog.findViewById(R.id.dialogbtn_yes);
                btnYes.setOnClickListener(v -> {
                    // TIRAMISU is API 33, the first level where showing notifications needs a
                    // runtime permission, so the request is only made there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        requestPermissionWrite();
                    }
                    myMediaPlayer.playSound(R.raw.click);
                    dialog.dismiss();
                    settingSp.saveSettingFirstTime(MainActivity.this, false);

                });

                dialog.show();
            }
        }
    }

    /**
     * Shows the loading overlay, then after 2000 ms either clears the play-pass first-run marker
     * or hands over to ShowDialog_first_time. The overlay is hidden on every path.
     */
    private void ShowDialog_first_timeLoading() {
        loading_lay.setVisibility(View.VISIBLE);
        // Looper.myLooper() gives the looper of the calling thread; onCreate calls this method, so
        // the delayed task runs on the main thread.
        Handler handler = new Handler(Looper.myLooper());
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // The outer runnable already runs on the main thread, so runOnUiThread runs this
                // block at once rather than queuing it. The block therefore finishes before the
                // line after it.
                runOnUiThread(new Runnable() {
                    public void run() {

                        if (SharedPreference.getPlayPass(MainActivity.this)) {
                            // This marker is cleared the first time a play pass is seen, so the
                            // log line is written only once.
                            if (SharedPreference.getFirstTimePlayPass(MainActivity.this)) {
                                Log.v("TAG", "BUYED PLAYPASS");
                                SharedPreference.saveFirstTimePlayPass(MainActivity.this, false);
                            }
                            loading_lay.setVisibility(View.GONE);
                        } else {
                            ShowDialog_first_time();
                        }

                        // Hides the overlay after either branch, including when the first-run
                        // dialog has just been opened on top of it.
                        loading_lay.setVisibility(View.GONE);
                    }
                });


                loading_lay.setVisibility(View.GONE);
            }
        }, 2000);


    }

    /**
     * Runs the update check at most once per process because of the static
     * MyConstant.updateChecked flag, and only with a network. A flexible update starts the Play
     * flow and a progress listener. An update already downloaded on an earlier run is installed at
     * once through completeUpdate.
     */
    private void checkforUpdate() {
        if (NetworkStats.isNetworkAvailable(this)) {
            if (!MyConstant.updateChecked) {
                // The flag is set before the asynchronous query, so a failed query is not retried
                // while the process lives.
                MyConstant.updateChecked = true;
                appUpdateManager = AppUpdateManagerFactory.create(MainActivity.this);

                appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {

                    if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                        Log.d(TAG, "checkforUpdate: Update Available");

                        if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                            Log.d(TAG, "checkforUpdate:Flexible Update Allowed");
                            try {

                                // The user's choice in the update flow comes back to
                                // onActivityResult under REQUEST_UPDATE.
                                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, REQUEST_UPDATE);
                                // Registered after the flow starts, so the DOWNLOADED state seen
                                // by the listener triggers the install.
                                setUpUpdateProgressListner();
                            } catch (IntentSender.SendIntentException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.d(TAG, "checkforUpdate: Update Not Available");
                        }
                    } else if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        if (appUpdateManager != null) {
                            appUpdateManager.completeUpdate();
                        }
                    } else {
                        Log.d(TAG, "checkforUpdate: Update Not Available");
                    }
                })
                        .addOnFailureListener(e -> Log.d(TAG, "onFailure: " + e));
            }
        }
    }

    /**
     * Asks the User Messaging Platform for current consent and shows its form when one is
     * required. Ads are initialized from the form's dismiss callback once consent allows it. The
     * check right after the request uses consent stored by earlier sessions, because the update
     * request completes asynchronously.
     */
    private void consentMessageSetUp() {
        // Debug settings built with no test device or debug geography added.
        ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(this).build();
        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder().setTagForUnderAgeOfConsent(false)
                .setConsentDebugSettings(debugSettings)
                .setAdMobAppId("ca-app-pub-0000000000000000~0000000000").build();
        ConsentInformation consentInformation = UserMessagingPlatform.getConsentInformation(this);
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                () -> UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                        this,
                        new ConsentForm.OnConsentFormDismissedListener() {

                            @Override
                            public void onConsentFormDismissed(@Nullable FormError formError) {
                                if (formError != null) {
                                    Log.w("MainActivity", String.format("%s: %s", formError.getErrorCode(), formError.getMessage()));
                                }
                                if (consentInformation.canRequestAds()) {
                                    Log.d("MainActivity", "canRequestAds");
                                    MobileAds.initialize(MainActivity.this.getApplicationContext());
                                }
                            }
                        }
                ),
                formError -> Log.w("MainActivity", String.format("%s: %s", formError.getErrorCode(), formError.getMessage())));
        // Runs before the asynchronous update above returns, so it reflects consent already stored
        // on the device.
        if (consentInformation.canRequestAds()) {
            Log.d("MainActivity", "canRequestAds");
            MobileAds.initialize(getApplicationContext());
        }
    }

    /**
     * Connects the billing singleton and stores product details and purchases in the instance
     * lists. Both purchase callbacks route their view changes through runOnUiThread, so
     * updateOnBuyAndPass touches views on the main thread whichever thread calls the listener.
     */
    private void initializeBillingManager() {
        billingManager = IapBillingManager.getInstance();
        billingManager.connectWithBillingConnector(MainActivity.this, new BillingListener() {
            @Override
            public void onGettingProductDetails(@NonNull List<ProductInfo> fetchedProductList) {
                // Each callback appends its products, so repeated callbacks add the same products
                // again.
                for (ProductInfo productInfo : fetchedProductList) {
                    productInfo.getProduct();
                    fetchedProductInfoList.add(productInfo);
                }
            }

            @Override
            public void onProductsPurchased(@NonNull List<PurchaseInfo> listOfPurchases) {
                for (PurchaseInfo productInfo : listOfPurchases) {
                    String originalJson = productInfo.getProduct();
                    String signature = productInfo.getPurchaseToken();
                    String oId = productInfo.getQuantity() + "";
                    purchasedInfoList.add(productInfo);
                }
                // Refreshes the remove-ads and more-apps buttons from the stored purchase state
                // after a purchase.
                runOnUiThread(() -> updateOnBuyAndPass());
            }

            @Override
            public void onPurchasedProducts(@NonNull ProductType type, @NonNull List<PurchaseInfo> purchaseList) {
                runOnUiThread(() -> updateOnBuyAndPass());
            }
        });
    }

    /**
     * Only the update flow's request code is handled here. Any result other than RESULT_OK, such
     * as the user declining, ends in a toast, and the install listener stays registered.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_UPDATE) {
            if (resultCode != RESULT_OK) {
                Log.d("TAG", "Update flow failed! Result code: " + resultCode);
                Toast.makeText(MainActivity.this, "Cancelled!!", Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * Back press stops any playing sound and asks for confirmation instead of finishing the
     * activity directly.
     */
    @Override
    public void onBackPressed() {
        myMediaPlayer.StopMp();

        showQuitAppDialog();
    }


    /**
     * Most floating buttons only bounce and show the long_press hint here, and their real action
     * is in onLongClick. The next and prev arrows scroll the list, and the caps and small buttons
     * open the coloring grid at once.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnHome:
                playClickSound();
                home.startAnimation(myAnim);
                Toast.makeText(MainActivity.this, R.string.long_press, Toast.LENGTH_LONG).show();
                break;

            case R.id.next:
                playClickSound();
                // The next arrow calls scrollToLeft and the prev arrow calls scrollToRight; keep
                // this pairing if the list methods change.
                mHlvCustomList.scrollToLeft();
                break;
            case R.id.prev:
                playClickSound();
                mHlvCustomList.scrollToRight();
                break;
            case R.id.facebook:
                playClickSound();
                facebook.startAnimation(myAnim);
                Toast.makeText(MainActivity.this, R.string.long_press, Toast.LENGTH_LONG).show();
                break;
            case R.id.youtube:
                playClickSound();
                youtube.startAnimation(myAnim);
                Toast.makeText(MainActivity.this, R.string.long_press, Toast.LENGTH_LONG).show();
                break;
            case R.id.caps:
                playClickSound();
                // colingBookID has to be written before startActivity so the grid screen is
                // started after the value is in place.
                colingBookID = TYPE_21;
                gridIntent = new Intent(MainActivity.this,
                        GridActivityColoring.class);
                overridePendingTransition(0, 0);
                startActivity(gridIntent);
                break;
            case R.id.small:
                playClickSound();
                colingBookID = TYPE_22;
                gridIntent = new Intent(MainActivity.this,
                        GridActivityColoring.class);
                overridePendingTransition(0, 0);
                startActivity(gridIntent);
                break;
            case R.id.moreApps:
                moreApps.startAnimation(myAnim);
                playClickSound();
                Toast t = Toast.makeText(this, R.string.long_press, Toast.LENGTH_LONG);
                t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 0);
                t.show();
                break;
            case R.id.btnRate:
                playClickSound();
                btnRate.startAnimation(myAnim);
                Toast.makeText(this, R.string.long_press, Toast.LENGTH_LONG).show();
                break;

            case R.id.btnRemoveAds:
                playClickSound();
                Toast.makeText(this, R.string.long_press, Toast.LENGTH_LONG).show();
                break;
        }
    }

    /**
     * Order matters here. The billing and consent setup run before the layout is set.
     * sharedPreference_never is created before settingSp because settingSp is built from it. Views
     * are looked up before the listeners, the list and the loading overlay use them. The first-run
     * dialog, update check and link download start last.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeBillingManager();
        permissionRequest = new PermissionRequest(this);
        isRateDialogeShow = false;
        // Cleared on every create, so onResume acts on the promotion only if the flag has been set
        // to true again in between.
        MyConstant.showNewApp = false;
        consentMessageSetUp();
        setContentView(R.layout.main);
        System.out.print("main1");
        context = this;
        resources = this.getApplicationContext().getResources();
        new FirebaseConfig(this);
        MyAdmob.createAd(MainActivity.this, new MyAdmob.AdListener() {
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
        appTypeface = Typeface.createFromAsset(getAssets(), "arlrdbd.ttf");
        // Guarded by null so a second onCreate on the same instance keeps the existing preference
        // objects.
        if (sharedPreference_never == null) {
            sharedPreference_never = new SharedPreference(SharedPreference.PREFS_NAME_NS, SharedPreference.PREFS_KEY_NS);
        }
        setReceiverForPushNotification();
        if (sharedPreference_isShowNewApp == null) {
            System.err.println("getDialogeNoShow object created:" + sharedPreference_isShowNewApp);
            sharedPreference_isShowNewApp = new SharedPreference(SharedPreference.PREFS_NAME_ISSHOWNEWAPP, SharedPreference.PREFS_KEY_ISSHOWNEWAPP);
        }
        if (settingSp == null) {
            settingSp = new SharedPreference(sharedPreference_never.PREFS_NAME, sharedPreference_never.PREFS_KEY);
        }
        // Starts the ad manager, which supplies AdManager.promoteMain and SERVER_URL used later in
        // this class.
        new AdManager(MainActivity.this).start();
        System.err.println("MyConstant.showNewApp" + MyConstant.showNewApp);

        myAnim = AnimationUtils.loadAnimation(this, R.anim.bounce);
        myAnim.setInterpolator(new BounceInterpolator(0.2, 20));
        System.out.println("calling main activity");
        myMediaPlayer = new MyMediaPlayer(this);
        backgroundMusicPlayer = new MediaPlayerSoundAndMusic();
        backgroundMusicPlayer.instializeMusic(MainActivity.this, R.raw.bg_main);
        mHlvCustomList = findViewById(R.id.hlvCustomList);
        prevButton = findViewById(R.id.prev);
        nextButton = findViewById(R.id.next);

        home = findViewById(R.id.btnHome);
        facebook = findViewById(R.id.facebook);
        youtube = findViewById(R.id.youtube);


        home.setOnClickListener(this);
        home.setOnLongClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        facebook.setOnClickListener(this);
        facebook.setOnLongClickListener(this);
        youtube.setOnClickListener(this);
        youtube.setOnLongClickListener(this);
        caps = findViewById(R.id.caps);
        caps.setOnClickListener(this);
        small = findViewById(R.id.small);
        small.setOnClickListener(this);
        removeAdsButton = findViewById(R.id.btnRemoveAds);
        removeAdsButton.setOnClickListener(this);
        removeAdsButton.setOnLongClickListener(this);
        btnRate = findViewById(R.id.btnRate);
        btnRate.setOnClickListener(this);
        btnRate.setOnLongClickListener(this);
        loading_lay = findViewById(R.id.loading_lay);
        moreApps = findViewById(R.id.moreApps);
        moreApps.setOnClickListener(this);
        moreApps.setOnLongClickListener(this);

        // for rating
        if (sharedPreference_never.getValue(MainActivity.this) == 0) {
            System.out.println("appStartTimes::" + WelcomeActivity.appStartTimes);
            if (WelcomeActivity.appStartTimes % 3 == 0
                    && WelcomeActivity.appStartTimes != 0) {

                // The static showRateDialog guard limits the prompt to once per process even if
                // onCreate runs again.
                if (!WelcomeActivity.showRateDialog) {
                    WelcomeActivity.showRateDialog = true;
                    showRateAppDialog();
                }

            }
        }


        setupCustomLists();
        // Same visibility rule as updateOnBuyAndPass, applied once so the button is right before
        // the first resume.
        if (SharedPreference.getBuyChoise(MainActivity.this) == 0 && !isProblem) {
            removeAdsButton.setVisibility(View.VISIBLE);
        } else {
            removeAdsButton.setVisibility(View.GONE);
        }

        // Each of these three starts asynchronous work: a 2-second delayed task, a Play query and
        // a network thread.
        ShowDialog_first_timeLoading();
        checkforUpdate();
        readYoutubeLink();
    }

    /**
     * Releases the sound players and the static billing connector before the activity goes away.
     */
    @Override
    protected void onDestroy() {
        myMediaPlayer.StopMp();
        backgroundMusicPlayer.destroyMusic();
        IapBillingManager.destroyConnector();
        super.onDestroy();
    }

    /**
     * Holds the real actions for the floating buttons. Returning true for every view consumes the
     * long press, so the tap handler does not also run for it.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.btnHome:
                playClickSound();
                home.startAnimation(myAnim);
                myMediaPlayer.StopMp();
                showQuitAppDialog();
                break;

            case R.id.facebook:
                playClickSound();
                facebook.startAnimation(myAnim);
                RedirectManager.openFacebookURl(this);
                break;
            case R.id.youtube:
                playClickSound();
                youtube.startAnimation(myAnim);
                RedirectManager.openYoutube(this);

                break;

            case R.id.btnRemoveAds:
                // A purchase is started only with a network; otherwise a noInternet toast is
                // shown. The static billingConnector must already be connected by
                // initializeBillingManager.
                if (NetworkStats.isNetworkAvailable(this)) {
                    IapBillingManager.billingConnector.purchase(this,
                            BillingConstants.ITEM_SKU_ADREMOVAL);
                } else {
                    Toast.makeText(this, R.string.noInternet, Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.moreApps:
                playClickSound();
                Intent moreAppsIntent = new Intent(MainActivity.this, MoreAppsActivity.class);
                startActivity(moreAppsIntent);
                break;
            case R.id.btnRate:
                playClickSound();
                RedirectManager.rateUs(this);
                break;
        }
        return true;
    }

    /**
     * Undoes what onResume sets up: the music pauses and the receiver registered there is
     * released.
     */
    @Override
    protected void onPause() {
        super.onPause();
        backgroundMusicPlayer.pauseMainMusic();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    /**
     * The promotion runs only with a network, no play pass, no rate dialog showing and showNewApp
     * true. showNewApp is cleared at once, so each time it is set yields one promotion. The
     * promoted app screen opens when the user has not opted out and AdManager.promoteMain exists;
     * otherwise an interstitial shows, unless the user just came back from the coloring book.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Any stored buy choice above zero marks the app as bought for other code that reads
        // isBuy.
        if (SharedPreference.getBuyChoise(MainActivity.this) > 0) {
            isBuy = true;
        }
        myMediaPlayer.StopMp();
        backgroundMusicPlayer.startMainMusic();
        if (NetworkStats.isNetworkAvailable(this)) {
            if (!SharedPreference.getPlayPass(MainActivity.this)) {
                System.err.println("MyConstant.showNewApp00" + MyConstant.showNewApp);
                if (!isRateDialogeShow) {
                    System.err.println("MyConstant.showNewApp0" + MyConstant.showNewApp);
                    if (MyConstant.showNewApp) {
                        MyConstant.showNewApp = false;
                        System.err.println("MyConstant.showNewApp1" + MyConstant.showNewApp);
                        if (!sharedPreference_isShowNewApp.getDialogNoShow(this)) {
                            System.err.println("MyConstant.showNewApp2" + MyConstant.showNewApp);
                            if (AdManager.promoteMain != null) {
                                System.err.println("MyConstant.showNewApp3" + MyConstant.showNewApp);
                                intent = new Intent(MainActivity.this, NewApp.class);
                                startActivity(intent);
                            } else {
                                System.err.println("else1");
                                if (!MyConstant.isBackfromColoringBook) {
                                    MyAdmob.showInterstitial(MainActivity.this);
                                }
                                // Reset on both paths so only the resume straight after the
                                // coloring book skips the interstitial.
                                MyConstant.isBackfromColoringBook = false;
                            }
                        } else {
                            System.err.println("else2");
                            if (!MyConstant.isBackfromColoringBook) {
                                MyAdmob.showInterstitial(MainActivity.this);
                            }
                            MyConstant.isBackfromColoringBook = false;
                        }
                    }
                }
            }
        }
        // Marks that the app has passed its first resume.
        MyConstant.appstart = false;
        RemoveBackButton.hideBackButtonBar(this);


        // One receiver is registered for two actions, registrationComplete and pushNotification,
        // and onReceive tells them apart by action.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));

        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
        NotificationUtils.clearNotifications(getApplicationContext());
        // Runs on each resume so purchases made elsewhere are reflected when the screen returns.
        updateOnBuyAndPass();
    }

    @Override
    protected void onStop() {
        super.onStop();
        System.out.println("activity stop");
        myMediaPlayer.StopMp();
    }

    /**
     * The resolveActivity check skips URLs no app can open; the catch covers an activity that
     * disappears between that check and the start.
     */
    public void openURL(String url) {
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        try {

            if (launchBrowser.resolveActivity(getPackageManager()) != null) {
                startActivity(launchBrowser);
            }

        } catch (ActivityNotFoundException anfe) {
            Log.w("", "Android Market is not installed");
        }

    }

    /**
     * Request code for the system permission dialog opened from requestPermissionWrite.
     */
    private static final int CODE_REQUEST_PERMISSION = 1000;

    /**
     * Stops the current sound before the click so the two do not overlap.
     */
    public void playClickSound() {
        myMediaPlayer.StopMp();
        myMediaPlayer.playSound(R.raw.click);
    }

    /**
     * The remove-ads button is visible only while the stored buy choice is 0 and isProblem is
     * false. The more-apps button is hidden for play-pass users but is never shown again here.
     */
    public void updateOnBuyAndPass() {
        if (SharedPreference.getBuyChoise(MainActivity.this) == 0 && !isProblem) {
            removeAdsButton.setVisibility(View.VISIBLE);
        } else {
            removeAdsButton.setVisibility(View.GONE);
        }
        if (SharedPreference.getPlayPass(this)) {
            moreApps.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a tapped list position to its screen. Positions 0 to 10 and 17 to 19 suppress the
     * transition animation; 11 to 16 use the default. Positions 17 and 18 set colingBookID like
     * the caps and small buttons. Any position outside 0 to 19 does nothing.
     */
    private void launchGameActivity(int position) {
        switch (position) {
            case 0:
                intent = new Intent(this, FlashCardABC.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case 1:
                intent = new Intent(this, ABCCapsAutoActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case 2:
                intent = new Intent(this, ABCSmallAutoActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(this, AlphabetFindActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case 4:
                intent = new Intent(this, AlphabetDragMatch.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(this, AlphabetsSameActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(this, AlphabetSameDragMatch.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(this, ABCSequence.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;

            case 8:
                intent = new Intent(this, AlphabetTypingActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;

            case 9:
                intent = new Intent(this, AlphabetWindowActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;

            case 10:
                intent = new Intent(this, AlphabetMatchActivity.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;

            case 11:
                intent = new Intent(this, AlphabetEggGameActivity.class);
                startActivity(intent);
                break;

            case 12:
                intent = new Intent(this, AlphabetLineMatchActivity.class);
                startActivity(intent);
                break;
            case 13:
                intent = new Intent(this, BubbleAlphabetActivity.class);
                startActivity(intent);
                break;
            case 14:
                intent = new Intent(this, AlphabetPhonic2Activity.class);
                startActivity(intent);
                break;
            case 15:
                intent = new Intent(this, AlphabetGridPuzzle.class);
                startActivity(intent);
                break;
            case 16:
                intent = new Intent(this, SpellingCapitalLetterActivity.class);
                startActivity(intent);
                break;
            case 17:
                playClickSound();
                colingBookID = TYPE_21;
                gridIntent = new Intent(MainActivity.this,
                        GridActivityColoring.class);
                overridePendingTransition(0, 0);
                startActivity(gridIntent);
                break;
            case 18:
                playClickSound();
                colingBookID = TYPE_22;
                gridIntent = new Intent(MainActivity.this,
                        GridActivityColoring.class);
                overridePendingTransition(0, 0);
                startActivity(gridIntent);
                break;
            case 19:
                // Scrolls the list before opening the coloring book.
                mHlvCustomList.scrollToLeft();
                intent = new Intent(this, GridActivityColoringBook.class);
                overridePendingTransition(0, 0);
                startActivity(intent);
                break;
            default:
                break;
        }

    }

    /**
     * random.nextInt(2) returns 0 or 1 with equal chance, choosing one of two video URLs; nothing
     * starts when no app can handle the intent.
     */
    private void openRandomYoutubeVideo() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Random random = new Random();
        int val = random.nextInt(2);
        if (val == 0) {
            intent.setData(Uri.parse("https://www.youtube.com/watch?v=HkfVy4ml2Kg&feature=youtu.be"));
        } else {
            intent.setData(Uri.parse("https://www.youtube.com/watch?v=2OfwcMpeafY&list=PLbDrWN8YfClHUgPh2QUv_IKEHNs6eYlWH&index=1&quot"));
        }
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        }
    }

    /**
     * The remote base URL comes from AdManager, and the file name is appended to it without a
     * separator.
     */
    private String SERVER_URL = AdManager.SERVER_URL;
    private String SERVER_FILE = "youtube.txt";

    /**
     * Downloads the text file on a new thread because Android forbids network access on the main
     * thread. Lines are joined with no separator, so a file of "a" and "b" on two lines gives
     * "ab". On any exception, the message is logged and MyConstant.youtubeLink keeps its previous
     * value.
     */
    private void readYoutubeLink() {

        new Thread(() -> {
            try {
                URL url = new URL(SERVER_URL + SERVER_FILE);
                Log.d(TAG, "url: " + SERVER_URL + SERVER_FILE);
                StringBuilder sb = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        sb.append(line);
                    }
                }
                // Written from the background thread into a static field that other code reads
                // later.
                MyConstant.youtubeLink = sb.toString();
            } catch (Exception ex) {
                Log.d("AD_JSON", "json error: " + ex);
            }
        }).start();

    }

    /**
     * Clears the list first so repeated calls request only the notification permission. The system
     * dialog is opened only when PermissionRequest calls onPermissionDialog.
     */
    private void requestPermissionWrite() {
        permissions.clear();
        permissions.add(Permissions.NOTIFICATION);

        permissionRequest.requestPermissionWrite(permissions, new OnPermissionListener() {
            @Override
            public void onLowerVersionPermission(String[] strings) {
                Log.v(TAG, "Permission is granted");
            }

            @Override
            public void onPermissionDialog(String[] strings) {
                ActivityCompat.requestPermissions(MainActivity.this, strings, CODE_REQUEST_PERMISSION);
            }

            @Override
            public void onUpperVersionPermission(String[] strings) {
                Log.v(TAG, "Permission is granted");
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main, menu);
        return true;
    }

    /**
     * Completes the install once the flexible download finishes, then removes itself when the
     * state reaches INSTALLED. It needs appUpdateManager to be assigned first, which
     * checkforUpdate does before calling it.
     */
    private void setUpUpdateProgressListner() {

        installStateListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                if (appUpdateManager != null) {
                    appUpdateManager.completeUpdate();
                }
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                if (appUpdateManager != null) {
                    appUpdateManager.unregisterListener(installStateListener);
                }
            }
        };
        appUpdateManager.registerListener(installStateListener);
    }

    /**
     * Attaches the tile adapter and the tap handler. A tap plays the click, moves focus to the
     * tapped item, then launches the screen for its position.
     */
    private void setupCustomLists() {
        ArrayAdapter<CustomData> adapter;
        adapter = new CustomArrayAdapter(this, mCustomData);
        int count = mCustomData.length;
        mHlvCustomList.setAdapter(adapter);
        mHlvCustomList.setOnItemClickListener((parent, view, position, id) -> {
            playClickSound();
            // The item is made focusable in touch mode only long enough for requestFocus to take
            // effect, then set back.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setFocusableInTouchMode(false);
            launchGameActivity(position);
        });
        // The list itself does not take focus, so focus stays with the tapped items.
        mHlvCustomList.setFocusable(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Masks the screen-size bits and compares them to SCREENLAYOUT_SIZE_LARGE (3), so both large
     * (3) and xlarge (4) return true and normal (2) returns false.
     */
    public static boolean isXLargeScreen(final Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Builds the receiver that onResume registers. On registrationComplete it subscribes the
     * device to the "global" messaging topic; on pushNotification it reads the message extra.
     */
    private void setReceiverForPushNotification() {

        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                if (intent.getAction().equals("registrationComplete")) {
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                } else if (intent.getAction().equals("pushNotification")) {
                    String message = intent.getStringExtra("message");

                }
            }
        };
    }

    /**
     * Sizes a square quit dialog to the screen height minus a ninth: a height of 1080 gives 1080 -
     * 120 = 960, so a 960 by 960 box. Both buttons wait 300 ms so the click sound starts before
     * the dialog closes. Yes then finishes the activity and ends the process.
     */
    private void showQuitAppDialog() {

        int screenHeight = DisplayManager.getScreenHeight(this);
        int screenWidth = DisplayManager.getScreenWidth(this);
        int heightOffset = screenHeight / 9;
        int size = screenHeight - heightOffset;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = size;
        layoutParams.width = size;
        layoutParams.gravity = Gravity.CENTER;
        try {
            final Dialog dialog = new Dialog(MainActivity.this, R.style.AlertDialogCustom);
            // The window is kept unfocusable while it is shown so the hidden system bars stay
            // hidden, and the flag is cleared right after show.
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.dialog_quit);
            RemoveBackButton.hideNavigationDialog(dialog);
            ConstraintLayout bgDialog = dialog.findViewById(R.id.bg_dialog);
            bgDialog.setLayoutParams(layoutParams);
            Typeface tfNormal = Typeface.createFromAsset(getAssets(), "english.ttf");
            Button btnYes = dialog.findViewById(R.id.btnYes);
            Button btnNo = dialog.findViewById(R.id.btnNo);
            TextView text = dialog.findViewById(R.id.title);
            FrameLayout frm_adViewContainer = dialog.findViewById(R.id.ad_container);
            text.setTypeface(tfNormal);
            btnYes.setTypeface(tfNormal);
            btnNo.setTypeface(tfNormal);

            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myMediaPlayer.playSound(R.raw.click);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 300);
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myMediaPlayer.playSound(R.raw.click);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myMediaPlayer.StopMp();
                            dialog.dismiss();
                            myMediaPlayer.playSound(R.raw.click);
                            MainActivity.this.finish();
                            // Ends the whole process after finishing, so the next launch starts
                            // fresh, including static fields such as updateChecked.
                            android.os.Process.killProcess(android.os.Process.myPid());
                            System.exit(0);
                        }
                    }, 300);
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            Log.d(TAG, "showQuitAppDialog: " + e.toString());
        }

    }

    /**
     * Uses the same height as the quit dialog with the width multiplied by 1.2: a screen height of
     * 1080 gives 960 tall and 1152 wide. Never and Yes both save 1, which stops the prompt in
     * later onCreate calls. Later only closes it and clears isRateDialogeShow.
     */
    private void showRateAppDialog() {
        int screenHeight = DisplayManager.getScreenHeight(this);
        int screenWidth = DisplayManager.getScreenWidth(this);
        int heightOffset = screenHeight / 9;
        int size = screenHeight - heightOffset;

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.height = size;
        layoutParams.width = (int) (size * 1.2f);
        layoutParams.gravity = Gravity.CENTER;

        try {
            final Dialog dialog = new Dialog(MainActivity.this, R.style.AlertDialogCustom);
            dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            dialog.setContentView(R.layout.rate_dialog);
            RemoveBackButton.hideNavigationDialog(dialog);
            dialog.setCancelable(true);
            ConstraintLayout bgDialog = dialog.findViewById(R.id.bg_dialog);
            bgDialog.setLayoutParams(layoutParams);
            isRateDialogeShow = true;
            TextView btnYes = dialog.findViewById(R.id.btnYes);
            TextView btnNever = dialog.findViewById(R.id.btnNever);
            TextView btnLater = dialog.findViewById(R.id.btnLater);
            TextView text = dialog.findViewById(R.id.title);
            btnNever.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myMediaPlayer.playSound(R.raw.click);
                    sharedPreference_never.save(MainActivity.this, 1);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                        }
                    }, 300);
                }
            });
            btnLater.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myMediaPlayer.playSound(R.raw.click);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            isRateDialogeShow = false;
                        }
                    }, 300);
                }
            });
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myMediaPlayer.playSound(R.raw.click);
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            myMediaPlayer.StopMp();
                            dialog.dismiss();
                            sharedPreference_never.save(MainActivity.this, 1);
                            // Opens the app's store page through openURL, which does nothing if no
                            // app handles market links.
                            openURL("market://details?id=com.galvario.alphabats");
                        }
                    }, 300);
                }
            });
            dialog.show();
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        } catch (Exception e) {
            Log.d(TAG, "showQuitAppDialog: " + e.toString());
        }


    }

    /**
     * Both buttons share one Animation instance, so they pulse in step; the duration set here
     * replaces the one in the animation resource.
     */
    private void startZoomInOutAnimationColoring() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.zoomin_zoomout_moreapps);
        animation.setDuration(2000); // duartion in ms

        caps.startAnimation(animation);
        small.startAnimation(animation);

    }

    /**
     * Applies the same 2000 ms zoom animation to the remove-ads button alone.
     */
    private void startZoomInOutAnimationNoAds() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.zoomin_zoomout_moreapps);
        animation.setDuration(2000); // duartion in ms

        removeAdsButton.startAnimation(animation);

    }
}
