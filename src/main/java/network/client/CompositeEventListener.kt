package network.client

import ie.F_2
import ie.K_2
import ie.r_2
import ie.u_2
import ie.y_2
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy

/**
 * Forwards every event to all of the given listeners.
 */
internal class CompositeEventListener(val listeners: Set<r_2>) : r_2() {
  /**
   * Every override passes its arguments, unchanged, to each listener in the set's iteration order;
   * an equal listener is held only once, and an empty set drops every event.
   */
  override fun A(call: me.h, response: K_2?) = listeners.forEach { it.A(call, response) }
  override fun B(call: me.h, handshake: u_2?) = listeners.forEach { it.B(call, handshake) }
  override fun C(call: me.h) = listeners.forEach { it.C(call) }
  override fun a(call: me.h, cachedResponse: K_2) = listeners.forEach { it.a(call, cachedResponse) }
  override fun b(call: me.h, response: K_2?) = listeners.forEach { it.b(call, response) }
  override fun c(call: me.h) = listeners.forEach { it.c(call) }
  override fun d(call: me.h) = listeners.forEach { it.d(call) }
  /**
   * A listener that throws ends the loop, so listeners later in the order miss that event and the
   * exception reaches the caller.
   */
  override fun e(call: me.h, exception: IOException?) = listeners.forEach { it.e(call, exception) }
  override fun f(call: me.h) = listeners.forEach { it.f(call) }
  override fun g(call: me.h) = listeners.forEach { it.g(call) }
  override fun h(call: me.h, inetSocketAddress: InetSocketAddress, proxy: Proxy?, protocol: F_2?) = listeners.forEach { it.h(call, inetSocketAddress, proxy, protocol) }
  override fun i(call: me.h, inetSocketAddress: InetSocketAddress, proxy: Proxy?, exception: IOException?) = listeners.forEach { it.i(call, inetSocketAddress, proxy, exception) }
  override fun j(call: me.h, inetSocketAddress: InetSocketAddress, proxy: Proxy?) = listeners.forEach { it.j(call, inetSocketAddress, proxy) }
  override fun k(call: me.h, connection: me.j) = listeners.forEach { it.k(call, connection) }
  override fun l(call: me.h, connection: me.j) = listeners.forEach { it.l(call, connection) }
  override fun m(call: me.h, domainName: String?, inetAddressList: List<*>?) = listeners.forEach { it.m(call, domainName, inetAddressList) }
  override fun n(call: me.h, domainName: String?) = listeners.forEach { it.n(call, domainName) }
  override fun o(call: me.h, url: y_2, proxies: List<*>?) = listeners.forEach { it.o(call, url, proxies) }
  override fun p(call: me.h, url: y_2) = listeners.forEach { it.p(call, url) }
  /**
   * Byte counts go to every listener as received, so each one sees the full value rather than a
   * share.
   */
  override fun q(call: me.h, byteCount: Long) = listeners.forEach { it.q(call, byteCount) }
  override fun r(call: me.h) = listeners.forEach { it.r(call) }
  override fun s(call: me.h, ioe: IOException) = listeners.forEach { it.s(call, ioe) }
  /**
   * Like every override here, this returns Unit; nothing a listener returns is kept.
   */
  override fun t(call: me.h, request: P4.b_2) = listeners.forEach { it.t(call, request) }
  override fun u(call: me.h) = listeners.forEach { it.u(call) }
  override fun v(call: me.h, byteCount: Long) = listeners.forEach { it.v(call, byteCount) }
  override fun w(call: me.h) = listeners.forEach { it.w(call) }
  override fun x(call: me.h, ioe: IOException) = listeners.forEach { it.x(call, ioe) }
  override fun y(call: me.h, response: K_2?) = listeners.forEach { it.y(call, response) }
  override fun z(call: me.h) = listeners.forEach { it.z(call) }
}
