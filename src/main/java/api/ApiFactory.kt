package api

import app.di4.DefinitionFactory
import backend.BackendCallFactory
import com.google.gson.GsonBuilder
import com.yandex.music.shared.network.parser.IgnoreFailureTypeAdapterFactory
import com.yandex.music.shared.network.parser.UnitDeserializer
import network.ClientConfig
import okhttp3.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** Builds the backend's Retrofit client. */
object ApiFactory {

    /**
     * Calls go through [factory] to [config]'s base URL, their bodies parsed by Gson in the
     * backend's format. Each request is tagged with the name [apiName] gives.
     */
    fun create(factory: Call.Factory, config: ClientConfig, apiName: () -> Any?): BackendCallFactory {
        val gson = GsonBuilder()
            .registerTypeAdapter(Unit::class.java, UnitDeserializer())
            .registerTypeAdapterFactory(IgnoreFailureTypeAdapterFactory())
            .also { DefinitionFactory(15)(it) }
            .create()
        val retrofit = Retrofit.Builder()
            .baseUrl(config.baseUrl)
            .callFactory { request ->
                factory.newCall(request.newBuilder().tag(String::class.java, apiName().toString()).build())
            }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
        return BackendCallFactory(retrofit)
    }
}
