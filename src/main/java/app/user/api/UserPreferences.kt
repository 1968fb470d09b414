package app.user.api

/** The user's preferences, as reports and the core components read them. */
interface UserPreferences
