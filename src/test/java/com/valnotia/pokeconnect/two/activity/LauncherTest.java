/*
 * Opens whatever activity the manifest's launch intent names, as a device would, and checks that
 * it is HomeActivity showing the stored sound toggles.
 */
package com.valnotia.pokeconnect.two.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.db.GameData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start: the manifest's launcher activity, opened as a device opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class LauncherTest {

    @Test
    public void launcherOpensHomeWithStoredToggles() throws Exception {
        // Only the audio key is stored, as "disable". Music has no stored value, so the screen is
        // expected to show music on and sound off.
        new GameData("db.pikachu.key.setting.game.audio", "disable").save();
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the package manager, so the cast to HomeActivity below fails if the
        // manifest names another launcher.
        Class<? extends Activity> launcher =
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);

        HomeActivity home = (HomeActivity) Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs work posted to the main looper during start before the icons are checked.
        shadowOf(Looper.getMainLooper()).idle();

        TestUi.assertShows(R.drawable.ic2_btn_music_on, home.btnGameMusic.getDrawable());
        TestUi.assertShows(R.drawable.ic2_btn_sound_off, home.btnGameSound.getDrawable());
        TestUi.save(home, "home");
    }
}
