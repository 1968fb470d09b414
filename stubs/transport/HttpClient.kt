// Stand-in for OkHttp's client as its internal RealConnection.connectFailed reaches it: the route
// database of routes that failed to connect.
package transport

class HttpClient {
    @JvmField
    val failedRoutes: MutableSet<Any?> = LinkedHashSet()
}
