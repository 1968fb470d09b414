/*
 * Forwards one call to foundation's Modifier.scrollable, passing each argument in place, so
 * callers reach the overload that takes an overscroll effect and a bring-into-view spec. The
 * file-level opt-in lets this code use that experimental foundation API.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package androidx.compose.foundation.gestures

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Modifier

/** foundation's Modifier.scrollable (with overscroll and bring-into-view spec) under its short name. */
object a_2 {
    /**
     * Each nullable argument goes through as null unchanged; what a null means is left to
     * scrollable.
     */
    fun b(
        modifier: Modifier,
        state: ScrollableState,
        orientation: Orientation,
        overscrollEffect: OverscrollEffect?,
        enabled: Boolean,
        reverseDirection: Boolean,
        flingBehavior: FlingBehavior?,
        interactionSource: MutableInteractionSource?,
        bringIntoViewSpec: BringIntoViewSpec?,
    ): Modifier = modifier.scrollable(state, orientation, overscrollEffect, enabled, reverseDirection, flingBehavior, interactionSource, bringIntoViewSpec)
}
