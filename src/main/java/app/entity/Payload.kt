package app.entity

import app.playable.ContentId
import app.playable.Identifiable

/** A media entity that can be played: a single item or a group of items. */
interface Payload : Identifiable

/** One playable item. */
class PayloadItem(private val contentId: ContentId) : Payload {
    override fun getId(): ContentId = contentId
}

/** A group of items played under one id. */
class PayloadGroup(private val contentId: ContentId) : Payload {
    override fun getId(): ContentId = contentId
}
