package app.crossfade

/** Whether a fade raises the volume (In) or lowers it (Out). */
enum class FadeDirection { In, Out }
