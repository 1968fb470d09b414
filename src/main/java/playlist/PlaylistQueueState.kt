package playlist

import app.playable.PlaybackSnapshot

/** The queue state of a playlist queue, as the playback registry tells it apart. */
interface PlaylistQueueState : PlaybackSnapshot
