/*
 * Static shortcuts over android.util.Log. The one-argument forms always log under TAG, and d(tag,
 * message) uses the caller's own tag.
 */
package com.logger;

import android.util.Log;

/**
 * Log wrapper; messages without a tag go under "Logger".
 */
public class Logger {
    public static final String TAG = "Logger";

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
