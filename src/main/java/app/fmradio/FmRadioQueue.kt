package app.fmradio

import app.playable.PlaybackQueue

/** The playback queue of an FM radio station, as the queue visitors tell it apart. */
interface FmRadioQueue : PlaybackQueue
