package playback2

import app.entity.Payload
import app.playable.Identifiable
import app.playable.PlaybackSnapshot
import app.playable.AnalyticsValues
import app.registry.Visitor
import app.request.Request
import content.EmptyQueueSource
import entities.EntityQueueSource
import fmradio.SharedPlaybackFmRadioEntity

/** A snapshot's descriptor: the entity its queue was started from. */
internal fun PlaybackSnapshot.getDescriptor(): Identifiable = getIdentity()

/** The analytics data a playable was started with. */
internal val AnalyticsValues.info get() = fromData

/** Maps a descriptor entity, by kind, to the queue source it stands for. */
internal object QueueSourceVisitor : Visitor {
    override fun empty(): Any? = EmptyQueueSource

    override fun fromPayload(payload: Payload): Any? = EntityQueueSource(payload)

    override fun fromHeader(header: SharedPlaybackFmRadioEntity): Any? = EntityQueueSource(header)

    override fun fromRequest(request: Request): Any? = EntityQueueSource(request)

    override fun defaultValue(): Any? = EmptyQueueSource
}
