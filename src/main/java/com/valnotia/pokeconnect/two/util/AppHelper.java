package com.valnotia.pokeconnect.two.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.db.GameData;

import java.util.List;

public final class AppHelper {

    /**
     * The screen backgrounds that BaseActivity.setLayout picks from; filled at start.
     */
    public static List<Drawable> drawables;

    /**
     * The stored value of the key, or the default when no row exists.
     */
    public static String getConfigValue(String key, String defaultValue) {
        GameData gameData = GameData.getOne(GameData.class, "config_key=?", key);
        return gameData == null ? defaultValue : gameData.configValue;
    }

    /**
     * The sum of a comma separated list of integers, e.g. "3,2,1" gives 6.
     */
    public static int sumCsvInts(String csv) {
        int sum = 0;
        for (String value : csv.split(",")) {
            sum += Integer.parseInt(value.trim());
        }
        return sum;
    }

    public static AlertDialog createDialogFromLayout(Activity activity, int layoutId) {
        return new AlertDialog.Builder(activity).setView(layoutId).create();
    }

    /**
     * Shows the dialog without bringing back the system bars that the screens hide: the window
     * takes no focus while it is shown, and gets the immersive flags first.
     */
    public static void showFullscreen(AlertDialog dialog) {
        Window window = dialog.getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        dialog.show();
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * A dialog saying that this copy of the game is no longer available.
     */
    public static AlertDialog createUnavailableDialog(Activity activity) {
        return new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(R.string.msg_unavailable)
                .setCancelable(false)
                .create();
    }
}
