// Stand-in for the body events of OkHttp's EventListener as its internal Exchange tells them,
// under the names app.network.call.CallExchange's copy calls.
package http

import java.io.IOException
import transport.HttpCall

interface CallEventListener {
    fun onRequestBodyEnd(call: HttpCall, byteCount: Long)

    fun onRequestFailed(call: HttpCall, e: IOException)

    fun onResponseBodyEnd(call: HttpCall, byteCount: Long)

    fun onResponseFailed(call: HttpCall, e: IOException)
}
