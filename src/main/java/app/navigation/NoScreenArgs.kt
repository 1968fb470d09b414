package app.navigation

/** The arguments of a screen that takes none. */
object NoScreenArgs
