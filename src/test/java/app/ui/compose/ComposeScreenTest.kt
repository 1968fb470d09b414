package app.ui.compose

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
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

/** The card screen draws the playing station's card through its content lambdas (ScreenContentLambda, ThemedContent). */
@RunWith(RobolectricTestRunner::class)
class ComposeScreenTest {
    @OptIn(ExperimentalComposeUiApi::class)
    @Test
    fun theScreenShowsTheCardOfTheStationThatStartsPlaying() {
        val current = MutableStateFlow<FmRadioStream?>(null)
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
                override fun report(event: String) {}
            })
            bind(QueueFactory::class).registerInstance(object : QueueFactory {
                override fun open(listOwner: Any?) {}
            })
            bind(Service::class).registerInstance(object : Service {})
            bind(ViewModelHost::class).singleton { ViewModelHost(DependencyHolder()) }
        }
        val screen = ComposeScreen(GlobalContext.current)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        val root = (screen.requireView() as ComposeView).getChildAt(0) as ViewRootForTest
        fun buttons(): Int {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            root.measureAndLayoutForTest()
            return root.semanticsOwner.getAllSemanticsNodes(true).count { it.config.getOrNull(SemanticsActions.OnClick) != null }
        }
        // A card without a station has no button; the playing station's card has one.
        assertEquals(0, buttons())
        current.value = FmRadioStream("1", "Jazz", Uri.parse("https://host/1"), "img1", null, null, true, null, true, false, null, null, null)
        assertEquals(1, buttons())
        shadowOf(Looper.getMainLooper()).idle()
    }
}
