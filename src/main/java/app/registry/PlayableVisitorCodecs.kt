package app.registry

import app.filter.FilterId
import app.playable.ContentId
import app.playable.Playable
import app.request.RequestId
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable

/** (Kept apart from VisitorCodecs.kt, whose file facade holds the queue-descriptor registry.)
 * Hands a playable or a content id to the visitor method of its kind. */
object VisitorCodecs {
    @JvmStatic
    fun resolve(playable: Playable, converter: Converter): Any? =
        if (playable is FmRadioPlayable) converter.fromEvent(playable) else converter.fromTrack(playable)

    @JvmStatic
    fun resolve(id: ContentId?, resolver: Resolver): Any? = when (id) {
        is FmRadioContentId -> resolver.fromSource(id)
        is RequestId -> resolver.fromRequest(id)
        is FilterId -> resolver.fromFilter(id)
        else -> resolver.empty()
    }
}
