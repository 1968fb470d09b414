package app.animation

import androidx.compose.runtime.State

/** An animated fade, read by the layer it fades as its alpha. */
class FadeAnimation(@JvmField val progress: State<Float>)
