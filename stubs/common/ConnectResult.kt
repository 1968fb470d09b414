// Stand-in for Play services' ConnectionResult, as app.network.call.CallExchange hands it on and
// prints it.
package common

class ConnectResult(@JvmField val statusCode: Int, @JvmField val message: String? = null) {
    override fun toString(): String = "ConnectionResult{statusCode=$statusCode, message=$message}"
}
