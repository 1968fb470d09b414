/*
 * Progress for a playable, with two nullable durations and ready and playing flags.
 */
package app.playable

data class ProgressWithGenericDuration(
    val playable: Playable,
    val progress: Long,
    val duration: Long?,
    val durationWithEffects: Long?,
    val isPlayerReady: Boolean,
    val isPlayerPlaying: Boolean,
)
