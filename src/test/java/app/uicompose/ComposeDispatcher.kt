package app.uicompose

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor

/**
 * Compose's main dispatcher is shared by the suite's tests: a dispatch queued after a test's last
 * idle (a state write or a background emission, racing the end) is dropped by Robolectric's looper
 * reset and leaves it flagged scheduled and idle for good, so a Compose test that recomposes
 * re-arms it first.
 */
fun rearmComposeDispatcher() {
    val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
    for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
        AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
    }
}
