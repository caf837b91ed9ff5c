/*
 * Starts screens with a fade: the fade animations replace the default transition of the screen
 * change just requested.
 */
package com.valnotia.pokeconnect.two.util;

import android.app.Activity;
import android.content.Intent;

import com.valnotia.pokeconnect.two.R;

public final class ScreenTransitions {

    public static void applyFadeTransition(Activity activity) {
        // Takes effect only right after startActivity or finish, so callers must call it straight
        // after.
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    public static void startActivityWithFade(Activity activity, Class<?> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
        applyFadeTransition(activity);
    }
}
