/*
 * Composes PresenterSection below a Spacer whose height comes from a mutable state, so changing
 * that state moves the section the way grid scrolling would. The controller is built with an
 * unconfined scope, an empty player state and a jazz radio stream. The sheet is reported as
 * visible, and then the section is moved twice. The test counts "BottomSheet.Closed" events that
 * reach AppMetrica: the first move adds exactly one, and the second move adds none.
 */
@file:OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)

package app.textfield

import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.unit.dp
import app.lambda.Messages
import app.screens.EvgenMeta
import app.screens.ScreenId
import fmradio.FmRadioStream
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import playbackstate.PlayerSnapshot
import player.StateOwner
import radio.RadioRepository
import session.QueueContext
import station.ui.StationColorScheme
import station.ui.StationUiData
import track.options.TrackOptionsController

/** The grid's presenter section: moving it (its grid scrolled) closes the station's open options sheet. */
@RunWith(RobolectricTestRunner::class)
class PresenterSectionTest {

    /**
     * Counts every close reported so far, so the test compares against a baseline instead of an
     * absolute number.
     */
    private fun closes() = AppMetrica.reportedEvents.count { it.name == "BottomSheet.Closed" }

    /**
     * The steps run in a set order: write the state, publish it with sendApplyNotifications
     * because the write is outside any snapshot, advance the looper one second so recomposition
     * runs, then force measure and layout so the new position applies before the caller checks.
     */
    private fun move(view: ComposeView, offset: androidx.compose.runtime.MutableState<Int>, to: Int) {
        offset.value = to
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        (view.getChildAt(0) as ViewRootForTest).measureAndLayoutForTest()
    }

    @Test
    fun movedSectionClosesTheOpenSheetOnce() {
        app.uicompose.rearmComposeDispatcher()
        // Unconfined starts launched coroutines at once on the calling thread, so the controller's
        // work runs inline with the test.
        val scope = CoroutineScope(Dispatchers.Unconfined)
        val owner = object : StateOwner { override val state = MutableStateFlow(PlayerSnapshot(null, false)) }
        val stream = FmRadioStream("jazz", "Jazz", Uri.EMPTY, "", null, null, true, null, true, false, null, null, null)
        val controller = TrackOptionsController(
            scope, owner, EvgenMeta(Messages.Unknown, "h"), ScreenId.ArtistScreen, stream,
            QueueContext(Any(), Any()), RadioRepository(scope),
        )
        // Height in dp for the Spacer above the section; 0 at first, then 40 and 80.
        val offset = mutableStateOf(0)
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val view = ComposeView(activity)
        view.setContent {
            Column {
                Spacer(Modifier.height(offset.value.dp))
                PresenterSection(StationUiData("Jazz", null, StationColorScheme(null), stream), controller, Modifier)
            }
        }
        activity.setContentView(view)
        // Lets the first composition and layout finish before the sheet is reported open, so the
        // starting position does not count as a move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Opens the sheet before the baseline is taken, so the first move has something to close.
        controller.reportSheetVisibility(true)
        val before = closes()

        move(view, offset, 40)
        // Moving 40 dp down closes the open sheet once.
        assertEquals(before + 1, closes())

        move(view, offset, 80)
        // A further move to 80 dp adds no close event, so the count stays at the baseline plus
        // one.
        assertEquals(before + 1, closes())
        shadowOf(Looper.getMainLooper()).idle()
    }
}
