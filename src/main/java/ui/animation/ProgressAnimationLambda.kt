package ui.animation

import kotlin.math.roundToInt
import animation2.c_2
import animation2.d_2
import animation2.z_2

// Функция animateProgressAnimationLambda — асинхронная анимация значения.
// Аргументы: animate — флаг для запуска анимации,
// animatable — анимируемое значение,
// targetValue — конечное значение анимации
// durationMs — продолжительность анимации, мс
suspend fun animateProgressAnimationLambda(
    animate: Boolean,
    animatable: c_2<Float, *>,
    targetValue: Float,
    durationMs: Int
) {
    if (animate) {
        val fullValue = 1f
        // Длительность первого шага — доля durationMs по оставшемуся до fullValue пути
        val restDurationMs = (durationMs * ((fullValue - animatable.d()) / (fullValue - targetValue))).roundToInt()
        // Runs up to the full value first, then to targetValue over durationMs. For example,
        // durationMs 1000, current 0.5 and target 0 give a 500 ms first leg.
        animatable.c(1.0f, d_2.m(restDurationMs, 0, z_2.a, 2))
        animatable.c(targetValue, d_2.j(d_2.m(durationMs, 0, z_2.a, 2), 2, 4))
    } else {
        animatable.f()
    }
}
