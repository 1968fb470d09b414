/*
 * Suspends until the scope's animatable has animated to 1.0f.
 */
package app.prefetch

suspend fun Scope.FloatAnimationSuspend() {
    animatable.animateTo(1.0f)
}
