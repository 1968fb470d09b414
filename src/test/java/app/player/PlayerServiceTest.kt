package app.player

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.media3.common.Player
import androidx.media3.session.MediaController
import androidx.media3.session.SessionCommand
import app.audio.idleMainUntil
import app.audio.writeWav
import app.di2.GlobalContext
import app.lambda.Messages
import app.media2.PlaybackStopper
import app.playback.ExoPlayerAdapter
import app.playback.core.PauseReason
import app.screens.EvgenMeta
import app.screens.ScreenId
import fmradio.FmRadioStream
import host.QueueEnvironment
import host.QueueHost
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import model.Idle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import player.StateOwner
import queue.QueueListener
import radio.RadioRepository
import session.QueueContext
import starter.QueueStarter
import track.options.TrackOptionsController

/**
 * Starts PlayerService, taps the station "Jazz" (a WAV) in as the grid's options controller does, connects a
 * controller to the service's session once it plays and runs [block]; then stops the core and the service.
 */
internal fun withStationPlaying(block: (PlayerService, MediaController, PlaybackStopper) -> Unit) {
    val graph = GlobalContext.current
    val stopper = graph.get(PlaybackStopper::class) as PlaybackStopper
    val service = Robolectric.buildService(PlayerService::class.java).create()
    val scope = CoroutineScope(Dispatchers.Main)
    val stream = FmRadioStream("jazz", "Jazz", Uri.fromFile(writeWav(File.createTempFile("jazz", ".wav").apply { deleteOnExit() }, 4_800_000)), "", null,
        null, true, null, true, false, null, null, null)
    val meta = EvgenMeta(Messages.Unknown, "h")
    TrackOptionsController(scope, graph.get(StateOwner::class) as StateOwner, meta, ScreenId.TrackActionsScreen, stream,
        QueueContext(QueueHost(QueueEnvironment(graph.lazyProvider(QueueStarter::class), meta)), QueueListener {}),
        graph.get(RadioRepository::class) as RadioRepository).onClick()
    val future = MediaController.Builder(service.get(), service.get().session!!.token).buildAsync()
    idleMainUntil { future.isDone }
    val controller = future.get()
    try {
        idleMainUntil { controller.isPlaying }
        block(service.get(), controller, stopper)
    } finally {
        controller.release()
        stopper.restart()
        idleMainUntil { stopper.timer.stateFlow.value == Idle }
        service.destroy()
        scope.cancel()
        shadowOf(Looper.getMainLooper()).idle()
    }
}

@RunWith(RobolectricTestRunner::class)
class PlayerServiceTest {

    /** A controller sees the tapped station, playing, with the buttons and commands the mapper gives a station. */
    @Test
    fun aControllerSeesTheStationThatPlaysWithItsButtons() = withStationPlaying { _, controller, _ ->
        assertEquals("Jazz", controller.mediaMetadata.title.toString())
        assertTrue(controller.isPlaying)
        assertEquals(listOf("Previous", "Next", "Remove dislike", "Dislike", "Remove like", "Like"),
            controller.customLayout.map { it.displayName.toString() })
        // A station has no next and no seeking: the stub next stands in.
        assertFalse(controller.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT))
        assertFalse(controller.isCommandAvailable(Player.COMMAND_SEEK_IN_CURRENT_MEDIA_ITEM))
        assertTrue(controller.availableSessionCommands.contains(SessionCommand("stubNext", Bundle.EMPTY)))
    }

    /** The controller's pause pauses the core's player (the session shows it paused), its play resumes it. */
    @Test
    fun aControllersPauseAndPlayReachTheCore() = withStationPlaying { service, controller, stopper ->
        controller.pause()
        idleMainUntil { !service.player.playWhenReady }
        assertEquals(PauseReason.PAUSE, stopper.timer.player.sessionStore.pauseReason.value)
        assertFalse(controller.playWhenReady)
        controller.play()
        idleMainUntil { service.player.playWhenReady }
        assertNull(stopper.timer.player.sessionStore.pauseReason.value)
    }

    /** The loudness effect follows the volume state into the gain stage of the engine that plays the station. */
    @Test
    fun loudnessEffectSetsTheGainOfThePlayingEngine() = withStationPlaying { service, _, stopper ->
        val engine = (stopper.timer.player.wrapper.player.scope as ExoPlayerAdapter).player.player.primaryPlayer.player
        val processor = service.gainProcessors.processors[engine.audioSessionId]!!
        assertTrue(processor.isActive)
        assertFalse(processor.enabled)

        val volume = service.effects.g!!
        volume.shuffleMode.value = true
        volume.skipSilence.value = true
        volume.volume.value = 2f
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(processor.enabled)
        assertEquals(2.0, processor.gain, 0.0)
    }
}
