package settings

/** The app's settings, as the app-wide bindings hand them out (DiBinder(1)). */
interface AppSettings
