/*
 * Runs HeaderInterceptor with the ClientInfoProvider and TokenStore taken from the app's own
 * integration graph, so header values come from the real bindings. A capturing second interceptor
 * returns a canned response and keeps the outgoing request for checking. The second test builds
 * providers by hand to see how the device language is matched against a language map.
 */
package network

import android.content.Context
import android.provider.Settings
import android.telephony.TelephonyManager
import app.di2.GlobalContext
import app.integration.MusicIntegrationConfiguration
import app.network2.OAuthToken
import component.AppComponent
import languages.Language
import localization.LanguageMap
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import services.CrashReporter
import session.TokenStore

/** The player client's header interceptor over the client info and token store the start's integration graph binds. */
@RunWith(RobolectricTestRunner::class)
class HeaderInterceptorTest {

    /**
     * A getter, so each access looks the scope up again from the global app component. The
     * non-null assertion fails if the graph has no scope.
     */
    private val scope get() = (GlobalContext.current.get(AppComponent::class) as AppComponent).integration.value.graph.injector.scope!!

    @Test
    @Config(qualifiers = "uk")
    fun theDeviceHeaderEndsWithTheDeviceIdAndTheSignedInTokenGoesOut() {
        val context = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(context.contentResolver, "android_id", "abc")
        // The SIM operator "25001" is split into mcc=250 and mnc=01 in the device header.
        shadowOf(context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).setSimOperator("25001")
        val info = scope.get(ClientInfoProvider::class) as ClientInfoProvider
        val tokens = (scope.get(TokenStore::class) as TokenStore).apply { token.set(OAuthToken("t")) }
        var sent: Request? = null
        OkHttpClient.Builder().addInterceptor(HeaderInterceptor(context, info, tokens)).addInterceptor { chain ->
            sent = chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("ok").body("".toResponseBody()).build()
        }.build().newCall(Request.Builder().url("http://localhost/").build()).execute().close()

        val device = sent!!.header("X-Yandex-Music-Device")!!
        assertTrue(device, device.endsWith("; mcc=250; mnc=01; device_id=${info.deviceInfo.value}"))
        // A Ukrainian device is answered in Russian, which the app's language map holds.
        assertEquals(listOf("FmRadioAndroid/2", "ru", "OAuth t"),
            listOf("X-Yandex-Music-Client", "Accept-Language", "Authorization").map { sent!!.header(it) })
    }

    @Test
    @Config(qualifiers = "uk")
    fun aLanguageOutsideTheMapFallsBackToEnglishUnlessRussianCoversIt() {
        val context = RuntimeEnvironment.getApplication()
        fun language(map: LanguageMap) = ClientInfoProvider(context, MusicIntegrationConfiguration(null, null, null, null), TokenStore(), CrashReporter(), map).getLanguage()
        // Ukrainian is answered in Russian only while the app's map holds Russian.
        assertEquals("en", language(LanguageMap(mapOf("en" to Language.ENGLISH))))
        // setQualifiers switches the locale to German for the next provider, and an empty map then
        // also yields "en".
        RuntimeEnvironment.setQualifiers("de")
        assertEquals("en", language(LanguageMap()))
    }
}
