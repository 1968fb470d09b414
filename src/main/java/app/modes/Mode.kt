package app.modes

/** How a selection was made. */
enum class Mode { Automatic }
