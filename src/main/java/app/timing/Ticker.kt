package app.timing

/** The ticker a player controller is given, told apart by its kind: the video player's DRM session settings. */
typealias Ticker = app.settings.SettingsParser
