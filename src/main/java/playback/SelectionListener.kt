package playback

/** Told each new selection of a controller; null when it is cleared. */
fun interface SelectionListener {
    fun publish(selection: TrackSelectionState?)
}
