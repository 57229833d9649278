/*
 * Writes error messages to Android's log under one fixed tag.
 */
package adsutil;

import android.util.Log;

public final class AdLog {
    public static final String TAG = "Ads";

    public static void error(final String message) {
        Log.e(TAG, message);
    }
}
