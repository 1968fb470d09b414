/*
 * Builds the dependency for one kind each time the binder invokes it. Kinds 13 and 15 take lazy
 * handles on their collaborators, resolved by type key later rather than now. Every kind outside
 * 13 to 16, not just 17, falls to the last branch, which resolves the record store at once and
 * wires an Uploader over its database messages into an UploadScheduler.
 */
package factories

import app.di2.ScopedBinder
import app.upload.UploadSettings
import app.upload.UploadSettingsHolder
import app.upload.Uploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import metadata.TrackMapper
import playback2.PlaybackTracker
import playback2.PlaybackUploader
import records.PlaybackRecordStore
import reporting.UploadReporter
import session.Placeholder
import session.SessionTracker
import types.TypeKeys
import uploads.UploadScheduler

/** RadioDiModule's bindings by kind: 13 PlaybackUploader, 14 TrackMapper, 15 PlaybackTracker, 16 UploadReporter, 17 UploadScheduler. */
class BindingLambdas(@JvmField val kind: Int) : (ScopedBinder) -> Any? {
    override fun invoke(binder: ScopedBinder): Any? = when (kind) {
        // Each call makes a new IO scope, and its SupervisorJob keeps one failed child from
        // cancelling the others.
        13 -> PlaybackUploader(
            binder.lazy<PlaybackRecordStore>(TypeKeys.of(PlaybackRecordStore::class.java)),
            binder.lazy<UploadScheduler>(TypeKeys.of(UploadScheduler::class.java)),
            CoroutineScope(SupervisorJob() + Dispatchers.IO),
        )
        14 -> TrackMapper()
        15 -> PlaybackTracker(binder.lazy<PlaybackUploader>(TypeKeys.of(PlaybackUploader::class.java)))
        16 -> UploadReporter()
        else -> {
            // The plays are uploaded from the record store's database, to the "radio.upload.url" setting.
            val store = binder.get(PlaybackRecordStore::class) as PlaybackRecordStore
            val uploader = Uploader("PlaybackUploader", UploadSettingsHolder(MutableStateFlow(UploadSettings(true))),
                store.databaseProvider.messages, Placeholder(SessionTracker()))
            UploadScheduler(uploader, CoroutineScope(SupervisorJob() + Dispatchers.IO))
        }
    }
}
