/*
 * Implements an OkHttp interceptor that stamps each request with JSON Accept, client, device,
 * client-time and Accept-Language headers. It also adds an OAuth Authorization header when the
 * token store yields a session. The device and language values come from ClientInfoProvider. The
 * session lookup blocks the calling thread on a coroutine.
 */
package network

import android.content.Context
import dates.DateFormats
import app.dispatch2.MultiLambda
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import session.PendingSession
import session.SessionLookup
import session.TokenStore
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class HeaderInterceptor(
    @JvmField val context: Context,
    @JvmField val clientInfo: ClientInfoProvider,
    @JvmField val tokenStore: TokenStore,
) : Interceptor {

    @JvmField
    val deviceHeader: Lazy<Any?> = lazy(MultiLambda(22, this))

    override fun intercept(chain: Interceptor.Chain): Response {
        val info = clientInfo
        val device: String
        val language: String
        val clientNow: String
        // Any failure while building these values is wrapped in IOException, the exception type
        // OkHttp lets an interceptor throw from intercept.
        try {
            val prefix = deviceHeader.value
            val suffix = info.deviceInfo.value as String?
            device = "$prefix; device_id=$suffix"
            language = info.getLanguage()
            val formats = DateFormats.CLIENT_TIME
            val date = Date(System.currentTimeMillis())
            val format = formats.formatter.get()!!
            clientNow = (format as SimpleDateFormat).format(date)
        } catch (e: Exception) {
            throw IOException(e)
        }
        val builder = chain.request().newBuilder()
        builder.header("Accept", "application/json")
        builder.header("X-Yandex-Music-Client", "FmRadioAndroid/2")
        builder.header("X-Yandex-Music-Device", device)
        builder.header("X-Yandex-Music-Client-Now", clientNow)
        builder.header("Accept-Language", language)
        val store = tokenStore
        val lookup = SessionLookup(store, null)
        // runBlocking holds the OkHttp thread until SessionLookup completes; a null result sends
        // the request without an Authorization header.
        val session = runBlocking(block = lookup) as PendingSession?
        if (session != null) {
            builder.header("Authorization", "OAuth " + session.token)
        }
        // Every header is set through header(), so it replaces any value of the same name that is
        // already on the request.
        return chain.proceed(builder.build())
    }
}
