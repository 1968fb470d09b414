package app.upload

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import logging.Logger2
import session.Placeholder

class UploadJob(
    private val scope: CoroutineScope,
    private var uploader: Uploader
) {
    suspend operator fun invoke() {
        Logger2.log(4, uploader.tag, "upload2 start", null)
        // Cancellation and the enabled flag are re-checked before every batch, so a pass stops
        // between batches.
        while (scope.isActive && uploader.storeHolder.store.value.isUploadEnabled) {
            var batch = uploader.messages.loadBatch(25)
            val sessionId = (uploader.placeholder as Placeholder).current.sessionId
            if (sessionId != null) {
                // Drop the bundles that belong to the current session.
                val count = batch.first.size
                // Filtering pairs stay zipped so rowIds stay aligned with bundles and only
                // uploaded rows get deleted.
                batch = batch.first.zip(batch.second)
                    .filter { it.second.sessionId != sessionId }
                    .unzip()
                val keptCount = batch.first.size
                if (count != keptCount) {
                    Logger2.log(4, uploader.tag, "filtered2 out ${count - keptCount} items", null)
                }
            }
            val (rowIds, bundles) = batch
            // A batch emptied by filtering also ends the pass.
            if (bundles.isEmpty()) break
            Logger2.log(4, uploader.tag, "uploading2 ${bundles.size} bundles", null)
            when (uploader.upload(bundles)) {
                UploadResult.SUCCESS -> {
                    // Uploaded rows are removed in a single transaction.
                    val messages = uploader.messages
                    messages.database.runInTransaction(Runnable { messages.deleteRows(rowIds) })
                }
                // On failure nothing is deleted, so the rows stay stored for a later trigger.
                UploadResult.FAILURE -> break
            }
        }
        Logger2.log(4, uploader.tag, "upload2 complete", null)
    }
}
