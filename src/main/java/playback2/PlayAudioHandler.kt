/*
 * Turns a playable into a Track for the given playback snapshot, with one path for content tracks
 * and one for FM radio playables. Both paths look up a playlist id and a title from the snapshot:
 * the id through visitors over its descriptor or identity, and the title by dispatching its
 * identity to an EntityVisitor. The FM radio path fills a Track from the stream id, a zero
 * duration, the analytics info and fixed literal fields.
 */
package playback2

import app.cache.UnknownBuildTypeException
import app.playable.PlaybackSnapshot
import app.registry.Converter
import app.registry.accept
import app.registry.entityDispatcher
import app.visitor2.EntityVisitor
import app.visitor2.IdVisitor
import content.ContentPlayable
import content.EmptyQueueSource
import content.QueueSource
import entities.EntityQueueSource
import fmradio.FmRadioPlayable
import metadata.Track
import kotlin.time.Duration.Companion.milliseconds

internal class PlayAudioHandler constructor(
    val queue: PlaybackQueue,
    val playlist: PlaybackSnapshot,
    val curPosition: Long,
    val autoPlay: Boolean
) : Converter {

    override fun fromTrack(playable: ContentPlayable): Track? {
        // The descriptor's queue source supplies the preferred id: an entity source gives its
        // entity's id, an empty source gives none, and any other source type throws.
        val queueSource = playlist.getDescriptor().accept(QueueSourceVisitor) as QueueSource?
        val id = if (queueSource != null) {
            val entity = when (queueSource) {
                is EntityQueueSource -> queueSource.entity
                EmptyQueueSource -> null
                else -> throw UnknownBuildTypeException(0)
            }
            entity?.id
        } else {
            null
        }
        // Falls back to the snapshot identity's id when the queue source gave no entity id or the
        // visitor returned null.
        val currentPlaylistId = (if (id != null) id.accept(IdVisitor()) as String? else null)
            ?: playlist.getIdentity().id.accept(IdVisitor()) as String?
        getPlaylistTitle()
        // This path always ends with a NullPointerException.
        throw NullPointerException()
    }

    override fun fromEvent(playable: FmRadioPlayable): Track? {
        val playlistDescription = getPlaylistTitle()
        val duration = 0.milliseconds
        val stream = playable.fmRadioStream
        // AudioIdHandler(0) gives the content id for an FM radio id, an empty string for a filter
        // id and null for a request id.
        val playlistId = playlist.getIdentity().id.accept(AudioIdHandler(0)) as String?
        val analyticsInfo = playable.analyticsValues.info
        return Track(
            stream.streamId,
            null,
            null,
            false,
            "mobile-default-default-default",
            duration,
            null,
            "fm_radio",
            playlistId,
            playlistDescription,
            null,
            null,
            null,
            analyticsInfo,
            null,
            null,
            null
        )
    }

    /**
     * Dispatches the snapshot identity to a fresh EntityVisitor and casts the result to a nullable
     * string, which may be null.
     */
    fun getPlaylistTitle(): String? {
        val queue = playlist.getIdentity()
        val visitor = EntityVisitor()
        return entityDispatcher.dispatch(queue, visitor) as String?
    }
}
