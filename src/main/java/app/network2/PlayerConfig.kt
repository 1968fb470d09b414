package app.network2

/**
 * The player settings the application hands to AppBindingsModule; TrackUrlResolver and the
 * ProtocolChecker binding take this instance.
 */
class PlayerConfig
