package api

import analytics.Metadata
import app.di4.DefinitionFactory
import app.dispatch.SharedNetworkReporter
import app.dispatch2.MultiLambda
import app.network.ReportingEventListener
import app.network2.ResponseParser
import app.retrofit.ReportingCallAdapterFactory
import backend.BackendCallFactory
import com.google.gson.GsonBuilder
import com.yandex.music.shared.network.parser.IgnoreFailureTypeAdapterFactory
import com.yandex.music.shared.network.parser.UnitDeserializer
import config.ReporterConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import network.ClientConfig
import okhttp3.Call
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the backend's Retrofit client. */
object ApiFactory {

    /** Where bodies are checked against their DTOs, off the caller's thread. */
    private val analyticsScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Calls go through [factory] to [config]'s base URL, their bodies parsed by Gson in the
     * backend's format. Each request is tagged with the name [apiName] gives. The client's calls
     * go to a reporter of its own (its report limits count this client's calls): an OkHttp client
     * times each call for it, and the call adapter reports the call's timings (network_timings),
     * a failed response (backend_error) and an invalid body (json_parse_error).
     */
    fun create(factory: Call.Factory, config: ClientConfig, apiName: () -> Any?): BackendCallFactory {
        val gson = GsonBuilder()
            .registerTypeAdapter(Unit::class.java, UnitDeserializer())
            .registerTypeAdapterFactory(IgnoreFailureTypeAdapterFactory())
            .also { DefinitionFactory(15)(it) }
            .create()
        val reporter = SharedNetworkReporter(Metadata(), ReporterConfig(MultiLambda(1, {})))
        val timed = (factory as? OkHttpClient)?.newBuilder()?.eventListenerFactory(ReportingEventListener(reporter))?.build() ?: factory
        val retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .callFactory { request ->
                timed.newCall(request.newBuilder().tag(String::class.java, apiName().toString()).build())
            }
            .addCallAdapterFactory(ReportingCallAdapterFactory(reporter, ResponseParser(true), gson, analyticsScope))
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return BackendCallFactory(retrofit)
    }
}
