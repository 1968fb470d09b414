package app.flow

import A.S_2
import A3.o_2
import I.C_2
import K.r_2
import K.w
import Ud.U_2
import Ud.i_2
import config.AppConfig
import details.DetailsController
import display.EmptyInfo
import display.StationInfo
import e0.t_2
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
import player.PlayerStatus
import selection.ActiveSelection
import selection.EmptySelection
import selection.IdleSelection
import selection.MediaSelection
import selection.SelectionFlags
import settings.StoredText
import settings.TextKeys
import station.StationItem
import v.k0_2
import w0.f_2
import x.h
import x.j
import x.k_2
import x.l_2

/**
 * Collector that handles the values of several flows; [state] selects the branch,
 * and [source] and [target] hold what that branch captured.
 */
class ResumableAction(
    val source: Any?,
    val state: Int,
    val target: Any?,
) : i_2<Any?> {

    /**
     * Fixes state to 7, so the predicate and result holder always feed the first-match branch.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) : this(predicate, 7, result)

    override suspend fun a(value: Any?) {
        when (state) {
            0 -> {
                val position = source as ScrollPositionState
                val scrollState = target as k0_2
                // Scroll states of any other type report index 0, and offset 0 below.
                position.index = if (scrollState is z.t_2) {
                    scrollState.d.b.d()
                } else if (scrollState is S_2) {
                    scrollState.b.b.d()
                } else {
                    0
                }
                position.offset = if (scrollState is z.t_2) {
                    scrollState.d.c.d()
                } else if (scrollState is S_2) {
                    scrollState.b.c.d()
                } else {
                    0
                }
            }
            1 -> {
                val targetValue = (value as d0.c_2).a
                val animatable = source as s.c_2
                // Animate only when both positions are specified and the vertical position changed
                if (x7.a_2.p((animatable.d() as d0.c_2).a) && x7.a_2.p(targetValue) &&
                    d0.c_2.e((animatable.d() as d0.c_2).a) != d0.c_2.e(targetValue)
                ) {
                    Rd.A_2.B(target as Rd.z_2, null, 0, C_2(animatable, targetValue, null), 3)
                } else {
                    animatable.e(d0.c_2(targetValue))
                }
            }
            2 -> {
                // A missing stored flag counts as enabled.
                val enabled = (value as x1.b_2).a(y7.a_2.e("isGridStationDisplayTypeEnabled")) ?: true
                (source as i_2<Any?>).a(enabled)
            }
            3 -> {
                val interaction = value as h
                val ripple = source as K.a_2
                if (interaction is k_2) {
                    var container: r_2? = ripple.h
                    // The container is created on the first press and cached on the ripple for
                    // later presses.
                    if (container == null) {
                        container = K.A_2.a(ripple.g)
                        ripple.h = container
                    }
                    val hostView = container!!.a(ripple)
                    hostView.b(
                        interaction,
                        ripple.c,
                        ripple.k,
                        ripple.l,
                        (ripple.e.getValue() as t_2).a,
                        (ripple.f.getValue() as K.h).d,
                        ripple.m
                    )
                    ripple.i.setValue(hostView)
                } else if (interaction is l_2) {
                    (ripple.i.getValue() as K.t_2?)?.d()
                } else if (interaction is j) {
                    (ripple.i.getValue() as K.t_2?)?.d()
                } else {
                    ripple.b.n(interaction, target as Rd.z_2)
                }
            }
            4 -> {
                val interaction = value as h
                val node = source as w
                if (interaction is x.m_2) {
                    if (node.v) {
                        node.z0(interaction)
                    } else {
                        node.w.a(interaction)
                    }
                } else {
                    var stateLayer = node.s
                    // The state layer is built once, on the first interaction of another type, and
                    // then reused.
                    if (stateLayer == null) {
                        stateLayer = o_2(node.r, node.o)
                        f_2.m(node)
                        node.s = stateLayer
                    }
                    stateLayer.n(interaction, target as Rd.z_2)
                }
            }
            5 -> {
                val playback = value as PlaybackState
                val current = PlaybackStates.activePlayback(playback)?.mediaItem?.content()
                // The default covers no active playback and non-station content; the same station
                // becomes PlayingStation while playing and SelectedStation otherwise.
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
                (source as i_2<Any?>).a(marker)
            }
            6 -> {
                // Drops the first value and passes on the rest
                val skipped = source as Ref.IntRef
                val count = skipped.element
                // The counter stops at 1 and is never raised again, so it cannot overflow; for
                // values a, b, c only b and c are forwarded.
                if (count >= 1) {
                    (target as i_2<Any?>).a(value)
                } else {
                    skipped.element = count + 1
                }
            }
            7 -> {
                // Stores the first matching value and aborts the collection
                if ((source as suspend (Any?) -> Boolean)(value)) {
                    (target as Ref.ObjectRef<Any?>).element = value
                    // The match is stored before throwing, so the result holder keeps it even
                    // though collection ends here.
                    throw Vd.a_2(this)
                }
            }
            8 -> {
                val collector = source as i_2<Any?>
                (target as suspend (Any?) -> Unit)(value)
                // The action runs first, so downstream sees a value only after the action
                // finishes; if the action throws, the value is not forwarded.
                collector.a(value)
            }
            9 -> onSubscriptionCount((value as Number).toInt())
            10 -> (source as i_2<Any?>).a(SelectionFlags.isIdle(value as PlayerStatus))
            11 -> {
                // An idle status ignores the captured playback item.
                val selection = if (value as Boolean) {
                    IdleSelection
                } else {
                    ActiveSelection((target as ActivePlayback).mediaItem)
                }
                (source as i_2<Any?>).a(selection)
            }
            // A missing stored text yields StoredText holding null.
            12 -> (source as i_2<Any?>).a(StoredText((value as x1.b_2).a(TextKeys.TEXT) as String?))
            13 -> {
                val info = when (val current = value as MediaSelection) {
                    is EmptySelection, is IdleSelection -> EmptyInfo
                    is ActiveSelection -> {
                        val media = current.mediaItem as? StationMedia
                        // Non-station media gives a null station, so the holder's current station
                        // is cleared and name, subtitle and color are all null.
                        val selected = if (media != null) media.item.station else null
                        (target as DetailsController).holder.currentStation = selected
                        val name = selected?.name
                        val subtitle = if (selected != null) StationFormat.subtitle(selected, AppConfig.current()) else null
                        var color: t_2? = null
                        if (selected != null) {
                            val colorValue = selected.color
                            if (colorValue != null) {
                                // The color is only set when the station has one.
                                color = t_2(e0.o_2.c(colorValue.toInt()))
                            }
                        }
                        StationInfo(name, subtitle, color, false)
                    }
                }
                (source as i_2<Any?>).a(info)
            }
            else -> (source as i_2<Any?>).a((target as (Any?) -> Any?)(value))
        }
    }

    // Emits START once, when the first subscriber appears
    suspend fun onSubscriptionCount(count: Int) {
        // Zero or negative counts are ignored, and because the flag is never reset, a count
        // falling to 0 and rising again emits nothing more.
        if (count > 0) {
            val started = source as Ref.BooleanRef
            if (!started.element) {
                // The flag is set before the suspending emit, so a count arriving during that emit
                // cannot send START twice.
                started.element = true
                (target as i_2<Any?>).a(U_2.START)
            }
        }
    }
}
