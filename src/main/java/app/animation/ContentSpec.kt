/*
 * Builds two Compose lambdas: a content transition that cross-fades old and new content over the
 * same tween duration in milliseconds, and a grid span provider that gives each item the given
 * span count.
 */
package app.animation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

fun <S> AnimationSpec(transitionDuration: Int): AnimatedContentTransitionScope<S>.() -> ContentTransform {
	return { fadeIn(animationSpec = tween(transitionDuration)) togetherWith fadeOut(animationSpec = tween(transitionDuration)) }
}

fun HistoryContentProvider(spanCount: Int): LazyGridItemSpanScope.() -> GridItemSpan {
	return {
		// This check runs when the span lambda is invoked, not when it is built, so zero or
		// negative counts fail only during layout.
		require(spanCount > 0) { "The span value should be higher than 0" }
		GridItemSpan(spanCount)
	}
}
