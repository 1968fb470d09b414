// Stand-in for Play services' internal runnable that GoogleApiManager posts to its handler; kind 3
// (the only one its caller posts) hands a sign-in failure to the exchange on the handler's thread.
package tasks

import app.network.call.CallExchange
import common.ConnectResult

class TaskRunnable(
    @JvmField val kind: Int,
    @JvmField val exchange: CallExchange,
    @JvmField val result: ConnectResult,
    @JvmField val flag: Boolean,
) : Runnable {
    override fun run() = exchange.handleSignInFailure(result)
}
