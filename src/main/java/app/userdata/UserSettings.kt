package app.userdata

/** The user's settings, as the integration's graph binds them (to the user repository). */
interface UserSettings
