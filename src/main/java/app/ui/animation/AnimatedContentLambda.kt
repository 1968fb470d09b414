/*
 * Wraps one state's content in a composable that fades with a Transition. The alpha is animated
 * from the transition's states using the given spec and applied through a graphics layer. Several
 * of these over the same transition can crossfade between states.
 */
package app.ui.animation

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer

// Content of one state that fades in while it is the transition's target and out otherwise.
fun <T> AnimatedContentLambda(
    state: Transition<T>,
    transition: FiniteAnimationSpec<Float>,
    targetState: T,
    content: @Composable (T) -> Unit
): @Composable () -> Unit = {
    val alpha by state.animateFloat(transitionSpec = { transition }) {
        // If the transition moves from A to B, the content built for A animates from 1 to 0 and
        // the content built for B animates from 0 to 1.
        if (it == targetState) 1f else 0f
    }
    Box(Modifier.graphicsLayer { this.alpha = alpha }) {
        // The content always gets its own fixed state, not the transition's current one, so
        // outgoing content keeps its old look while it fades out.
        content(targetState)
    }
}
