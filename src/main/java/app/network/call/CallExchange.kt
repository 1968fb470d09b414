/*
 * Tracks one exchange and forwards its outcomes to a listener and the owning call, with every
 * field typed Any? and cast inside each method. The HTTP constructor supplies a call, event
 * listener, route finder and codec; callDone, openResponseBody and responseHeaderStart report body
 * ends and failures, and any IOException also goes through trackFailure, which updates the pooled
 * connection. The other two constructors store a sign-in manager and key, or a player, callback
 * and executor, in the same fields, so each method works only on an instance built by the matching
 * constructor.
 */
package app.network.call

import api.ApiClient
import base.Checks
import base.CodecFaultHandler
import buffering.Buffers
import codecs.ResponseCodec
import common.ConnectResult
import http.CallEventListener
import http.HttpResponse
import http.ResponseBuilder
import http.StreamResponseBody
import http2.ShutdownError
import http2.StreamResetError
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadFactory
import playback.PlayerCallback
import player.PlayerEngine
import state.StateHolder
import stream.ByteSource
import tasks.TaskRunnable
import app.playback3.NamedThreadFactory
import threads.PendingTasks
import transport.BodySource
import transport.HttpCall
import transport.PooledConnection
import transport.RouteFinder

class CallExchange : CodecFaultHandler {

    @JvmField val call: Any?
    @JvmField val listener: Any?
    @JvmField var finder: Any?
    @JvmField var codec: Any?
    @JvmField var hasFailure: Boolean = false
    @JvmField val owner: Any?

    constructor(owner: ClientManager, client: ApiClient, key: ClientKey) {
        this.owner = owner
        finder = null
        codec = null
        hasFailure = false
        this.call = client
        listener = key
    }

    /**
     * The failure is posted to the manager's handler rather than handled on the calling thread;
     * handleSignInFailure checks that it runs on that handler's thread.
     */
    override fun onSignInFailure(result: ConnectResult) {
        (owner as ClientManager).handler.post(TaskRunnable(3, this, result, false))
    }

    /**
     * Reports the end of a request or response body to the event listener and the call.
     */
    fun callDone(
        bytesRead: Long,
        responseDone: Boolean,
        requestDone: Boolean,
        e: IOException?,
    ): IOException? {
        // The failure is tracked before any listener call, so the connection state is updated even
        // if a listener throws.
        if (e != null) trackFailure(e)
        val eventListener = listener as CallEventListener
        val call = this.call as HttpCall
        // Request and response ends are checked independently, so one call with both flags reports
        // two events.
        if (requestDone) {
            if (e != null) {
                eventListener.onRequestFailed(call, e)
            } else {
                eventListener.onRequestBodyEnd(call, bytesRead)
            }
        }
        if (responseDone) {
            if (e != null) {
                eventListener.onResponseFailed(call, e)
            } else {
                eventListener.onResponseBodyEnd(call, bytesRead)
            }
        }
        // The call gets the final say and its return value, possibly a different exception, is
        // what callers receive.
        return call.onMessageDone(this, requestDone, responseDone, e)
    }

    @Throws(IOException::class)
    fun openResponseBody(response: HttpResponse): StreamResponseBody {
        val codec = this.codec as ResponseCodec
        try {
            val contentType = HttpResponse.header(response, "Content-Type")
            val contentLength = codec.reportedContentLength(response)
            val rawSource: ByteSource = codec.openResponseBodySource(response)
            // Wrapping the raw source with this exchange ties body reads to this exchange.
            val source = BodySource(this, rawSource, contentLength)
            return StreamResponseBody(contentType, contentLength, Buffers.buffered(source), 1)
        } catch (e: IOException) {
            (listener as CallEventListener).onResponseFailed(call as HttpCall, e)
            trackFailure(e)
            throw e
        }
    }

    @Throws(IOException::class)
    fun responseHeaderStart(expectContinue: Boolean): ResponseBuilder? {
        try {
            val header = (codec as ResponseCodec).readResponseHeaders(expectContinue)
            // Linking the builder back lets the built response reach this exchange; a null result
            // is returned as-is.
            if (header != null) header.exchange = this
            return header
        } catch (e: IOException) {
            (listener as CallEventListener).onResponseFailed(call as HttpCall, e)
            trackFailure(e)
            throw e
        }
    }

    /**
     * Marks this exchange as failed and records the failure on the finder and the connection.
     */
    fun trackFailure(exception: IOException) {
        // The finder and connection are updated for every failure, while the pool changes below
        // depend on the error type.
        hasFailure = true
        (finder as RouteFinder).trackFailure(exception)
        val pooled: PooledConnection = (codec as ResponseCodec).connection()
        val call = this.call as HttpCall
        // Locking on the pooled connection keeps the counters and noNewExchanges flag consistent
        // between exchanges sharing it.
        synchronized(pooled) {
            if (exception is StreamResetError) {
                if (exception.errorCode == 8) {
                    // Error code 8 is tolerated once per connection: the first occurrence only
                    // raises refusedStreamCount to 1, the second marks the connection and counts a
                    // route failure.
                    if (++pooled.refusedStreamCount > 1) {
                        pooled.noNewExchanges = true
                        pooled.routeFailureCount++
                    }
                } else if (exception.errorCode != 9 || !call.canceled) {
                    pooled.noNewExchanges = true
                    pooled.routeFailureCount++
                }
            } else if (pooled.http2Connection == null || exception is ShutdownError) {
                pooled.noNewExchanges = true
                // A failure on a connection that never succeeded is also reported as a connect
                // failure for its route.
                if (pooled.successCount == 0) {
                    PooledConnection.connectFailed(call.client, pooled.route, exception)
                    pooled.routeFailureCount++
                }
            }
        }
    }

    fun handleSignInFailure(result: ConnectResult?) {
        // An unknown key means there is no connection to fail, so the method does nothing.
        val connection = (owner as ClientManager).clients.get(listener as ClientKey) as ClientConnection?
        if (connection != null) {
            Checks.checkHandlerThread(connection.manager.handler)
            val client = connection.client
            val name = client.javaClass.name
            val text = result.toString()
            val nameLength = name.length
            val textLength = text.length
            // The capacity is the two names' lengths plus 25, the 19 characters of "onSignInFailed
            // for " and 6 of " with ", so the builder needs no resize.
            client.disconnect(
                StringBuilder(nameLength + 25 + textLength).append("onSignInFailed for ").append(name).append(" with ")
                    .append(text).toString()
            )
            connection.onConnectionFailed(result, null)
        }
    }

    constructor(player: PlayerEngine, callback: PlayerCallback) {
        val factory: ThreadFactory = Executors.defaultThreadFactory()
        // The executor runs one thread, so tasks it runs execute one at a time.
        val service: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(factory, 0))
        val tasks = PendingTasks()
        this.call = player
        listener = callback
        finder = service
        codec = tasks
        hasFailure = false
        owner = StateHolder(1)
    }

    /**
     * hasFailure keeps its initializer value of false, and owner is the codec's pooled connection.
     */
    constructor(call: HttpCall, eventListener: CallEventListener, finder: RouteFinder, codec: ResponseCodec) {
        this.call = call
        listener = eventListener
        this.finder = finder
        this.codec = codec
        owner = codec.connection()
    }
}
