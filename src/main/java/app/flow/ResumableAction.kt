/*
 * A single FlowCollector whose integer state picks one of many collection behaviours. These
 * include recording scroll positions, animating or snapping an offset, and mapping preferences,
 * playback states and selections into display values. Others route press interactions to ripples,
 * drop the first value, stop at the first match, run an action before forwarding, and emit a start
 * command once. The source and target fields are untyped and each branch casts them to what it
 * expects, so the arguments must match the state or the cast throws. Ref objects passed in keep
 * counters and flags across emissions and hand results back to the caller.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.ripple.RippleIndicationInstance
import androidx.compose.material.ripple.RippleNode
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.graphics.Color
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.launch
import config.AppConfig
import details.DetailsController
import display.EmptyInfo
import display.StationInfo
import format.StationFormat
import indicator.OtherStation
import indicator.PlayingStation
import indicator.SelectedStation
import kotlin.jvm.internal.Ref
import media.StationMedia
import nowplaying.StationTarget
import playback.PlaybackStates
import player.ActivePlayback
import player.PlaybackState
import model.PlayerStatus
import selection.ActiveSelection
import selection.EmptySelection
import selection.IdleSelection
import selection.MediaSelection
import selection.SelectionFlags
import settings.StoredText
import settings.TextKeys
import station.StationItem

/**
 * Collector that handles the values of several flows; [state] selects the branch,
 * and [source] and [target] hold what that branch captured.
 */
class ResumableAction(
    val source: Any?,
    val state: Int,
    val target: Any?,
) : FlowCollector<Any?> {

    /**
     * Fixes state 7, storing the predicate as source and the result holder as target, which is the
     * order branch 7 casts them in.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(predicate, 7, result)

    /**
     * Each call dispatches on state; any state outside 0 to 13 reaches the else branch, which
     * applies target as a function to the value and emits the result to source.
     */
    override suspend fun emit(value: Any?) {
        when (state) {
            0 -> {
                // The emitted value is ignored. The first visible index and its pixel offset are
                // read from the scroll state at the time of each emission, and any other
                // ScrollableState records 0 for both.
                val position = source as StateCollector
                val scrollState = target as ScrollableState
                position.previous = if (scrollState is LazyListState) {
                    scrollState.firstVisibleItemIndex
                } else if (scrollState is LazyGridState) {
                    scrollState.firstVisibleItemIndex
                } else {
                    0
                }
                position.current = if (scrollState is LazyListState) {
                    scrollState.firstVisibleItemScrollOffset
                } else if (scrollState is LazyGridState) {
                    scrollState.firstVisibleItemScrollOffset
                } else {
                    0
                }
            }
            1 -> {
                val targetValue = value as Offset
                val animatable = source as Animatable<Offset, *>
                // Animate only when both positions are specified and the vertical position changed
                if (animatable.value.isSpecified && targetValue.isSpecified &&
                    animatable.value.y != targetValue.y
                ) {
                    (target as CoroutineScope).launch { animatable.animateTo(targetValue) }
                } else {
                    // animateTo is launched in the scope held in target, so emit returns without
                    // waiting for it; snapTo instead runs inside this collector before the next
                    // value is taken.
                    animatable.snapTo(targetValue)
                }
            }
            2 -> {
                // A missing key counts as true, so preferences that never stored this flag emit
                // true.
                val enabled = (value as Preferences)[booleanPreferencesKey("isGridStationDisplayTypeEnabled")] ?: true
                (source as FlowCollector<Any?>).emit(enabled)
            }
            3 -> {
                val interaction = value as Interaction
                val ripple = source as RippleIndicationInstance
                // Release and Cancel both remove the ripple of the press they end, found through
                // interaction.press; any interaction that is not a press, release or cancel only
                // updates the state layer.
                if (interaction is PressInteraction.Press) {
                    ripple.addRipple(interaction, target as CoroutineScope)
                } else if (interaction is PressInteraction.Release) {
                    ripple.removeRipple(interaction.press)
                } else if (interaction is PressInteraction.Cancel) {
                    ripple.removeRipple(interaction.press)
                } else {
                    ripple.updateStateLayer(interaction, target as CoroutineScope)
                }
            }
            4 -> {
                val interaction = value as Interaction
                val node = source as RippleNode
                if (interaction is PressInteraction) {
                    // A press that arrives before the node has a valid size is queued in
                    // pendingInteractions instead of being handled now.
                    if (RippleNodeCalls.hasValidSize(node)) {
                        RippleNodeCalls.handlePressInteraction(node, interaction)
                    } else {
                        RippleNodeCalls.pendingInteractions(node).add(interaction)
                    }
                } else {
                    RippleNodeCalls.updateStateLayer(node, interaction, target as CoroutineScope)
                }
            }
            5 -> {
                val playback = value as PlaybackState
                val current = PlaybackStates.activePlayback(playback)?.mediaItem?.content()
                // For example, if the active item is a StationItem with the same station id as
                // target, the marker is PlayingStation while playing and SelectedStation while
                // not; a different id, non-station content or no active playback leaves
                // OtherStation.
                var marker: Any = OtherStation
                if (current is StationItem) {
                    val playing = PlaybackStates.isPlaying(playback)
                    val sameStation = current.station.id == (target as StationTarget).station.id
                    if (playing && sameStation) {
                        marker = PlayingStation
                    } else if (sameStation) {
                        marker = SelectedStation
                    }
                }
                (source as FlowCollector<Any?>).emit(marker)
            }
            6 -> {
                // Drops the first value and passes on the rest
                val skipped = source as Ref.IntRef
                val count = skipped.element
                if (count >= 1) {
                    (target as FlowCollector<Any?>).emit(value)
                } else {
                    // With count 0 the first value only raises the count to 1; every later value
                    // sees 1 and is emitted.
                    skipped.element = count + 1
                }
            }
            7 -> {
                // Stores the first matching value and aborts the collection
                if ((source as suspend (Any?) -> Boolean)(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    // The throw is reached only after the result holder has the value; values
                    // failing the predicate leave it unchanged and collection continues.
                    throw flow.AbortFlowException(this)
                }
            }
            8 -> {
                val collector = source as FlowCollector<Any?>
                (target as suspend (Any?) -> Unit)(value)
                collector.emit(value)
            }
            9 -> onSubscriptionCount((value as Number).toInt())
            10 -> (source as FlowCollector<Any?>).emit(SelectionFlags.isIdle(value as PlayerStatus))
            11 -> {
                // When false, the selection wraps the media item of the ActivePlayback captured in
                // target, not anything taken from the emitted value.
                val selection = if (value as Boolean) {
                    IdleSelection
                } else {
                    ActiveSelection((target as ActivePlayback).mediaItem)
                }
                (source as FlowCollector<Any?>).emit(selection)
            }
            // A missing key passes null into StoredText.
            12 -> (source as FlowCollector<Any?>).emit(StoredText((value as Preferences)[TextKeys.TEXT]))
            13 -> {
                // Empty and idle selections emit EmptyInfo and leave the holder's station
                // untouched.
                val info = when (val current = value as MediaSelection) {
                    is EmptySelection, is IdleSelection -> EmptyInfo
                    is ActiveSelection -> {
                        val media = current.mediaItem as? StationMedia
                        // Media that is not StationMedia gives a null station, which still
                        // overwrites holder.currentStation and yields a StationInfo with null
                        // name, subtitle and color.
                        val selected = if (media != null) media.item.station else null
                        (target as DetailsController).holder.currentStation = selected
                        val name = selected?.name
                        val subtitle = if (selected != null) StationFormat.subtitle(selected, AppConfig.current()) else null
                        var color: Color? = null
                        if (selected != null) {
                            val colorValue = selected.imageColor
                            if (colorValue != null) {
                                // A null imageColor leaves the color null.
                                color = Color(colorValue.toInt())
                            }
                        }
                        StationInfo(name, subtitle, color, false)
                    }
                }
                (source as FlowCollector<Any?>).emit(info)
            }
            else -> (source as FlowCollector<Any?>).emit((target as (Any?) -> Any?)(value))
        }
    }

    // Emits START once, when the first subscriber appears
    suspend fun onSubscriptionCount(count: Int) {
        // Counts of zero or less do nothing. Since started is never cleared here, a drop to zero
        // followed by a new subscriber emits no second START.
        if (count > 0) {
            val started = source as Ref.BooleanRef
            if (!started.element) {
                started.element = true
                (target as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
