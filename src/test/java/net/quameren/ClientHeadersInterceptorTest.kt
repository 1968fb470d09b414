/*
 * Checks that ClientHeadersInterceptor stamps backend requests with accept, client, language,
 * device and OAuth headers, the last only when asked to. Each request runs through a real OkHttp
 * client whose second interceptor captures the request and answers with a canned 200, so nothing
 * goes to the network.
 */
package net.quameren

import android.provider.Settings
import app.integration.MusicIntegrationConfiguration
import app.network2.OAuthToken
import localization.LanguageMap
import network.ClientInfoProvider
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import services.CrashReporter
import session.TokenStore

@RunWith(RobolectricTestRunner::class)
class ClientHeadersInterceptorTest {

    @Test
    fun backendRequestsCarryClientDeviceLanguageAndTokenHeaders() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, "android_id", "abc")
        // The store holds token "t", which appears on the request as "OAuth t".
        val tokens = TokenStore().apply { token.set(OAuthToken("t")) }
        val info = ClientInfoProvider(context, MusicIntegrationConfiguration(null, null, null, null), tokens, CrashReporter(), LanguageMap())
        fun send(withAuth: Boolean): Request {
            var sent: Request? = null
            OkHttpClient.Builder().addInterceptor(ClientHeadersInterceptor(context, info, withAuth, tokens)).addInterceptor { chain ->
                sent = chain.request()
                Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok").body("".toResponseBody()).build()
            }.build().newCall(Request.Builder().url("http://localhost/").build()).execute().close()
            return sent!!
        }
        val request = send(true)
        assertEquals(listOf("application/json", "FmRadioAndroid/2", "en", "OAuth t"), listOf("Accept", "X-Yandex-Music-Client",
            "Accept-Language", "Authorization").map { request.header(it) })
        // The device header ends with the package name and the device id the client info computed.
        assertTrue(request.header("X-Yandex-Music-Device")!!.endsWith("package=${context.packageName}; device_id=${info.deviceInfo.value}"))
        // With withAuth false the token is left off, although the store still holds it.
        assertNull(send(false).header("Authorization"))
    }
}
