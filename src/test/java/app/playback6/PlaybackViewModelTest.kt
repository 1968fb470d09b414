/*
 * Checks two parts of the playback screen: the view model that turns the current FM stream into a
 * thumbnail state, and the mapper that chooses a result state from a loading flag and an optional
 * error. The first test drives a state flow and records every state the view model emits. The
 * second calls the mapper directly as a two-argument suspend function.
 */
package app.playback6

import android.net.Uri
import android.os.Looper
import androidx.compose.ui.graphics.Color
import app.di2.GlobalContext
import app.playback8.PlaybackError
import app.playback8.ResultStateUi
import app.queue2.PlaybackRepository
import app.service.Service
import app.thumbnail.NoThumbnail
import app.thumbnail.ThumbnailUiState
import fmradio.FmRadioStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaybackViewModelTest {

    /**
     * Only the id, name, image and colour differ between streams; every other argument is the
     * same.
     */
    private fun stream(id: String, color: Int?) = FmRadioStream(id, "Jazz $id", Uri.parse("https://host/$id"), "img$id", null,
        color, true, null, true, false, null, null, null)

    @Test
    fun theScreenSeesTheCurrentStreamAsItsThumbnail() {
        // The view model takes the Service from the application's graph (given here: nothing binds it yet).
        GlobalContext.scope = null
        // An empty Service object is enough for the view model to be constructed.
        GlobalContext.initialize { bind(Service::class).registerInstance(object : Service {}) }
        val current = MutableStateFlow<FmRadioStream?>(null)
        val model = PlaybackViewModel(PlaybackRepository(current, emptyFlow()))
        val seen = ArrayList<Any?>()
        // Unconfined collection starts on the calling thread, so the first NoThumbnail is recorded
        // before any stream is set.
        val job = CoroutineScope(Dispatchers.Unconfined).launch { model.state.collect { seen.add(it) } }
        current.value = stream("1", 0xFF112233.toInt())
        current.value = stream("2", null)
        // Idling the main looper runs any work the view model posted there before the recorded
        // list is compared.
        shadowOf(Looper.getMainLooper()).idle()
        // A stream's colour int becomes a Compose Color, and a null colour stays null in the
        // thumbnail.
        assertEquals(listOf(NoThumbnail, ThumbnailUiState("Jazz 1", "img1", Color(0xFF112233.toInt()), false),
            ThumbnailUiState("Jazz 2", "img2", null, false)), seen)
        job.cancel()
    }

    @Test
    fun loadingWinsOverAnErrorWhichWinsOverIdle() = runBlocking {
        // The cast makes the mapper callable with two arguments; with loading false, the result
        // depends only on whether an error is passed.
        val mapper = PlaybackMapper(3, null, 1) as suspend (Boolean, PlaybackError?) -> Any?
        assertEquals(listOf(ResultStateUi.LOADING, ResultStateUi.ERROR, ResultStateUi.IDLE),
            listOf(mapper(true, PlaybackError.DEFAULT), mapper(false, PlaybackError.DEFAULT), mapper(false, null)))
    }
}
