package uploads

import app.upload.UploadCollector
import app.upload.Uploader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ObsoleteCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.actor

/** Runs an upload pass ([UploadCollector]) for each request sent to [uploadRequests], one after another. */
@OptIn(ObsoleteCoroutinesApi::class)
class UploadScheduler(uploader: Uploader, scope: CoroutineScope) {
    val tag: String = uploader.tag

    val uploadRequests = Requests(scope.actor(capacity = Channel.UNLIMITED) { UploadCollector(uploader).invoke(this) })

    /** The request channel, in the form the coroutines send to it. */
    class Requests(private val channel: SendChannel<Unit>) {
        fun l(request: Unit) {
            channel.trySend(request)
        }
    }
}
