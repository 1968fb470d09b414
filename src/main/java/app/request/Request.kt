package app.request

import app.playable.ContentId
import app.playable.Identifiable

/** Content started by a request, identified by its [RequestId]. */
data class Request(val requestId: RequestId) : Identifiable {
    override fun getId(): ContentId = requestId
}
