/*
 * Front for a native crash-session component that becomes available later through a Firebase
 * Deferred. The constructor queues an action with the provider. Queries read delegateRef and
 * return neutral answers (the shared NOOP logger, or false) while it is empty. openSession never
 * acts at once; it queues a recorder that the provider runs once available.
 */
package app.crashlytics;

import eventdb.RunnableAction;

import eventdb.DroppedEventRecorder;

import com.google.firebase.inject.Deferred;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

public final class NativeSessionManager {
    /**
     * Read atomically by each query; while it is null, getDelegate returns NOOP and both boolean
     * checks return false.
     */
    public final AtomicReference<NativeSessionManager> delegateRef = new AtomicReference<>(null);
    public final Deferred deferredProvider;
    public static final ProcessLogger NOOP = new ProcessLogger();

    public NativeSessionManager(Deferred deferredProvider) {
        this.deferredProvider = deferredProvider;
        // Registered once per instance; the action is given this manager, so it runs against this
        // object when the provider becomes available.
        this.deferredProvider.whenAvailable(new RunnableAction(6, this));
    }

    public final ProcessLogger getDelegate(String sessionId) {
        NativeSessionManager controller = this.delegateRef.get();
        return controller == null ? NOOP : controller.getDelegate(sessionId);
    }

    public final boolean initialized() {
        NativeSessionManager controller = this.delegateRef.get();
        return controller != null && controller.initialized();
    }

    public final boolean isSessionOpen(String sessionId) {
        NativeSessionManager controller = this.delegateRef.get();
        return controller != null && controller.isSessionOpen(sessionId);
    }

    public final void openSession(String sessionId, long timestamp, StaticSessionData orientationProvider) {
        String message = "Deferring native open session: ".concat(sessionId);
        // Level 2 is Log.VERBOSE: the message string is always built, but it is only logged when
        // verbose logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            Log.v("FirebaseCrashlytics", message, null);
        }
        // Captures the session id, timestamp and data now; whenAvailable runs the recorder once
        // the provider exists, or right away if it already does.
        DroppedEventRecorder recorder = new DroppedEventRecorder(sessionId, timestamp,
                orientationProvider);
        this.deferredProvider.whenAvailable(recorder);
    }
}
