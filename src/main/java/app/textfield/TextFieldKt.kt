/*
 * Top-level helpers for a text field: selection anchors built from packed offset ranges, TextView
 * layout parameters and baseline or line-height adjustments across API levels, key event
 * translation, action-mode callback wrapping, and small Compose and coroutine utilities.
 * buildTextSelection calls getOffsetForBound once per bound; that function maps an offset through
 * OffsetMapper into a packed range and turns one half of it into an Anchor. resolveCursorOffset
 * separately decides whether an existing anchor is kept, moved to the offset, or recomputed after
 * a selection change. The TextView helpers write padding or line spacing directly, so a later call
 * overwrites the side it touches. unwrapCallback reverses wrapCallback on API 26 and later.
 */
@file:JvmName("TextFieldKt")
@file:JvmMultifileClass

package app.textfield

import android.os.Build
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.graphicsLayer
import android.icu.text.DecimalFormatSymbols
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.pointer.AwaitPointerEventScope as PointerScope
import androidx.compose.ui.input.pointer.PointerEventPass
import app.coroutine.requireNonNegative
import app.media5.parseClassId
import androidx.core.text.PrecomputedTextCompat.Params as TextLayoutParams
import app.textcompat.ModeCallbackWrapper
import app.util.WebPathUtils
import android.widget.TextView as AppTextView
import audio.AudioEffectsUtils
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinClassFinder as ClassFinder
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass as ClassData
import com.yandex.music.core.ui.compose.ModifierUtils
import datasource.DataSourceKeys
import datasource.DefaultDataSource
import fmradio.FmRadioStream
import geometry.DataDispatcher
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.MetadataVersion as JvmMetadataVersion
import kotlin.coroutines.coroutineContext
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.reflect.jvm.internal.impl.metadata.deserialization.NameResolver as StringTable
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import node.FocusNode
import node.findLocal
import node.focusOwnerOf
import pointer.Scope
import ru.yandex.music.data.stores.WebPath.Storage
import section.SectionContent
import selection.Anchor
import selection.OffsetMapper
import selection.SelectionPair
import selection.TextLayoutState
import selection.TextSelectionRequest
import station.ui.StationUiData
import track.options.TrackOptionsController

@Composable
fun PresenterSection(
    stationUiData: StationUiData,
    presenter: TrackOptionsController,
    modifier: Modifier,
) {
    // The callback modifier ignores both of its lambda arguments and only calls handleReturn on
    // the presenter.
    SectionContent.render(
        uiData = stationUiData,
        itemId = presenter,
        modifier = ModifierUtils.withCallback(modifier) { _, _ -> presenter.handleReturn() },
    )
}

@Composable
fun PresenterSectionAlt(
    stationUiData: StationUiData,
    presenter: TrackOptionsController,
    modifier: Modifier,
) {
    // Same shape as PresenterSection, but the callback calls onScrollChanged instead of
    // handleReturn.
    AudioEffectsUtils.Content(
        station = stationUiData,
        presenter = presenter,
        modifier = ModifierUtils.withCallback(modifier) { _, _ -> presenter.onScrollChanged() },
    )
}

fun buildTextSelection(textSelectionRequest: TextSelectionRequest, offsetMapper: OffsetMapper): SelectionPair {
    // When kind() returns 1, both bounds read the opposite half of their mapped range, and the
    // pair is flagged as reversed.
    val reversed = textSelectionRequest.kind() == 1
    val layout = textSelectionRequest.layout as TextLayoutState
    return SelectionPair(
        getOffsetForBound(
            layout = layout,
            isEndSide = reversed,
            isStartSide = true,
            offsetMapper = offsetMapper,
        ),
        getOffsetForBound(
            layout = layout,
            isEndSide = reversed,
            isStartSide = false,
            offsetMapper = offsetMapper,
        ),
        reversed = reversed,
    )
}

fun resolveCursorOffset(
    textSelectionRequest: TextSelectionRequest,
    state: TextLayoutState,
    anchor: Anchor,
): Anchor {
    val isReversed = textSelectionRequest.isReversed
    val endOffset = state.endOffset
    val startOffset = state.startOffset
    val offset = if (isReversed) startOffset else endOffset
    // Both lazies run only in the branches that need them, so a plain case never queries line
    // metrics; NONE is enough because the values stay local to this call.
    val line by lazy(LazyThreadSafetyMode.NONE) {
        state.metrics.lineForOffset(offset)
    }
    val otherOffset = if (isReversed) endOffset else startOffset
    val resolvedAnchor by lazy(LazyThreadSafetyMode.NONE) {
        state.resolveCursorAnchor(
            offset = offset,
            otherOffset = otherOffset,
            textSelectionRequest = textSelectionRequest,
            targetLine = line,
        )
    }

    // The anchor is recomputed when its packed value is not 1, kept when the moving offset already
    // sits on the cursor, and recomputed when the offset is on a different line from the cursor;
    // only the same-line case gets the finer checks below.
    return when {
        anchor.packed != 1L -> {
            resolvedAnchor
        }
        offset == state.cursor -> {
            anchor
        }
        line != state.metrics.lineForOffset(state.cursor) -> {
            resolvedAnchor
        }
        else -> {
            // rangeForLine is passed anchor.offset, so the range is that of the line holding the
            // existing anchor.
            val range = state.metrics.rangeForLine(anchor.offset)
            // The packed range keeps its start in the high 32 bits and its end in the low 32 bits
            val start = (range shr 32).toInt()
            // For example, a packed value of 0x0000000500000009 unpacks to start 5 and end 9.
            val end = (range and 0xffffffffL).toInt()
            // The selection counts as backward when exactly one of these holds: the request is
            // reversed, or the start offset lies after the end offset.
            val isBackward = isReversed xor (startOffset > endOffset)
            // A cursor of -1 means no cursor is recorded; otherwise this checks whether the offset
            // moved past the cursor in the selection's direction.
            if (state.cursor == -1 ||
                offset != state.cursor && (if (isBackward) offset < state.cursor else offset > state.cursor)
            ) {
                // An anchor strictly inside its line is replaced by a plain anchor at the offset;
                // an anchor on the line's start or end is recomputed through resolveCursorAnchor.
                if (anchor.offset != start && anchor.offset != end) {
                    state.anchorAt(offset)
                } else {
                    resolvedAnchor
                }
            } else {
                state.anchorAt(offset)
            }
        }
    }
}

fun getOffsetForBound(
    layout: TextLayoutState,
    isEndSide: Boolean,
    isStartSide: Boolean,
    offsetMapper: OffsetMapper,
): Anchor {
    // The mapper returns a packed range around the chosen offset, with the range start in the high
    // bits and the range end in the low bits.
    val range = offsetMapper.map(
        layout,
        when {
            isStartSide -> layout.startOffset
            else -> layout.endOffset
        },
    )
    // The packed range keeps its start in the high 32 bits and its end in the low 32 bits
    val offset =
        when {
            // The high half (range start) is taken when exactly one flag is set. For a
            // non-reversed selection, the start bound gets the range start and the end bound gets
            // the range end; a reversed selection swaps them.
            isEndSide xor isStartSide -> range shr 32
            else -> range and 0xffffffffL
        }
    return layout.anchorAt(offset = offset.toInt())
}

suspend fun PointerScope.awaitFinal() {
    // Returns at once if nothing is pressed in the current event; otherwise it consumes events in
    // the Final pass until every pointer is released.
    var event = currentEvent
    while (event.changes.any { it.pressed }) {
        event = awaitPointerEvent(PointerEventPass.Final)
    }
}

suspend fun launchInContext(scope: Scope, block: suspend CoroutineScope.() -> Unit) {
    // The caller's context is captured before entering the scope, so the block runs with the
    // caller's context elements rather than the scope's.
    val context = coroutineContext
    scope.awaitInScope {
        withContext(context, block)
    }
}

fun copyWithIndex(anchor: Anchor, layout: TextLayoutState, index: Int): Anchor {
    // The anchor moves to index with its line recomputed for that index, and its packed value is
    // carried over unchanged.
    return Anchor(
        line = layout.metrics.layoutAt(line = index),
        offset = index,
        packed = anchor.packed,
    )
}

fun withColorFilter(modifier: Modifier, shape: Shape): Modifier {
    return modifier.graphicsLayer(
        shape = shape,
        clip = true,
    )
}

fun withNoColorFilter(modifier: Modifier): Modifier {
    return modifier.graphicsLayer(
        clip = true,
    )
}

fun isSameValue(firstValue: Int, secondValue: Int): Boolean {
    return firstValue == secondValue
}

fun ClassFinder.findClassByMetadata(classId: ClassId, jvmMetadataVersion: JvmMetadataVersion): ClassData? {
    // Returns null when the finder finds nothing for the class id at this metadata version.
    return findKotlinClassOrContent(classId, jvmMetadataVersion)?.toKotlinJvmBinaryClass() as ClassData?
}

fun StringTable.getClassIdAt(index: Int): ClassId {
    // The class name and its local-class flag are both read from the same table index.
    return parseClassId(getQualifiedClassName(index), isLocalClassName(index))
}

fun getKeyId(keyEvent: KeyEvent): Long {
    // Wraps the platform key code in a Compose Key and returns that Key's own key code value.
    return Key(keyEvent.keyCode).keyCode
}

fun StringTable.getStringName(index: Int): Name {
    return Name.identifier(getString(index))
}

fun buildTextLayoutParams(textView: AppTextView): TextLayoutParams {
    // On API 28 and later the view already exposes complete metrics params; older versions rebuild
    // them from a copy of the view's paint, so the builder never mutates the view's own paint.
    return if (Build.VERSION.SDK_INT >= 28) {
        TextLayoutParams(textView.textMetricsParams)
    } else {
        val textPaint = TextPaint(textView.paint)
        val textDirectionHeuristicCompat = TextDirectionHeuristics.FIRSTSTRONG_LTR
        // Despite their names, these two hold the view's break strategy and hyphenation frequency,
        // which are passed to the builder unchanged.
        val startPadding = textView.breakStrategy
        val endPadding = textView.hyphenationFrequency
        val anyCompatTextDirectionHeuristic =
            when {
                // Password text is always laid out left to right, whatever the locale.
                textView.transformationMethod is PasswordTransformationMethod -> {
                    TextDirectionHeuristics.LTR
                }
                // When the input class bits (mask 0xf) equal 3, the direction follows the locale's
                // zero digit: right-to-left directionality (1 or 2) gives RTL, anything else gives
                // LTR.
                Build.VERSION.SDK_INT >= 28 && textView.inputType and 0xf == 3 -> {
                    val digitStrings = DecimalFormatSymbols.getInstance(textView.textLocale).digitStrings
                    when (Character.getDirectionality(digitStrings[0].codePointAt(0)).toInt()) {
                        1, 2 -> {
                            TextDirectionHeuristics.RTL
                        }
                        else -> {
                            TextDirectionHeuristics.LTR
                        }
                    }
                }
                else -> {
                    val isRtlLocale = textView.layoutDirection == View.LAYOUT_DIRECTION_RTL
                    // Explicit view text directions map one to one; any other value falls back to
                    // first-strong detection, defaulting to RTL only when the view's layout
                    // direction is RTL.
                    when (textView.textDirection) {
                        View.TEXT_DIRECTION_ANY_RTL -> TextDirectionHeuristics.ANYRTL_LTR
                        View.TEXT_DIRECTION_LTR -> TextDirectionHeuristics.LTR
                        View.TEXT_DIRECTION_RTL -> TextDirectionHeuristics.RTL
                        View.TEXT_DIRECTION_LOCALE -> TextDirectionHeuristics.LOCALE
                        View.TEXT_DIRECTION_FIRST_STRONG_LTR -> textDirectionHeuristicCompat
                        View.TEXT_DIRECTION_FIRST_STRONG_RTL -> TextDirectionHeuristics.FIRSTSTRONG_RTL
                        else -> {
                            if (isRtlLocale) {
                                TextDirectionHeuristics.FIRSTSTRONG_RTL
                            } else {
                                textDirectionHeuristicCompat
                            }
                        }
                    }
                }
            }
        TextLayoutParams.Builder(textPaint)
            .setTextDirection(anyCompatTextDirectionHeuristic)
            .setBreakStrategy(startPadding)
            .setHyphenationFrequency(endPadding)
            .build()
    }
}

fun getKeyActionType(keyEvent: KeyEvent): Int {
    // Down maps to 2, up to 1, and any other action, such as multiple, to 0.
    return when (keyEvent.action) {
        KeyEvent.ACTION_DOWN -> {
            2
        }
        KeyEvent.ACTION_UP -> {
            1
        }
        else -> {
            0
        }
    }
}

suspend fun awaitDataSource(focusNode: FocusNode, dataDispatcher: DataDispatcher) {
    // Attachment is checked again after looking up the focus owner; when the node is detached at
    // that point, no data source is created and nothing is awaited.
    if (focusNode.node.isAttached) {
        val focusOwner = focusNode.focusOwnerOf()
        val dataSource =
            if (focusNode.node.isAttached) {
                // Falls back to a DefaultDataSource for this node when no local source is provided
                // under the key.
                focusNode.findLocal(key = DataSourceKeys.Key) ?: DefaultDataSource(focusNode)
            } else {
                null
            }
        // The dispatcher is passed as a lambda that always returns the same instance.
        dataSource?.awaitData(focusOwner = focusOwner, dispatcher = { dataDispatcher })
    }
}

fun TextView.setFirstBaselineToTop(firstBaselineToTopHeight: Int) {
    requireNonNegative(firstBaselineToTopHeight)
    if (Build.VERSION.SDK_INT >= 28) {
        this.firstBaselineToTopHeight = firstBaselineToTopHeight
    } else {
        // With font padding the metric is top, otherwise ascent; both are negative, measured above
        // the baseline.
        val fontAscent =
            with(paint.fontMetricsInt) {
                when {
                    includeFontPadding -> top
                    else -> ascent
                }
            }
        // Top padding fills the gap from the ascent up to the requested height, e.g. height 40
        // with ascent -30 gives padding 10; when the height does not exceed the ascent, padding is
        // left unchanged.
        if (firstBaselineToTopHeight > abs(fontAscent)) {
            setPadding(
                paddingLeft,
                firstBaselineToTopHeight + fontAscent,
                paddingRight,
                paddingBottom,
            )
        }
    }
}

fun TextView.setLastBaselineToBottom(lastBaselineToBottomHeight: Int) {
    requireNonNegative(lastBaselineToBottomHeight)
    val lineMetricsInt = paint.fontMetricsInt
    // Bottom or descent is positive, measured below the baseline.
    val fontDescent =
        when {
            includeFontPadding -> lineMetricsInt.bottom
            else -> lineMetricsInt.descent
        }
    val bottom = abs(fontDescent)
    // For example, height 20 with descent 6 gives bottom padding 14; a height not above the
    // descent leaves padding untouched.
    if (lastBaselineToBottomHeight > bottom) {
        setPadding(
            paddingLeft,
            paddingTop,
            paddingRight,
            lastBaselineToBottomHeight - fontDescent,
        )
    }
}

fun TextView.setLineHeightCompat(lineHeight: Int) {
    requireNonNegative(lineHeight)
    // getFontMetricsInt(null) returns the font's recommended line spacing; the difference is added
    // as extra spacing (24 requested against 19 adds 5), and it is negative when the request is
    // smaller.
    val lineHeight2 = paint.getFontMetricsInt(null)
    if (lineHeight != lineHeight2) {
        setLineSpacing((lineHeight - lineHeight2).toFloat(), 1.0f)
    }
}

fun pairWith(first: Any?, second: String): Pair<String, Any?> {
    // The order is swapped, so the String argument becomes the pair's first element.
    return Pair(first = second, second = first)
}

fun unwrapCallback(callback: ActionMode.Callback?): ActionMode.Callback? {
    // Only a ModeCallbackWrapper is unwrapped, and only on API 26 or later; any other callback,
    // including null, is returned as is.
    return if (callback is ModeCallbackWrapper && Build.VERSION.SDK_INT >= 26) {
        callback.wrappedCallback
    } else {
        callback
    }
}

fun wrapCallback(callback: ActionMode.Callback?, textView: TextView): ActionMode.Callback? {
    // Wrapping happens only on API 26 and 27, for non-null callbacks that are not already wrapped,
    // so repeated calls never nest wrappers.
    return if (Build.VERSION.SDK_INT in 26..27 && callback !is ModeCallbackWrapper && callback != null) {
        ModeCallbackWrapper(
            callback,
            textView,
        )
    } else {
        callback
    }
}
