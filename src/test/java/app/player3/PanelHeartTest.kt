package app.player3

import viewmodel.startPanelHost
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
import app.config.DependencyHolder
import fmradio.FmRadioStream
import java.time.Duration
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        val activity = startPanelHost(current, reported)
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
