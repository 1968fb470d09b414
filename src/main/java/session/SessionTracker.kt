package session

import java.util.UUID

/** The video player's playback session: the id its events are reported under. */
class SessionTracker(val sessionId: String = UUID.randomUUID().toString())
