package app.animation

import androidx.compose.runtime.State

/** An animated scale, read by the layer it scales. */
class ScaleAnimation(@JvmField val scale: State<Float>)
