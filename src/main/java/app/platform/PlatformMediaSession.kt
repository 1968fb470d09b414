package app.platform

/** The platform's media session, as the database component's graph holds it. */
interface PlatformMediaSession
