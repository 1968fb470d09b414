package app.network2

import android.content.Context
import app.adapters.DependencyAdapter
import app.analytics.EventReporter
import app.di4.EventFactory
import app.headers.HeaderSource
import app.http.RequestCache
import app.http.chain.InterceptorChain
import network.ClientInfoProvider
import network.MultiHostCache
import network.SessionAcquirer
import networkmodule.NetworkSource

/**
 * The network services the playback components are built with, and the source a backend client
 * is made from (ServiceRegistry.createClient): its request cache, reporter, event factory,
 * context, headers, interceptors, host cache, session acquirer, events adapter and client info,
 * as the integration graph (app.di4.EventContext kind 6) builds them. They are only held.
 */
class NetworkProvider(
    @JvmField val requestCache: RequestCache? = null,
    @JvmField val eventReporter: EventReporter? = null,
    @JvmField val factory: EventFactory? = null,
    @JvmField val context: Context? = null,
    @JvmField val headerSource: HeaderSource? = null,
    @JvmField val interceptors: InterceptorChain? = null,
    @JvmField val hostCache: MultiHostCache? = null,
    @JvmField val sessionAcquirer: SessionAcquirer? = null,
    @JvmField val eventsAdapter: DependencyAdapter? = null,
    @JvmField val clientInfoProvider: ClientInfoProvider? = null,
) : NetworkSource
