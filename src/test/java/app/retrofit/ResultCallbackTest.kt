/*
 * fetch calls RadioApi.getAvailableRadioList through a client whose interceptor fabricates a
 * response with the given code and body, and it waits for the result through ResultCallback. The
 * test shows how the body is classified. An error alone gives BackendError. A data field gives Ok
 * even when an error is also present. Neither field, or status 500, gives HttpError carrying the
 * response message.
 */
package app.retrofit

import app.api.ErrorInfo
import app.visitor.BackendError
import app.visitor.HttpError
import app.visitor.Ok
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import radio.RadioApi
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.Retrofit

class ResultCallbackTest {

    private fun fetch(code: Int, json: String): Any? {
        // No network is used: each request gets a response built here with message "m", which then
        // appears in HttpError.
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("m")
                .body(json.toResponseBody("application/json".toMediaType())).build()
        }.build()
        val gson = GsonConverterFactory.create()
        val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
            .addConverterFactory(gson).build().create(RadioApi::class.java)
        @Suppress("UNCHECKED_CAST")
        val call = api.getAvailableRadioList() as retrofit2.Call<Any?>
        // ResultCallback resumes the suspended coroutine with the classified result, which fetch
        // returns.
        return runBlocking { suspendCancellableCoroutine { call.enqueue(ResultCallback(it, 0)) } }
    }

    @Test
    fun backendBodyBecomesOkBackendErrorOrHttpError() {
        val url = "http://localhost/radio-stream/available/list"
        assertEquals(
            BackendError(url, 200, ErrorInfo("not-found", "no radio")),
            fetch(200, """{"error":{"name":"not-found","message":"no radio"}}""")
        )
        val ok = fetch(200, """{"data":[{}],"error":{"name":"x"}}""") as Ok
        assertEquals(1, (ok.dto as List<*>).size)
        // An empty object at 200 has neither data nor error, so it becomes an HttpError.
        assertEquals(HttpError(url, 200, "m"), fetch(200, "{}"))
        assertEquals(HttpError(url, 500, "m"), fetch(500, "{}"))
    }
}
