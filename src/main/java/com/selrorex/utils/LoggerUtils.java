/*
 * Writes debug messages to the Android log, always under one fixed tag.
 */
package com.selrorex.utils;

import android.util.Log;

public final class LoggerUtils {

    private static final String TAG = "FreeVpn";

    private LoggerUtils() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
