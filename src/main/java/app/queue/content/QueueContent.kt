package app.queue.content

import app.playable.Playable
import app.playable.PlaybackSnapshot

/** The playables of the snapshot's queue: its one current playable. */
fun PlaybackSnapshot.getPlayables(): List<Playable> = listOf(playable)
