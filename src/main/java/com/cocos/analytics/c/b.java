/*
 * Sends the SDK's messages to Logcat under one tag, at debug or error level, and logs exceptions
 * together with their stack trace.
 */
package com.cocos.analytics.c;

import android.util.Log;

/**
 * The analytics SDK's log.
 */
public final class b {
    private static final String TAG = "CocosAnalytics";

    public static void c(String msg) {
        Log.d(TAG, msg);
    }

    public static void b(String msg) {
        Log.e(TAG, msg);
    }

    public static void a(Exception e) {
        Log.e(TAG, e.toString(), e);
    }
}
