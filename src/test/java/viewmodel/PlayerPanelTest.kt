package viewmodel

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewmodel.CreationExtras
import app.config.DependencyHolder
import app.di2.GlobalContext
import app.player.state.Hidden
import app.player.state.Loading
import app.player.state.PlayerTracker
import app.player.state.Shown
import app.queue2.PlaybackRepository
import callbacks.ListCallback
import config.FeatureConfig
import events.EventLogger
import experiments.ExperimentStore
import fmradio.FmRadioStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import metadata.Meta
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import playback.PlaybackHostModel
import presenters.ControlsConfig
import queue.QueueFactory
import settings.Settings
import user.UserProvider

@RunWith(RobolectricTestRunner::class)
class PlayerPanelTest {

    @Test
    fun thePanelShowsThePlayingStationAndReportsItsClicks() {
        val reported = ArrayList<String>()
        val opened = ArrayList<Any?>()
        val current = MutableStateFlow<FmRadioStream?>(null)
        // The graph the host's factory resolves from (the host screen that binds these is not in the build).
        GlobalContext.scope = null
        GlobalContext.initialize {
            bind(Settings::class).registerInstance(object : Settings {})
            bind(FeatureConfig::class).registerInstance(object : FeatureConfig {
                override val entry: Any? = null
            })
            bind(UserProvider::class).registerInstance(object : UserProvider {})
            bind(ExperimentStore::class).registerInstance(object : ExperimentStore {})
            bind(EventLogger::class).registerInstance(object : EventLogger {})
            bind(PlaybackRepository::class).registerInstance(PlaybackRepository(current, emptyFlow()))
            bind(Meta::class).registerInstance(object : Meta {
                override fun report(event: String) {
                    reported.add(event)
                }
            })
        }
        val model = ViewModelFactory(ViewModelHost(DependencyHolder()), 1).invoke(CreationExtras.Empty) as PlaybackHostModel
        val controls = ControlsConfig(model, ListCallback("stations"), object : QueueFactory {
            override fun open(listOwner: Any?) {
                opened.add(listOwner)
            }
        })
        val rows = ArrayList<Any>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { launch { controls.stateFlow.collect {} }; controls.mediaCache.collect { rows.add(it) } }
        assertEquals(Hidden, controls.stateFlow.value)
        current.value = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img1", null, 0xFF112233.toInt(), true, null, true, false, null, null, null)
        shadowOf(Looper.getMainLooper()).idle()
        controls.toggleLikeClick()
        controls.onPlayerClick()
        controls.playToggleClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Shown, controls.stateFlow.value)
        assertEquals(listOf(Loading, PlayerTracker("Jazz", "img1", Color(0xFF112233.toInt()), false),
            PlayerTracker("Jazz", "img1", Color(0xFF112233.toInt()), true)), rows)
        assertEquals(false, controls.playbackState.value.isPlaying)
        assertEquals(listOf("stations"), opened)
        assertEquals(listOf("player_like", "player_click", "player_pause"), reported)
        job.cancel()
    }
}
