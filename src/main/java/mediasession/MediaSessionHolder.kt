package mediasession

import kotlinx.coroutines.flow.StateFlow

/** The media session's device state (volume, mute), as the player state's dependencies read it. */
class MediaSessionHolder(@JvmField val sessionState: StateFlow<Any?>)
