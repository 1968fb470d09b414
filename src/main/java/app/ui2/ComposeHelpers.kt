/*
 * Gathers static helpers for the app's UI. renderPresenter collects a presenter's state and, for a
 * ThumbnailUiState, hands it to renderContent, which fills a ContentScaffold with three scaled
 * boxes and a circular toggle button. Other helpers search a LayoutNode's modifier chain for
 * semantics nodes, build MetricBucket ranges, measure ellipsis offsets on Android text lines,
 * combine coroutine context elements, and create a preferences DataStore delegate. The file-level
 * suppression lets the node searches read Compose internals such as LayoutNode.nodes, kindSet and
 * aggregateChildKindSet.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.ui2

import android.graphics.Paint
import android.text.Layout
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.semantics.SemanticsNode
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import android.content.Context
import com.music.radio.R
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.properties.ReadOnlyProperty
import presenters.ThumbnailPresenter as ComponentHolder
import app.di2.TypeSpec
import app.layout.ContentScaffold
import app.thumbnail.NoThumbnail
import app.thumbnail.ThumbnailUiState
import app.ui.compat.ComposeUtils
import app.search.SearchUiUtils
import app.icon.ToggleIcon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import stats.MetricBucket
import stats.MetricRegistry

/**
 * Subclasses pass kind. Only the value 7 changes behaviour: toString becomes the qualified class
 * name and hashCode becomes that string's hash, so all kind-7 instances of one subclass hash
 * alike.
 */
abstract class ComposeHelpers(
    @JvmField val kind: Int,
) {
    companion object {
        @JvmStatic
        @Composable
        fun renderPresenter(presenter: ComponentHolder, modifier: Modifier) {
            val background = ComposeUtils.resolveThemedColor(2131099687, 2131099688)
            Box(
                // The card fills the screen inside the navigation and status bar insets.
                modifier = modifier.background(background).fillMaxSize().navigationBarsPadding().statusBarsPadding(),
            ) {
                // Each emission of presenter.scope recomposes this Box. Because this when is a
                // statement without else, a state that is neither NoThumbnail nor a
                // ThumbnailUiState also draws nothing.
                val state = presenter.scope.collectAsState()
                when (val s = state.value) {
                    NoThumbnail -> Unit
                    is ThumbnailUiState -> renderContent(s, presenter)
                }
            }
        }

        @JvmStatic
        @Composable
        fun renderIconButton(
            enabled: Boolean,
            onClick: () -> Unit,
            onLongClick: () -> Unit,
            modifier: Modifier = Modifier,
        ) {
            // With the key Unit, this runs onLongClick once, when the button enters composition.
            // It does not run on a long press, and it does not run again on recomposition even if
            // a different lambda is passed.
            LaunchedEffect(Unit) { onLongClick() }
            // remember keeps one interaction source across recompositions, so the ripple's press
            // state is not lost when the button recomposes.
            val interactionSource = remember { MutableInteractionSource() }
            // Modifier order matters. clip comes first so the ripple is drawn inside the circle.
            // The background follows size, so it fills the whole 64dp circle. The 8dp padding
            // comes last and leaves 48dp for the icon.
            val contentModifier = modifier
                .clip(CircleShape)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(
                        color = ComposeUtils.resolveThemedColor(R.color.md_theme_primary_highContrast, R.color.md_theme_primaryFixed),
                    ),
                    onClick = onClick,
                )
                .size(64.dp)
                .background(ComposeUtils.resolveThemedColor(R.color.md_theme_primaryFixed, R.color.md_theme_primary_highContrast))
                .padding(8.dp)
            // The tint uses the same colour pair as the ripple, and the background uses that pair
            // reversed, so the icon stands out against its circle.
            val iconTint = ComposeUtils.resolveThemedColor(R.color.md_theme_primary_highContrast, R.color.md_theme_primaryFixed)
            ToggleIcon(
                enabled,
                2131231115,
                2131231113,
                stringResource(R.string.md3_search_search_hint),
                stringResource(R.string.accessibility_search),
                iconTint,
                contentModifier,
            )
        }

        @JvmStatic
        @Composable
        fun renderAnimatedBox(visible: Boolean, state: ThumbnailUiState, modifier: Modifier) {
            val scale = if (visible) 1.0f else 0.9f
            // When visible changes, the animation moves from the current value toward the new
            // target. For example, true to false shrinks the scale from 1.0 to 0.9 instead of
            // jumping.
            val animatedScale = animateFloatAsState(targetValue = scale, label = "animated scale")
            val boxModifier = modifier
                .graphicsLayer {
                    scaleX = animatedScale.value
                    scaleY = animatedScale.value
                }
                .clip(RoundedCornerShape(10.dp))
                .border(2.dp, ComposeUtils.resolveThemedColor(2131099717, 2131099718), RoundedCornerShape(10.dp))
                .padding(2.dp)
            // state.color is cached until a different state arrives. When it is null, the themed
            // fallback is resolved again on each composition.
            val color = remember(state) { state.color } ?: ComposeUtils.resolveThemedColor(2131099685, 2131099686)
            // Without content, or in preview, only the background is drawn.
            if (state.content == null || LocalInspectionMode.current) {
                Box(boxModifier.background(color))
            } else {
                SearchUiUtils.StyledSearchControl(state.content, boxModifier.background(color))
            }
        }

        @JvmStatic
        @Composable
        fun renderContent(state: ThumbnailUiState, holder: ComponentHolder) {
            // holder.refresh runs once when this content enters composition. The icon button below
            // also calls refresh, passed as onLongClick, when it enters composition.
            LaunchedEffect(Unit) { holder.refresh() }
            val selected by holder.selectedState.collectAsState()
            // The first box always sits at scale 1.0 and the third always at 0.9. Only the second
            // box and the toggle icon follow holder.selectedState. The fifth scaffold slot is left
            // empty.
            ContentScaffold(
                { renderAnimatedBox(true, state, Modifier) },
                { renderAnimatedBox(selected, state, Modifier) },
                { renderAnimatedBox(false, state, Modifier) },
                { renderIconButton(selected, holder::toggle, holder::refresh) },
                null,
            )
        }

        // Depth-first search of the node chain, descending into delegating nodes, for nodes with kind bit 8.
        @JvmStatic
        fun createNodeHolder(node: LayoutNode, enabled: Boolean): SemanticsNode {
            // A node's aggregateChildKindSet covers its own kinds and those of every node after
            // it. If the head lacks bit 8, no node in the chain has it, and the search is skipped.
            val head = node.nodes.head
            var found: Modifier.Node? = null
            if ((head.aggregateChildKindSet and 8) != 0) {
                var current: Modifier.Node? = head
                search@ while (current != null) {
                    // For a node carrying bit 8, a depth-first walk of its delegate tree looks for
                    // the first SemanticsModifierNode.
                    if ((current.kindSet and 8) != 0) {
                        var candidate: Modifier.Node? = current
                        // The stack is created lazily, only when some delegating node has two or
                        // more delegates with bit 8. It starts with room for 16.
                        var stack: MutableVector<Modifier.Node>? = null
                        while (candidate != null) {
                            if (candidate is SemanticsModifierNode) {
                                found = candidate
                                break@search
                            }
                            if ((candidate.kindSet and 8) != 0 && candidate is DelegatingNode) {
                                var delegate: Modifier.Node? = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        // With a single matching delegate, the walk moves straight
                                        // to it without using the stack. Take delegates A, B and
                                        // C, all matching. A becomes the candidate. At B, A is
                                        // pushed, candidate is cleared, and B is pushed. C is then
                                        // pushed, giving the stack [A, B, C].
                                        if (++count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                // Exactly one matching delegate means candidate already points at
                                // it, so the pop below is skipped.
                                if (count == 1) {
                                    continue
                                }
                            }
                            // Items are popped from the end, so in the A, B, C example the walk
                            // visits C, then B, then A. An empty stack ends the walk of this node.
                            candidate = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                        }
                    }
                    // Once no later node carries bit 8, walking further along child links cannot
                    // find a match.
                    if ((current.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    current = current.child
                }
            }
            // Throws NullPointerException when the search finds no SemanticsModifierNode node, or when the chain
            // is skipped because head.d lacks bit 8.
            val semanticsNode = (found as DelegatableNode).node
            // Throws NullPointerException if the layout node has no collapsed semantics.
            val config = node.collapsedSemantics!!
            return SemanticsNode(semanticsNode, enabled, node, config)
        }

        /**
         * Returns the element only when its own key equals the requested key; otherwise it returns
         * null.
         */
        @JvmStatic
        fun getElement(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? = if (element.key != key) null else element

        /**
         * Passes all four arguments unchanged to the object returned by
         * SearchUiUtils.buildSearchOptions().
         */
        @JvmStatic
        fun segmentText(name: String, start: Int, end: Int, flags: Int): MetricBucket =
            SearchUiUtils.buildSearchOptions().create(name, start, end, flags)

        @JvmStatic
        fun clampedSegments(bucket: MetricRegistry, text: String, start: Long, end: Long, flags: Int): MetricBucket {
            // Each Long bound saturates into the Int range. For example, 3_000_000_000 becomes
            // 2_147_483_647, and -5 stays -5. Start and end are not swapped if start is greater
            // than end.
            val s = if (start > Int.MAX_VALUE) Int.MAX_VALUE
                    else if (start < Int.MIN_VALUE) Int.MIN_VALUE
                    else start.toInt()
            val e = if (end > Int.MAX_VALUE) Int.MAX_VALUE
                    else if (end < Int.MIN_VALUE) Int.MIN_VALUE
                    else end.toInt()
            return bucket.create(text, s, e, flags)
        }

        @JvmStatic
        fun getEllipsisLeftOffset(layout: Layout, line: Int, paint: Paint): Float {
            val lineLeft = layout.getLineLeft(line)
            // Applies only to ellipsized lines of a left-to-right paragraph (direction 1) whose
            // left edge lies at a negative x. Every other line yields 0.
            return if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == 1 && lineLeft < 0.0f) {
                val ellipsisStart = layout.getLineStart(line) + layout.getEllipsisStart(line)
                // The ellipsis start is relative to the line, so the line start is added to get an
                // offset in the text. Subtracting lineLeft gives the width from the line's left
                // edge to the ellipsis.
                val primaryHorizontal = layout.getPrimaryHorizontal(ellipsisStart) - lineLeft
                val paintOffset = primaryHorizontal + paint.measureText("…")
                when (layout.getParagraphAlignment(line)) {
                    // Take lineLeft -20, width 200, 150 of text before the ellipsis, and an
                    // ellipsis 10 wide, so paintOffset is 160. The default branch gives 20 + 40 =
                    // 60. Centred lines share the spare space on both sides, giving 20 + 20 = 40.
                    Layout.Alignment.ALIGN_CENTER -> Math.abs(lineLeft) + (layout.width - paintOffset) / 2.0f
                    else -> Math.abs(lineLeft) + (layout.width - paintOffset)
                }
            } else {
                0.0f
            }
        }

        @JvmStatic
        fun getEllipsisRightOffset(layout: Layout, line: Int, paint: Paint): Float {
            // This mirrors the left offset for right-to-left paragraphs (direction -1) whose right
            // edge extends past the layout width.
            return if (layout.getEllipsisCount(line) > 0 && layout.getParagraphDirection(line) == -1 && layout.width < layout.getLineRight(line)) {
                val ellipsisStart = layout.getLineStart(line) + layout.getEllipsisStart(line)
                // This is the width from the ellipsis to the line's right edge, measured from its
                // primary x position.
                val primaryHorizontal = layout.getLineRight(line) - layout.getPrimaryHorizontal(ellipsisStart)
                val paintOffset = primaryHorizontal + paint.measureText("…")
                when (layout.getParagraphAlignment(line)) {
                    // Take width 200, lineRight 220 and paintOffset 160. The default branch gives
                    // 200 - 220 - 40 = -60, and a centred line gives -20 - 20 = -40. The result is
                    // negative whenever the line overshoots the width.
                    Layout.Alignment.ALIGN_CENTER ->
                        layout.width - layout.getLineRight(line) - (layout.width - paintOffset) / 2.0f
                    else ->
                        layout.width - layout.getLineRight(line) - (layout.width - paintOffset)
                }
            } else {
                0.0f
            }
        }

        /**
         * Builds a one-character range from index to index + 1. For index Int.MAX_VALUE, index + 1
         * overflows to Int.MIN_VALUE.
         */
        @JvmStatic
        fun segmentTextAt(index: Int, text: String): MetricBucket =
            SearchUiUtils.buildSearchOptions().createRange(text, 1, index, index + 1)

        // Like createNodeHolder's search, but only accepts a node whose a0() is true.
        @JvmStatic
        fun findFirstModifierNode(node: LayoutNode): SemanticsModifierNode? {
            // Unlike createNodeHolder, this search returns null instead of throwing when no node
            // qualifies.
            val head = node.nodes.head
            var found: Modifier.Node? = null
            if ((head.aggregateChildKindSet and 8) != 0) {
                var current: Modifier.Node? = head
                search@ while (current != null) {
                    if ((current.kindSet and 8) != 0) {
                        var candidate: Modifier.Node? = current
                        var stack: MutableVector<Modifier.Node>? = null
                        while (candidate != null) {
                            if (candidate is SemanticsModifierNode) {
                                // A SemanticsModifierNode whose a0() is false is passed over, and its delegates
                                // are not searched, because of the else-if below.
                                if (candidate.shouldMergeDescendantSemantics) {
                                    found = candidate
                                    break@search
                                }
                            } else if ((candidate.kindSet and 8) != 0 && candidate is DelegatingNode) {
                                var delegate: Modifier.Node? = candidate.delegate
                                var count = 0
                                while (delegate != null) {
                                    if ((delegate.kindSet and 8) != 0) {
                                        if (++count == 1) {
                                            candidate = delegate
                                        } else {
                                            if (stack == null) {
                                                stack = MutableVector(arrayOfNulls<Modifier.Node>(16), 0)
                                            }
                                            if (candidate != null) {
                                                stack.add(candidate)
                                                candidate = null
                                            }
                                            stack.add(delegate)
                                        }
                                    }
                                    delegate = delegate.child
                                }
                                if (count == 1) {
                                    continue
                                }
                            }
                            candidate = if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
                        }
                    }
                    if ((current.aggregateChildKindSet and 8) == 0) {
                        break
                    }
                    current = current.child
                }
            }
            // A null found casts to the nullable type as null.
            return found as SemanticsModifierNode?
        }

        /**
         * The fixed arguments 1, 101 and 102 are used whatever the length of name.
         */
        @JvmStatic
        fun segmentWords(name: String): MetricBucket =
            SearchUiUtils.buildSearchOptions().createRange(name, 1, 101, 102)

        /**
         * An element matching the key is replaced by EmptyCoroutineContext. Any other key returns the element
         * unchanged.
         */
        @JvmStatic
        fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext = if (element.key == key) EmptyCoroutineContext else element

        /**
         * The identity check returns element alone when context is exactly EmptyCoroutineContext.
         * Otherwise, standard context addition applies, where an element in context replaces
         * element if both have the same key.
         */
        @JvmStatic
        fun plus(element: CoroutineContext.Element, context: CoroutineContext): CoroutineContext =
            if (context !== EmptyCoroutineContext) element + context else element

        @JvmStatic
        fun createNamedScope(name: String, dispatcher: ReplaceFileCorruptionHandler<Preferences>?): ReadOnlyProperty<Context, DataStore<Preferences>> {
            // No migrations run when the store is first opened.
            val produceMigrations: (Context) -> List<Nothing> = { listOf() }
            val ioDispatcher = Dispatchers.IO
            val job = SupervisorJob()
            // The job is not empty, so plus combines Dispatchers.IO and the SupervisorJob. Because
            // of the SupervisorJob, one failed child coroutine does not cancel the store's scope.
            val scope = CoroutineScope(plus(ioDispatcher, job))
            // The second argument is handed on as the store's file corruption handler. A null
            // handler means none is installed.
            return preferencesDataStore(name, dispatcher, produceMigrations, scope)
        }

        @JvmStatic
        fun throwIllegalArgument(message: String) {
            // Always throws, so a call to it never returns normally.
            throw IllegalArgumentException(message)
        }

        @JvmStatic
        fun createClassRef(c: java.lang.Class<*>): TypeSpec {
            // Rejects generic classes with IllegalArgumentException. For example, java.util.List
            // declares E and is refused, while String declares none and is accepted.
            require(c.typeParameters.isEmpty())
            return TypeSpec(c)
        }
    }

    override fun hashCode(): Int = when (kind) {
        7 -> toString().hashCode()
        else -> super.hashCode()
    }

    override fun toString(): String = when (kind) {
        // qualifiedName is null for anonymous and local classes, so for such a subclass with kind
        // 7 this throws NullPointerException.
        7 -> javaClass.kotlin.qualifiedName!!
        else -> super.toString()
    }
}
