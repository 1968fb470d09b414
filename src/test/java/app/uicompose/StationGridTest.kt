package app.uicompose

import android.os.Looper
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.audio.idleMainUntil
import app.audio.writeWav
import app.di2.GlobalContext
import app.media2.PlaybackStopper
import app.playback.ExoPlayerAdapter
import app.playback.awaitOnMain
import app.playback.core.PauseReason
import app.playback4.StoppedState
import app.player.PlayerService
import com.music.radio.MainActivity
import fmradio.FmRadioContentId
import fmradio.FmRadioPlayable
import fmradio.FmRadioStartRequest
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import model.Idle
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback3.DefaultSharedFmRadioPlaybackQueue
import playbackstate.currentQueueState
import playbackstate.isPlaying
import player.StateOwner

/** MainActivity's station grid: the backend's stations, and a tap on one plays its queue (its stream) through the start's playback core. */
@RunWith(RobolectricTestRunner::class)
class StationGridTest {

    @After
    fun idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun aTapOnAGridStationPlaysItsQueueAndASecondTapPausesIt() {
        // Each station's stream is a WAV the server serves; the streams fetched are kept in order.
        val wav = writeWav(File.createTempFile("station", ".wav").apply { deleteOnExit() }, 4_800_000).readBytes()
        val fetched = CopyOnWriteArrayList<String>()
        val server = MockWebServer()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path!!.startsWith("/s/")) {
                fetched += request.requestUrl!!.encodedPath
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(wav))
            } else MockResponse().setBody(
                """{"data":[{"radioId":"a","title":"Alpha FM","imageUrl":"i","streamUrl":"${server.url("/s/a.wav")}"},""" +
                    """{"radioId":"b","title":"Beta FM","imageUrl":"i","streamUrl":"${server.url("/s/b.wav")}"}]}""")
        }
        server.start()
        System.setProperty("radio.backend.url", server.url("/").toString())
        val stopper = GlobalContext.current.get(PlaybackStopper::class) as PlaybackStopper
        val owner = stopper.timer
        val service = Robolectric.buildService(PlayerService::class.java).create()
        try {
            val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val viewModel = activity.stations()
            val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
                .getChildAt(0) as ViewRootForTest
            fun layout() {
                shadowOf(Looper.getMainLooper()).idle()
                root.measureAndLayoutForTest()
            }
            // The grid's card (the player panel, once shown, has the title too).
            fun station(title: String) = root.semanticsOwner.getAllSemanticsNodes(true).first {
                it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf(title)
            }
            awaitOnMain { viewModel.settings.value != null }
            layout()
            fun tap(title: String) {
                station(title).config[SemanticsActions.OnClick].action!!.invoke()
                layout()
            }
            fun currentQueue() = owner.repository.playbackHolder.currentQueue.value as DefaultSharedFmRadioPlaybackQueue?
            fun playing(id: String) = (owner.player.details.value as? FmRadioPlayable)?.fmRadioStream?.id == id &&
                (currentQueue()?.descriptor as FmRadioStartRequest?)?.contentId == FmRadioContentId(id)
            val playerState = (GlobalContext.current.get(StateOwner::class) as StateOwner).state

            // The grid shows the listed stations as cards; a tap on one starts its queue on the core's player.
            tap("Alpha FM")
            awaitOnMain { playing("a") && playerState.value.isPlaying() }
            assertTrue(playing("a"))
            assertTrue(owner.player.wrapper.player.scope is ExoPlayerAdapter)
            assertEquals(FmRadioContentId("a"), playerState.value.currentQueueState()!!.queue!!.source()!!.id)

            // A second tap on the station whose queue plays only pauses it.
            val alpha = currentQueue()!!
            tap("Alpha FM")
            awaitOnMain { !playerState.value.isPlaying() }
            assertEquals(PauseReason.PAUSE, owner.player.sessionStore.pauseReason.value)
            assertTrue(currentQueue() === alpha)

            // Another station's tap replaces the queue and plays: the first one is stopped.
            tap("Beta FM")
            awaitOnMain { playing("b") && alpha.queue.value is StoppedState && playerState.value.isPlaying() }
            assertTrue(playing("b"))
            assertTrue(alpha.queue.value is StoppedState)
            assertTrue(playerState.value.isPlaying())

            // Taps that switch stations play each tapped station's stream, and PlayerService's session shows the last one playing.
            tap("Alpha FM")
            awaitOnMain { playing("a") && playerState.value.isPlaying() }
            tap("Beta FM")
            // Robolectric's audio track outruns the stream, so the engine, and the session with it, can show buffering: read once it shows B playing.
            idleMainUntil { playing("b") && fetched.lastOrNull() == "/s/b.wav" && service.get().player.isPlaying }
            assertEquals(listOf("/s/a.wav", "/s/b.wav", "/s/a.wav", "/s/b.wav"), fetched.filterIndexed { i, path -> i == 0 || fetched[i - 1] != path })
            assertEquals("Beta FM", service.get().player.mediaMetadata.title.toString())
            assertTrue(service.get().player.isPlaying)
        } finally {
            service.destroy()
            stopper.restart()
            awaitOnMain { owner.stateFlow.value == Idle }
            shadowOf(Looper.getMainLooper()).idle()
            System.clearProperty("radio.backend.url")
            server.shutdown()
        }
    }
}
