package player.session

/**
 * The controller the player-session branch (BranchingInvoker) makes for a new player: the
 * ExoPlayer-backed video player, given the player, its track selector and key parser, the runner on
 * its thread and its looper in the same places.
 */
typealias PlayerController = player.ExoVideoPlayer
