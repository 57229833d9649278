package app.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import com.bumptech.glide.Glide;
import com.bumptech.glide.module.GlideModule;
import com.google.android.gms.internal.ads.Q5_2;
import com.google.android.gms.internal.ads.cd;
import com.google.android.gms.internal.ads.g7;
import com.google.android.gms.internal.ads.lm;
import com.google.android.gms.internal.ads.nm;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.w5;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;

import ads.ErrorInfo;
import ads.Flags;
import adsutil.AdExecutors;
import adsutil.AdLog;
import collect.OrderedMap;
import network.CallbackMonitor;
import requests.LoadRequest;
import rpc.CallStatus;
import rpc.ChannelLog;
import rpc.SocketEntry;
import saved.StateOwner;
import saved.StateRegistry;
import supply.MemoSupplier;
import transport.ClientTransport;
import transport.Subchannel;
import transport.TransportListener;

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
        final var owner = new StateOwner() {
            final LifecycleRegistry lifecycle = LifecycleRegistry.createUnsafe(this);

            @Override
            public Lifecycle getLifecycle() {
                return this.lifecycle;
            }
        };
        final ProxyHolder restarter = new ProxyHolder(owner);
        final StateRegistry registry = (StateRegistry) restarter.secondary;
        restarter.attachRestarter();
        assertTrue(registry.attached);
        assertEquals("SavedStateRegistry was already attached.", assertThrows(IllegalStateException.class, restarter::attachRestarter).getMessage());
        owner.lifecycle.setCurrentState(Lifecycle.State.STARTED);
        assertTrue(registry.canSave);
        owner.lifecycle.setCurrentState(Lifecycle.State.CREATED);
        assertFalse(registry.canSave);
        assertEquals("Restarter must be created only during owner's initialization stage",
                assertThrows(IllegalStateException.class, new ProxyHolder(owner)::attachRestarter).getMessage());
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

    static final class Callback implements cd {
        final List<nm> failures = new ArrayList<>();
        boolean finished;

        public void a(final Object result) {
            this.finished = true;
        }

        public void b(final nm failure) {
            this.failures.add(failure);
        }
    }

    @Test
    public void onlyTheFirstAdErrorIsReported() {
        final Callback callback = new Callback();
        final ProxyHolder ads = new ProxyHolder(new lm("NAME"), callback);
        ads.reportError(null, 3);
        ads.reportErrorCode(4);
        ads.notifyFailure(new ErrorInfo(5, "x", "y", null, null));
        ads.reportError("again", 6);
        assertEquals(1, callback.failures.size());
        final nm failure = callback.failures.get(0);
        assertEquals(1, failure.code);
        assertEquals(3, failure.error.code);
        assertEquals("Error from: NAME, code: 3", failure.error.message);
        assertEquals("undefined", failure.error.domain);
        ads.finish();
        assertTrue(callback.finished);
        Flags.instance.store.values.put(g7.i5, true);
        final Callback flagged = new Callback();
        new ProxyHolder(new lm("NAME"), flagged).reportErrorCode(4);
        Flags.instance.store.values.clear();
        assertEquals(3, flagged.failures.get(0).code);
        assertEquals("Error from: NAME, code: 4", flagged.failures.get(0).error.message);
    }

    @Test
    public void requestTrackerRemovesFromEitherSet() {
        final ProxyHolder requests = new ProxyHolder(2);
        assertTrue(requests.removeTarget(null));
        final int[] cleared = {0};
        final LoadRequest weak = () -> cleared[0]++;
        final LoadRequest strong = () -> cleared[0]++;
        ((Set) requests.primary).add(weak);
        ((Set) requests.secondary).add(strong);
        assertTrue(requests.toString().endsWith("{numRequests=1, isPaused=false}"));
        assertTrue(requests.removeTarget(weak));
        assertTrue(requests.removeTarget(strong));
        assertFalse(requests.removeTarget(weak));
        assertEquals(2, cleared[0]);
    }

    @Test
    public void transportListenerFollowsTheTransportToItsEnd() {
        final Subchannel subchannel = new Subchannel();
        final ClientTransport transport = new ClientTransport() {
            final SocketEntry id = new SocketEntry("transport", 7);

            public SocketEntry getLogId() {
                return this.id;
            }

            public void close() {
            }
        };
        final TransportListener listener = subchannel.startTransport(transport);
        assertThrows(IllegalStateException.class, listener::transportTerminated);
        listener.transportInUse(true);
        assertTrue(subchannel.inUse.contains(transport));
        listener.transportShutdown(new CallStatus("UNAVAILABLE", "gone"));
        assertNull(subchannel.active);
        listener.transportTerminated();
        assertEquals(List.of("transport<7> SHUTDOWN with UNAVAILABLE(gone)", "transport<7> Terminated"),
                ShadowLog.getLogsForTag(ChannelLog.TAG).stream().map(log -> log.msg).collect(Collectors.toList()));
        assertTrue(subchannel.registry.sockets.isEmpty());
        assertTrue(subchannel.inUse.isEmpty());
        assertTrue(subchannel.transports.isEmpty());
    }

    @Test
    public void registrySupplierRefusesReentryAndRecovers() {
        final ArrayList<GlideModule> modules = new ArrayList<>();
        final ProxyHolder supplier = new ProxyHolder(new Glide(), modules, null);
        modules.add((glide, registry) -> registry.put("first", glide));
        modules.add((glide, registry) -> registry.put("second", 2));
        assertEquals(List.of("first", "second"), new ArrayList<>(((OrderedMap) supplier.get()).keySet()));
        final GlideModule reentrant = (glide, registry) -> supplier.get();
        modules.add(reentrant);
        assertTrue(assertThrows(IllegalStateException.class, supplier::get).getMessage().startsWith("Recursive Registry initialization!"));
        modules.remove(reentrant);
        assertEquals(2, ((OrderedMap) supplier.get()).size());
    }

    @Test
    public void futureCallbackPassesResultsOnAndFailsOnlyWhilePending() {
        final qq owner = new qq();
        final nq pending = new nq();
        new ProxyHolder(owner, pending, true, 0).a("x");
        assertTrue(pending.succeeded);
        assertEquals(List.of(pending), owner.finished);
        assertTrue(owner.done);
        final qq failures = new qq();
        final nq waiting = new nq();
        final ProxyHolder failing = new ProxyHolder(failures, waiting, false, 0);
        final RuntimeException error = new RuntimeException();
        failing.v(error);
        failing.v(new RuntimeException());
        assertFalse(waiting.succeeded);
        assertSame(error, waiting.error);
        assertEquals(1, failures.finished.size());
        assertFalse(failures.done);
    }

    @Test
    public void boundsWidenOutwardThroughTheMatrix() {
        final double[] identity = {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        final double[] bounds = {0, 0, 0, 0};
        final ProxyHolder mapper = new ProxyHolder(identity, bounds, false, 0);
        mapper.addPoint(2, 3);
        mapper.addPoint(1, 1);
        assertArrayEquals(new double[] {0, 2, 0, 3}, bounds, 0);
        final double[] perspective = identity.clone();
        perspective[3] = 1;
        final double[] divided = {0, 0, 0, 0};
        new ProxyHolder(perspective, divided, false, 0).addPoint(3, 4);
        assertArrayEquals(new double[] {0, 0.75, 0, 1}, divided, 0);
    }

    @Test
    public void scheduledFutureIsIgnoredOnceFlagged() {
        final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        final ScheduledFuture<?> first = executor.schedule(() -> { }, 1, TimeUnit.HOURS);
        final ProxyHolder holder = new ProxyHolder(new Object());
        holder.setFuture(first);
        holder.flag = true;
        holder.setFuture(executor.schedule(() -> { }, 1, TimeUnit.HOURS));
        executor.shutdownNow();
        assertSame(first, holder.secondary);
    }

    @Test
    public void urlTextFollowsTheSecureFlag() {
        assertEquals("https://host", new ProxyHolder(true, "host", null, 19).toString());
        assertEquals("http://host", new ProxyHolder(false, "host", null, 19).toString());
    }
}
