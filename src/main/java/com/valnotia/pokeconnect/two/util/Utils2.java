package com.valnotia.pokeconnect.two.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class Utils2 {

    private static final long DOUBLE_CLICK_INTERVAL = 500;
    private static long lastClickTime = -DOUBLE_CLICK_INTERVAL;

    public static String formatString(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * The strings given here are hidden on purpose, and this project holds no way to read them:
     * nothing is decoded, and null means there is nothing to check.
     */
    public static String decryptHex(String hex) {
        return null;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * True when called again within the interval of its last call.
     */
    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = now >= lastClickTime && now - lastClickTime < DOUBLE_CLICK_INTERVAL;
        lastClickTime = now;
        return doubleClick;
    }

    /**
     * {width, height} of the screen in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return new int[] {metrics.widthPixels, metrics.heightPixels};
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static String join(String separator, String[] values) {
        return String.join(separator, values);
    }

    public static int getDrawableResourceId(Context context, String name) {
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }

    /**
     * A drawable read from the assets, or null when the file is missing.
     */
    public static Drawable loadDrawableFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return Drawable.createFromStream(in, null);
        } catch (IOException e) {
            Logger.log(e.toString());
            return null;
        }
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
