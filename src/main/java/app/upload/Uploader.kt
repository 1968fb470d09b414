package app.upload

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import android.app.Application
import app.player.PlayerEngine
import app.service.AppContextHolder

/** Whether stored bundles may be uploaded now. */
class UploadSettings(@JvmField val isUploadEnabled: Boolean)

/** The current upload settings. */
class UploadSettingsHolder(@JvmField val store: MutableStateFlow<UploadSettings>)

/**
 * Sends stored event bundles to the upload endpoint: the "radio.upload.url" setting (a system
 * property), by default this machine. [placeholder] is the session.Placeholder whose current
 * session's bundles are held back.
 */
class Uploader(
    @JvmField val tag: String,
    @JvmField val storeHolder: UploadSettingsHolder,
    @JvmField val messages: MessageStore,
    @JvmField val placeholder: Any,
    private val client: OkHttpClient = OkHttpClient(),
    private val url: String = System.getProperty("radio.upload.url", "http://localhost/upload"),
) {
    /** The player's graph's uploader (AppModules(17)) over its [engine]: uploads are off, its bundles kept in memory. */
    constructor(engine: PlayerEngine) : this(engine.javaClass.simpleName,
        UploadSettingsHolder(MutableStateFlow(UploadSettings(false))),
        MessageStore(MessageDatabase(AppContextHolder().application.value as Application, null)), Any())

    /** POSTs the bundles as one JSON array; any 2xx answer is SUCCESS. */
    suspend fun upload(bundles: List<StoredBundle>): UploadResult = withContext(Dispatchers.IO) {
        val body = bundles.joinToString(",", "[", "]") { it.body }.toRequestBody("application/json".toMediaType())
        try {
            client.newCall(Request.Builder().url(url).post(body).build()).execute().use {
                if (it.isSuccessful) UploadResult.SUCCESS else UploadResult.FAILURE
            }
        } catch (e: IOException) {
            UploadResult.FAILURE
        }
    }
}
