package app.network2

import android.content.Context
import app.adapters.DependencyAdapter
import app.di4.EventFactory
import app.headers.HeaderSource
import app.services.ServiceEvents
import app.http.RequestCache
import app.http.chain.InterceptorChain
import network.ClientInfoProvider
import network.MultiHostCache
import network.SessionAcquirer
import networkmodule.NetworkSource

/**
 * The player services the playback components are built with: the integration's graph (EventContext
 * kind 6) builds them with what their requests go through, and makes their backend client from
 * them (kind 10).
 */
class NetworkProvider() : NetworkSource {
    /** What the requests go through, in the order the graph hands them; empty for a bare provider. */
    @JvmField
    var requests: List<Any> = emptyList()

    /** The interceptors its backend client sends each request through; none for a bare provider. */
    @JvmField
    var interceptors: InterceptorChain? = null

    constructor(
        requestCache: RequestCache,
        eventReporter: ServiceEvents,
        requestFactory: EventFactory,
        context: Context,
        headers: HeaderSource,
        interceptors: InterceptorChain,
        hostCache: MultiHostCache,
        sessionAcquirer: SessionAcquirer,
        events: DependencyAdapter,
        clientInfo: ClientInfoProvider,
    ) : this() {
        requests = listOf(requestCache, eventReporter, requestFactory, context, headers, interceptors, hostCache, sessionAcquirer, events, clientInfo)
        this.interceptors = interceptors
    }
}
