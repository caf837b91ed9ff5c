/*
 * Drives the home screen in an 800x480 landscape configuration. It taps each button through TestUi
 * and checks the stored settings, the SoundManager flags, icons, toasts, the modes dialog and the
 * intents that share and rate start. Settings are read back through AppHelper.getConfigValue with
 * the keys the screen writes. A second HomeActivity checks that the toggles are read again on
 * start. The double-click test relies on TestUi.tap resetting the double-click clock and waiting
 * 600 ms before each of its taps.
 */
package com.valnotia.pokeconnect.two.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.SoundManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class HomeActivityTest {

    @Test
    public void buttonsToggleSettingsChooseModesShareRateAndExit() throws Exception {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);

        TestUi.tap(home.btnGameMusic);
        // With no music setting stored, one tap turns music off: "disable" is stored, the shared
        // flag is cleared, and the icon and toast follow.
        assertEquals("disable", AppHelper.getConfigValue("db.pikachu.key.setting.bg.music", null));
        assertFalse(SoundManager.musicEnabled);
        TestUi.assertShows(R.drawable.ic2_btn_music_off, home.btnGameMusic.getDrawable());
        assertEquals(home.getString(R.string.music_off), ShadowToast.getTextOfLatestToast());
        // Two taps on sound bring it back on and the stored value ends as "enable", so each tap
        // flips the setting.
        TestUi.tap(home.btnGameSound);
        assertFalse(SoundManager.soundEffectsEnabled);
        TestUi.tap(home.btnGameSound);
        assertTrue(SoundManager.soundEffectsEnabled);
        assertEquals("enable", AppHelper.getConfigValue("db.pikachu.key.setting.game.audio", null));

        // A fresh activity must read both stored values: music off from the first tap, and sound
        // on again after its two taps.
        HomeActivity nextStart = Robolectric.setupActivity(HomeActivity.class);
        TestUi.assertShows(R.drawable.ic2_btn_music_off, nextStart.btnGameMusic.getDrawable());
        TestUi.assertShows(R.drawable.ic2_btn_sound_on, nextStart.btnGameSound.getDrawable());

        TestUi.tap(home.findViewById(R.id.btnGameModes));
        // The dialog opens with mode 1 checked. Choosing item 3 stores "3" and moves the check
        // mark, leaving the first one invisible rather than gone.
        Dialog modes = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, modes.findViewById(R.id.imageViewGameModeCheck1).getVisibility());
        TestUi.tap(modes.findViewById(R.id.imageViewGameModeItem3));
        assertEquals("3", AppHelper.getConfigValue("db.pikachu.key.selected.mode", null));
        assertEquals(View.INVISIBLE, modes.findViewById(R.id.imageViewGameModeCheck1).getVisibility());
        assertEquals(View.VISIBLE, modes.findViewById(R.id.imageViewGameModeCheck3).getVisibility());
        // The screenshot is taken while the dialog shows, so TestUi.save draws it centred over the
        // screen.
        TestUi.save(home, "home_modes");
        TestUi.tap(modes.findViewById(R.id.imageViewPopupClose));
        assertFalse(modes.isShowing());

        // Share starts a chooser. The text to share sits in the wrapped intent under EXTRA_INTENT
        // and must contain the package name.
        TestUi.tap(home.findViewById(R.id.btnShare));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("com.valnotia.pokeconnect.two"));

        // getNextStartedActivity takes intents off a queue, so this reads the rate intent and not
        // the share chooser, which was already taken.
        TestUi.tap(home.findViewById(R.id.btnRate));
        assertEquals("market://details?id=com.valnotia.pokeconnect.two",
                shadowOf(home).getNextStartedActivity().getDataString());

        TestUi.tap(home.findViewById(R.id.btnExit));
        assertTrue(home.isFinishing());
    }

    @Test
    public void secondTapWithinTheDoubleClickIntervalIsIgnored() {
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        View play = home.findViewById(R.id.btnPlayGame);

        TestUi.tap(play);
        assertEquals(MapActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // Only 300 ms pass, and performClick is called directly, skipping TestUi.tap's reset and
        // 600 ms wait, so this click falls inside the guard.
        TestUi.idleFor(300);
        play.performClick();
        // The first start was already taken off the queue, so null means the second click started
        // nothing.
        assertNull(shadowOf(home).getNextStartedActivity());

        // TestUi.tap waits 600 ms first, so this tap is accepted and MapActivity is started again.
        TestUi.tap(play);
        assertEquals(MapActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
