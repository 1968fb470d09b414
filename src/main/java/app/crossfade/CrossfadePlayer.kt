package app.crossfade

import androidx.media3.exoplayer.ExoPlayer
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy

/** One of the two players of a crossfade, with the processor that scales its output volume. */
class CrossfadePlayer(@JvmField val player: ExoPlayer, @JvmField val fadeProcessor: VolumeFadeProcessor)

/** Where a crossfade starts on the outgoing player's clock (ms), and how long it lasts. */
data class FadeSchedule(val start: Long, val duration: kotlin.time.Duration)

/** The current primary player of a [CrossfadingExoPlayer]; [forwarder] passes each call to it. */
class PrimaryPlayerRef(var player: CrossfadePlayer) {
    val forwarder = Proxy.newProxyInstance(ExoPlayer::class.java.classLoader, arrayOf(ExoPlayer::class.java)) { _, method, args ->
        try {
            method.invoke(player.player, *args.orEmpty())
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    } as ExoPlayer
}
