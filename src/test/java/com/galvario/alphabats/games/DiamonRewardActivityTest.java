/*
 * Tests the reward screen with MyConstant.intent pointing at the egg game. Tapping the box shows a
 * count of 3 and the collect button. Collecting adds 3 to the stored diamond count, shows the new
 * total, finishes the screen and starts exactly the stored intent. MyConstant.intent is static, so
 * it is cleared at the end for later tests.
 */
package com.galvario.alphabats.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.galvario.alphabats.R;
import com.galvario.alphabats.Screens;
import com.galvario.alphabats.SharedPreference;
import com.galvario.alphabats.constant.MyConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class DiamonRewardActivityTest {

    @Test
    public void theBoxOpensOnItsCountAndCollectSavesItAndReturnsToTheGame() {
        Screens.listen();
        Application app = RuntimeEnvironment.getApplication();
        Intent game = new Intent(app, AlphabetEggGameActivity.class);
        // The reward screen returns to whatever intent is stored here.
        MyConstant.intent = game;
        DiamonRewardActivity reward = Robolectric.buildActivity(DiamonRewardActivity.class,
                new Intent(app, DiamonRewardActivity.class)).setup().get();
        // Read before collecting, so the sum holds whatever count earlier tests left behind.
        int before = new SharedPreference("pref_name", "pref_key").getDiamodCount(app);
        // Collect stays hidden until the box is opened.
        assertFalse(reward.findViewById(R.id.btn_collect).isShown());

        reward.findViewById(R.id.lot_box).performClick();
        TextView count = reward.findViewById(R.id.tv_count);
        assertTrue(count.isShown());
        assertEquals("3", count.getText().toString());
        assertTrue(Screens.heard(R.raw.use_your_diamonds_to_buy_toys));
        View collect = reward.findViewById(R.id.btn_collect);
        assertTrue(collect.isShown());

        collect.performClick();
        // 1.3 s lets the coin step run before the screen finishes.
        Screens.idle(1300);
        assertEquals(before + 3, new SharedPreference("pref_name", "pref_key").getDiamodCount(app));
        assertEquals(String.valueOf(before + 3), ((TextView) reward.findViewById(R.id.tv_total_diamond)).getText().toString());
        assertTrue(Screens.heard(R.raw.coins));
        assertTrue(reward.isFinishing());
        // Intent does not override equals, so this passes only if the screen started the stored
        // instance itself.
        assertEquals(game, shadowOf(reward).getNextStartedActivity());
        // Reached only when every assertion passes; a failure leaves the static set.
        MyConstant.intent = null;
    }
}
