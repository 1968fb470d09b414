package metadata

import android.content.Context
import app.id.IdHolder
import app.id.StorageHolder
import app.id.TokenHolder
import app.network2.NetworkModule
import crash.CrashConfig
import crash.CrashSettings
import logging.LogSink
import tracking.TrackerRepository

/** The playback services' metadata provider: the network module and the holders it reads from. */
class MetadataProvider(
    val networkModule: NetworkModule,
    val crashConfig: CrashConfig,
    val crashSettings: CrashSettings,
    val trackerRepository: TrackerRepository,
    val context: Context,
    val logSink: LogSink,
    val idHolder: IdHolder,
    val storageHolder: StorageHolder,
    val tokenHolder: TokenHolder,
)
