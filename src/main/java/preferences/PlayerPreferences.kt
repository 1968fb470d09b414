package preferences

/** The player's preferences, as the app-wide bindings hand them out (DiBinder(6)). */
interface PlayerPreferences
