package routing

/** A screen's arguments by name, as a screen host hands them to the presenters it renders. */
typealias ListOwner = Map<*, *>
