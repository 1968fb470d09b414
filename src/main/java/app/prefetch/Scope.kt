package app.prefetch

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D

/** A float animation and the callback run after each value it takes (FloatUpdateAction). */
class Scope(@JvmField val animatable: Animatable<Float, AnimationVector1D>, @JvmField val callback: () -> Unit)
