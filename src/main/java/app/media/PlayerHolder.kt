package app.media

/** The playback service's player settings that its media session callback reads. */
class PlayerHolder(val config: SessionConfig)
