package app.playback

/** Coordinates playback with the user's session, as the integration's graph binds it. */
class UserSessionCoordinator
