/*
 * Runs Retrofit against a MockWebServer with two queued responses, 200 and then 500. The OkHttp
 * event listener and the call adapter factory both feed one SharedNetworkReporter. The test reads
 * the events recorded in AppMetrica.reportedEvents: the timings of the successful call and the
 * backend error parsed from the failing body.
 */
package app.retrofit

import analytics.Metadata
import app.dispatch.SharedNetworkReporter
import app.dispatch2.MultiLambda
import app.network.ReportingEventListener
import app.network2.ResponseParser
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import config.ReporterConfig
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.GlobalScope
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** A backend call through the reporting call adapter: its timings or its backend error are reported. */
@RunWith(RobolectricTestRunner::class)
class NetworkReportingTest {

    interface Api {
        @GET("stations")
        fun stations(): Call<JsonObject>
    }

    @Test
    fun aCallsTimingsAndABackendErrorAreReported() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setBody("""{"result":[]}"""))
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":{"name":"down","message":"try later"}}"""))
        // The listener and the adapter factory report through this one reporter.
        val reporter = SharedNetworkReporter(Metadata(), ReporterConfig(MultiLambda(1, { Unit })))
        val api = Retrofit.Builder()
            .baseUrl(server.url("/"))
            .client(OkHttpClient.Builder().eventListenerFactory(ReportingEventListener(reporter)).build())
            .addCallAdapterFactory(ReportingCallAdapterFactory(reporter, ResponseParser(true), Gson(), GlobalScope))
            .addConverterFactory(GsonConverterFactory.create())
            .build().create(Api::class.java)
        // Cleared first so that only the events of these two calls are read below.
        AppMetrica.reportedEvents.clear()
        val codes = ArrayList<Int>()
        repeat(2) {
            // The latch waits up to 10 s for each call, so the second call starts after the first
            // and gets the second queued response.
            val done = CountDownLatch(1)
            api.stations().enqueue(object : Callback<JsonObject> {
                override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) { codes += response.code(); done.countDown() }
                // Failure also releases the latch so the test does not hang. That call's code is
                // then missing from codes.
                override fun onFailure(call: Call<JsonObject>, t: Throwable) = done.countDown()
            })
            done.await(10, TimeUnit.SECONDS)
        }
        server.shutdown()

        assertEquals(listOf(200, 500), codes)
        // The first two recorded events are read in order: the timings, then the error.
        val (timings, error) = AppMetrica.reportedEvents.toList()
        assertEquals("network_timings", timings.name)
        assertEquals(0, JsonParser.parseString(timings.json).asJsonObject["retryCount"].asInt)
        assertEquals("backend_error", error.name)
        val json = JsonParser.parseString(error.json).asJsonObject
        // Status 500 is reported as code type 5xx, with the name and message taken from the error
        // body.
        assertEquals(listOf("5xx", "down", "try later"), listOf("codeType", "backendErrorName", "backendErrorMessage").map { json[it].asString })
    }
}
