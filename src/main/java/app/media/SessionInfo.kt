package app.media

/** The player's state as the session last sent it to the controller. */
class SessionInfo {
    @JvmField
    var deviceMuted = false
}
