package app.playback5

import app.user.UserRepository

/** The playback graph the defaults reader reads the signed-in user through. */
class PlaybackGraph(@JvmField val userRepository: UserRepository)
