package app.upload

import kotlinx.coroutines.channels.ActorScope
import kotlinx.coroutines.coroutineScope

class UploadCollector(private val uploader: Uploader) {

    // Each received trigger runs one upload pass; triggers are handled one after another.
    suspend operator fun invoke(scope: ActorScope<*>) {
        for (trigger in scope.channel) {
            // coroutineScope waits for the whole pass and its children, so triggers that arrive
            // meanwhile queue in the channel.
            coroutineScope {
                UploadJob(this, uploader = uploader).invoke()
            }
        }
    }
}
