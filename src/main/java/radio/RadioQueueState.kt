package radio

import app.playable.PlaybackSnapshot

/** The queue state of a radio queue, as the playback registry tells it apart. */
interface RadioQueueState : PlaybackSnapshot
