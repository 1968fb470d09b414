package ui.animation

import kotlin.math.roundToInt
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween

// Функция animateProgressAnimationLambda — асинхронная анимация значения.
// Аргументы: animate — флаг для запуска анимации,
// animatable — анимируемое значение,
// targetValue — конечное значение анимации
// durationMs — продолжительность анимации, мс
suspend fun animateProgressAnimationLambda(
    animate: Boolean,
    animatable: Animatable<Float, *>,
    targetValue: Float,
    durationMs: Int
) {
    if (animate) {
        val fullValue = 1f
        // Длительность первого шага — доля durationMs по оставшемуся до fullValue пути
        val restDurationMs = (durationMs * ((fullValue - animatable.value) / (fullValue - targetValue))).roundToInt()
        // Runs up to the full value first, then to targetValue over durationMs. For example,
        // durationMs 1000, current 0.5 and target 0 give a 500 ms first leg.
        animatable.animateTo(1.0f, tween(restDurationMs, easing = LinearEasing))
        animatable.animateTo(targetValue, infiniteRepeatable(tween(durationMs, easing = LinearEasing)))
    } else {
        animatable.stop()
    }
}
