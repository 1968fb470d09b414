package app.playback

import app.audio.FadeMode
import app.media.PlaybackMedia
import app.media.PlayerDispatchers
import app.player2.PlayerConfiguration
import app.player5.SeekAction
import app.player5.StartPlaybackCoroutine
import app.playable.Playable
import app.playback7.PlayableMapper
import app.registry.VisitorCodecs
import kotlinx.coroutines.withContext
import java.util.EnumSet

/**
 * Starts playback of [playable] with the given configuration, then applies
 * a seek that was requested while the player was preparing.
 */
class RestartPlaybackJob(private val adapter: ExoPlayerAdapter, private val playable: Playable, private val config: PlayerConfiguration) {

    suspend fun run() {
        val player = adapter.player
        // Throws ClassCastException if the mapper yields anything other than PlaybackMedia.
        val mediaItem = VisitorCodecs.resolve(playable, PlayableMapper(2)) as PlaybackMedia
        val capabilities = adapter.capabilities

        // Map the adapter's capabilities to the player's audio modes
        val exoFadeModes = EnumSet.noneOf(FadeMode::class.java)
        for (fadeMode in capabilities) {
            exoFadeModes.add(
                when (fadeMode.ordinal) {
                    0 -> FadeMode.CROSSFADED
                    1 -> FadeMode.NORMALIZED
                    else -> throw NoWhenBranchMatchedException()
                }
            )
        }

        // Zero or negative means no start position, e.g. 0 becomes null and 1500 stays 1500.
        val startPosition = if (config.currentPosition > 0) config.currentPosition else null

        withContext(PlayerDispatchers.playerThread()) {
            StartPlaybackCoroutine(player, mediaItem, config.mute, startPosition, exoFadeModes, config.fade).run()
        }

        // Apply a seek that was requested while the player was preparing
        val duration = adapter.cachedDuration
        // Read only after start completes, so a seek stored during preparation overrides the
        // configured start position.
        if (duration != null) {
            withContext(PlayerDispatchers.playerThread()) {
                SeekAction(player, duration, null).invokeSuspend(Unit)
            }
        }
        // Cleared even when null, so GetDurationJob asks the player from now on.
        adapter.cachedDuration = null
    }
}
