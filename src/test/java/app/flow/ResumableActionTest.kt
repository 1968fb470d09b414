/*
 * Runs ResumableAction kinds over single values or short flows and checks what reaches a
 * downstream collector or a target. The results checked are marks for the playing station's row,
 * details for a selected station, a list's scroll position, a grid flag with a default, and values
 * skipped or found in a flow.
 */
package app.flow

import android.net.Uri
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.preferencesOf
import details.DetailsController
import display.EmptyInfo
import display.StationInfo
import fmradio.FmRadioStream
import indicator.PlayingStation
import indicator.SelectedStation
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import media.StationMedia
import nowplaying.StationTarget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import player.ActivePlayback
import player.PlaybackState
import selection.ActiveSelection
import selection.IdleSelection
import station.StationItem

@RunWith(RobolectricTestRunner::class)
class ResumableActionTest {
    /**
     * Builds a stream named Jazz plus the id, with the given colour and a last field of Holding,
     * which later appears as the subtitle.
     */
    private fun station(id: String, color: Int?) = FmRadioStream(id, "Jazz $id", Uri.parse("https://host/$id"), "img", null,
        color, true, null, true, false, null, null, "Holding")

    private fun collect(values: List<Any?>, kind: Int, target: Any?): List<Any?> = runBlocking {
        val out = ArrayList<Any?>()
        val downstream = FlowCollector<Any?> { out.add(it) }
        // A new ResumableAction is made for each value, so no state carries over from one emission
        // to the next.
        values.forEach { ResumableAction(downstream, kind, target).emit(it) }
        out
    }

    @Test
    fun marksTheRowOfThePlayingStation() {
        val jazz = station("1", null)
        val playback = ActivePlayback(StationMedia(StationItem(jazz)))
        // The boolean in PlaybackState picks the mark: true gives PlayingStation and false gives
        // SelectedStation.
        val marks = collect(listOf(PlaybackState(playback, true), PlaybackState(playback, false)), 5, StationTarget(jazz))
        assertEquals(listOf(PlayingStation, SelectedStation), marks)
    }

    @Test
    fun showsTheSelectedStationsDetails() {
        val controller = DetailsController()
        val jazz = station("2", 0xFF0000)
        val infos = collect(listOf(ActiveSelection(StationMedia(StationItem(jazz))), IdleSelection), 13, controller)
        assertEquals(EmptyInfo, infos[1])
        val info = infos[0] as StationInfo
        assertEquals("Jazz 2" to "Holding", info.name to info.subtitle)
        assertEquals(Color(0xFF0000), info.color)
        assertEquals(jazz, controller.holder.currentStation)
    }

    @Test
    fun keepsTheListsScrollPositionAndZeroForOtherStates() {
        val position = StateCollector()
        // LazyListState(3, 12) has first visible item 3 at offset 12, and the collector records
        // them as previous and current.
        runBlocking { ResumableAction(position, 0, LazyListState(3, 12)).emit(false) }
        assertEquals(3 to 12, position.previous to position.current)
        // A ScrollState is not a list state, so both values are reset to 0.
        runBlocking { ResumableAction(position, 0, ScrollState(40)).emit(false) }
        assertEquals(0 to 0, position.previous to position.current)
    }

    @Test
    fun aMissingGridFlagCountsAsEnabled() {
        val key = booleanPreferencesKey("isGridStationDisplayTypeEnabled")
        val flags = collect(listOf(preferencesOf(), preferencesOf(key to false)), 2, null)
        assertEquals(listOf(true, false), flags)
    }

    @Test
    fun dropsTheFirstValueAndStopsAtTheFirstMatch() = runBlocking {
        val passed = ArrayList<Any?>()
        // Kind 6 with an IntRef passes on every value after the first one to the collector.
        flowOf(1, 2, 3).collect(ResumableAction(Ref.IntRef(), 6, FlowCollector<Any?> { passed.add(it) }))
        assertEquals(listOf(2, 3), passed)
        val found = Ref.ObjectRef<Any?>()
        // found keeps 4, not 6, which shows collection stopped at the first match. runCatching
        // absorbs whatever ends the collection early.
        runCatching { flowOf(1, 4, 6).collect(ResumableAction({ v: Any? -> (v as Int) > 3 }, found)) }
        assertEquals(4, found.element)
    }
}
