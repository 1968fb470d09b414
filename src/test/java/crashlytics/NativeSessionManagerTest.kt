/*
 * Checks a native session manager created before its native component is available. Until then it
 * keeps a no-op delegate; once the deferred provides the component, it stores it and forwards the
 * session opened earlier. Pending records handlers instead of calling them, so the test decides
 * when the component arrives.
 */
package crashlytics

import app.crashlytics.NativeSessionManager
import com.google.firebase.crashlytics.internal.model.StaticSessionData
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import eventdb.DroppedEventRecorder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeSessionManagerTest {
    /** A native component that arrives later: handlers wait until [provide]. */
    private class Pending : Deferred<Any?> {
        val handlers = ArrayList<Deferred.DeferredHandler<Any?>>()

        override fun whenAvailable(handler: Deferred.DeferredHandler<Any?>) {
            handlers.add(handler)
        }

        /**
         * Walks a copy of the list, so a handler that registers another handler on this same
         * deferred does not change the list while it is iterated.
         */
        fun provide(value: Any?) = handlers.toList().forEach { it.handle(Provider { value }) }
    }

    @Test
    fun aSessionOpenedEarlyIsHandedToTheNativeComponentOnceItIsAvailable() {
        val proxyDeferred = Pending()
        val proxy = NativeSessionManager(proxyDeferred)
        val componentDeferred = Pending()
        val component = NativeSessionManager(componentDeferred)
        proxy.openSession("s1", 5L, object : StaticSessionData() {})
        // Before the component arrives, lookups for the opened session get the shared NOOP
        // delegate.
        assertSame(NativeSessionManager.NOOP, proxy.getDelegate("s1"))
        assertFalse(proxy.initialized())

        proxyDeferred.provide(component)
        assertSame(component, proxy.delegateRef.get())
        // The component got the open request with the session's id and start time.
        val opened = componentDeferred.handlers.filterIsInstance<DroppedEventRecorder>().single()
        assertEquals(listOf<Any?>("s1", 5L), listOf(opened.source, opened.delta))
    }
}
