/*
 * Adds client identification, current client time, language and optional OAuth headers to each
 * outgoing OkHttp request, then passes it on. The Android description is built once on first use
 * and joined per request with the provider's device id. When auth is on and a token source exists,
 * the calling thread blocks until the token arrives; a null token sends the request without
 * Authorization.
 */
package net.quameren

import android.content.Context
import android.os.Build
import auth.TokenSource
import kotlinx.coroutines.runBlocking
import network.ClientInfoProvider
import okhttp3.Interceptor
import okhttp3.Response
import dates.DateFormats
import java.util.Date

class ClientHeadersInterceptor(
    val context: Context,
    val deviceInfo: ClientInfoProvider,
    val withAuth: Boolean = true,
    val tokenProvider: TokenSource? = null
) : Interceptor {

    // Client description that precedes the device id in X-Yandex-Music-Device
    val deviceHeader: Lazy<String> = lazy {
        "os=Android; os_version=${Build.VERSION.RELEASE}; model=${Build.MODEL}; package=${context.packageName}"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val clientIdPart = deviceHeader.value
        val deviceId = deviceInfo.deviceInfo.value
        // For example "os=Android; os_version=14; model=Pixel; package=a.b; device_id=abc".
        val deviceString = "$clientIdPart; device_id=$deviceId"

        val language = deviceInfo.getLanguage()

        val builder = chain.request().newBuilder()

        // header() replaces any existing value with the same name rather than appending.
        builder.header("Accept", "application/json")
        builder.header("X-Yandex-Music-Client", "FmRadioAndroid/2")
        builder.header("X-Yandex-Music-Device", deviceString)
        val dateString = DateFormats.CLIENT_TIME.formatter.get()!!.format(Date(System.currentTimeMillis()))
        builder.header("X-Yandex-Music-Client-Now", dateString)
        builder.header("Accept-Language", language)

        if (withAuth && tokenProvider != null) {
            // Blocks the OkHttp call thread until the suspend getToken returns.
            val token = runBlocking {
                tokenProvider.getToken()
            }
            if (token != null) {
                builder.header("Authorization", "OAuth $token")
            }
        }

        return chain.proceed(builder.build())
    }

}
