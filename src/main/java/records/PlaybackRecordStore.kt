package records

import app.audience.HostConfig
import com.google.gson.Gson
import database2.DatabaseProvider
import metadata.PlaybackRecord

/** Keeps the plays (as JSON) in the radio graph's upload store until the upload scheduler sends them. */
class PlaybackRecordStore(@JvmField val databaseProvider: DatabaseProvider, @JvmField val hostConfig: HostConfig) {
    fun save(record: PlaybackRecord) {
        databaseProvider.messages.add(null, Gson().toJson(record))
    }
}
