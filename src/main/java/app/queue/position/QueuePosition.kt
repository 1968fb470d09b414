package app.queue.position

import app.playable.PlaybackSnapshot

/** Where the snapshot's current playable stands in its playables (app.queue.content.getPlayables). */
fun PlaybackSnapshot.getCurrentIndex(): Int = 0
