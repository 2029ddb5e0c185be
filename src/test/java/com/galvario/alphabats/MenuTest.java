/*
 * Runs the app from its launcher through the main menu and checks the menu's tiles, buttons,
 * dialogs, purchases and network-fed screens. The Screens helpers start the app, advance time,
 * follow started activities and answer fetches from the served map. The launch count lives in the
 * launches preference, and static fields on WelcomeActivity, AdManager, MainActivity and
 * MyConstant carry state from one start to the next, so each test resets the ones it depends on.
 */
package com.galvario.alphabats;

import static com.galvario.alphabats.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.azhar.iap_billing.BillingConnector;

import com.galvario.alphabats.Bubble.BubbleAlphabetActivity;
import com.galvario.alphabats.CapitalNSmallLetter.SpellingCapitalLetterActivity;
import com.galvario.alphabats.coloring.GridActivityColoringBook;
import com.galvario.alphabats.games.*;
import com.galvario.alphabats.phonical.AlphabetPhonic2Activity;
import com.galvario.alphabats.tracing.GridActivityColoring;

import com.galvario.alphabats.ads.AdManager;
import com.galvario.alphabats.ads.MoreAppsActivity;
import com.galvario.alphabats.ads.NewApp;
import com.galvario.alphabats.billing.BillingConstants;
import com.galvario.alphabats.constant.MyConstant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        // Statics outlive a test, so the ad server address, fetched promotion, served files and
        // rate flag are reset each time; promoteMain set to null lets a test wait for a new fetch.
        AdManager.SERVER_URL = server();
        AdManager.promoteMain = null;
        served.clear();
        WelcomeActivity.showRateDialog = false;
    }

    @Test
    public void launcherPlaysTheSplashThenWelcomeThenTheMenuWithItsMusic() throws Exception {
        listen();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("v3.3", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        assertTrue(heard(R.raw.splash_intro));
        // Ten simulated seconds take the splash to its end; follow() then opens the screen each
        // one started.
        idle(10_000);
        assertTrue(splash.isFinishing());
        WelcomeActivity welcome = follow(splash);
        assertTrue(welcome.isFinishing());
        MainActivity menu = follow(welcome);
        assertFalse(menu.isFinishing());
        assertTrue(heard(R.raw.bg_main));
    }

    @Test
    public void theTwentyTilesScrollAndEachOpensItsScreen() throws Exception {
        MainActivity menu = startApp();
        HorizontalListView tiles = menu.findViewById(R.id.hlvCustomList);
        ViewGroup row = (ViewGroup) tiles.getChildAt(0);
        // The list's first child holds all twenty tiles.
        assertEquals(20, row.getChildCount());
        menu.findViewById(R.id.next).performClick();
        idle(1000);
        int scrolled = tiles.getScrollX();
        assertTrue(scrolled > 0);
        menu.findViewById(R.id.prev).performClick();
        idle(1000);
        assertTrue(tiles.getScrollX() < scrolled);
        // Expected screens in tile order; two tiles next to each other both open
        // GridActivityColoring.
        Class<?>[] screens = {FlashCardABC.class, ABCCapsAutoActivity.class, ABCSmallAutoActivity.class,
                AlphabetFindActivity.class, AlphabetDragMatch.class, AlphabetsSameActivity.class,
                AlphabetSameDragMatch.class, ABCSequence.class, AlphabetTypingActivity.class,
                AlphabetWindowActivity.class, AlphabetMatchActivity.class, AlphabetEggGameActivity.class,
                AlphabetLineMatchActivity.class, BubbleAlphabetActivity.class, AlphabetPhonic2Activity.class,
                AlphabetGridPuzzle.class, SpellingCapitalLetterActivity.class, GridActivityColoring.class,
                GridActivityColoring.class, GridActivityColoringBook.class};
        for (int i = 0; i < 20; i++) {
            row.getChildAt(i).performClick();
            // peek leaves the intent in the queue instead of removing it.
            Intent intent = shadowOf(menu).peekNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            ActivityController<?> screen = open(menu);
            assertFalse(screens[i].getSimpleName(), screen.get().isFinishing());
            // Each screen is torn down before the next tile is tapped.
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void theLoadingVeilLiftsAfterTwoSecondsThenThePrivacyDialogWhoseYesEndsItForGood() throws Exception {
        MainActivity menu = startApp();
        View veil = menu.findViewById(R.id.loading_lay);
        assertEquals(View.VISIBLE, veil.getVisibility());
        // Two simulated seconds lift the veil and bring up the privacy dialog.
        idle(2000);
        assertEquals(View.GONE, veil.getVisibility());
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        privacy.findViewById(R.id.dialogbtn_yes).performClick();
        assertFalse(privacy.isShowing());
        // The shown-dialog list lasts for the whole test, so a count of one after a second start
        // means the privacy dialog did not return.
        startApp();
        idle(2000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aTapBouncesAndHintsTheLongPressWhichActs() throws Exception {
        MainActivity menu = startApp();
        View home = menu.findViewById(R.id.btnHome);
        home.performClick();
        // A plain tap only animates and shows the long-press hint; the action itself waits for a
        // long press.
        assertNotNull(home.getAnimation());
        assertEquals(menu.getString(R.string.long_press), ShadowToast.getTextOfLatestToast());
        home.performLongClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.btnNo));
        for (int button : new int[]{R.id.facebook, R.id.youtube, R.id.btnRate}) {
            menu.findViewById(button).performLongClick();
            assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        }
        menu.findViewById(R.id.moreApps).performLongClick();
        assertEquals(MoreAppsActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        View removeAds = menu.findViewById(R.id.btnRemoveAds);
        removeAds.performLongClick();
        idle(100);
        // With no recorded purchase, the billing log says "not bought" and the button stays.
        assertTrue(ShadowLog.getLogsForTag("IapBillingManager").get(0).msg.contains("not bought"));
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        menu.findViewById(R.id.caps).performClick();
        // caps and small open the same colouring grid, with colingBookID set to 3 and 4.
        assertEquals(3, MainActivity.colingBookID);
        assertEquals(GridActivityColoring.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        menu.findViewById(R.id.small).performClick();
        assertEquals(4, MainActivity.colingBookID);
        assertEquals(GridActivityColoring.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removeAdsSaysThereIsNoInternetWhenOffline() throws Exception {
        MainActivity menu = startApp();
        // A null active network makes the device look offline.
        shadowOf(menu.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        menu.findViewById(R.id.btnRemoveAds).performLongClick();
        assertEquals(menu.getString(R.string.noInternet), ShadowToast.getTextOfLatestToast());
    }

    @Test
    @SuppressWarnings("removal")
    public void backAsksToQuitWhereNoClosesAndYesLeaves() throws Exception {
        MainActivity menu = startApp();
        menu.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        quit.findViewById(R.id.btnNo).performClick();
        idle(300);
        assertFalse(quit.isShowing());
        menu.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Installed before the idle that runs the exit: checkPermission allows every check so the
        // test keeps running, and checkExit turns System.exit into a SecurityException thrown out
        // of idle.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            idle(300);
            // Reached only if no exit ran within 300 ms.
            fail("the app did not exit");
        } catch (SecurityException expected) {
            assertTrue(menu.isFinishing());
            assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        } finally {
            // Removed in finally so the exit trap never outlasts this test.
            System.setSecurityManager(null);
        }
    }

    @Test
    public void theThirdLaunchOffersTheRateDialogWhereLaterClosesItAndNeverEndsIt() throws Exception {
        startApp();
        startApp();
        // Two starts offer nothing; the third shows the rate dialog.
        assertNull(rateDialog());
        startApp();
        Dialog rate = rateDialog();
        rate.findViewById(R.id.btnLater).performClick();
        idle(300);
        assertFalse(rate.isShowing());
        // Jumps the stored launch count and clears the static flag so a further start may offer
        // the dialog again.
        launches.save(RuntimeEnvironment.getApplication(), 5);
        WelcomeActivity.showRateDialog = false;
        startApp();
        rateDialog().findViewById(R.id.btnNever).performClick();
        idle(300);
        launches.save(RuntimeEnvironment.getApplication(), 8);
        WelcomeActivity.showRateDialog = false;
        startApp();
        // rateDialog() still finds the dialog that Never closed, so no newer one was shown.
        assertFalse(rateDialog().isShowing());
    }

    @Test
    public void rateYesOpensTheStorePageAndTheDialogComesNoMore() throws Exception {
        // A count of 2 makes the next start the third, which offers rating.
        launches.save(RuntimeEnvironment.getApplication(), 2);
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.galvario.alphabats"));
        ResolveInfo storeApp = new ResolveInfo();
        storeApp.activityInfo = new ActivityInfo();
        storeApp.activityInfo.packageName = "com.android.vending";
        storeApp.activityInfo.name = "Store";
        // Registers an activity for the store link so the intent resolves.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(store, storeApp);
        MainActivity menu = startApp();
        rateDialog().findViewById(R.id.btnYes).performClick();
        idle(300);
        assertEquals("market://details?id=com.galvario.alphabats", shadowOf(menu).getNextStartedActivity().getDataString());
        launches.save(RuntimeEnvironment.getApplication(), 5);
        WelcomeActivity.showRateDialog = false;
        startApp();
        // Only one rate dialog in all, though the count was moved on.
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.btnLater) != null).count());
    }

    @Test
    public void backFromAGameShowsThePromotionFetchedUntilRefusedElseAnInterstitial() throws Exception {
        // Promotion data naming its image; the image bytes are served under that name.
        served.put("promote.txt", "{\"code\": 7, \"link\": \"com.example.promoted\", \"image\": \"promo.png\"}".getBytes());
        served.put("promo.png", PNG);
        MainActivity menu = startApp();
        // Waits until the menu has fetched the promotion and decoded its image.
        await(() -> AdManager.promoteMain != null);
        assertEquals(7, AdManager.promoteCode);
        NewApp promo = backFromAGame(menu);
        assertSame(AdManager.promoteMain, ((BitmapDrawable) ((ImageView) promo.findViewById(R.id.imageView)).getDrawable()).getBitmap());
        // Cancel closes the promotion, yet the next return shows it again.
        promo.findViewById(R.id.btnCancel).performClick();
        assertTrue(promo.isFinishing());
        promo = backFromAGame(menu);
        promo.findViewById(R.id.btnYes).performClick();
        assertTrue(promo.isFinishing());
        assertEquals("market://details?id=com.example.promoted", shadowOf(promo).getNextStartedActivity().getDataString());
        // After Yes nothing more is shown.
        assertNull(backFromAGame(menu));
        // Turns the promotion back on so that Never can be checked to end it too.
        menu.sharedPreference_isShowNewApp.setDialogNoShow(menu, false);
        promo = backFromAGame(menu);
        promo.findViewById(R.id.btnNever).performClick();
        assertTrue(promo.isFinishing());
        assertNull(backFromAGame(menu));
    }

    /** Opens the capital letters book and comes back; returns the promotion if that opens. */
    private static NewApp backFromAGame(MainActivity menu) throws Exception {
        menu.findViewById(R.id.caps).performClick();
        // onPause and onResume are called by hand around the book's visit, as leaving the menu and
        // coming back would call them.
        menu.onPause();
        GridActivityColoring book = follow(menu);
        book.onBackPressed();
        menu.onResume();
        // Returns null when nothing was started on return.
        return shadowOf(menu).peekNextStartedActivity() == null ? null : follow(menu);
    }

    @Test
    public void moreAppsShowsTheAppsFetchedForKidsAndGrownUpsAndATileOpensItsStorePage() throws Exception {
        // Three apps, one for kids and two for grown-ups, but images are served only for kid and
        // grown.
        served.put("alphabets.txt", ("{\"folders\": [{\"name0\": \"kid\", \"link0\": \"com.example.kid\", \"isG0\": \"0\","
                + " \"name1\": \"unserved\", \"link1\": \"com.example.unserved\", \"isG1\": \"1\","
                + " \"name2\": \"grown\", \"link2\": \"com.example.grown\", \"isG2\": \"1\"}]}").getBytes());
        served.put("kid.png", PNG);
        served.put("grown.png", PNG);
        MainActivity menu = startApp();
        menu.findViewById(R.id.moreApps).performLongClick();
        MoreAppsActivity more = follow(menu);
        RecyclerView grid = more.findViewById(R.id.recyclerView);
        await(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
        more.findViewById(R.id.grownUps).performClick();
        // Grown-ups shows one app, so the entry whose image was not served is left out.
        await(() -> grid.getAdapter().getItemCount() == 1 && grid.getChildCount() == 1);
        grid.getChildAt(0).performClick();
        assertEquals("market://details?id=com.example.grown", shadowOf(more).getNextStartedActivity().getDataString());
        more.findViewById(R.id.back).performClick();
        assertTrue(more.isFinishing());
    }

    /** A purchase recorded in the billing stand-in lasts for the process: this test has a sandbox of its own. */
    @Test
    @Config(instrumentedPackages = "com.azhar.iap_billing")
    public void afterThePurchaseTheRemoveAdsButtonIsGoneAndTheGamesShowNoBanner() throws Exception {
        MainActivity menu = startApp();
        View removeAds = menu.findViewById(R.id.btnRemoveAds);
        assertEquals(View.VISIBLE, removeAds.getVisibility());
        // Records the purchase in the billing library; within 100 ms the menu hides the button.
        BillingConnector.recordPurchaseForTest(BillingConstants.ITEM_SKU_ADREMOVAL);
        idle(100);
        assertEquals(View.GONE, removeAds.getVisibility());
        menu.findViewById(R.id.caps).performClick();
        GridActivityColoring book = follow(menu);
        ((RecyclerView) book.findViewById(R.id.hlvCustomList)).getChildAt(0).findViewById(R.id.imageViewInside).performClick();
        // The first colouring page opens a screen with its top ad view hidden.
        assertEquals(View.GONE, follow(book).findViewById(R.id.adViewTop).getVisibility());
    }

    @Test
    public void startChecksForUpdatesAsksConsentTakesRemoteConfigAndSubscribesOnRegistration() throws Exception {
        // Both flags are cleared first so the start must set them again.
        MyConstant.updateChecked = false;
        MyConstant.showInHouseBanner = false;
        MainActivity menu = startApp();
        idle(1000);
        assertTrue(MyConstant.updateChecked);
        assertTrue(MyConstant.showInHouseBanner);
        // sendBroadcast returns true only if a receiver is registered for registrationComplete.
        assertTrue(LocalBroadcastManager.getInstance(menu).sendBroadcast(new Intent("registrationComplete")));
        idle(100);
        assertFalse(menu.isFinishing());
    }

    /**
     * Holds the stored launch count that decides when the rate dialog is offered.
     */
    private final SharedPreference launches = new SharedPreference("pref_name_app_start", "pref_key_app_start");

    /**
     * Image bytes served wherever a fetched screen asks for an image.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    /** The latest rate dialog shown, if any. */
    private static Dialog rateDialog() {
        // A Later button is what tells the rate dialog apart from others; the loop keeps the last
        // such dialog and stays null if none was shown.
        Dialog rate = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.findViewById(R.id.btnLater) != null) {
                rate = dialog;
            }
        }
        return rate;
    }
}
