package app.playback5

/** The app's device info the player's module is given (AppBindingsModule binds it as is). */
class AppConfigHolder
