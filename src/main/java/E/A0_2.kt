/*
 * Delegates all scrolling to the wrapped ScrollableState, but derives both can-scroll flags from
 * the text field's scroller position.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_SUPER_INTERFACE")

package E

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.text.TextFieldScrollerPosition
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

/** foundation's text-field scrollable state: scrolls as state does, and can scroll while inside 0..maximum. */
class A0_2(state: ScrollableState, position: TextFieldScrollerPosition) : ScrollableState by state {
    /**
     * derivedStateOf re-reads offset and maximum only when either changes; with offset 40 and
     * maximum 40 this is false.
     */
    override val canScrollForward by derivedStateOf { position.offset < position.maximum }
    /**
     * At offset 0 the field is at its start, so this is false.
     */
    override val canScrollBackward by derivedStateOf { position.offset > 0f }
}
