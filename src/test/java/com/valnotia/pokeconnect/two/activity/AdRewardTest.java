/*
 * Robolectric tests of the game screen's time and hint rewards and its pause popup, on a landscape
 * 800 by 480 dp screen. Each test opens map 1 and taps buttons on the board and in the newest
 * popup. It lets the main looper run for set amounts of time, then reads the timer text, stored
 * settings and toasts.
 */
package com.valnotia.pokeconnect.two.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class AdRewardTest {

    /** The game once it has seen a network: its ads are loaded. */
    private static PlayActivity onlineGame() {
        PlayActivity play = TestUi.play(1);
        // Sending the connectivity change and idling with no delay lets the game handle it before
        // the test goes on.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestUi.idleFor(0);
        return play;
    }

    private static String timer(PlayActivity play) {
        return play.textViewGameTimer.getText().toString();
    }

    /** Taps the popup's button and runs what it set going. */
    private static void tapInPopup(int id) {
        TestUi.tap(ShadowDialog.getLatestDialog().findViewById(id));
    }

    @Test
    public void addTimeRewardGivesThirtySecondsAndTheTimerGoesOn() throws Exception {
        PlayActivity play = onlineGame();
        // The clock starts at 05:30; after 59.4 seconds it reads 04:30.
        TestUi.idleFor(59400);
        TestUi.tap(play.findViewById(R.id.imageViewAddGameTime));
        assertEquals("04:30", timer(play));
        // The add-time popup holds the timer still, so five more seconds change nothing.
        TestUi.idleFor(5000);
        assertEquals("04:30", timer(play));
        TestUi.save(play, "play_add_time");

        tapInPopup(R.id.btnGameAdReward);
        // Thirty seconds added to 04:30 make 05:00, and one more second of running shows 04:59.
        TestUi.idleFor(1000);
        assertEquals("04:59", timer(play));
    }

    @Test
    public void pausePopupStopsTheTimerContinuesAndGoesHome() throws Exception {
        PlayActivity play = onlineGame();
        TestUi.tap(play.findViewById(R.id.btnGamePause));
        // The text is read right after the pause popup opens, so it must stay the same through
        // five seconds.
        String paused = timer(play);
        TestUi.idleFor(5000);
        assertEquals(paused, timer(play));
        TestUi.save(play, "play_paused");

        tapInPopup(R.id.btnGamePausedContinue);
        TestUi.idleFor(2000);
        // Continue restarts the clock, so two seconds later the text differs.
        assertNotEquals(paused, timer(play));

        TestUi.tap(play.findViewById(R.id.btnGamePause));
        tapInPopup(R.id.btnGamePausedHome);
        // Home starts the home screen and finishes the game.
        assertEquals(HomeActivity.class.getName(),
                shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        assertTrue(play.isFinishing());
    }

    @Test
    public void rewardsSayNoneCanBeHadCapTheTimeAndAddAHint() {
        PlayActivity play = TestUi.play(1);
        TestUi.tap(play.findViewById(R.id.imageViewAddGameTime));
        Dialog popup = ShadowDialog.getLatestDialog();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // the broadcast is delivered; the rewarded ad that it loads is not ready yet
        shadowOf(Looper.getMainLooper()).runOneTask();
        // performClick is used instead of tap, so nothing more in the queue runs before the toast
        // is read.
        popup.findViewById(R.id.btnGameAdReward).performClick();
        assertEquals("Can't get reward at moment", ShadowToast.getTextOfLatestToast());
        // With no reward, the popup closes and the timer runs again.
        String resumed = timer(play);
        TestUi.idleFor(2000);
        assertNotEquals(resumed, timer(play));

        TestUi.tap(play.findViewById(R.id.btnGamePause));
        tapInPopup(R.id.btnGamePausedAdReward);
        // The timer was a little under 05:30 here, so the added 30 seconds are capped at the
        // starting value.
        assertEquals("05:30", timer(play));

        // The hint count is set to 0 first, so the reward's single added hint shows as 1 in both
        // the store and the screen.
        new GameData("db.pikachu.key.suggest.count", "0").save();
        TestUi.tap(play.findViewById(R.id.btnGameSuggest));
        tapInPopup(R.id.btnGameAdReward);
        assertEquals("1", AppHelper.getConfigValue("db.pikachu.key.suggest.count", null));
        assertEquals("1", play.textViewSuggestCount.getText().toString());
    }
}
