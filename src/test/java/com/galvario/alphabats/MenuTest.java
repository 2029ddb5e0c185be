package com.galvario.alphabats;

import static com.galvario.alphabats.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvario.alphabats.Bubble.BubbleAlphabetActivity;
import com.galvario.alphabats.CapitalNSmallLetter.SpellingCapitalLetterActivity;
import com.galvario.alphabats.coloring.GridActivityColoringBook;
import com.galvario.alphabats.games.*;
import com.galvario.alphabats.phonical.AlphabetPhonic2Activity;
import com.galvario.alphabats.tracing.GridActivityColoring;

import com.galvario.alphabats.ads.AdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MenuTest {

    @Before
    public void setUp() throws Exception {
        AdManager.SERVER_URL = server();
        AdManager.promoteMain = null;
        WelcomeActivity.showRateDialog = false;
    }

    @Test
    public void launcherPlaysTheSplashThenWelcomeThenTheMenuWithItsMusic() throws Exception {
        listen();
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals("v3.3", ((TextView) splash.findViewById(R.id.version)).getText().toString());
        assertTrue(heard(R.raw.splash_intro));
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
        assertEquals(20, row.getChildCount());
        menu.findViewById(R.id.next).performClick();
        idle(1000);
        int scrolled = tiles.getScrollX();
        assertTrue(scrolled > 0);
        menu.findViewById(R.id.prev).performClick();
        idle(1000);
        assertTrue(tiles.getScrollX() < scrolled);
        Class<?>[] screens = {FlashCardABC.class, ABCCapsAutoActivity.class, ABCSmallAutoActivity.class,
                AlphabetFindActivity.class, AlphabetDragMatch.class, AlphabetsSameActivity.class,
                AlphabetSameDragMatch.class, ABCSequence.class, AlphabetTypingActivity.class,
                AlphabetWindowActivity.class, AlphabetMatchActivity.class, AlphabetEggGameActivity.class,
                AlphabetLineMatchActivity.class, BubbleAlphabetActivity.class, AlphabetPhonic2Activity.class,
                AlphabetGridPuzzle.class, SpellingCapitalLetterActivity.class, GridActivityColoring.class,
                GridActivityColoring.class, GridActivityColoringBook.class};
        for (int i = 0; i < 20; i++) {
            row.getChildAt(i).performClick();
            Intent intent = shadowOf(menu).peekNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            ActivityController<?> screen = open(menu);
            assertFalse(screens[i].getSimpleName(), screen.get().isFinishing());
            screen.pause().stop().destroy();
        }
    }
}
