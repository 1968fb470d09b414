/*
 * Produces one of two network-backed objects for the binder, chosen by kind: kind 0 returns a
 * ProtocolChecker over the client, and any other kind builds a Retrofit SettingsApi on that
 * client. The public constructors fix the kind, so the three-argument one always yields
 * ProtocolChecker and the one-argument one always yields SettingsApi.
 */
package app.player5

import retrofit2.Retrofit.Builder as b_2
import app.convert.ConverterEntry
import app.convert.ConverterRegistry
import app.di2.ScopedBinder
import app.errors.ErrorHandler
import app.network2.PlayerConfig
import app.playback5.AppConfigHolder
import app.settings.AudioFormatParser
import app.settings.SettingsApi
import app.settings.SettingsParser
import java.util.Objects
import okhttp3.OkHttpClient

class SingletonBinding private constructor(private val kind: Int, private val client: OkHttpClient) : (ScopedBinder) -> Any {

    constructor(deviceInfo: AppConfigHolder, playerConfig: PlayerConfig, client: OkHttpClient) : this(0, client)
    constructor(client: OkHttpClient) : this(1, client)

    override fun invoke(scope: ScopedBinder): Any {
        when (kind) {
            0 -> return ProtocolChecker(client)
            else -> {
                // Builds the settings service on top of the shared HTTP client
                val builder: b_2
                val errorHandler: ErrorHandler
                val modules: ArrayList<Any?>
                var i: Int
                builder = b_2()
                errorHandler = ErrorHandler()
                // The builder's converter factory list is cast to ArrayList and changed in place;
                // Retrofit consults converter factories in list order, so ErrorHandler is asked
                // before the ConverterRegistry added below.
                modules = builder.converterFactories() as ArrayList<Any?>
                modules.add(errorHandler)
                val converterRegistry = ConverterRegistry()
                val registry = converterRegistry.converters
                val converter = AudioFormatParser()
                val type = SettingsParser::class.java
                i = 0
                val entry = ConverterEntry(i, converter)
                // Maps the SettingsParser class to AudioFormatParser with entry index 0 in the
                // registry's converter map.
                registry.put(type, entry)
                val modules2 = builder.converterFactories()
                modules2.add(converterRegistry)
                // baseUrl comes from a new network.ClientConfig each time this branch runs.
                builder.baseUrl(network.ClientConfig().baseUrl)
                // Fails with a NullPointerException naming the client before Retrofit ever sees
                // it.
                Objects.requireNonNull(client, "client == null")
                builder.client(client)
                val methodCall = builder.build().create(SettingsApi::class.java)
                val api: SettingsApi = methodCall as SettingsApi
                return api
            }
        }
    }
}
