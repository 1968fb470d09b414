package app.registry

import app.fmradio.FmRadioQueue

/** Visits a playback queue by its kind; only the FM radio kind has a branch of its own. */
interface PlaybackQueueVisitor {
    fun visitFmRadio(queue: FmRadioQueue): Any?
}
