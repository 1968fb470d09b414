/*
 * Saves a playback record to the uploader's store, then sends one request to its upload scheduler;
 * the immediately flag only changes the logged message, since both branches send the same request.
 */
package playback2

import logs.LogUtils
import metadata.PlaybackRecord

class ImmediateUploadCoroutine(
    private val uploader: PlaybackUploader,
    private val model: PlaybackRecord,
    private val immediately: Boolean
) {
    suspend fun run() {
        // Saving comes first so the record is already stored when the scheduler is woken.
        uploader.recordStore.value.save(model)
        if (immediately) {
            val scheduler = uploader.uploadScheduler.value
            LogUtils.log(4, scheduler.tag, "upload immediately request", null)
            scheduler.uploadRequests.l(Unit)
        } else {
            val scheduler = uploader.uploadScheduler.value
            LogUtils.log(4, scheduler.tag, "upload request", null)
            scheduler.uploadRequests.l(Unit)
        }
    }
}
