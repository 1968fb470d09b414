package app.request

import app.playable.ContentId

/** The id of content started by a request, as Resolver.fromRequest takes it. */
data class RequestId(val id: String) : ContentId
