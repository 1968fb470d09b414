package playback2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import metadata.PlaybackRecord
import records.PlaybackRecordStore
import uploads.UploadScheduler

/** Stores the plays and asks for their upload: [send] saves and requests an upload, [queue] only saves. */
class PlaybackUploader(
    val recordStore: Lazy<PlaybackRecordStore>,
    val uploadScheduler: Lazy<UploadScheduler>,
    private val scope: CoroutineScope,
) {
    fun send(record: PlaybackRecord, immediately: Boolean): Job =
        scope.launch { ImmediateUploadCoroutine(this@PlaybackUploader, record, immediately).run() }

    fun queue(record: PlaybackRecord): Job = scope.launch { UploadQueueCoroutine(this@PlaybackUploader, record).run() }
}
