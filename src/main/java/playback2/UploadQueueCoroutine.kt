/*
 * Saves a playback record to the uploader's store without requesting any upload.
 */
package playback2

import metadata.PlaybackRecord

class UploadQueueCoroutine(
    private val uploader: PlaybackUploader,
    private val model: PlaybackRecord
) {
    suspend fun run() {
        uploader.recordStore.value.save(model)
    }
}
