package app.lambda

import androidx.compose.ui.focus.b_2
import app.adjust.AdjustRule
import app.anim.ContentTransitionScope
import app.anim.LayeredChild
import app.anim.SizeTransformHolder
import app.anim.SizeTransformRule
import app.bridge.CancelledMarker
import app.bridge.FutureBridge
import app.callbacks.CallbackRegistry
import app.containers.ValueSet
import app.core.AppHelper
import app.coroutines.Launchers
import app.coroutines.PendingResult
import app.dispatch.LooperDispatcher
import app.drawing.GraphicsSettingsNode
import app.drawing.LayerBlockNode
import app.edit.CommitTextOp
import app.edit.DeleteAllOp
import app.edit.DeleteCodePointsOp
import app.edit.DeleteTextOp
import app.edit.EditOp
import app.edit.FinishComposingOp
import app.edit.SetComposingRegionOp
import app.edit.SetComposingTextOp
import app.edit.SetSelectionOp
import app.font.FontRequest
import app.font.FontResolver
import app.font.GenericFamily
import app.font.LoadedTypeface
import app.font.TypefaceFactory
import app.fontcache.TypefaceCache
import app.input.AndroidClipSource
import app.input.KeyboardSession
import app.keys.KeyTypes
import app.layout.LayoutPiece
import app.layout.PlacingScope
import app.lazy.AnimationStopBlock
import app.lazy.DisposeAction
import app.lazy.TrackedItems
import app.menu.MenuBuilder
import app.menu.MenuState
import app.observer.PlayerObserver
import app.playback.PlayerEventHub
import app.playback.PlayerSnapshot
import app.player.InjectionPolicy
import app.pointer.PointerSample
import app.popup.PopupCleanup
import app.popup.PopupHostView
import app.popup.PopupPlacement
import app.runtime.ChangeRecorder
import app.runtime.FrameTicker
import app.runtime.FrameWaiter
import app.runtime.LoopStage
import app.runtime.ObservedValue
import app.runtime.UpdateLoop
import app.runtime.ValueHolder
import app.selection.SelectionController
import app.selection.SelectionMenuAction
import app.serial.DescriptorBuilder
import app.serial.DescriptorKinds
import app.serial.ElementDescriptor
import app.serial.builtins.TextSerializer
import app.serial.core.SealedHierarchySerializer
import app.serial.core.ValueSerializer
import app.session.Coroutines
import app.sql.BoundQuery
import app.sqlite.Database
import app.strings.TextJoin
import app.support.Holder
import app.text.AnimationGroup
import app.text.AnimationSpecs
import app.text.ChildAnimation
import app.text.StateSegment
import app.textfield.KeyInput
import app.textfield.PresenterSection
import app.textrange.SelectionRange
import app.ui.FieldState
import app.ui.HandleMode
import app.ui.KeyCodes
import app.ui.MenuItemKind
import app.unit.LayoutLimits
import app.unit.PixelOffset
import app.unit.PixelSize
import app.util.DescriptorFactory
import app.util.OffsetPacking
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.player.PlaybackException
import timber.log.Timber

/**
 * One-argument lambda whose body is picked by [caseId]; [receiver] and [extra] hold the captured values.
 */
class SwitchLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Fixed at construction, this selects the branch of invoke.
     */
    @JvmField
    val caseId: Int

    @JvmField
    val receiver: Any?

    @JvmField
    val extra: Any?

    constructor(query: BoundQuery, callback: Function1<*, *>) : super(1) {
        // This constructor always selects case 17, so receiver must be the query and extra the
        // callback that receives the compiled statement.
        this.caseId = 17
        this.receiver = query
        this.extra = callback
    }

    /**
     * receiver and extra must have the types the chosen case casts them to, or invoke throws
     * ClassCastException.
     */
    constructor(receiver: Any?, caseId: Int, extra: Any?) : super(1) {
        this.caseId = caseId
        this.receiver = receiver
        this.extra = extra
    }

    /**
     * Stamps the error with the snapshot's position before any observer sees it.
     */
    private fun reportFrameDrop(o: Any?): Any? {
        val detected = o as PlaybackException.FrameDropDetected
        detected.resumePlaybackTimestamp = (receiver as PlayerSnapshot).position
        val observers = (extra as PlayerEventHub).observers
        // Copy under the lock so observers run without holding it.
        val snapshot = synchronized(observers.items as LinkedHashSet<*>) {
            (observers.items as LinkedHashSet<*>).toHashSet()
        }
        // Iterating the copy means observers added or removed during notification do not affect
        // this round. The HashSet copy does not keep insertion order, so observers run in no fixed
        // order, and one observer's exception is logged without stopping the rest.
        for (observer in snapshot) {
            runCatching { (observer as PlayerObserver).onPlaybackError(detected) }
                .exceptionOrNull()
                ?.let { Timber.e(it, "notifyObservers") }
        }
        return Unit
    }

    /**
     * Runs the failure handling while holding receiver's monitor. Receiver must be non-null, or !!
     * throws NullPointerException, and the argument is ignored.
     */
    private fun releaseOnIoError(o: Any?): Any? {
        val registry = extra as CallbackRegistry
        synchronized(receiver!!) {
            registry.onFailure()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        return when (caseId) {
            0 -> {
                // Builds one (item index, constraints) pair per span. Item indices count on from
                // the line's first item, and each span starts at the slot where the previous one
                // ended. For example, spans 2 and 1 with first item 10 give item 10 at slot 0
                // covering 2 slots and item 11 at slot 2 covering 1.
                val lineIndex = (o as Number).toInt()
                val line = (receiver as SpanLayoutProvider).lineConfiguration(lineIndex)
                val spans = line.spans as List<*>
                val result = ArrayList<Pair<Int, LayoutLimits>>(spans.size)
                val size = spans.size
                var itemIndex = line.firstItemIndex
                var startSlot = 0
                for (index in 0 until size) {
                    val span = (spans[index] as ItemSpan).packedValue.toInt()
                    val constraints = (extra as LineConstraintsProvider).childConstraints(startSlot, span)
                    result.add(Pair(itemIndex, LayoutLimits(constraints)))
                    itemIndex++
                    startSlot += span
                }
                result
            }
            1 -> {
                val scope = o as PlacingScope
                val items = receiver as ArrayList<*>
                val size = items.size
                for (index in 0 until size) {
                    val item = items[index] as PositionedItem
                    // Int.MIN_VALUE marks an item whose layout size was never set, so placing it
                    // before position() is rejected.
                    if (item.mainAxisLayoutSize == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = item.placeables
                    val count = placeables.size
                    for (placeableIndex in 0 until count) {
                        val piece = placeables[placeableIndex] as LayoutPiece
                        // The start edge is pulled back by the piece's extent, so a piece counts
                        // as out of view only once its far edge has passed the start.
                        val minOffset = item.minOffset - piece.extent
                        val maxOffset = item.maxOffset
                        var offset = item.offset
                        val key = item.key
                        val animation = item.animator.animationFor(placeableIndex, key)
                        val layer = if (animation != null) {
                            val animated = PixelOffset.add(offset, (animation.placementDelta.value as PixelOffset).packed)
                            // The low 32 bits of a packed offset are read as the main-axis
                            // coordinate, the same half the reverse-layout packing below rewrites.
                            val mainAxis = (offset and 0xffffffffL).toInt()
                            // Stop the move animation once the item is fully outside the visible range.
                            if ((mainAxis <= minOffset && (animated and 0xffffffffL).toInt() <= minOffset ||
                                    mainAxis >= maxOffset && (animated and 0xffffffffL).toInt() >= maxOffset) &&
                                animation.isRunning.value as Boolean
                            ) {
                                // The move animation stops only when the current and the animated
                                // position are both past the same edge. An item animating into
                                // view keeps running.
                                Launchers.launch(animation.scope, null, 0, AnimationStopBlock(animation, null), 3)
                            }
                            offset = animated
                            animation.layer
                        } else {
                            null
                        }
                        // Reverse layout mirrors the main-axis coordinate inside the item's layout
                        // size after the animation delta is added. For example, size 500,
                        // coordinate 100 and extent 50 place the piece at 350.
                        if (item.reverseLayout) {
                            offset = OffsetPacking.pack(
                                (offset shr 32).toInt(),
                                item.mainAxisLayoutSize - (offset and 0xffffffffL).toInt() - piece.extent
                            )
                        }
                        // The visual offset is added after mirroring, so it is never mirrored
                        // itself.
                        val finalOffset = PixelOffset.add(offset, item.visualOffset)
                        if (animation != null) {
                            animation.finalOffset = finalOffset
                        }
                        if (layer != null) {
                            PlacingScope.beforePlace(scope, piece)
                            piece.placeWithLayerAt(PixelOffset.add(finalOffset, piece.offsetCorrection), 0.0f, layer)
                        } else {
                            PlacingScope.place(scope, piece, finalOffset)
                        }
                    }
                }
                (extra as ValueHolder).value
                Unit
            }
            2 -> {
                val tracked = receiver as TrackedItems
                // The entry is removed at once, and the returned disposer is bound to the same
                // tracked items and entry.
                tracked.items.remove(extra)
                DisposeAction(tracked, 0, extra)
            }
            3 -> {
                val event = (o as KeyInput).nativeEvent
                // Only handled in selection mode, and true is returned only when the selection was
                // cleared, so every other key passes on.
                if ((receiver as FieldState).handleMode() == HandleMode.Selection && event.keyCode == 4) {
                    val type = PresenterSection.eventType(event)
                    if (KeyTypes.same(type, 1)) {
                        (extra as SelectionController).deselect(null)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            4 -> {
                val event = (o as KeyInput).nativeEvent
                val device = event.device
                var handled = false
                // D-pad keys from a physical device move focus; the centre key shows the keyboard.
                if (device != null && device.supportsSource(513) && !device.isVirtual &&
                    KeyTypes.same(PresenterSection.eventType(event), 2) && event.source != 257
                ) {
                    if (KeyCodes.matches(19, event)) {
                        handled = (receiver as b_2).d(5)
                    } else if (KeyCodes.matches(20, event)) {
                        handled = (receiver as b_2).d(6)
                    } else if (KeyCodes.matches(21, event)) {
                        handled = (receiver as b_2).d(3)
                    } else if (KeyCodes.matches(22, event)) {
                        handled = (receiver as b_2).d(4)
                    } else if (KeyCodes.matches(23, event)) {
                        val session = (extra as FieldState).inputSession
                        if (session != null) {
                            (session as KeyboardSession).show()
                        }
                        // The centre key reports handled even when no input session exists.
                        handled = true
                    }
                }
                handled
            }
            5 -> DisposeAction(receiver, 1, extra)
            6 -> {
                val match = o as Coroutines
                val start = receiver as Ref.IntRef
                // -1 means no match has been seen yet. Start keeps the first match's start, while
                // end moves to just past each later match. For example, matches 2..4 and 7..9
                // leave start 2 and end 10. Every match yields an empty string.
                if (start.element == -1) {
                    start.element = match.range().first
                }
                (extra as Ref.IntRef).element = match.range().last + 1
                ""
            }
            7 -> {
                val change = o as PointerSample
                val position = change.position
                val adjustment = extra as AdjustRule
                val observer = receiver as AppHelper
                val manager = observer.target as SelectionController
                var consumed = false
                // The selection is updated only when it is enabled, the text is non-empty and a
                // layout exists. Only then is the pointer change consumed, so otherwise it passes
                // on to other handlers.
                if (manager.isEnabled() && manager.value().content.text.length != 0) {
                    val state = manager.fieldState
                    if (state != null && state.layout() != null) {
                        observer.updateSelection(manager.value(), position, false, adjustment)
                        consumed = true
                    }
                }
                if (consumed) {
                    change.consume()
                }
                Unit
            }
            8 -> {
                val menu = o as MenuBuilder
                val manager = receiver as SelectionController
                val collapsed = SelectionRange.isCollapsed(manager.value().selection)
                val editable = manager.editable
                // Cut needs a non-collapsed selection and editable text, while copy needs only a
                // non-collapsed selection.
                val canCut = !collapsed && editable.value as Boolean
                val actions = extra as MenuState
                MenuBuilder.item(menu, MenuItemKind(1), canCut, SelectionMenuAction(actions, manager, 0))
                MenuBuilder.item(menu, MenuItemKind(2), !collapsed, SelectionMenuAction(actions, manager, 1))
                // Paste is offered only for editable text whose primary clip declares a text MIME
                // type. A missing clipboard or clip description disables it.
                val canPaste = if (editable.value as Boolean) {
                    val clipboard = manager.clipboard
                    if (clipboard != null) {
                        val description = (clipboard as AndroidClipSource).manager.primaryClipDescription
                        description?.hasMimeType("text/*") ?: false
                    } else {
                        false
                    }
                } else {
                    false
                }
                MenuBuilder.item(menu, MenuItemKind(3), canPaste, SelectionMenuAction(actions, manager, 2))
                // Select all is hidden only when the selection length already equals the text
                // length.
                val canSelectAll =
                    SelectionRange.length(manager.value().selection) != manager.value().content.text.length
                MenuBuilder.item(menu, MenuItemKind(4), canSelectAll, SelectionMenuAction(actions, manager, 3))
                Unit
            }
            9 -> {
                val resolver = receiver as FontResolver
                val request = extra as FontRequest
                val platform = resolver.platform
                val family = request.family
                // Only a null or generic family is served here, from the platform factory. Any
                // other family throws IllegalStateException.
                val loaded = if (family == null || family is GenericFamily) {
                    val typeface = (platform.target as TypefaceFactory).create(request.weight, request.style)
                    LoadedTypeface(typeface, true)
                } else {
                    null
                }
                if (loaded == null) {
                    throw IllegalStateException("Could not load font")
                }
                loaded
            }
            10 -> {
                val loaded = o as LoadedTypeface
                val holder = receiver as Holder
                val request = extra as FontRequest
                // Cache updates are made under holder.first so they cannot interleave with other
                // code holding that lock. A non-cacheable result removes any earlier entry for the
                // request instead of leaving it stale.
                synchronized(holder.first) {
                    if (loaded.cacheable) {
                        (holder.second as TypefaceCache).put(request, loaded)
                    } else {
                        (holder.second as TypefaceCache).remove(request)
                    }
                }
                Unit
            }
            11 -> {
                val ticker = receiver as FrameTicker
                val waiter = extra as FrameWaiter
                synchronized(ticker.lock) {
                    ticker.waiters.remove(waiter)
                    // The pending count is zeroed only when the last waiter leaves, under the same
                    // lock as the removal, so the two never disagree.
                    if (ticker.waiters.isEmpty()) {
                        ticker.pendingCount.set(0)
                    }
                }
                Unit
            }
            12 -> {
                val registry = receiver as CallbackRegistry
                synchronized(registry.lock) {
                    (registry.waiters as ArrayList<Any?>).remove(extra)
                }
                Unit
            }
            13 -> {
                val cause = o as Throwable?
                val loop = receiver as UpdateLoop
                val runningCause = extra as Throwable?
                synchronized(loop.lock) {
                    // A cancellation cause is never attached, while any other completion cause is
                    // added as suppressed to the running cause. With no running cause, the
                    // completion cause is dropped and closeCause becomes null.
                    if (runningCause != null) {
                        cause?.takeIf { it !is CancellationException }?.let { runningCause.addSuppressed(it) }
                    }
                    loop.closeCause = runningCause
                    loop.stateFlow.swap(null, LoopStage.ShutDown)
                }
                Unit
            }
            14 -> {
                (receiver as ChangeRecorder).record(o)
                val observed = extra as ValueSet?
                observed?.add(o)
                Unit
            }
            15 -> {
                val command = o as EditOp
                // The command identical to receiver is marked with " > ", and the others get three
                // spaces so the lines stay aligned.
                val marker = if ((receiver as EditOp?) === command) " > " else "   "
                val builder = StringBuilder().append(marker)
                val description = when (command) {
                    is CommitTextOp -> TextJoin.appendAndClose(
                        StringBuilder("CommitTextCommand(text.length=")
                            .append(command.text.text.length)
                            .append(", newCursorPosition="),
                        command.newCursorPosition,
                        ')'
                    )
                    is SetComposingTextOp -> TextJoin.appendAndClose(
                        StringBuilder("SetComposingTextCommand(text.length=")
                            .append(command.text.text.length)
                            .append(", newCursorPosition="),
                        command.newCursorPosition,
                        ')'
                    )
                    is SetSelectionOp -> command.toString()
                    is DeleteTextOp -> command.toString()
                    is DeleteCodePointsOp -> command.toString()
                    is SetComposingRegionOp -> command.toString()
                    is FinishComposingOp -> "FinishComposingTextCommand()"
                    is DeleteAllOp -> "DeleteAllCommand()"
                    else -> {
                        // simpleName is null for an anonymous class, hence the fallback label.
                        val name = command::class.simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                }
                builder.append(description).toString()
            }
            16 -> {
                val db = o as Database
                db.execute(receiver as String, extra as Array<Any?>)
                null
            }
            17 -> {
                val db = o as Database
                val query = receiver as BoundQuery
                val statement = db.compile(query.sql)
                val args = query.args
                // Bind positions start at 1.
                args.forEachIndexed { index, _ ->
                    val position = index + 1
                    val value = args[index]
                    // Only null, Long, Double, String and ByteArray values are bound. A value of
                    // any other type, such as an Int, binds nothing at its position.
                    if (value == null) {
                        statement.bindNull(position)
                    } else if (value is Long) {
                        statement.bindLong(position, value)
                    } else if (value is Double) {
                        statement.bindDouble(position, value)
                    } else if (value is String) {
                        statement.bindString(position, value)
                    } else if (value is ByteArray) {
                        statement.bindBlob(position, value)
                    }
                }
                (extra as Function1<Any?, Any?>).invoke(statement)
            }
            18 -> {
                (receiver as LooperDispatcher).handler.removeCallbacks(extra as Runnable)
                Unit
            }
            19 -> {
                val popup = receiver as PopupHostView
                // The placement is set before the refresh so the refresh uses it.
                popup.setPositionProvider(extra as PopupPlacement)
                popup.refreshPosition()
                PopupCleanup()
            }
            20 -> {
                val cause = o as Throwable?
                val bridge = receiver as FutureBridge
                val future = bridge.future
                // A null cause means success. Cancellation is stored as a CancelledMarker value
                // rather than as an exception, and exceptionSet is set only when the future
                // accepted the exception.
                if (cause == null) {
                    future.set((extra as PendingResult).completedValue())
                } else if (cause is CancellationException) {
                    future.set(CancelledMarker(cause))
                } else if (future.setException(cause)) {
                    bridge.exceptionSet = true
                }
                Unit
            }
            21 -> {
                val builder = o as InjectionPolicy
                // A null receiver sets startPosition to null.
                builder.startPosition = receiver as Long?
                val parameters = extra as PlaybackParameters
                builder.additionalParameters = parameters.additionalParameters
                builder.adParameters = parameters.adParameters
                parameters.startQualityConstraint
                builder.playerAnalyticsData = parameters.playerAnalyticsData
                builder.disableAudioFromStart = parameters.disableAudioFromStart
                builder.prepareWithoutInitCodecs = parameters.prepareWithoutInitCodecs
                builder.preferredH264 = parameters.preferredH264
                Unit
            }
            22 -> {
                val builder = o as DescriptorBuilder
                // The descriptor has two elements in this order: "type" as text, then "value" as a
                // contextual descriptor named after the base class. For example, base class Shape
                // gives "kotlinx.serialization.Sealed<Shape>".
                DescriptorBuilder.element(builder, "type", TextSerializer.descriptor)
                val serializer = receiver as SealedHierarchySerializer
                DescriptorBuilder.element(
                    builder,
                    "value",
                    DescriptorFactory.build(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        DescriptorKinds.contextual,
                        arrayOf<ElementDescriptor>(),
                        KeyedLambda(21, extra as Array<ValueSerializer>)
                    )
                )
                builder.annotations = serializer.annotations
                Unit
            }
            23 -> {
                val scope = o as PlacingScope
                val layerBlock = (extra as LayerBlockNode).layerBlock
                PlacingScope.placeWithLayer(scope, receiver as LayoutPiece, 0, 0, layerBlock, 4)
                Unit
            }
            24 -> {
                val scope = o as PlacingScope
                val layerBlock = (extra as GraphicsSettingsNode).layerBlock
                PlacingScope.placeWithLayer(scope, receiver as LayoutPiece, 0, 0, layerBlock, 4)
                Unit
            }
            25 -> reportFrameDrop(o)
            26 -> releaseOnIoError(o)
            27 -> {
                val scope = o as PlacingScope
                val zIndex = (extra as LayeredChild).depth.read()
                val piece = receiver as LayoutPiece
                val origin = OffsetPacking.pack(0, 0)
                PlacingScope.beforePlace(scope, piece)
                piece.placeWithBlockAt(PixelOffset.add(origin, piece.offsetCorrection), zIndex, null)
                Unit
            }
            28 -> {
                val segment = o as StateSegment
                val scope = receiver as ContentTransitionScope
                val initial = segment.initialState()
                val sizes = scope.targetSizeMap
                // A size missing from the map counts as zero.
                val initialSize = sizes.get(initial) as ObservedValue?
                var targetPacked = 0L
                val initialPacked = if (initialSize != null) (initialSize.value as PixelSize).packed else 0L
                val targetSize = sizes.get(segment.targetState()) as ObservedValue?
                if (targetSize != null) {
                    targetPacked = (targetSize.value as PixelSize).packed
                }
                val transform = (extra as SizeTransformHolder).sizeTransform.value as SizeTransformRule?
                if (transform != null) {
                    val spec = transform.specFactory.invoke(PixelSize(initialPacked), PixelSize(targetPacked))
                    // With no transform set, or a transform that yields null, the default spring
                    // is used.
                    if (spec != null) {
                        return spec
                    }
                }
                AnimationSpecs.springWithDefaults(0.0f, 0.0f, null, 7)
            }
            else -> {
                // Any caseId outside 0 through 28 lands here. The child is registered and the
                // group marked active, and the returned disposer is bound to the same group and
                // child.
                val group = receiver as AnimationGroup
                val child = extra as ChildAnimation
                group.children.add(child)
                group.active.value = true
                DisposeAction(group, 2, child)
            }
        }
    }
}
