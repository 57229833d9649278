/*
 * Formats a message and writes it to Android's log at the given priority, under one tag.
 */
package rpc;

import java.text.MessageFormat;

import android.util.Log;

public final class ChannelLog {
    public static final String TAG = "ChannelLog";

    // level is an android.util.Log priority; format is a MessageFormat pattern.
    public void log(final int level, final String format, final Object... args) {
        Log.println(level, TAG, MessageFormat.format(format, args));
    }
}
