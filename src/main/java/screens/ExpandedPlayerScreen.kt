package screens

/** The full-screen player, which the collapsed player opens. */
object ExpandedPlayerScreen
