package app.screen

/** The content class a ScreenSpec names for its screen. */
open class ScreenContent
