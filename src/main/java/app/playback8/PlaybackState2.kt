package app.playback8

/**
 * What the media session shows of playback: [Idle] while no playable is ready, else a
 * [PlaybackStateWithMeta] snapshot.
 */
sealed interface PlaybackState2 {
    object Idle : PlaybackState2
}

/** The state the cover and meta loaders emit while no playable is ready. */
typealias EmptyPlaybackState = PlaybackState2.Idle
