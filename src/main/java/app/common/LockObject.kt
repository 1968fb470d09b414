package app.common

/** The lock a player's local settings hold as their callback target: the video player's session tracker. */
typealias LockObject = session.SessionTracker
