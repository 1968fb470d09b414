package queue

import app.playable.PlaybackSnapshot

/** The queue state of a common (mixed) queue, as the playback registry tells it apart. */
interface CommonQueueState : PlaybackSnapshot
