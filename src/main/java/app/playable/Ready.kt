/*
 * Queue state that combines the snapshot with its playing, load and volume states.
 */
package app.playable

data class Ready(
    val queueState: PlaybackSnapshot,
    val playingState: PlayingState,
    val playerState: LoadState,
    val muteState: VolumeState,
) : QueueState
