package eventdb

import app.crashlytics.NativeSessionManager
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider

/**
 * An action of the given [kind] on [target], handed to a dispatcher. Kind 6 is the handler a
 * NativeSessionManager registers: once the native component is available, it becomes the
 * manager's delegate.
 */
class RunnableAction(@JvmField val kind: Int, @JvmField val target: Any?) : Deferred.DeferredHandler<Any?> {
    override fun handle(provider: Provider<Any?>) {
        if (kind != 6) throw IllegalStateException("kind $kind")
        (target as NativeSessionManager).delegateRef.set(provider.get() as NativeSessionManager)
    }
}
