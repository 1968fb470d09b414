package state

/**
 * The player's play state as the player screens' play/pause taps read it: whether the play button
 * shows playing (the panel's [playback.PanelPlayback]).
 */
typealias PlaybackState = playback.PanelPlayback
