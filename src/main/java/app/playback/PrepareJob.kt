package app.playback

import app.logging.log
import app.media.PlayerDispatchers
import app.player2.PlayerConfiguration
import app.player5.PlayAction
import app.player5.SetPlaybackSpeedAction
import app.playable.Playable
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Job that prepares the player for playback with the given configuration.
 */
class PrepareJob(private val adapter: ExoPlayerAdapter, private val config: PlayerConfiguration) {

    suspend fun run() {
        val playable = config.playable

        // Fails with IllegalArgumentException once ReleaseJob has cancelled the primary scope.
        require(adapter.primaryScope.isActive)

        log(3, "SharedPlayerAdapter", "prepare() - $config", null)

        // Drops any seek stored for the previous item.
        adapter.cachedDuration = null
        adapter.playingState = PlayingStateHolder(config)
        adapter.capabilities = config.type

        // The speed is applied even when the playable is NONE.
        val speed = config.speed.rate
        withContext(PlayerDispatchers.playerThread()) {
            SetPlaybackSpeedAction(adapter.player, speed, null).invokeSuspend(Unit)
        }

        // The state has already been reset, so preparing NONE leaves an empty holder and starts
        // nothing.
        if (playable == Playable.NONE) {
            log(7, "SharedPlayerAdapter", "cannot prepare Playable.NONE", null)
            return
        }

        // Call RestartPlaybackJob.run() on primary scope
        adapter.primaryScope.launch {
            RestartPlaybackJob(adapter, playable, config).run()
        }

        // If should play when ready, call play()
        if (config.playWhenReady) {
            withContext(PlayerDispatchers.playerThread()) {
                PlayAction(adapter.player, null).invokeSuspend(Unit)
            }
        }
    }
}
