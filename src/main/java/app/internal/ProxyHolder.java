/*
 * One class serves many unrelated roles, and the int kind selects which role an instance plays.
 * Each constructor sets kind and fills primary, secondary and flag with that role's objects. Each
 * method casts those two fields to the types its role stores there. flag means something different
 * per role: a one-shot guard for error reports and batch commits, a recursion guard, a
 * drain-in-progress marker, a registration state, a paused or secure marker in toString, or the
 * affine switch in addPoint. Calling a method on an instance built for another kind fails at its
 * casts unless the field being cast is null.
 */
package app.internal;

import docs.DocumentRef;
import docs.ValueMapper;
import docs.WriteOptions;

import core.ParsedData;
import core.StoreClient;

import rpc.CallStatus;
import rpc.ChannelLog;
import rpc.SyncContext;

import transport.ClientTransport;
import transport.DeferredTask;
import transport.InUseTask;
import transport.NotifyTask;
import transport.Subchannel;
import transport.Transport;
import transport.TransportListener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.Trace;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.ads.E3_2;
import com.google.android.gms.internal.ads.K3_2;
import com.google.android.gms.internal.ads.Q5_2;
import com.google.android.gms.internal.ads.cd;
import com.google.android.gms.internal.ads.g7;
import com.google.android.gms.internal.ads.lm;
import com.google.android.gms.internal.ads.nm;
import com.google.android.gms.internal.ads.nq;
import com.google.android.gms.internal.ads.pv;
import com.google.android.gms.internal.ads.qq;
import com.google.android.gms.internal.ads.qv;
import com.google.android.gms.internal.ads.qx;
import com.google.android.gms.internal.ads.v5_2;
import com.google.android.gms.internal.ads.w5;
import com.google.firebase.firestore.FirebaseFirestore;

import com.bumptech.glide.Glide;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.pool.GlideTrace;

import audio.NoisyListener;
import audio.NoisyReceiver;

import ads.ErrorInfo;
import ads.Flags;

import adsutil.AdExecutors;
import adsutil.AdLog;

import host.Host;

import paths.DataPath;
import paths.PathBase;

import mutations.TransformEntry;
import mutations.TransformOp;
import mutations.WriteCondition;

import parsing.ParseState;

import enums.Ordinals;

import asserts.Checker;

import text.Concat;

import requests.LoadRequest;

import tasks.BaseTask;
import tasks.TaskCallback;
import tasks.TaskHandle;

import taskutil.TaskFactory;

import clients.ClientProvider;

import shared.SharedStatics;

import saved.AttachObserver;
import saved.RecreateObserver;
import saved.StateOwner;
import saved.StateRegistry;

import collect.OrderedMap;

import network.CallbackMonitor;

import supply.MemoSupplier;
import supply.Supplier;

import filter.Matcher;

import ranges.KeyRange;
import ranges.RangeEntry;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;

public final class ProxyHolder implements TransportListener, Supplier, pv, Matcher {
    /**
     * This singleton is published through double-checked locking in getInstance. The field is
     * volatile so other threads see a fully constructed instance.
     */
    public static volatile ProxyHolder instance;
    // Selects which of the merged roles this instance plays.
    public final int kind;
    /**
     * The concrete types of primary and secondary depend on kind. They are known only from the
     * casts in each method and the assignments in each constructor.
     */
    public Object primary;
    public Object secondary;
    public boolean flag;

    @Override
    public String toString() {
        switch (this.kind) {
            case 2: {
                return super.toString() + "{numRequests=" + ((Set) this.primary).size() + ", isPaused=" + this.flag + "}";
            }
            case 19: {
                final StringBuilder sb2 = new StringBuilder("http");
                String text;
                if (this.flag) {
                    text = "s";
                } else {
                    text = "";
                }
                sb2.append(text);
                sb2.append("://");
                sb2.append((String) this.primary);
                return sb2.toString();
            }
            default: {
                return super.toString();
            }
        }
    }

    /**
     * Sets up kind 13. The a field of primary names the error source in generated messages, and
     * secondary receives results through its a and b methods. flag starts false, meaning no error
     * has been reported yet.
     */
    public ProxyHolder(final lm primary, final cd secondary) {
        this.kind = 13;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = false;
    }

    /**
     * Only the first report wins. flag is shared with notifyFailure and reportError, so once any
     * of the three has run, later calls return without dispatching. For example, n = 3 builds
     * "Error from: <a>, code: 3".
     */
    public synchronized void reportErrorCode(final int n) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        this.dispatchError(new ErrorInfo(n, new StringBuilder("Error from: ").append(((lm)this.primary).a).append(", code: ").append(n).toString(), "undefined", null, null));
    }

    /**
     * Locks primary so concurrent registrations cannot create or register the tracker twice.
     */
    public void registerCallbacks(final Context context) {
        synchronized (this.primary) {
            if (this.flag) {
                return;
            }
            // The application context is preferred because it outlives any Activity. The passed
            // context is used only when getApplicationContext returns null.
            final Context applicationContext = context.getApplicationContext();
            Context target;
            if (applicationContext == null) {
                target = context;
            }
            else {
                target = applicationContext;
            }
            Application application = null;
            // A null target fails instanceof, so it also reaches the error branch below.
            if (target instanceof Application) {
                application = (Application) target;
            }
            // This early return leaves flag false, so a later call with a context that resolves to
            // an Application can still complete registration.
            if (application == null) {
                AdLog.error("Can not cast Context to Application");
                return;
            }
            // The tracker is created lazily. addListener creates it the same way, so either method
            // may run first.
            if (this.secondary == null) {
                this.secondary = new v5_2();
            }
            final v5_2 tracker = (v5_2)this.secondary;
            // tracker.M records that lifecycle callbacks are already registered. Checking it keeps
            // a second holder sharing the tracker from registering it with the Application again.
            if (!tracker.M) {
                application.registerActivityLifecycleCallbacks(tracker);
                if (context instanceof Activity) {
                    tracker.c((Activity)context);
                }
                tracker.F = application;
                tracker.N = (Long) Flags.instance.store.read(g7.T0);
                tracker.M = true;
            }
            // flag is set after the tracker is registered and initialized, and it is never cleared
            // in this method, so each holder registers at most once.
            this.flag = true;
        }
    }

    public synchronized void finish() {
        ((cd)this.secondary).a(null);
    }

    /**
     * Chooses 3 when the g7.i5 setting reads true and 1 otherwise, and passes that value with the
     * error inside an nm to secondary's b method. This method is not guarded by flag; the one-shot
     * check happens in its callers.
     */
    public synchronized void dispatchError(final ErrorInfo error) {
        final int n;
        if ((boolean) Flags.instance.store.read(g7.i5)) {
            n = 3;
        }
        else {
            n = 1;
        }
        ((cd)this.secondary).b(new nm(n, error));
    }

    /**
     * Same one-shot rule as reportErrorCode: the first failure, through any of the three reporting
     * methods, is the only one dispatched.
     */
    public synchronized void notifyFailure(final ErrorInfo error) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        this.dispatchError(error);
    }

    public synchronized void reportError(final String message, final int errorCode) {
        if (this.flag) {
            return;
        }
        this.flag = true;
        String text;
        // A null message falls back to the same "Error from: <a>, code: n" text that
        // reportErrorCode builds.
        if (message == null) {
            text = new StringBuilder("Error from: ").append(((lm)this.primary).a).append(", code: ").append(errorCode).toString();
        }
        else {
            text = message;
        }
        this.dispatchError(new ErrorInfo(errorCode, text, "undefined", null, null));
    }

    /**
     * Here primary is a ParseState shared by every context derived through copyFrom, so transforms
     * recorded in any child land in the same list.
     */
    public void addFieldTransform(final DataPath path, final TransformOp operation) {
        ((ParseState) this.primary).transforms.add(new TransformEntry(path, operation));
    }

    public void addField(final DataPath path) {
        ((ParseState) this.primary).fieldMask.add(path);
    }

    /**
     * Builds a kind 4 child context that shares this ParseState but has the path extended by
     * segment. When this context has no path, the child's path is null too and no validation runs.
     * Otherwise every segment of the full child path is checked, not only the new one.
     */
    public ProxyHolder copyFrom(final DataPath segment) {
        final PathBase base = (DataPath)this.secondary;
        DataPath child;
        if (base == null) {
            child = null;
        }
        else {
            child = (DataPath)base.append(segment);
        }
        final ProxyHolder proxyHolder = new ProxyHolder((ParseState) this.primary, child, false, 4);
        if (child != null) {
            for (int i = 0; i < child.segments.size(); ++i) {
                proxyHolder.validateFieldName(child.segmentAt(i));
            }
        }
        return proxyHolder;
    }

    /**
     * A null request counts as removed, so callers may pass null freely.
     */
    public boolean removeTarget(final LoadRequest request) {
        if (request == null) {
            return true;
        }
        final boolean removedWeak = ((Set) this.primary).remove(request);
        // The HashSet removal sits on the left of ||, so it always runs. The request is therefore
        // taken out of both the weak set and the strong set before clear is called.
        final boolean removed = ((HashSet) this.secondary).remove(request) || removedWeak;
        if (removed) {
            request.clear();
        }
        return removed;
    }

    /**
     * flag is set before the write starts, so the batch rejects further edits even if the write
     * later fails. An empty batch returns an already-completed task without touching the client.
     */
    public TaskHandle commit() {
        this.checkNotCommitted();
        this.flag = true;
        if (!((ArrayList) this.secondary).isEmpty()) {
            final ClientProvider provider = ((FirebaseFirestore) this.primary).clientProvider;
            // Holding the provider's lock makes configuration and the write happen as one step
            // with respect to other users of the same provider.
            synchronized (provider) {
                provider.ensureConfigured();
                return ((StoreClient) provider.client).write((ArrayList) this.secondary);
            }
        }
        return TaskFactory.completed(null);
    }

    /**
     * Returns the exception rather than throwing it, so callers write "throw
     * invalidArgument(...)". The field suffix is added only when this context has a non-null,
     * non-empty path.
     */
    public IllegalArgumentException invalidArgument(final String message) {
        final DataPath path = (DataPath) this.secondary;
        String suffix;
        if (path != null && !path.isEmpty()) {
            suffix = " (found in field " + path.canonical() + ")";
        }
        else {
            suffix = "";
        }
        return new IllegalArgumentException(Concat.join("Invalid data. ", message, suffix));
    }

    /**
     * Marks the pending item with m0(true) and hands it to the owner. h is also called on the
     * owner only when flag was set at construction.
     */
    @Override
    public void a(final Object o) {
        final nq pending = (nq) this.secondary;
        pending.m0(true);
        final qq owner = (qq) this.primary;
        owner.a(pending);
        if (this.flag) {
            owner.h();
        }
    }

    /**
     * Acts only when pending.b() returns true. It records the throwable and m0(false) before
     * handing the item to the owner, mirroring the success path in a.
     */
    @Override
    public void v(final Throwable th) {
        final nq pending = (nq) this.secondary;
        if (pending.b()) {
            pending.d(th);
            pending.m0(false);
            final qq owner = (qq) this.primary;
            owner.a(pending);
            if (this.flag) {
                owner.h();
            }
        }
    }

    /**
     * An entry matches only if three things hold: it is active or flag is set, its id is not in
     * the excluded list held in primary, and either range contains the other according to
     * KeyRange.contains.
     */
    @Override
    public boolean matches(final Object o) {
        final RangeEntry entry = (RangeEntry) o;
        return (entry.active || this.flag) && !((List) this.primary).contains(entry.id) && (entry.range.contains((KeyRange) this.secondary) || ((KeyRange) this.secondary).contains(entry.range));
    }

    /**
     * Builds the Glide registry on demand. flag guards against reentry: if building the registry
     * calls get again, that nested call throws instead of recursing.
     */
    @Override
    public Object get() {
        if (this.flag) {
            throw new IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
        }
        Trace.beginSection(GlideTrace.truncateTag("Glide registry"));
        this.flag = true;
        try {
            return SharedStatics.buildRegistry((Glide) this.primary, (ArrayList) this.secondary);
        }
        finally {
            this.flag = false;
            Trace.endSection();
        }
    }

    // Maps (x, y) through the 4x4 column-major matrix in primary (with a perspective divide
    // unless flag is set) and widens the [minX, maxX, minY, maxY] bounds in secondary.
    public void addPoint(final double x, final double y) {
        final boolean affine = this.flag;
        final double[] matrix = (double[]) this.primary;
        double scale = 1.0;
        if (!affine) {
            // The divisor is w = m3*x + m7*y + m15. With an identity matrix, w is 1 and the scale
            // stays 1.
            scale = 1.0 / (matrix[7] * y + matrix[3] * x + matrix[15]);
        }
        // Example: with an identity matrix and the point (2, 3), px = 2 and py = 3.
        final double px = (matrix[4] * y + matrix[0] * x + matrix[12]) * scale;
        final double py = (matrix[5] * y + matrix[1] * x + matrix[13]) * scale;
        final double[] bounds = (double[]) this.secondary;
        // The else-if means one point updates at most one bound per axis. Example: with bounds [0,
        // 10, 0, 10], the point (12, -3) sets maxX to 12 and minY to -3.
        if (px < bounds[0]) {
            bounds[0] = px;
        }
        else if (px > bounds[1]) {
            bounds[1] = px;
        }
        if (py < bounds[2]) {
            bounds[2] = py;
        }
        else if (py > bounds[3]) {
            bounds[3] = py;
        }
    }

    /**
     * Once flag is set, later futures are ignored under the same lock that guards flag.
     */
    public void setFuture(final ScheduledFuture secondary) {
        synchronized (this.primary) {
            if (!this.flag) {
                this.secondary = secondary;
            }
        }
    }

    /**
     * Delivers the queued callbacks for task one at a time. flag marks a drain in progress, so a
     * second caller, or a nested call from inside a callback, returns at once and lets the running
     * loop deliver everything.
     */
    public void drainQueue(final BaseTask task) {
        synchronized (this.primary) {
            if (this.secondary == null || this.flag) {
                return;
            }
            this.flag = true;
        }
        while (true) {
            TaskCallback callback;
            // Each item is polled under the lock but invoked outside it. Callbacks can therefore
            // enqueue more work without deadlocking, and this same loop picks that work up.
            synchronized (this.primary) {
                callback = (TaskCallback) ((ArrayDeque) this.secondary).poll();
                if (callback == null) {
                    this.flag = false;
                    return;
                }
            }
            // If onComplete throws, the loop exits with flag still true, and later drains return
            // immediately.
            callback.onComplete(task);
        }
    }

    /**
     * Only appends to the queue; delivery waits for the next drainQueue call. The deque is created
     * lazily under the same lock drainQueue uses.
     */
    public void enqueue(final TaskCallback callback) {
        synchronized (this.primary) {
            if (this.secondary == null) {
                this.secondary = new ArrayDeque();
            }
            ((ArrayDeque) this.secondary).add(callback);
        }
    }

    /**
     * Validates the reference and both arguments before checking whether the batch is committed.
     * With merge, only the fields in options.fieldMask are parsed for writing; otherwise the whole
     * map replaces the document. The mutation is queued with WriteCondition.NONE, so it has no
     * precondition.
     */
    public void setData(final DocumentRef ref, final Map map, final WriteOptions options) {
        final FirebaseFirestore firestore = (FirebaseFirestore) this.primary;
        firestore.validateReference(ref);
        Preconditions.checkNotNull(map, "Provided data must not be null.");
        Preconditions.checkNotNull(options, "Provided options must not be null.");
        this.checkNotCommitted();
        ParsedData parsed;
        if (options.merge) {
            parsed = firestore.userDataParser.parseMerge(map, options.fieldMask);
        }
        else {
            parsed = firestore.userDataParser.parseSet(map);
        }
        ((ArrayList) this.secondary).add(parsed.toMutation(ref.key, WriteCondition.NONE));
    }

    /**
     * Empty names are always rejected. Names both starting and ending with "__" are rejected only
     * when canUseUserData is true: "__name__" fails, but "__x" and "x__" pass.
     */
    public void validateFieldName(final String str) {
        if (str.isEmpty()) {
            throw this.invalidArgument("Document fields must not be empty");
        }
        if (this.canUseUserData() && str.startsWith("__") && str.endsWith("__")) {
            throw this.invalidArgument("Document fields cannot begin and end with \"__\"");
        }
    }

    /**
     * Checks flag first, so this must follow transportShutdown. It logs the termination, drops the
     * transport's socket entry from the registry, and queues an InUseTask that marks the transport
     * as no longer in use.
     */
    public void transportTerminated() {
        SharedStatics.checkState("transportShutdown() must be called before transportTerminated().", this.flag);
        final Subchannel subchannel = (Subchannel)this.secondary;
        final ChannelLog logger = subchannel.logger;
        final Transport transport = (ClientTransport)this.primary;
        logger.log(2, "{0} Terminated", transport.getLogId());
        subchannel.registry.sockets.remove(transport.getLogId().id);
        final SyncContext syncContext = subchannel.syncContext;
        syncContext.execute(new InUseTask(subchannel, transport, false, 0));
        final Iterator iterator = subchannel.callbacks.iterator();
        // With no registered callbacks, a NotifyTask for this holder is queued on the same sync
        // context, after the InUseTask.
        if (!iterator.hasNext()) {
            syncContext.execute(new NotifyTask(this, 1));
            return;
        }
        if (iterator.next() == null) {
            transport.close();
            throw null;
        }
        throw new ClassCastException();
    }

    /**
     * flag tracks whether the receiver is registered. Repeated register calls add nothing, and
     * unregister skips unregisterReceiver when the receiver is not registered, since Android
     * throws IllegalArgumentException in that case.
     */
    public void register() {
        if (!this.flag) {
            ((Context) this.primary).registerReceiver((NoisyReceiver) this.secondary, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
            this.flag = true;
        }
    }

    public void unregister() {
        if (this.flag) {
            final Context context = (Context)this.primary;
            final NoisyReceiver receiver = (NoisyReceiver)this.secondary;
            context.unregisterReceiver(receiver);
            this.flag = false;
        }
    }

    public void transportShutdown(final CallStatus status) {
        final Subchannel subchannel = (Subchannel)this.secondary;
        subchannel.logger.log(2, "{0} SHUTDOWN with {1}", ((ClientTransport)this.primary).getLogId(), Subchannel.describeStatus(status));
        // Setting flag here is what allows transportTerminated's state check to pass. The
        // status-specific work runs later as a DeferredTask on the sync context.
        this.flag = true;
        subchannel.syncContext.execute(new DeferredTask(15, this, status));
    }

    /**
     * flag is set by commit, so every mutating method that calls this one fails once the batch has
     * been committed.
     */
    public void checkNotCommitted() {
        if (this.flag) {
            throw new IllegalStateException("A write batch can no longer be used after commit() has been called.");
        }
    }

    /**
     * Works before registerCallbacks: the tracker is created here if needed, and registration can
     * attach it to the Application later.
     */
    public void addListener(w5 listener) {
        synchronized (this.primary) {
            if (this.secondary == null) {
                this.secondary = new v5_2();
            }
            ((v5_2) this.secondary).a(listener);
        }
    }

    /**
     * Does nothing when no tracker has been created yet.
     */
    public void removeListener(w5 listener) {
        synchronized (this.primary) {
            final v5_2 tracker = (v5_2) this.secondary;
            if (tracker != null) {
                tracker.b(listener);
                return;
            }
        }
    }

    /**
     * Returns null until a tracker exists. Otherwise it returns the tracker's E field, read under
     * the shared lock.
     */
    public Activity getActivity() {
        synchronized (this.primary) {
            final v5_2 tracker = (v5_2) this.secondary;
            if (tracker == null) {
                return null;
            }
            return tracker.E;
        }
    }

    /**
     * Returns null until a tracker exists. F is set only by registerCallbacks, so it stays
     * whatever the tracker started with until that method has registered.
     */
    public Application getApplication() {
        synchronized (this.primary) {
            final v5_2 tracker = (v5_2) this.secondary;
            if (tracker == null) {
                return null;
            }
            return tracker.F;
        }
    }

    /**
     * Unlike transportTerminated, which always passes false, this forwards the caller's inUse
     * value to the queued InUseTask.
     */
    public void transportInUse(final boolean inUse) {
        final ClientTransport transport = (ClientTransport) this.primary;
        final Subchannel subchannel = (Subchannel) this.secondary;
        subchannel.syncContext.execute(new InUseTask(subchannel, transport, inUse, 0));
    }

    public ProxyHolder(final Object primary) {
        this.kind = 6;
        this.primary = primary;
    }

    /**
     * Sets up kind 5, the transport listener. primary is the transport and secondary is its
     * subchannel. flag stays false until transportShutdown runs.
     */
    public ProxyHolder(final Subchannel subchannel, final ClientTransport transport) {
        this.kind = 5;
        this.secondary = subchannel;
        this.flag = false;
        this.primary = transport;
    }

    /**
     * A general constructor that stores every field as given. It differs from the next constructor
     * only in parameter order.
     */
    public ProxyHolder(final Object primary, final Object secondary, final boolean flag, final int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.flag = flag;
    }

    public ProxyHolder(final boolean flag, final Object primary, final Object secondary, final int kind) {
        this.kind = kind;
        this.flag = flag;
        this.primary = primary;
        this.secondary = secondary;
    }

    public ProxyHolder(final Glide glide, final ArrayList secondary, final GlideModule module) {
        this.kind = 8;
        this.primary = glide;
        this.secondary = secondary;
    }

    public ProxyHolder(final E3_2 source) {
        this.kind = 9;
        this.primary = source.B();
        this.flag = source.E();
        this.secondary = source.z();
        source.A();
    }

    public ProxyHolder(final Host primary) {
        this.kind = 21;
        this.primary = primary;
        this.secondary = new ValueMapper(26);
    }

    public ProxyHolder(final String primary) {
        this.kind = 9;
        this.primary = primary;
        this.flag = false;
        this.secondary = K3_2.z();
    }

    /**
     * Kinds 7 and 10 get a fresh Object in primary to serve as their lock. Kind 12 gets the
     * background executor. Kind 15 gets an empty list paired with qx.b. Kind 18 leaves every field
     * at its default.
     */
    public ProxyHolder(final int kind) {
        this.kind = kind;
        switch (kind) {
            case 7: {
                this.primary = new Object();
                return;
            }
            case 10: {
                this.primary = new Object();
                this.secondary = null;
                this.flag = false;
                return;
            }
            case 12: {
                this.secondary = AdExecutors.background;
                return;
            }
            case 15: {
                this.primary = new ArrayList();
                this.secondary = qx.b;
                this.flag = false;
                return;
            }
            case 18: {
                return;
            }
            // Any other kind, including 2, gets a weak set paired with a strong HashSet. These are
            // the two sets that toString and removeTarget read.
            default: {
                this.primary = Collections.newSetFromMap(new WeakHashMap());
                this.secondary = new HashSet();
                return;
            }
        }
    }

    /**
     * Runs under secondary's lock. Setting primary to null makes a second release a no-op, so l is
     * called at most once per client.
     */
    public static void release(final ProxyHolder proxyHolder) {
        synchronized (proxyHolder.secondary) {
            final Q5_2 client = (Q5_2) proxyHolder.primary;
            if (client != null) {
                client.l();
                proxyHolder.primary = null;
                // Flushes pending Binder commands right after the client is released.
                Binder.flushPendingCommands();
            }
        }
    }

    /**
     * Double-checked locking: the unsynchronized read avoids locking once the instance exists. The
     * second read inside the lock keeps two threads from both constructing it.
     */
    public static ProxyHolder getInstance(final Context context) {
        if (ProxyHolder.instance == null) {
            synchronized (ProxyHolder.class) {
                if (ProxyHolder.instance == null) {
                    // Kind 0 takes the default branch of the (Context, int) constructor. Passing
                    // the application context keeps the singleton from holding onto an Activity.
                    ProxyHolder.instance = new ProxyHolder(context.getApplicationContext(), 0);
                }
            }
        }
        return ProxyHolder.instance;
    }

    /**
     * Ordinals 0 to 2 return true and 3 to 4 return false. Any other ordinal reports the raw
     * source, where 1 to 5 map to Set, MergeSet, Update, Argument and ArrayArgument, through
     * Checker.fail.
     */
    public boolean canUseUserData() {
        final ParseState state = (ParseState) this.primary;
        final int ordinal = Ordinals.of(state.source);
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            if (ordinal != 3 && ordinal != 4) {
                final int source = state.source;
                String name;
                if (source == 1) {
                    name = "Set";
                }
                else if (source == 2) {
                    name = "MergeSet";
                }
                else if (source == 3) {
                    name = "Update";
                }
                else if (source == 4) {
                    name = "Argument";
                }
                else if (source == 5) {
                    name = "ArrayArgument";
                }
                else {
                    throw null;
                }
                Checker.fail("Unexpected case for UserDataSource: %s", name);
                throw null;
            }
            return false;
        }
        return true;
    }

    public void attachRestarter() {
        final LifecycleOwner owner = (LifecycleOwner) this.primary;
        final Lifecycle lifecycle = owner.getLifecycle();
        // The restarter may be attached only while the owner is still INITIALIZED. In every other
        // state the method throws.
        if (lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED) {
            lifecycle.addObserver(new RecreateObserver(0, owner));
            final StateRegistry registry = (StateRegistry) this.secondary;
            // A registry can be attached only once. The RecreateObserver has already been added by
            // this point, but attached is set only after the AttachObserver is added.
            if (registry.attached) {
                throw new IllegalStateException("SavedStateRegistry was already attached.");
            }
            lifecycle.addObserver(new AttachObserver(registry));
            registry.attached = true;
            this.flag = true;
            return;
        }
        throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
    }

    /**
     * Sets up kind 17. The application context is stored so the receiver registration does not
     * depend on the caller's context, and the receiver is given this holder along with the handler
     * and listener.
     */
    public ProxyHolder(final Context context, final Handler handler, final NoisyListener listener) {
        this.kind = 17;
        this.primary = context.getApplicationContext();
        this.secondary = new NoisyReceiver(this, handler, listener);
    }

    /**
     * Sets up kind 1. It creates a fresh StateRegistry and gives it an OrderedMap of providers.
     * attachRestarter later attaches this registry.
     */
    public ProxyHolder(final StateOwner primary) {
        this.kind = 1;
        this.primary = primary;
        this.secondary = new StateRegistry();
        ((StateRegistry) this.secondary).providers = new OrderedMap();
    }

    /**
     * Sets up kind 3, the write batch. secondary collects mutations from setData, and flag stays
     * false until commit.
     */
    public ProxyHolder(final FirebaseFirestore firestore) {
        this.kind = 3;
        this.secondary = new ArrayList();
        this.flag = false;
        this.primary = firestore;
    }

    public ProxyHolder(final Context context, int n) {
        this.kind = n;
        switch (n) {
            // Kind 0, used by getInstance, and any other kind not matched below: secondary is an
            // empty HashSet, and primary is a monitor that calls back into this holder.
            default: {
                this.secondary = new HashSet();
                final ContextSupplier supplier = new ContextSupplier(context, 0);
                final MemoSupplier memoSupplier = new MemoSupplier(supplier);
                final ConnectivityCallback callback = new ConnectivityCallback(this);
                // API level N (24) and above use the callback-based monitor. Older releases use
                // the receiver-based one, which also takes the context.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    this.primary = new CallbackMonitor(memoSupplier, callback);
                } else {
                    this.primary = new ReceiverMonitor(context, memoSupplier, callback);
                }
                break;
            }
            case 11: {
                this.secondary = new Object();
                break;
            }
            // Kind 12 also starts work at once: a qv holding this holder and the context runs on
            // the background executor before the constructor returns.
            case 12: {
                final Executor executor = AdExecutors.background;
                this.secondary = executor;
                executor.execute(new qv(6, this, context));
                break;
            }
        }
    }
}
