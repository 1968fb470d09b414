package app.track.fetch

import java.net.SocketTimeoutException

/** Every attempt of a fetch timed out; holds the first timeout. */
class SocketTimeoutException2(val timeout: SocketTimeoutException) : NetworkException(timeout.message, timeout)
