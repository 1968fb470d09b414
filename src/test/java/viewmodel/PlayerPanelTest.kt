/*
 * Composes ViewModelHost's content in a ComposeView on a FragmentActivity whose dependency graph
 * startPanelHost has set up. It then lets the main looper run and counts the semantics nodes that
 * carry a click action. startPanelHost registers empty Settings, FeatureConfig, UserProvider,
 * ExperimentStore, EventLogger and Service objects, plus a PlaybackRepository over the given
 * station flow. The caller can then add bindings through more. startPanelHost is internal and
 * top-level, so other tests in the module can call it.
 */
package viewmodel

import app.di2.ModuleBuilder
import android.net.Uri
import android.os.Looper
import java.time.Duration
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.config.DependencyHolder
import app.di2.GlobalContext
import app.queue2.PlaybackRepository
import app.service.Service
import config.FeatureConfig
import events.EventLogger
import experiments.ExperimentStore
import fmradio.FmRadioStream
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import settings.Settings
import user.UserProvider

/** The player screen's card as ViewModelHost draws it, from the graph's playback. */
@RunWith(RobolectricTestRunner::class)
class PlayerPanelTest {
    private val stream = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img1", null, null, true, null, true, false, null, null, null)

    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun thePlayerScreenShowsThePlayingStationsCard() {
        // The flow starts on the fixture station and becomes the repository's current station in
        // startPanelHost.
        val current = MutableStateFlow<FmRadioStream?>(stream)
        val activity = startPanelHost(current)
        // The host is built only after startPanelHost has initialized GlobalContext.
        val host = ViewModelHost(DependencyHolder())
        val view = ComposeView(activity).apply { setContent { host.renderContent(emptyMap<String, Any?>(), Modifier, currentComposer, 0) } }
        activity.setContentView(view)
        // idleFor runs the main looper's queued and delayed work over one second of its clock, so
        // composition settles before the tree is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // The ComposeView's first child is its owner view, and forcing measure and layout makes
        // the semantics tree current.
        val root = (view.getChildAt(0) as ViewRootForTest).also { it.measureAndLayoutForTest() }
        // The playing station's card has its button (a card without a station has none).
        assertEquals(1, root.semanticsOwner.getAllSemanticsNodes(true).count { it.config.getOrNull(SemanticsActions.OnClick) != null })
        shadowOf(Looper.getMainLooper()).idle()
    }
}

/** An activity over a graph holding what a player screen host resolves, with [current] as the station playing. */
internal fun startPanelHost(current: MutableStateFlow<FmRadioStream?>, more: ModuleBuilder.() -> Unit = {}): FragmentActivity {
    app.uicompose.rearmComposeDispatcher()
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    GlobalContext.scope = null
    GlobalContext.initialize {
        // Empty object expressions fill these bindings with the interfaces' own default members.
        bind(Settings::class).registerInstance(object : Settings {})
        bind(FeatureConfig::class).registerInstance(object : FeatureConfig {
            override val entry: Any? = null
        })
        bind(UserProvider::class).registerInstance(object : UserProvider {})
        bind(ExperimentStore::class).registerInstance(object : ExperimentStore {})
        bind(EventLogger::class).registerInstance(object : EventLogger {})
        bind(PlaybackRepository::class).registerInstance(PlaybackRepository(current, emptyFlow()))
        bind(Service::class).registerInstance(object : Service {})
        // The caller's bindings are added after the defaults, inside the same initialize block.
        more()
    }
    return activity
}
