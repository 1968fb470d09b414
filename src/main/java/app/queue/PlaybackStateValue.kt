package app.queue

import app.playback4.PlaybackQueue

/**
 * The queue the queue commands act on, as they read it from PlaybackQueueStateOwner.currentState:
 * the decoders pick their branch by its kind (an FM radio queue is a PlayerQueueStateProvider).
 */
typealias PlaybackStateValue = PlaybackQueue
