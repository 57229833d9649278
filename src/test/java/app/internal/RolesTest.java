package app.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.l_2;
import androidx.lifecycle.t_2;
import com.google.android.gms.internal.ads.Q5_2;
import com.google.android.gms.internal.ads.w5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import adsutil.AdExecutors;
import adsutil.AdLog;
import network.CallbackMonitor;
import saved.StateRegistry;
import supply.MemoSupplier;

@RunWith(RobolectricTestRunner.class)
public class RolesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void activityTrackerNeedsAnApplicationAndFollowsTheResumedActivity() {
        final ProxyHolder tracker = new ProxyHolder(10);
        assertNull(tracker.getActivity());
        assertNull(tracker.getApplication());
        final List<Activity> told = new ArrayList<>();
        final List<Activity> notTold = new ArrayList<>();
        final w5 removed = notTold::add;
        tracker.addListener(told::add);
        tracker.addListener(removed);
        tracker.removeListener(removed);
        final Activity first = Robolectric.buildActivity(Activity.class).create().get();
        tracker.registerCallbacks(new ContextWrapper(first) {
            @Override
            public Context getApplicationContext() {
                return this;
            }
        });
        assertFalse(tracker.flag);
        assertEquals("Can not cast Context to Application", ShadowLog.getLogsForTag(AdLog.TAG).get(0).msg);
        tracker.registerCallbacks(first);
        assertSame(first, tracker.getActivity());
        assertSame(this.app, tracker.getApplication());
        final Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        assertSame(second, tracker.getActivity());
        assertEquals(List.of(first, second), told);
        assertTrue(notTold.isEmpty());
    }

    @Test
    public void noisyBroadcastReachesTheListenerOnlyWhileRegistered() {
        final int[] calls = {0};
        final ProxyHolder noisy = new ProxyHolder(this.app, new Handler(Looper.getMainLooper()), () -> calls[0]++);
        final Intent intent = new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        noisy.register();
        this.app.sendBroadcast(intent);
        shadowOf(this.app.getMainLooper()).idle();
        assertEquals(1, calls[0]);
        noisy.unregister();
        noisy.unregister();
        this.app.sendBroadcast(intent);
        shadowOf(this.app.getMainLooper()).idle();
        assertEquals(1, calls[0]);
    }

    @Test
    public void releaseDisconnectsTheClientOnce() {
        final ProxyHolder holder = new ProxyHolder(this.app, 11);
        final Q5_2 client = new Q5_2();
        holder.primary = client;
        ProxyHolder.release(holder);
        assertFalse(client.connected);
        assertNull(holder.primary);
        client.connected = true;
        ProxyHolder.release(holder);
        assertTrue(client.connected);
    }

    @Test
    public void connectivitySingletonTellsItsListeners() {
        ProxyHolder.instance = null;
        final ProxyHolder holder = ProxyHolder.getInstance(this.app);
        assertSame(holder, ProxyHolder.getInstance(this.app));
        assertTrue(holder.primary instanceof CallbackMonitor);
        final List<Boolean> seen = new ArrayList<>();
        ((Set<Consumer<Boolean>>) holder.secondary).add(seen::add);
        for (final ConnectivityManager.NetworkCallback callback : shadowOf(this.app.getSystemService(ConnectivityManager.class)).getNetworkCallbacks()) {
            callback.onAvailable(ShadowNetwork.newInstance(1));
            callback.onLost(ShadowNetwork.newInstance(1));
        }
        assertEquals(List.of(true, false), seen);
        // The monitor used below API 24.
        new ReceiverMonitor(this.app, new MemoSupplier(new ContextSupplier(this.app, 0)), new ConnectivityCallback(holder));
        this.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(this.app.getMainLooper()).idle();
        assertEquals(List.of(true, false, true), seen);
    }

    @Test
    public void savedStateAttachesOnlyOnceAndOnlyWhileInitialized() {
        final t_2 lifecycle = new t_2();
        final ProxyHolder restarter = new ProxyHolder(() -> lifecycle);
        final StateRegistry registry = (StateRegistry) restarter.secondary;
        restarter.attachRestarter();
        assertTrue(registry.attached);
        assertEquals("SavedStateRegistry was already attached.", assertThrows(IllegalStateException.class, restarter::attachRestarter).getMessage());
        lifecycle.e(l_2.CREATED);
        lifecycle.e(l_2.STARTED);
        assertTrue(registry.canSave);
        lifecycle.e(l_2.CREATED);
        assertFalse(registry.canSave);
        assertEquals("Restarter must be created only during owner's initialization stage",
                assertThrows(IllegalStateException.class, new ProxyHolder(() -> lifecycle)::attachRestarter).getMessage());
    }

    @Test
    public void backgroundSetUpLeavesTheHolderReady() throws InterruptedException {
        final ProxyHolder holder = new ProxyHolder(this.app, 12);
        final CountDownLatch done = new CountDownLatch(1);
        AdExecutors.background.execute(done::countDown);
        assertTrue(done.await(10, TimeUnit.SECONDS));
        assertTrue(holder.flag);
        assertSame(this.app, holder.primary);
    }
}
