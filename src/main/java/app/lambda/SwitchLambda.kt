/*
 * Implements one function object with a single argument, whose behaviour is chosen by an integer
 * case number fixed at construction; two captured values are stored alongside that number. Each
 * call to invoke casts the argument and both captured values to the types that case expects and
 * runs that case's body, so a value of the wrong type makes a cast throw. The cases cover
 * lazy-grid line measurement and item placement, text-field key, pointer and context-menu
 * handling, font resolution and caching, frame-clock and recomposer bookkeeping, edit-command log
 * lines, SQLite execution, coroutine-future completion, player parameter copying, sealed-class
 * descriptor building and animation setup. Several cases return a DisposableEffectResult whose
 * dispose action undoes what the case did, and the cases that take locks synchronize on a lock
 * exposed by a captured value. The object holds no mutable state of its own: everything it changes
 * lives in the captured values or the argument.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.lambda

import androidx.compose.foundation.lazy.grid.GridItemSpan as ItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridMeasuredLineProvider as LineConstraintsProvider
import androidx.compose.foundation.lazy.grid.LazyGridSpanLayoutProvider as SpanLayoutProvider
import androidx.compose.foundation.text.HandleState as HandleMode
import androidx.compose.foundation.text.LegacyTextFieldState as FieldState
import androidx.compose.foundation.text.selection.SelectionAdjustment as AdjustRule
import androidx.compose.foundation.text.selection.TextFieldSelectionManager as SelectionController
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.key.KeyEvent as KeyInput
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.CommitTextCommand as CommitTextOp
import androidx.compose.ui.text.input.DeleteAllCommand as DeleteAllOp
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand as DeleteTextOp
import androidx.compose.ui.text.input.DeleteSurroundingTextInCodePointsCommand as DeleteCodePointsOp
import androidx.compose.ui.text.input.EditCommand as EditOp
import androidx.compose.ui.text.input.FinishComposingTextCommand as FinishComposingOp
import androidx.compose.ui.text.input.SetComposingRegionCommand as SetComposingRegionOp
import androidx.compose.ui.text.input.SetComposingTextCommand as SetComposingTextOp
import androidx.compose.ui.text.input.SetSelectionCommand as SetSelectionOp
import androidx.compose.ui.text.input.TextInputSession as KeyboardSession
import androidx.compose.ui.unit.Constraints as LayoutLimits
import androidx.compose.ui.unit.IntOffset as PixelOffset
import androidx.compose.ui.unit.IntSize as PixelSize
import androidx.compose.ui.layout.Placeable as LayoutPiece
import androidx.compose.ui.layout.Placeable.PlacementScope as PlacingScope
import androidx.compose.ui.graphics.BlockGraphicsLayerModifier as LayerBlockNode
import androidx.compose.ui.graphics.SimpleGraphicsLayerModifier as GraphicsSettingsNode
import androidx.compose.ui.window.PopupLayout as PopupHostView
import androidx.compose.ui.window.PopupPositionProvider as PopupPlacement
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State as ObservedValue
import androidx.compose.animation.AnimatedContentTransitionScopeImpl as ContentTransitionScope
import androidx.compose.animation.SizeTransform as SizeTransformRule
import androidx.compose.animation.core.Transition.Segment as StateSegment
import androidx.compose.animation.core.spring
import androidx.compose.ui.input.pointer.PointerInputChange as PointerSample
import kotlinx.serialization.builtins.serializer
import androidx.compose.animation.ContentTransform as LayeredChild
import androidx.compose.animation.core.InfiniteTransition as AnimationGroup
import androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState as ChildAnimation
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder as TrackedItems
import androidx.compose.foundation.contextmenu.ContextMenuScope as MenuBuilder
import androidx.compose.foundation.contextmenu.ContextMenuState as MenuState
import androidx.compose.foundation.text.TextContextMenuItems as MenuItemKind
import androidx.compose.foundation.text.TextItem
import androidx.compose.ui.platform.AndroidClipboardManager as AndroidClipSource
import androidx.compose.ui.text.caches.LruCache as TypefaceCache
import androidx.compose.ui.text.font.FontFamilyResolverImpl as FontResolver
import androidx.compose.ui.text.font.GenericFontFamily as GenericFamily
import androidx.compose.ui.text.font.PlatformTypefaces as TypefaceFactory
import androidx.compose.ui.text.font.TypefaceRequest as FontRequest
import androidx.compose.ui.text.font.TypefaceRequestCache as Holder
import androidx.compose.ui.text.font.TypefaceResult.Immutable as LoadedTypeface
import androidx.collection.MutableScatterSet as ValueSet
import androidx.compose.runtime.BroadcastFrameClock as FrameTicker
import androidx.compose.runtime.BroadcastFrameClock.FrameAwaiter as FrameWaiter
import androidx.compose.runtime.ControlledComposition as ChangeRecorder
import androidx.compose.runtime.Latch as CallbackRegistry
import androidx.compose.runtime.Recomposer as UpdateLoop
import androidx.room.AutoClosingRoomOpenHelper.AutoClosingSupportSqliteStatement as BoundQuery
import kotlinx.coroutines.Deferred as PendingResult
import kotlinx.coroutines.android.HandlerContext as LooperDispatcher
import kotlinx.coroutines.guava.Cancelled as CancelledMarker
import kotlinx.coroutines.guava.JobListenableFuture as FutureBridge
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder as DescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor as ElementDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.KSerializer as ValueSerializer
import kotlinx.serialization.SealedClassSerializer as SealedHierarchySerializer
import androidx.sqlite.db.SupportSQLiteDatabase as Database
import app.callbacks.FailureCallback
import app.core.AppHelper
import coroutines.CoroutineRunner as Launchers
import app.lazy.AnimationStopBlock
import app.lazy.DisposeAction
import app.playback3.PlayerEventListener as PlayerObserver
import player.ExoVideoPlayer as PlayerEventHub
import player.Listener as PlayerSnapshot
import app.playback.data.Node2 as InjectionPolicy
import androidx.compose.runtime.State as ValueHolder
import app.ui2.packInts
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ru.yandex.video.data.PlaybackParameters
import ru.yandex.video.player.PlaybackException
import timber.log.Timber

/** The packed sum of two packed offsets, as IntOffset's plus gives it. */
private fun PixelOffset.Companion.add(a: Long, b: Long): Long = (PixelOffset(a) + PixelOffset(b)).packedValue

/**
 * One-argument lambda whose body is picked by [caseId]; [receiver] and [extra] hold the captured values.
 */
class SwitchLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Fixed at construction and selects the branch taken by invoke; any number not listed there
     * goes to the final else branch.
     */
    @JvmField
    val caseId: Int

    /**
     * First captured value, whose expected type depends on caseId; it may be null only where the
     * branch casts it to a nullable type, as in cases 15 and 21.
     */
    @JvmField
    val receiver: Any?

    @JvmField
    val extra: Any?

    constructor(query: BoundQuery, callback: Function1<*, *>) : super(1) {
        // This constructor always selects case 17, so invoke compiles query.sql against the
        // database it is given, binds query.binds and hands the statement to callback.
        this.caseId = 17
        this.receiver = query
        this.extra = callback
    }

    /**
     * caseId picks the branch of invoke, and receiver and extra must have the types that branch
     * casts them to.
     */
    constructor(receiver: Any?, caseId: Int, extra: Any?) : super(1) {
        this.caseId = caseId
        this.receiver = receiver
        this.extra = extra
    }

    /**
     * Stamps the frame-drop error with the player position read from receiver, then delivers it to
     * each observer registered on extra; an observer that throws is logged and does not stop
     * delivery to the rest.
     */
    private fun reportFrameDrop(o: Any?): Any? {
        val detected = o as PlaybackException.FrameDropDetected
        detected.resumePlaybackTimestamp = (receiver as PlayerSnapshot).position
        val observers = (extra as PlayerEventHub).observers
        // Copy under the lock so observers run without holding it.
        val snapshot = synchronized(observers.items as LinkedHashSet<*>) {
            (observers.items as LinkedHashSet<*>).toHashSet()
        }
        // The snapshot is a HashSet, so delivery order need not match the order in which observers
        // were added.
        for (observer in snapshot) {
            runCatching { (observer as PlayerObserver).onError(detected) }
                .exceptionOrNull()
                ?.let { Timber.e(it, "notifyObservers") }
        }
        return Unit
    }

    /**
     * Ignores its argument and runs the failure callback while holding receiver's monitor, which
     * serializes it with other code that synchronizes on the same object; a null receiver makes
     * the !! throw.
     */
    private fun releaseOnIoError(o: Any?): Any? {
        val registry = extra as FailureCallback
        synchronized(receiver!!) {
            registry.onFailure()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Each branch returns the value its caller expects, and branches that exist only for their
        // effects return Unit.
        return when (caseId) {
            // Turns a line index into one (item index, child constraints) pair per item on that
            // line. Items are numbered from firstItemIndex, and each one starts at the slot after
            // the previous span ends. For spans 2, 1, 1 and firstItemIndex 10 the pairs are (10,
            // slots 0-1), (11, slot 2) and (12, slot 3).
            0 -> {
                val lineIndex = (o as Number).toInt()
                val line = (receiver as SpanLayoutProvider).getLineConfiguration(lineIndex)
                val spans = line.spans as List<*>
                val result = ArrayList<Pair<Int, LayoutLimits>>(spans.size)
                val size = spans.size
                var itemIndex = line.firstItemIndex
                var startSlot = 0
                for (index in 0 until size) {
                    // The span count is the low 32 bits of packedValue, taken by toInt.
                    val span = (spans[index] as ItemSpan).packedValue.toInt()
                    val constraints = (extra as LineConstraintsProvider).childConstraints(startSlot, span)
                    result.add(Pair(itemIndex, constraints))
                    itemIndex++
                    startSlot += span
                }
                result
            }
            1 -> {
                // Places every measured item's placeables in list order, applying any placement
                // animation, then reverse-layout mirroring, then the item's visual offset.
                val scope = o as PlacingScope
                val items = receiver as ArrayList<*>
                val size = items.size
                for (index in 0 until size) {
                    val item = items[index] as PositionedItem
                    // Int.MIN_VALUE marks an item whose position has not been set yet, so trying
                    // to place it is rejected.
                    if (item.mainAxisLayoutSize == Int.MIN_VALUE) {
                        throw IllegalArgumentException("position() should be called first")
                    }
                    val placeables = item.placeables
                    val count = placeables.size
                    for (placeableIndex in 0 until count) {
                        val piece = placeables[placeableIndex] as LayoutPiece
                        // minOffset is lowered by the placeable's extent, so an item counts as
                        // outside only once its trailing edge has passed the start.
                        val minOffset = item.minOffset - item.extent(piece)
                        val maxOffset = item.maxOffset
                        var offset = item.offset
                        val key = item.key
                        // animationFor can return null for a placeable with no animation; that
                        // placeable is then placed without a layer at its plain offset.
                        val animation = item.animator.animationFor(placeableIndex, key)
                        val layer = if (animation != null) {
                            // The animated position adds placementDelta to the resting offset, and
                            // the check below compares both positions on the main axis, which is
                            // the low 32 bits.
                            val animated = PixelOffset.add(offset, (animation.placementDelta.value as PixelOffset).packedValue)
                            val mainAxis = (offset and 0xffffffffL).toInt()
                            // Stop the move animation once the item is fully outside the visible range.
                            if ((mainAxis <= minOffset && (animated and 0xffffffffL).toInt() <= minOffset ||
                                    mainAxis >= maxOffset && (animated and 0xffffffffL).toInt() >= maxOffset) &&
                                animation.isRunning.value as Boolean
                            ) {
                                // The stop is launched in the animation's own scope instead of
                                // being awaited, so this placement pass does not wait on it.
                                Launchers.launch(animation.scope, null, 0, AnimationStopBlock(animation, null), 3)
                            }
                            offset = animated
                            animation.layer
                        } else {
                            null
                        }
                        // Reverse layout keeps the high 32 bits and mirrors the main axis inside
                        // mainAxisLayoutSize. With size 1000, main-axis offset 100 and extent 50,
                        // the new main-axis value is 1000 - 100 - 50 = 850.
                        if (item.reverseLayout) {
                            offset = packInts(
                                (offset shr 32).toInt(),
                                item.mainAxisLayoutSize - (offset and 0xffffffffL).toInt() - item.extent(piece)
                            )
                        }
                        // visualOffset is added after mirroring, so it is not mirrored itself, and
                        // the animation is told this final position.
                        val finalOffset = PixelOffset.add(offset, item.visualOffset)
                        if (animation != null) {
                            animation.finalOffset = finalOffset
                        }
                        if (layer != null) {
                            scope.run { piece.placeWithLayer(PixelOffset(finalOffset), layer, 0.0f) }
                        } else {
                            scope.run { piece.place(PixelOffset(finalOffset)) }
                        }
                    }
                }
                (extra as ValueHolder<*>).value
                // The state in extra is read just above and its value discarded; a State read
                // inside placement makes Compose run placement again when that state changes.
                Unit
            }
            2 -> {
                // Takes extra out of previouslyComposedKeys while the effect is active and puts it
                // back on dispose, so the key is absent only while its content is composed.
                val tracked = receiver as TrackedItems
                tracked.previouslyComposedKeys.remove(extra)
                DisposableEffectScope().onDispose { tracked.previouslyComposedKeys.add(extra as Any) }
            }
            3 -> {
                val event = (o as KeyInput).nativeKeyEvent
                // Consumes a key-up of key code 4 only while the field's handles are in Selection
                // mode, and clears the selection when it does; the matching key-down and every
                // other key return false, so they go on to other handlers.
                if ((receiver as FieldState).handleState == HandleMode.Selection && event.keyCode == 4) {
                    val type = KeyInput(event).type
                    if (type == KeyEventType.KeyUp) {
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
                val event = (o as KeyInput).nativeKeyEvent
                val device = event.device
                var handled = false
                // D-pad keys from a physical device move focus; the centre key shows the keyboard.
                if (device != null && device.supportsSource(513) && !device.isVirtual &&
                    KeyInput(event).type == KeyEventType.KeyDown && event.source != 257
                ) {
                    // Key codes 19 to 22 map in order to Up, Down, Left and Right. handled takes
                    // whatever moveFocus reports, so a move with no target leaves the event
                    // unhandled.
                    if (event.keyCode == 19) {
                        handled = (receiver as FocusManager).moveFocus(FocusDirection.Up)
                    } else if (event.keyCode == 20) {
                        handled = (receiver as FocusManager).moveFocus(FocusDirection.Down)
                    } else if (event.keyCode == 21) {
                        handled = (receiver as FocusManager).moveFocus(FocusDirection.Left)
                    } else if (event.keyCode == 22) {
                        handled = (receiver as FocusManager).moveFocus(FocusDirection.Right)
                    } else if (event.keyCode == 23) {
                        // Code 23 counts as handled even with no input session, when there is no
                        // keyboard to show.
                        val session = (extra as FieldState).inputSession
                        if (session != null) {
                            (session as KeyboardSession).showSoftwareKeyboard()
                        }
                        handled = true
                    }
                }
                handled
            }
            // Builds a DisposeAction from both captured values with case 1 and ignores the call's
            // argument.
            5 -> DisposeAction(receiver, 1, extra)
            6 -> {
                // Across repeated calls, records the span from the first match's start to the last
                // match's end, and returns an empty string for each match. With matches at 3..5
                // and then 9..10, start keeps 3 and end finishes at 11. start must be -1
                // beforehand, or the first match's start is not taken.
                val match = o as MatchResult
                val start = receiver as Ref.IntRef
                if (start.element == -1) {
                    start.element = match.range.first
                }
                (extra as Ref.IntRef).element = match.range.last + 1
                ""
            }
            7 -> {
                // Drags the selection to the pointer position using extra's adjustment only when
                // the manager is enabled, its text is not empty and a text layout exists. The
                // change is consumed only in that case, so moves it ignores stay visible to other
                // handlers.
                val change = o as PointerSample
                val position = change.position
                val adjustment = extra as AdjustRule
                val observer = receiver as AppHelper
                val manager = observer.delegate as SelectionController
                var consumed = false
                if (manager.enabled && manager.value.text.length != 0) {
                    val state = manager.state
                    if (state != null && state.layoutResult != null) {
                        observer.updateSelection(manager.value, position, false, adjustment)
                        consumed = true
                    }
                }
                if (consumed) {
                    change.consume()
                }
                Unit
            }
            8 -> {
                // Adds Cut, Copy, Paste and Select All in that order, each enabled by its own
                // check. Cut needs a non-collapsed selection in an editable field, while Copy
                // needs only a non-collapsed selection.
                val menu = o as MenuBuilder
                val manager = receiver as SelectionController
                val collapsed = manager.value.selection.collapsed
                val editable = manager.editable
                val canCut = !collapsed && editable
                val actions = extra as MenuState
                menu.TextItem(actions, MenuItemKind.Cut, canCut) { manager.cut() }
                menu.TextItem(actions, MenuItemKind.Copy, !collapsed) { manager.copy() }
                // Paste is enabled only when the field is editable and the platform clipboard's
                // primary clip description reports a text MIME type; having no clipboard or no
                // clip leaves it disabled.
                val canPaste = if (editable) {
                    val clipboard = manager.clipboardManager
                    if (clipboard != null) {
                        val description = (clipboard as AndroidClipSource).clipboardManager.primaryClipDescription
                        description?.hasMimeType("text/*") ?: false
                    } else {
                        false
                    }
                } else {
                    false
                }
                menu.TextItem(actions, MenuItemKind.Paste, canPaste) { manager.paste() }
                // Select All is disabled once the selection already covers the whole text, for
                // example 5 of 5 characters.
                val canSelectAll =
                    manager.value.selection.length != manager.value.text.length
                menu.TextItem(actions, MenuItemKind.SelectAll, canSelectAll) { manager.selectAll() }
                Unit
            }
            9 -> {
                // Resolves only a null or generic font family, to the platform default typeface
                // for the request's weight and style, marked cacheable; any other family makes
                // this case throw.
                val resolver = receiver as FontResolver
                val request = extra as FontRequest
                val platform = resolver.platformFamilyTypefaceAdapter
                val family = request.fontFamily
                val loaded = if (family == null || family is GenericFamily) {
                    val typeface = (platform.platformTypefaceResolver as TypefaceFactory).createDefault(request.fontWeight, request.fontStyle)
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
                // Under the holder's lock, a cacheable result is stored for its request, and a
                // non-cacheable one removes any earlier entry, so no older result stays cached for
                // that request.
                val loaded = o as LoadedTypeface
                val holder = receiver as Holder
                val request = extra as FontRequest
                synchronized(holder.lock) {
                    if (loaded.cacheable) {
                        (holder.resultCache as TypefaceCache<FontRequest, Any>).put(request, loaded)
                    } else {
                        (holder.resultCache as TypefaceCache<FontRequest, Any>).remove(request)
                    }
                }
                Unit
            }
            11 -> {
                // Removes the waiter under the clock's lock and resets the has-awaiters flag to 0
                // when the last one leaves; doing both inside the lock keeps the flag in step with
                // the list.
                val ticker = receiver as FrameTicker
                val waiter = extra as FrameWaiter<*>
                synchronized(ticker.lock) {
                    ticker.awaiters.remove(waiter)
                    if (ticker.awaiters.isEmpty()) {
                        ticker.hasAwaitersUnlocked.set(0)
                    }
                }
                Unit
            }
            12 -> {
                // Drops extra from the latch's awaiter list under its lock; removing an entry that
                // is not there changes nothing.
                val registry = receiver as CallbackRegistry
                synchronized(registry.lock) {
                    (registry.awaiters as MutableList<Any?>).remove(extra)
                }
                Unit
            }
            13 -> {
                // Records runningCause as closeCause and moves the loop to ShutDown, both under
                // stateLock. A completion cause that is not a cancellation is attached to
                // runningCause as suppressed. When runningCause is null, cause is not recorded and
                // closeCause becomes null.
                val cause = o as Throwable?
                val loop = receiver as UpdateLoop
                val runningCause = extra as Throwable?
                synchronized(loop.stateLock) {
                    if (runningCause != null) {
                        cause?.takeIf { it !is CancellationException }?.let { runningCause.addSuppressed(it) }
                    }
                    loop.closeCause = runningCause
                    loop._state.value = UpdateLoop.State.ShutDown
                }
                Unit
            }
            // Reports the written object to the composition, then also adds it to the set in extra
            // when that set is not null.
            14 -> {
                (receiver as ChangeRecorder).recordWriteOf(o as Any)
                val observed = extra as ValueSet<Any?>?
                observed?.add(o)
                Unit
            }
            15 -> {
                // Formats one edit command as a log line. The prefix is " > " when the command is
                // the same instance as receiver and three spaces otherwise. Commit and composing
                // text appear only as a length, so their characters are not written out, for
                // example CommitTextCommand(text.length=3, newCursorPosition=1).
                val command = o as EditOp
                val marker = if ((receiver as EditOp?) === command) " > " else "   "
                val builder = StringBuilder().append(marker)
                val description = when (command) {
                    is CommitTextOp ->
                        StringBuilder("CommitTextCommand(text.length=")
                            .append(command.text.length)
                            .append(", newCursorPosition=")
                            .append(command.newCursorPosition).append(')').toString()
                    is SetComposingTextOp ->
                        StringBuilder("SetComposingTextCommand(text.length=")
                            .append(command.text.length)
                            .append(", newCursorPosition=")
                            .append(command.newCursorPosition).append(')').toString()
                    is SetSelectionOp -> command.toString()
                    is DeleteTextOp -> command.toString()
                    is DeleteCodePointsOp -> command.toString()
                    is SetComposingRegionOp -> command.toString()
                    is FinishComposingOp -> "FinishComposingTextCommand()"
                    is DeleteAllOp -> "DeleteAllCommand()"
                    else -> {
                        // A class with no simple name, such as an anonymous object, is shown with
                        // a placeholder instead.
                        val name = command::class.simpleName
                        "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
                    }
                }
                builder.append(description).toString()
            }
            16 -> {
                // Runs receiver as SQL with extra as its bind arguments and returns null.
                val db = o as Database
                db.execSQL(receiver as String, extra as Array<Any?>)
                null
            }
            17 -> {
                // Compiles the query's SQL against the given database, binds its arguments and
                // returns whatever extra returns for the statement.
                val db = o as Database
                val query = receiver as BoundQuery
                val statement = db.compileStatement(query.sql)
                val args = query.binds
                // Bind positions start at 1.
                args.forEachIndexed { index, _ ->
                    val position = index + 1
                    val value = args[index]
                    // Only null, Long, Double, String and ByteArray values get a bind call; a
                    // value of any other type leaves its position unbound.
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
            // Removes the runnable in extra from the dispatcher's handler queue; one that was
            // never posted there is simply not found.
            18 -> {
                (receiver as LooperDispatcher).handler.removeCallbacks(extra as Runnable)
                Unit
            }
            19 -> {
                // Applies the new position provider and repositions the popup at once; the
                // returned dispose action does nothing.
                val popup = receiver as PopupHostView
                popup.positionProvider = extra as PopupPlacement
                popup.updatePosition()
                DisposableEffectScope().onDispose {}
            }
            20 -> {
                // Maps a job's completion onto the future. Normal completion copies the deferred's
                // value, cancellation stores a Cancelled marker as the value, and any other
                // failure sets the exception. auxFutureIsFailed is flagged only when setException
                // reports that it took effect.
                val cause = o as Throwable?
                val bridge = receiver as FutureBridge<Any?>
                val future = bridge.auxFuture
                if (cause == null) {
                    // getCompleted is reached only when cause is null, which means the job
                    // completed normally and has a value.
                    future.set((extra as PendingResult<Any?>).getCompleted())
                } else if (cause is CancellationException) {
                    future.set(CancelledMarker(cause))
                } else if (future.setException(cause)) {
                    bridge.auxFutureIsFailed = true
                }
                Unit
            }
            21 -> {
                // Copies the position from receiver and the player options from extra's
                // PlaybackParameters onto the builder passed in.
                val builder = o as InjectionPolicy
                builder.position = receiver as Long?
                val parameters = extra as PlaybackParameters
                builder.extras = parameters.additionalParameters
                builder.adParameters = parameters.adParameters
                parameters.startQualityConstraint
                builder.playerAnalyticsData = parameters.playerAnalyticsData
                builder.disableAudioFromStart = parameters.disableAudioFromStart
                builder.prepareWithoutInitCodecs = parameters.prepareWithoutInitCodecs
                builder.preferredH264 = parameters.preferredH264
                Unit
            }
            22 -> {
                // Builds a two-element descriptor: a string "type" and a contextual "value" named
                // after the base class. The "value" element holds one element per subclass
                // serializer in extra, keyed by that subclass's serial name. A base class Shape
                // gives the name kotlinx.serialization.Sealed<Shape>. The serializer's annotations
                // are copied last.
                val builder = o as DescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                val serializer = receiver as SealedHierarchySerializer<*>
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL,
                        *arrayOf<ElementDescriptor>(),
                        builder = { (extra as Array<ValueSerializer<*>>).forEach { element(it.descriptor.serialName, it.descriptor) } }
                    )
                )
                builder.annotations = serializer._annotations
                Unit
            }
            23 -> {
                // Places receiver at the origin with zIndex 0 inside a layer set up by the node's
                // layerBlock, which is read at the moment of placement.
                val scope = o as PlacingScope
                val layerBlock = (extra as LayerBlockNode).layerBlock
                scope.run { (receiver as LayoutPiece).placeWithLayer(0, 0, 0f, layerBlock) }
                Unit
            }
            24 -> {
                // Places receiver the same way as case 23, but takes layerBlock from a simple
                // graphics-layer node.
                val scope = o as PlacingScope
                val layerBlock = (extra as GraphicsSettingsNode).layerBlock
                scope.run { (receiver as LayoutPiece).placeWithLayer(0, 0, 0f, layerBlock) }
                Unit
            }
            // Cases 25 and 26 hand the argument to the private helpers above.
            25 -> reportFrameDrop(o)
            26 -> releaseOnIoError(o)
            27 -> {
                // Places receiver at the origin with the target content's zIndex, so stacking
                // follows the transform's setting.
                val scope = o as PlacingScope
                val zIndex = (extra as LayeredChild).targetContentZIndex
                val piece = receiver as LayoutPiece
                scope.run { piece.place(0, 0, zIndex) }
                Unit
            }
            28 -> {
                // Chooses the size animation spec for a transition segment from the sizes recorded
                // for its initial and target states; a state with no recorded size counts as
                // packed value 0. When there is no size transform, or it gives no spec, a default
                // spring is returned.
                val segment = o as StateSegment<Any?>
                val scope = receiver as ContentTransitionScope<Any?>
                val initial = segment.initialState
                val sizes = scope.targetSizeMap
                val initialSize = sizes.get(initial) as ObservedValue<PixelSize>?
                var targetPacked = 0L
                val initialPacked = if (initialSize != null) initialSize.value.packedValue else 0L
                val targetSize = sizes.get(segment.targetState) as ObservedValue<PixelSize>?
                if (targetSize != null) {
                    targetPacked = targetSize.value.packedValue
                }
                val transform = (extra as ContentTransitionScope<*>.SizeModifier).sizeTransform.value as SizeTransformRule?
                if (transform != null) {
                    val spec = transform.createAnimationSpec(PixelSize(initialPacked), PixelSize(targetPacked))
                    if (spec != null) {
                        return spec
                    }
                }
                spring<PixelSize>()
            }
            else -> {
                // Any other caseId adds extra's animation to the infinite transition while the
                // effect lasts and removes it on dispose.
                val group = receiver as AnimationGroup
                val child = extra as ChildAnimation<*, *>
                group.addAnimation(child)
                DisposableEffectScope().onDispose { group.removeAnimation(child) }
            }
        }
    }
}
