/*
 * Fans out OkHttp call-lifecycle callbacks to a fixed set of listeners, so several independent
 * EventListener implementations can observe the same calls. Every override shown has the same
 * shape: it iterates the set and invokes the matching callback with unchanged arguments, in the
 * set's iteration order. The set is kept as passed in, so listeners that are equal by equals
 * appear only once. An empty set makes every callback a no-op.
 */
package network.client

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Forwards every event to all of the given listeners.
 */
internal class CompositeEventListener(val listeners: Set<EventListener>) : EventListener() {
  /**
   * Each override is an expression body over forEach, so it returns Unit and catches nothing: if
   * one listener throws, the listeners after it in iteration order miss that event, and the
   * exception propagates to OkHttp's calling code.
   */
  override fun satisfactionFailure(call: Call, response: Response) = listeners.forEach { it.satisfactionFailure(call, response) }
  override fun secureConnectEnd(call: Call, handshake: Handshake?) = listeners.forEach { it.secureConnectEnd(call, handshake) }
  override fun secureConnectStart(call: Call) = listeners.forEach { it.secureConnectStart(call) }
  override fun cacheConditionalHit(call: Call, cachedResponse: Response) = listeners.forEach { it.cacheConditionalHit(call, cachedResponse) }
  override fun cacheHit(call: Call, response: Response) = listeners.forEach { it.cacheHit(call, response) }
  override fun cacheMiss(call: Call) = listeners.forEach { it.cacheMiss(call) }
  override fun callEnd(call: Call) = listeners.forEach { it.callEnd(call) }
  /**
   * The same exception instance goes to every listener, so a listener that changes it (for example
   * by adding suppressed exceptions) changes what later listeners see.
   */
  override fun callFailed(call: Call, exception: IOException) = listeners.forEach { it.callFailed(call, exception) }
  override fun callStart(call: Call) = listeners.forEach { it.callStart(call) }
  override fun canceled(call: Call) = listeners.forEach { it.canceled(call) }
  /**
   * Protocol is nullable here and in connectFailed and is forwarded as is, so each listener must
   * handle null itself.
   */
  override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) = listeners.forEach { it.connectEnd(call, inetSocketAddress, proxy, protocol) }
  override fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, exception: IOException) = listeners.forEach { it.connectFailed(call, inetSocketAddress, proxy, protocol, exception) }
  override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) = listeners.forEach { it.connectStart(call, inetSocketAddress, proxy) }
  override fun connectionAcquired(call: Call, connection: Connection) = listeners.forEach { it.connectionAcquired(call, connection) }
  override fun connectionReleased(call: Call, connection: Connection) = listeners.forEach { it.connectionReleased(call, connection) }
  override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) = listeners.forEach { it.dnsEnd(call, domainName, inetAddressList) }
  override fun dnsStart(call: Call, domainName: String) = listeners.forEach { it.dnsStart(call, domainName) }
  override fun proxySelectEnd(call: Call, url: HttpUrl, proxies: List<Proxy>) = listeners.forEach { it.proxySelectEnd(call, url, proxies) }
  override fun proxySelectStart(call: Call, url: HttpUrl) = listeners.forEach { it.proxySelectStart(call, url) }
  override fun requestBodyEnd(call: Call, byteCount: Long) = listeners.forEach { it.requestBodyEnd(call, byteCount) }
  override fun requestBodyStart(call: Call) = listeners.forEach { it.requestBodyStart(call) }
  override fun requestFailed(call: Call, ioe: IOException) = listeners.forEach { it.requestFailed(call, ioe) }
  override fun requestHeadersEnd(call: Call, request: Request) = listeners.forEach { it.requestHeadersEnd(call, request) }
  override fun requestHeadersStart(call: Call) = listeners.forEach { it.requestHeadersStart(call) }
  override fun responseBodyEnd(call: Call, byteCount: Long) = listeners.forEach { it.responseBodyEnd(call, byteCount) }
  override fun responseBodyStart(call: Call) = listeners.forEach { it.responseBodyStart(call) }
  override fun responseFailed(call: Call, ioe: IOException) = listeners.forEach { it.responseFailed(call, ioe) }
  override fun responseHeadersEnd(call: Call, response: Response) = listeners.forEach { it.responseHeadersEnd(call, response) }
  override fun responseHeadersStart(call: Call) = listeners.forEach { it.responseHeadersStart(call) }
}
