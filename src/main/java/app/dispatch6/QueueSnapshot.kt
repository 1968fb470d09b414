package app.dispatch6

import app.playback.core.QueueRegistry

/** The queue state a command starts from: the registry's current queue. */
internal val QueueRegistry.snapshot get() = currentQueue
