package player

/** The player an audio session belongs to: the media3 player the registry keys its control by. */
typealias Player2Control = androidx.media3.common.Player
