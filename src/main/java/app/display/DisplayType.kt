package app.display

/** How the station screen shows its stations (the station screen's display-type setting). */
sealed interface DisplayType

/** The stations as a list. */
object ListType : DisplayType

/** The stations as a grid. */
object TracksType : DisplayType
