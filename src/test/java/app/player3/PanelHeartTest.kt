package app.player3

import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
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
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import metadata.Meta
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import queue.QueueFactory
import settings.Settings
import user.UserProvider
import viewmodel.ViewModelHost

/** The player panel's like heart (its lowered Indicator) likes and unlikes the playing station. */
@RunWith(RobolectricTestRunner::class)
class PanelHeartTest {
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun tapsOnTheHeartLikeThenUnlikeTheStation() {
        val reported = ArrayList<String>()
        val current = MutableStateFlow<FmRadioStream?>(
            FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img1", null, null, true, null, true, false, null, null, null),
        )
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
                override fun open(listOwner: Any?) {}
            })
            bind(Service::class).registerInstance(object : Service {})
        }
        val host = ViewModelHost(DependencyHolder())
        val view = ComposeView(activity).apply {
            setContent { host.renderControls(emptyMap<String, Any?>(), Modifier, currentComposer, 0) }
        }
        activity.setContentView(view)
        val root = (activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup)
            .getChildAt(0) as ViewRootForTest
        fun idle() {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            root.measureAndLayoutForTest()
        }
        idle()
        // The heart has no semantics of its own: it sits in the 40dp just before the play button.
        val button = root.semanticsOwner.getAllSemanticsNodes(true)
            .first { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("Pause") }.boundsInRoot
        val x = button.left - 20 * activity.resources.displayMetrics.density
        val y = button.center.y
        fun tap() {
            val time = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_UP, x, y, 0))
            idle()
        }
        tap()
        tap()
        assertEquals(listOf("player_like", "player_unlike"), reported.filter { it.startsWith("player_") && it.contains("like") })
        shadowOf(Looper.getMainLooper()).idle()
    }
}
