package transitions

/** The transition a screen is entered by when none other is asked for. */
object DefaultTransition
