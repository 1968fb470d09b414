package wave

import app.playable.PlaybackSnapshot

/** The queue state of a wave queue, as the playback registry tells it apart. */
interface WaveQueueState : PlaybackSnapshot
