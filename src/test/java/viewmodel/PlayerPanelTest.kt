package viewmodel

import app.di2.ModuleBuilder
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import java.time.Duration
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.config.DependencyHolder
import app.di2.GlobalContext
import app.queue2.PlaybackRepository
import app.service.Service
import app.stations.search.StationsViewModel
import com.music.radio.MainActivity
import config.FeatureConfig
import events.EventLogger
import experiments.ExperimentStore
import fmradio.FmRadioStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import metadata.Meta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import queue.QueueFactory
import settings.Settings
import user.UserProvider

/** The player screen's card and panel as ViewModelHost draws them, from the graph's playback and meta. */
@RunWith(RobolectricTestRunner::class)
class PlayerPanelTest {
    private val stream = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img1", null, null, true, null, true, false, null, null, null)

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun thePanelShowsThePlayingStationAndReportsItsClicks() {
        val reported = ArrayList<String>()
        val opened = ArrayList<Any?>()
        val current = MutableStateFlow<FmRadioStream?>(null)
        val activity = startPanelHost(current, reported, opened)
        val host = ViewModelHost(DependencyHolder())
        val listOwner = mapOf("list" to "stations")
        activity.setContentView(ComposeView(activity).apply {
            setContent { host.renderControls(listOwner, Modifier, currentComposer, 0) }
        })
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
            .getChildAt(0) as ViewRootForTest
        fun idle() {
            // Recompositions run on the frame clock, so frame time is let pass.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            root.measureAndLayoutForTest()
        }
        fun nodes() = root.semanticsOwner.getAllSemanticsNodes(true)
        idle()
        assertTrue(nodes().none { it.config.getOrNull(SemanticsProperties.Text) != null })

        current.value = stream
        idle()
        fun descriptions() = nodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertEquals(listOf("Pause"), descriptions())
        val title = nodes().first { it.config.getOrNull(SemanticsProperties.Text)?.map { text -> text.text } == listOf("Jazz") }
        // The row's click (its title sits in it) opens the queue for the list the panel shows over.
        generateSequence(title) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!.invoke()
        nodes().first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Pause") }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertTrue(nodes().any { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Play") })
        assertEquals(listOf(listOwner), opened)
        assertEquals(listOf("player_shown", "play_button_shown", "player_click", "player_pause"), reported)
        shadowOf(Looper.getMainLooper()).idle() // the last layout's frame work runs, not lost at the next reset
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun thePlayerScreenShowsThePlayingStationsCard() {
        val current = MutableStateFlow<FmRadioStream?>(stream)
        val activity = startPanelHost(current)
        val host = ViewModelHost(DependencyHolder())
        val view = ComposeView(activity).apply { setContent { host.renderContent(emptyMap<String, Any?>(), Modifier, currentComposer, 0) } }
        activity.setContentView(view)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = (view.getChildAt(0) as ViewRootForTest).also { it.measureAndLayoutForTest() }
        // The playing station's card has its button (a card without a station has none).
        assertEquals(1, root.semanticsOwner.getAllSemanticsNodes(true).count { it.config.getOrNull(SemanticsActions.OnClick) != null })
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** MainActivity over a graph holding what the host resolves (the host screen that would bind these is not in the build). */
internal fun startPanelHost(
    current: MutableStateFlow<FmRadioStream?>,
    reported: MutableList<String> = ArrayList(),
    opened: MutableList<Any?> = ArrayList(),
    more: ModuleBuilder.() -> Unit = {},
): MainActivity {
    app.uicompose.rearmComposeDispatcher()
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    ViewModelProvider(activity)[StationsViewModel::class.java].loadJob?.cancel()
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
        bind(QueueFactory::class).registerInstance(object : QueueFactory {
            override fun open(listOwner: Any?) {
                opened.add(listOwner)
            }
        })
        bind(Service::class).registerInstance(object : Service {})
        more()
    }
    return activity
}
