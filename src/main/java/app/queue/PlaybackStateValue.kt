package app.queue

import app.playable.LoadState2

/**
 * The active queue item as the queue commands read it from PlaybackQueueStateOwner.queueState: the
 * queue's load stage (Preparing while a queue starts).
 */
typealias PlaybackStateValue = LoadState2
