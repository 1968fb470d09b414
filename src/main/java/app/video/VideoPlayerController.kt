package app.video

import app.di2.ScopedBinder

/** A video player's container, its sessions and the id of its video session. */
class VideoPlayerController(
    @JvmField val container: ScopedBinder,
    @JvmField val sessions: Lazy<Any?>,
    @JvmField val sessionId: Lazy<Any?>,
)
