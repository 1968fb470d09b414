/*
 * Runs one of many small player, search, focus and content-capture actions from a single invoke()
 * call, chosen by the caseIndex fixed at construction. Each instance is a function reference whose
 * bound receiver is cast to the type its case expects. Most cases read a tracker or view model
 * from that receiver and then either forward a command (open or close track options, close a
 * session, navigate, dispatch a list command) or build an analytics payload and report it. Case 5
 * runs a three-pass focus update over the receiver's pending properties, event and target node
 * sets and clears them, so those sets must be filled before invoke runs. Cases 19 and 20, and
 * every index outside 0 to 20, change search view-model state and restart its coroutine jobs,
 * cancelling the previous job first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.player.focus

import android.os.Build
import android.view.View
import android.view.contentcapture.ContentCaptureSession
import androidx.lifecycle.viewModelScope
import app.analytics2.PlayerAnalytics
import app.player.focus.ExpandedPlayerPresenter as ComponentHolder
import app.player.focus.CollapsedPlayerPresenter as ConfigBundle
import holders.ValueHolder
import app.stations.search.LoadStationsContinuation
import app.stations.search.RefreshSettingContinuation
import app.stations.search.SearchTracker
import capture.ContentCaptureApi29
import capture.ContentCaptureApi30
import androidx.compose.ui.platform.coreshims.ContentCaptureSessionCompat as ContentCaptureSessionHandle
import com.google.gson.GsonBuilder
import coroutines.CoroutineRunner
import display.DisplayType
import display.Pinned
import display.Unpinned
import events.PlaybackAction
import app.screens.ActionType as UserAction
import flow.StateCell
import flow.getValue
import flow.updateState
import flowsupport.NullSurrogate
import fmradio.FmRadioStream
import androidx.compose.ui.focus.FocusEventModifierNode as FocusEventNode
import focus.FocusEvents
import androidx.compose.ui.focus.FocusStateImpl as FocusState
import androidx.compose.ui.focus.FocusTargetNode
import focus.FocusTargets
import focus.currentFocusState
import functions.ActionFunction
import functions.Producer
import gestures.TapEvent
import app.playable.InteractiveAction
import kotlin.jvm.internal.FunctionReferenceImpl as k_2
import likes.LikeStation
import likes.UnlikeStation
import logging.Logger2 as NetworkManager
import androidx.compose.ui.Modifier.Node as ModifierNode
import navigation.Navigation
import node.FocusModifierResolver
import androidx.compose.ui.node.DelegatingNode as FocusPropertiesModifierNode
import node.childKindSet
import androidx.compose.ui.platform.AndroidComposeView
import androidx.compose.ui.platform.fetchFocusRect
import playback.ListCommand
import screens.ExpandedPlayerScreen
import session.Session
import state.LikeState
import state.PlaybackState
import station.ui.LoadingState
import track.options.TrackOptionsController
import tracking.InteractionTracker
import transitions.DefaultTransition
import util.Preconditions
import vector.GrowableArray

/**
 * The constructor passes its first six arguments to the function-reference supertype and keeps
 * caseIndex, which alone selects the branch in invoke. A receiver of the wrong type for the chosen
 * index fails with a ClassCastException at the cast in that branch.
 */
class PlayerActionDispatcher(
    arity: Int,
    value: Any?,
    owner: Class<*>,
    name: String,
    sig: String,
    flags: Int,
    @JvmField val caseIndex: Int,
) : k_2(arity, value, owner, name, sig, flags),
    Producer {
    /**
     * Returns the case's result: a Gson instance for case 0, a ContentCaptureSessionCompat or null
     * for case 16, and the focus rectangle for case 18. Every other case returns Unit.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // For this case the bound receiver must be a StationsViewModel.
                val viewModel = this.receiver as StationsViewModel
                val gsonBuilder = GsonBuilder()
                // Each configurator is applied in iteration order to the same builder, so a later
                // configurator can override a setting made by an earlier one. With no
                // configurators, create() yields a Gson with the builder's defaults.
                val it = viewModel.configurators.iterator()
                while (it.hasNext()) {
                    val next = it.next()
                    (next as ActionFunction<GsonBuilder, *>).invoke(gsonBuilder)
                }
                // A new Gson is built on every invoke, after all configurators have run.
                return gsonBuilder.create()
            }

            // Cases 1 and 4 open the track-options controller, and cases 2 and 3 close it. The
            // index the caller was built with fixes the direction; the controller's current state
            // plays no part here.
            1 -> {
                (this.receiver as TrackOptionsController).open()
                return Unit
            }

            2 -> {
                (this.receiver as TrackOptionsController).close()
                return Unit
            }

            3 -> {
                (this.receiver as TrackOptionsController).close()
                return Unit
            }

            4 -> {
                (this.receiver as TrackOptionsController).open()
                return Unit
            }

            5 -> {
                // First pass: for every pending properties node, gather the focus targets it
                // covers into targetNodes, so that the event pass and the target pass see every
                // target whose properties may have changed.
                val receiver = this.receiver as FocusTargets
                val propertiesNodes = receiver.propertiesNodes
                val propertiesElements = propertiesNodes.elements
                val propertiesMetadata = propertiesNodes.metadata
                // The metadata is read in 64-bit words of eight control bytes each, and length is
                // the index of the last word scanned. The final word of the array is never
                // scanned. When the array has fewer than two words, length is negative and the
                // whole scan is skipped.
                val length = propertiesMetadata.size - 2
                val targetNodes = receiver.targetNodes
                if (length >= 0) {
                    var i = 0
                    while (true) {
                        var slot = propertiesMetadata[i]
                        // Skip metadata groups in which no slot is occupied
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // Every word before the last scanned one holds eight slots, and the
                            // last holds seven. For i below length, (i - length).inv() is
                            // non-negative, so ushr 31 gives 0 and slotCount is 8. At i == length,
                            // the inverse of 0 is -1, ushr 31 gives 1, and slotCount is 7.
                            val slotCount = 8 - ((i - length).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                // A control byte below 0x80 marks an occupied slot
                                if ((slot and 0xffL) < 128L) {
                                    // Slot j of word i maps to element index i * 8 + j; for
                                    // example, word 2, slot 3 is element 19.
                                    val propertiesNode = propertiesElements[(i shl 3) + j] as ModifierNode
                                    val self = propertiesNode.node
                                    // Only attached nodes are searched. An unattached properties
                                    // node adds no targets and is simply dropped when the set is
                                    // cleared after the scan.
                                    if (self.isAttached) {
                                        // This walk covers the node itself and its delegate chain:
                                        // a FocusTargetNode is collected, and a delegating node
                                        // whose delegates carry the focus-target bit is descended
                                        // into.
                                        var node: ModifierNode? = self
                                        var stack: GrowableArray? = null
                                        visit@ while (node != null) {
                                            if (node is FocusTargetNode) {
                                                targetNodes.add(node)
                                            } else if ((node.kindSet and 0x400) != 0 && node is FocusPropertiesModifierNode) {
                                                // 0x400 is the node-kind bit of focus targets
                                                var delegate = node.delegate
                                                // With exactly one matching delegate, the walk moves
                                                // straight to it without using the stack. A second
                                                // match pushes the pending node and every further
                                                // matching delegate onto a stack, which is created
                                                // lazily with room for 16 entries.
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.add(node)
                                                                node = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    // A single matching delegate becomes the next node
                                                    // to visit, so nothing is popped on this round.
                                                    continue@visit
                                                }
                                            }
                                            // Pop the next deferred node; the walk ends once pop
                                            // yields null.
                                            node = FocusModifierResolver.pop(stack)
                                        }
                                        // Second part: search below the node, depth-first, for the
                                        // nearest focus-target nodes on each branch. This search
                                        // requires the node to be attached, and it throws
                                        // otherwise.
                                        val root = propertiesNode.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        // A stack of branches still to search, starting with room
                                        // for 16 entries.
                                        val branches = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                        val child = root.child
                                        // When root has no child link, addChildren seeds the stack
                                        // from root; otherwise the single child starts the search.
                                        if (child == null) {
                                            FocusModifierResolver.addChildren(branches, root)
                                        } else {
                                            branches.add(child)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val branch = branches.removeAt(branches.size - 1) as ModifierNode
                                            // A branch whose childKindSet lacks the focus-target
                                            // bit has no chain worth walking, so only its children
                                            // are queued and the loop moves on.
                                            if ((branch.childKindSet and 0x400) == 0) {
                                                FocusModifierResolver.addChildren(branches, branch)
                                                continue
                                            }
                                            var current: ModifierNode? = branch
                                            // Walk down the chain to the first node that carries
                                            // the focus-target bit, run the same delegate walk
                                            // from there, then stop this branch. Nodes further
                                            // down the chain are not searched, so a target lying
                                            // below another target is not collected here.
                                            search@ while (current != null) {
                                                if ((current.kindSet and 0x400) != 0) {
                                                    var childStack: GrowableArray? = null
                                                    visit@ while (current != null) {
                                                        if (current is FocusTargetNode) {
                                                            targetNodes.add(current)
                                                        } else if ((current.kindSet and 0x400) != 0 && current is FocusPropertiesModifierNode) {
                                                            var delegate = current.delegate
                                                            var matches = 0
                                                            while (delegate != null) {
                                                                if ((delegate.kindSet and 0x400) != 0) {
                                                                    if (++matches == 1) {
                                                                        current = delegate
                                                                    } else {
                                                                        if (childStack == null) {
                                                                            childStack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                                                        }
                                                                        if (current != null) {
                                                                            childStack.add(current)
                                                                            current = null
                                                                        }
                                                                        childStack.add(delegate)
                                                                    }
                                                                }
                                                                delegate = delegate.child
                                                            }
                                                            if (matches == 1) {
                                                                continue@visit
                                                            }
                                                        }
                                                        current = FocusModifierResolver.pop(childStack)
                                                    }
                                                    break@search
                                                }
                                                // No focus-target bit on this node yet, so step to
                                                // the next node in the chain.
                                                current = current.child
                                            }
                                        }
                                    }
                                }
                                // Shift the next slot's control byte into the low eight bits.
                                slot = slot shr 8
                            }
                            // A word with fewer than eight slots is the last one scanned, so the
                            // scan ends after it.
                            if (slotCount != 8) {
                                break
                            }
                        }
                        // Stop after the word at index length; otherwise move to the next word.
                        if (i == length) {
                            break
                        }
                        i++
                    }
                }

                // Cleared before the event pass; the checks near the end expect this set to stay
                // empty from here on.
                propertiesNodes.clear()
                // Second pass: each pending event node receives a focus state derived from the
                // targets that its own chain and its children cover.
                val eventNodes = receiver.eventNodes
                val eventElements = eventNodes.elements
                val eventMetadata = eventNodes.metadata
                val length2 = eventMetadata.size - 2
                // changedTargetNodes collects every target that is both covered by an event node
                // and already pending in targetNodes. The third pass refreshes those targets even
                // when their own state did not change.
                val changedTargetNodes = receiver.changedTargetNodes
                if (length2 >= 0) {
                    var i2 = 0
                    while (true) {
                        var slot = eventMetadata[i2]
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            // Same slot arithmetic as the first pass: eight slots per word, seven
                            // in the last scanned word.
                            val slotCount = 8 - ((i2 - length2).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xffL) < 128L) {
                                    val eventNode = eventElements[(i2 shl 3) + j] as FocusEventNode
                                    val eventModifierNode = eventNode as ModifierNode
                                    val self = eventModifierNode.node
                                    val inactive = FocusState.Inactive
                                    // A detached event node is sent Inactive directly, without any
                                    // search.
                                    if (!self.isAttached) {
                                        eventNode.onFocusEvent(inactive)
                                    } else {
                                        // hasMultipleTargets becomes true once a second target is
                                        // met. needsUpdate is cleared as soon as any covered
                                        // target is pending in targetNodes, because that target's
                                        // refresh in the third pass replaces this node's direct
                                        // update.
                                        var hasMultipleTargets = false
                                        var needsUpdate = true
                                        var lastTarget: FocusTargetNode? = null
                                        var stack: GrowableArray? = null
                                        var node: ModifierNode? = self
                                        visit@ while (node != null) {
                                            if (node is FocusTargetNode) {
                                                val target: FocusTargetNode = node
                                                if (lastTarget != null) {
                                                    hasMultipleTargets = true
                                                }
                                                // For example, if an event node covers targets A and
                                                // B and only B was gathered in the first pass, B is
                                                // marked changed and this event node sends nothing
                                                // itself.
                                                if (targetNodes.contains(target)) {
                                                    changedTargetNodes.add(target)
                                                    needsUpdate = false
                                                }
                                                // lastTarget remembers the latest target met; it
                                                // supplies the state when exactly one target is
                                                // covered.
                                                lastTarget = target
                                            } else if ((node.kindSet and 0x400) != 0 && node is FocusPropertiesModifierNode) {
                                                var delegate = node.delegate
                                                var matches = 0
                                                while (delegate != null) {
                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                        if (++matches == 1) {
                                                            node = delegate
                                                        } else {
                                                            if (stack == null) {
                                                                stack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                                            }
                                                            if (node != null) {
                                                                stack.add(node)
                                                                node = null
                                                            }
                                                            stack.add(delegate)
                                                        }
                                                    }
                                                    delegate = delegate.child
                                                }
                                                if (matches == 1) {
                                                    continue@visit
                                                }
                                            }
                                            node = FocusModifierResolver.pop(stack)
                                        }
                                        // The same child search as in the first pass, here
                                        // updating this event node's flags instead of collecting
                                        // into targetNodes.
                                        val root = eventModifierNode.node
                                        if (!root.isAttached) {
                                            throw IllegalStateException("visitChildren called on an unattached node")
                                        }
                                        val branches = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                        val child = root.child
                                        if (child == null) {
                                            FocusModifierResolver.addChildren(branches, root)
                                        } else {
                                            branches.add(child)
                                        }
                                        while (branches.isNotEmpty()) {
                                            val branch = branches.removeAt(branches.size - 1) as ModifierNode
                                            if ((branch.childKindSet and 0x400) == 0) {
                                                FocusModifierResolver.addChildren(branches, branch)
                                            } else {
                                                var current: ModifierNode? = branch
                                                search@ while (current != null) {
                                                    if ((current.kindSet and 0x400) != 0) {
                                                        var childStack: GrowableArray? = null
                                                        visit@ while (current != null) {
                                                            if (current is FocusTargetNode) {
                                                                val target: FocusTargetNode = current
                                                                if (lastTarget != null) {
                                                                    hasMultipleTargets = true
                                                                }
                                                                if (targetNodes.contains(target)) {
                                                                    changedTargetNodes.add(target)
                                                                    needsUpdate = false
                                                                }
                                                                lastTarget = target
                                                            } else if ((current.kindSet and 0x400) != 0 && current is FocusPropertiesModifierNode) {
                                                                var delegate = current.delegate
                                                                var matches = 0
                                                                while (delegate != null) {
                                                                    if ((delegate.kindSet and 0x400) != 0) {
                                                                        if (++matches == 1) {
                                                                            current = delegate
                                                                        } else {
                                                                            if (childStack == null) {
                                                                                childStack = GrowableArray(arrayOfNulls<ModifierNode>(16))
                                                                            }
                                                                            if (current != null) {
                                                                                childStack.add(current)
                                                                                current = null
                                                                            }
                                                                            childStack.add(delegate)
                                                                        }
                                                                    }
                                                                    delegate = delegate.child
                                                                }
                                                                if (matches == 1) {
                                                                    continue@visit
                                                                }
                                                            }
                                                            current = FocusModifierResolver.pop(childStack)
                                                        }
                                                        break@search
                                                    }
                                                    current = current.child
                                                }
                                            }
                                        }
                                        // The state sent is chosen as follows. Two or more covered
                                        // targets give FocusEvents.combinedState for the event
                                        // node, exactly one gives that target's current state, and
                                        // none gives Inactive. For example, a node covering only
                                        // target A, which is not pending, receives A's own state.
                                        if (needsUpdate) {
                                            eventNode.onFocusEvent(
                                                if (hasMultipleTargets) {
                                                    FocusEvents.combinedState(eventNode)
                                                } else if (lastTarget != null) {
                                                    lastTarget.currentFocusState()
                                                } else {
                                                    inactive
                                                },
                                            )
                                        }
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i2 == length2) {
                            break
                        }
                        i2++
                    }
                }

                // Cleared before the target pass, for the same emptiness checks at the end.
                eventNodes.clear()
                // Third pass: invalidate every pending target, then refresh it if its state
                // changed or if an event node deferred to it.
                val targetElements = targetNodes.elements
                val targetMetadata = targetNodes.metadata
                val length3 = targetMetadata.size - 2
                if (length3 >= 0) {
                    var i3 = 0
                    while (true) {
                        var slot = targetMetadata[i3]
                        if (((slot.inv() shl 7) and slot and -9187201950435737472L) != -9187201950435737472L) {
                            val slotCount = 8 - ((i3 - length3).inv() ushr 31)
                            for (j in 0 until slotCount) {
                                if ((slot and 0xffL) < 128L) {
                                    val target = targetElements[(i3 shl 3) + j] as FocusTargetNode
                                    // Detached targets are skipped; they are neither invalidated
                                    // nor refreshed.
                                    if (target.isAttached) {
                                        // The state is read before invalidation so that a change
                                        // caused by invalidateFocus can be detected.
                                        val previousState = target.currentFocusState()
                                        target.invalidateFocus()
                                        // A target refreshes when invalidateFocus changed its
                                        // state, or when the second pass marked it. Event nodes
                                        // that skipped their own update therefore still get one
                                        // through this refresh.
                                        if (previousState != target.currentFocusState() || changedTargetNodes.contains(target)) {
                                            FocusEvents.refresh(target)
                                        }
                                    }
                                }
                                slot = slot shr 8
                            }
                            if (slotCount != 8) {
                                break
                            }
                        }
                        if (i3 == length3) {
                            break
                        }
                        i3++
                    }
                }

                // Both target sets are cleared only after every pending target has been handled.
                targetNodes.clear()
                changedTargetNodes.clear()
                // onApplied runs once all three pending sets and the changed set have been
                // cleared.
                receiver.onApplied.invoke()
                // The sets were cleared above, so any entry found here was added after those
                // clears, for instance through onApplied. Each non-empty set fails with its own
                // message.
                if (!propertiesNodes.isEmpty()) {
                    Preconditions.throwIllegalState("Unprocessed FocusProperties nodes")
                }

                if (!eventNodes.isEmpty()) {
                    Preconditions.throwIllegalState("Unprocessed FocusEvent nodes")
                }

                if (!targetNodes.isEmpty()) {
                    Preconditions.throwIllegalState("Unprocessed FocusTarget nodes")
                }

                return Unit
            }

            6 -> {
                val receiver = this.receiver as androidx.compose.ui.focus.b_2
                // Calls the receiver's c only when the current focus state of f equals Inactive;
                // any other state does nothing.
                if (receiver.f.currentFocusState() == FocusState.Inactive) {
                    receiver.c.invoke()
                }

                return Unit
            }

            // Cases 7 and 8 both close the bound Session and return Unit.
            7 -> {
                (this.receiver as Session).close()
                return Unit
            }

            8 -> {
                (this.receiver as Session).close()
                return Unit
            }

            9 -> {
                // Issues one ListCommand to the expanded presenter's owner list. The command is
                // built with a reference to the same list it is dispatched to.
                val list = (this.receiver as ComponentHolder).owner.list
                list.dispatch(ListCommand(list, -1, 0), false)
                return Unit
            }

            10 -> {
                val holder = this.receiver as ComponentHolder
                // The playback state is read once, at tap time. When isPlaying is true the report
                // names Pause, and otherwise Play, so the event names the opposite of the current
                // state. After either report, the tap is also tracked as a core_toggle
                // interaction.
                val isPlaying = (holder.stateSource.provider.invoke() as PlaybackState).isPlaying
                val tracker = holder.tracker
                if (isPlaying) {
                    val analytics = (tracker.analytics as ValueHolder).value as PlayerAnalytics
                    val station = tracker.station as FmRadioStream?
                    val stationId = station?.id ?: ""
                    val stationName = station?.name ?: ""
                    analytics.reportExpandedPlayerTapped(stationId, stationName, PlaybackAction.Pause)
                } else {
                    val analytics = (tracker.analytics as ValueHolder).value as PlayerAnalytics
                    val station = tracker.station as FmRadioStream?
                    val stationId = station?.id ?: ""
                    val stationName = station?.name ?: ""
                    analytics.reportExpandedPlayerTapped(stationId, stationName, PlaybackAction.Play)
                }

                (holder.viewModel.interactions.source.getValue() as InteractionTracker).track(TapEvent(), InteractiveAction("core_toggle"))
                return Unit
            }

            11 -> {
                val tracker = (this.receiver as ComponentHolder).tracker
                val analytics = (tracker.analytics as ValueHolder).value as PlayerAnalytics
                val station = tracker.station as FmRadioStream?
                val stationId = station?.id ?: ""
                val stationName = station?.name ?: ""

                // LinkedHashMap keeps the keys in insertion order in the reported payload.
                val linkedHashMap = LinkedHashMap<String, Any>()
                linkedHashMap.put("page_type", "object")
                linkedHashMap.put("track_id", stationId)
                linkedHashMap.put("track_name", stationName)
                linkedHashMap.put("device_type", "phone")
                linkedHashMap.put("action_type", "play")
                // The _meta entry is built from an empty map here, unlike the navigation event in
                // case 12, which nests a General.Navigated entry.
                linkedHashMap.put("_meta", PlayerAnalytics.buildMetaPayload(1, HashMap<String, Any>()))
                analytics.reportEvent("ExpandedPlayer.ActionButton.Showed", linkedHashMap)
                return Unit
            }

            12 -> {
                val bundle = this.receiver as ConfigBundle
                // Navigation happens before the analytics lookup, so a failure while reporting
                // still leaves the expanded screen opened.
                Navigation.navigate(bundle.navigator, ExpandedPlayerScreen, DefaultTransition, 4)
                val tracker = bundle.tracker
                val analytics = (tracker.analytics as ValueHolder).value as PlayerAnalytics
                val station = tracker.station as FmRadioStream?
                val stationId = station?.id ?: ""
                val stationName = station?.name ?: ""

                val linkedHashMap4 = LinkedHashMap<String, Any>()
                linkedHashMap4.put("page_type", "object")
                linkedHashMap4.put("track_id", stationId)
                linkedHashMap4.put("track_name", stationName)
                linkedHashMap4.put("device_type", "phone")
                linkedHashMap4.put("from", "collapsed_player_screen")
                linkedHashMap4.put("to", "expanded_player_screen")
                linkedHashMap4.put("entity_type", "player")

                // _meta wraps a General.Navigated entry whose own map holds version 1, and the
                // result is passed to buildMetaPayload.
                val linkedHashMap5 = HashMap<String, Any>()
                val linkedHashMap6 = HashMap<String, Any>()
                linkedHashMap6.put("version", 1)
                linkedHashMap5.put("General.Navigated", linkedHashMap6)
                linkedHashMap4.put("_meta", PlayerAnalytics.buildMetaPayload(1, linkedHashMap5))
                analytics.reportEvent("CollapsedPlayer.Navigated", linkedHashMap4)
                return Unit
            }

            13 -> {
                val miniPlayerLikeBtn = (this.receiver as ConfigBundle).viewModel
                // uiState must hold a LikeState. Any other value, including null, only logs that
                // the state is not ready and returns without changing anything.
                val resData = (miniPlayerLikeBtn.uiState.flow as StateCell).getValue()
                val likeState = resData as? LikeState
                if (likeState == null) {
                    NetworkManager.log(
                        6,
                        null,
                        "mini-player like clicked when state is not ready",
                        null,
                    )
                } else {
                    // The current station and its id must both be non-null; if either is missing,
                    // the same message is logged from two places.
                    val resData2 = (miniPlayerLikeBtn.currentStation.flow as StateCell).getValue() as FmRadioStream?
                    if (resData2 != null) {
                        val a = resData2.id
                        if (a != null) {
                            val isLiked = likeState.isLiked
                            val likeInteractor = miniPlayerLikeBtn.likeInteractor
                            // The coroutine started does the opposite of the current state: a
                            // liked station gets UnlikeStation, otherwise LikeStation, both in
                            // likeInteractor.scope. The job returned by CoroutineRunner.launch is
                            // not kept or awaited here.
                            if (isLiked) {
                                CoroutineRunner.launch(likeInteractor.scope, null, 0, UnlikeStation(likeInteractor, a, null), 3)
                            } else {
                                CoroutineRunner.launch(likeInteractor.scope, null, 0, LikeStation(likeInteractor, a, null), 3)
                            }
                        } else {
                            NetworkManager.log(6, null, "station id is null", null)
                        }
                    } else {
                        NetworkManager.log(6, null, "station id is null", null)
                    }
                }
                return Unit
            }

            14 -> {
                val bundle = this.receiver as ConfigBundle
                // The same tap handling as case 10, reported through the collapsed player's
                // tracker and view model.
                val isPlaying = (bundle.stateSource.provider.invoke() as PlaybackState).isPlaying
                val collapsedPlayerTracker = bundle.tracker
                if (isPlaying) {
                    val analytics = (collapsedPlayerTracker.analytics as ValueHolder).value as PlayerAnalytics
                    val station = collapsedPlayerTracker.station as FmRadioStream?
                    val stationId = station?.id ?: ""
                    val stationName = station?.name ?: ""
                    analytics.reportCollapsedPlayerTapped(stationId, stationName, PlaybackAction.Pause)
                } else {
                    val analytics = (collapsedPlayerTracker.analytics as ValueHolder).value as PlayerAnalytics
                    val station = collapsedPlayerTracker.station as FmRadioStream?
                    val stationId = station?.id ?: ""
                    val stationName = station?.name ?: ""
                    analytics.reportCollapsedPlayerTapped(stationId, stationName, PlaybackAction.Play)
                }

                (bundle.viewModel.interactions.source.getValue() as InteractionTracker).track(
                    TapEvent(),
                    InteractiveAction("core_toggle"),
                )
                return Unit
            }

            15 -> {
                val collapsedPlayerTracker = (this.receiver as ConfigBundle).tracker
                val analytics = (collapsedPlayerTracker.analytics as ValueHolder).value as PlayerAnalytics
                val station = collapsedPlayerTracker.station as FmRadioStream?
                val stationId = station?.id ?: ""
                val stationName = station?.name ?: ""

                // The same payload shape as case 11, with the collapsed player's tracker and its
                // own event name.
                val linkedHashMap = LinkedHashMap<String, Any>()
                linkedHashMap.put("page_type", "object")
                linkedHashMap.put("track_id", stationId)
                linkedHashMap.put("track_name", stationName)
                linkedHashMap.put("device_type", "phone")
                linkedHashMap.put("action_type", "play")
                linkedHashMap.put("_meta", PlayerAnalytics.buildMetaPayload(1, HashMap<String, Any>()))
                analytics.reportEvent("CollapsedPlayer.ActionButton.Showed", linkedHashMap)
                return Unit
            }

            16 -> {
                val view = this.receiver as View
                // API level 30 and above also marks the view for content capture. The session
                // lookup needs level 29 or above, so older devices always get null.
                val i4 = Build.VERSION.SDK_INT
                if (i4 >= 30) {
                    ContentCaptureApi30.setImportantForContentCapture(view, 1)
                }

                var sessionHandle: ContentCaptureSessionHandle? = null
                if (i4 >= 29) {
                    val captureSession: ContentCaptureSession? = ContentCaptureApi29.getContentCaptureSession(view)
                    if (captureSession != null) {
                        // The platform session is wrapped in the compat type together with the
                        // view; a null session from the lookup leaves the result null.
                        sessionHandle = ContentCaptureSessionHandle.toContentCaptureSessionCompat(captureSession, view)
                    }
                }

                return sessionHandle
            }

            17 -> {
                val androidComposeView = this.receiver as AndroidComposeView
                // Focus is cleared only when the view itself or one of its descendants holds it;
                // otherwise the call does nothing.
                if (androidComposeView.isFocused || androidComposeView.hasFocus()) {
                    androidComposeView.clearFocus()
                }

                return Unit
            }

            18 -> {
                // Returns the focus rectangle from fetchFocusRect unchanged.
                return (this.receiver as AndroidComposeView).fetchFocusRect()
            }

            19 -> {
                val receiver = this.receiver as SearchTracker
                val searchViewModel = receiver.viewModel
                var stateFlow: StateCell
                var value: Any?
                var toggled: Boolean
                // Compare-and-set loop: read the current value, compute its negation, and retry
                // while updateState reports failure against the value read. A null read is
                // replaced by NullSurrogate.NULL before it is used as the expected value.
                do {
                    stateFlow = searchViewModel.likedState
                    value = stateFlow.getValue()
                    toggled = !(value as Boolean)
                    val nullSymbol = NullSurrogate.NULL
                    if (value == null) {
                        value = nullSymbol
                    }
                } while (!stateFlow.updateState(value, toggled))

                val reporter = searchViewModel.reporter()
                // The reported action comes from receiver.liked, read after the toggle: true
                // reports Unlike and false reports Like.
                val liked = receiver.liked.getValue() as Boolean
                val action = when (liked) {
                    true -> UserAction.Unlike
                    false -> UserAction.Like
                }
                val itemId = reporter.item.itemId
                PlayerAnalytics.reportScreenAction(reporter.analytics, action, itemId)
                return Unit
            }

            20 -> {
                val receiver = this.receiver as SearchTracker
                val searchViewModel = receiver.viewModel

                // Any earlier refresh job is cancelled before a new one is launched, so refreshJob
                // always holds the job started by the latest call.
                val refreshJob = searchViewModel.refreshJob
                if (refreshJob != null) {
                    refreshJob.cancel(null)
                }
                searchViewModel.refreshJob = CoroutineRunner.launch(
                    searchViewModel.viewModelScope,
                    null,
                    0,
                    RefreshSettingContinuation(searchViewModel, null),
                    3,
                )

                val reporter = searchViewModel.reporter()
                // Pinned reports Unpin and Unpinned reports Pin, so the action names the opposite
                // of the display type read here.
                val currentDisplayType = receiver.displayType.getValue() as DisplayType
                val action = when (currentDisplayType) {
                    is Pinned -> UserAction.Unpin
                    is Unpinned -> UserAction.Pin
                }

                val itemId = reporter.item.itemId
                PlayerAnalytics.reportScreenAction(reporter.analytics, action, itemId)
                return Unit
            }

            else -> {
            }
        }

        // Every caseIndex not matched above reaches this point with a SearchTracker receiver. The
        // stations state is marked as loading, any running load job is cancelled, and a new
        // LoadStationsContinuation job is started.
        val searchViewModel3 = (this.receiver as SearchTracker).viewModel
        val loading = LoadingState
        val stationsState = searchViewModel3.stationsState
        // LoadingState is written before the old job is cancelled and the new one is launched.
        stationsState.updateState(null, loading)
        val loadJob = searchViewModel3.loadJob
        // Cancelling first leaves only the newest load job tracked in loadJob.
        if (loadJob != null) {
            loadJob.cancel(null)
        }

        // The new job replaces the cancelled one, so the next call to this branch can cancel it in
        // turn.
        searchViewModel3.loadJob = CoroutineRunner.launch(
            searchViewModel3.viewModelScope,
            null,
            0,
            LoadStationsContinuation(searchViewModel3, null),
            3,
        )
        return Unit
    }
}
