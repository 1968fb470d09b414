/*
 * IOException for a call made while offline, carrying the requested URL and the connectivity
 * state.
 */
package app.coroutine

import app.network2.ConnectivityState
import java.io.IOException

class OfflineException(val requestUrl: String, val connectivityStatus: ConnectivityState) : IOException("Illegal call on offline mode url=$requestUrl")
