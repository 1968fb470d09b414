/*
 * Maps an integer index to one value from a fixed set and serves as the initializer passed to
 * Kotlin's lazy, as FmRadioPlayable does with index 0. Each invoke builds a fresh object, so any
 * caching comes only from the Lazy that wraps this factory. Callers must know which type each
 * index yields and cast the result themselves.
 */
package fmradio

import app.integration.IdGenerator
import app.player.PlayerCommandExecutor as PlayerCommand
import content.catalog.AlbumContentId
import content.catalog.ArtistContentId
import content.catalog.PlaylistContentId
import content.catalog.TrackContentId
import content.generated.GeneratedContentId
import content.local.LocalContentId
import content.video.ClipContentId
import content.video.VideoContentId
import content.wave.WaveContentId
import defaults.Defaults
import format.DatePattern
import holder.InstanceHolder
import text.Alphabet

/** Creates the lazily initialised value selected by [factoryIndex]. */
class FmRadioLazyFactory(private val factoryIndex: Int) : () -> Any {
    override fun invoke(): Any = when (factoryIndex) {
        // Takes the next value of the shared counter and returns it as a decimal string, so each
        // lazy using index 0 gets its own id when it is first read.
        0 -> IdGenerator.counter.incrementAndGet().toString()
        1 -> DatePattern("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
        2 -> DatePattern("yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ")
        3 -> DatePattern("yyyy-MM-dd")
        4 -> Defaults.create()
        5 -> Defaults.createAlternative()
        6 -> InstanceHolder()
        // Keeps every Alphabet entry except ARABIAN, in declaration order.
        7 -> Alphabet.entries.filter { it != Alphabet.ARABIAN }
        8 -> PlayerCommand(13)
        9 -> PlayerCommand(7)
        10 -> PlayerCommand(9)
        11 -> PlayerCommand(8)
        12 -> PlayerCommand(10)
        13 -> PlayerCommand(11)
        14 -> PlayerCommand(14)
        15 -> PlayerCommand(15)
        16 -> PlayerCommand(3)
        17 -> PlayerCommand(5)
        18 -> PlayerCommand(6)
        19 -> PlayerCommand(12)
        // Indices 20 to 28 return class references rather than instances.
        20 -> AlbumContentId::class
        21 -> WaveContentId::class
        22 -> ArtistContentId::class
        23 -> PlaylistContentId::class
        24 -> TrackContentId::class
        25 -> VideoContentId::class
        26 -> ClipContentId::class
        27 -> LocalContentId::class
        // Any index outside 0 to 28, negative ones included, falls through to GeneratedContentId's
        // class instead of throwing.
        28 -> FmRadioContentId::class
        else -> GeneratedContentId::class
    }
}
