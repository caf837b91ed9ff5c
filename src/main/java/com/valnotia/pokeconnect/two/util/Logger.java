/*
 * Thin wrappers over Android's Log: log writes at debug level, logWithTag at info and logMessage
 * at warning, under the tag "Game" unless a tag is given.
 */
package com.valnotia.pokeconnect.two.util;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Game";

    public static void log(String message) {
        // String.valueOf turns a null message into "null".
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logWithTag(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logMessage(String message) {
        Log.w(TAG, String.valueOf(message));
    }
}
