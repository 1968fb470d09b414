// Stand-in for Play services' sign-in failure callback (GoogleApiManager's, play-services-base
// internal), as app.network.call.CallExchange's copy implements it.
package base

import common.ConnectResult

interface CodecFaultHandler {
    fun onSignInFailure(result: ConnectResult)
}
