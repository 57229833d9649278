/*
 * Receives the becoming-noisy broadcast and hands it to the listener on the given handler's
 * thread, but only while the holder's flag is set.
 */
package audio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Handler;

import app.internal.ProxyHolder;

public final class NoisyReceiver extends BroadcastReceiver {
    private final ProxyHolder holder;
    private final Handler handler;
    private final NoisyListener listener;

    public NoisyReceiver(final ProxyHolder holder, final Handler handler, final NoisyListener listener) {
        this.holder = holder;
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    public void onReceive(final Context context, final Intent intent) {
        // Broadcasts with any other action are ignored.
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction())) {
            // The flag is read inside the posted runnable, when it is delivered, so clearing the
            // flag between receipt and delivery drops the event.
            this.handler.post(() -> {
                if (this.holder.flag) {
                    this.listener.onBecomingNoisy();
                }
            });
        }
    }
}
