package app.keys

import app.features.PlayableFeature
import app.registry.Converter
import app.visitor2.PlayableVisitor

/** A value of a playable, read by [converter] by the playable's kind. */
class PlayableKey<T>(val converter: Converter)

/**
 * What the media session may offer for a playable: no extended (seek back/forward) controls; a
 * track can be seeked, a live FM stream can not; likes as PlayableFeature gives them.
 */
object PlayableKeys {
    val ExtendedControls = PlayableKey<Boolean>(PlayableVisitor.DISABLED_PLAYABLE)
    val SeekCommands = PlayableKey<Boolean>(PlayableVisitor.PLAYABLE_FLAG)
    val LikeCommand = PlayableKey<Boolean>(PlayableFeature.LIKE_SUPPORT)
    val DislikeCommand = PlayableKey<Boolean>(PlayableFeature.DISLIKE_SUPPORT)
}
