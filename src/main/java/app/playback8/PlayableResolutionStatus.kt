package app.playback8

/** How far the current playable is resolved; CoverLoader picks its cover source by it. */
sealed interface PlayableResolutionStatus

enum class PlayableResolutionStatuses : PlayableResolutionStatus { NONE, PENDING, LOCKED }
