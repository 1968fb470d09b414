package app.playback.data

/** A width and height in pixels (a selected track's, or a container's). */
data class Size(val width: Int, val height: Int)
