package app.animation

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween

/** Animates [animatable] towards 1 when [adding], towards 0 otherwise, then stores the inverse of [adding]. */
suspend fun ToggleAnimation(
	adding: Boolean,
	animatable: MutableFloatState,
	shouldDraw: MutableState<Boolean>,
) {
	if (adding) {
		// Spring from the current value to 1
		val spring = spring<Float>(dampingRatio = 0.3f, stiffness = 400f)
		// Starting from the current value lets an interrupted toggle continue without a jump.
		val start = animatable.floatValue
		animate(start, 1f, animationSpec = spring, block = FloatThresholdCallback(shouldDraw, animatable, 0))
	} else {
		// Tween from the current value to 0
		val tween = tween<Float>()
		val start = animatable.floatValue
		animate(start, 0f, animationSpec = tween, block = FloatThresholdCallback(shouldDraw, animatable, 1))
	}
	// Set only after animate returns, so shouldDraw ends as the inverse of adding once the
	// animation finishes.
	shouldDraw.value = !adding
}
