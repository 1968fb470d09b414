package indicator

/** A station row's mark against the player: the station playing, the one selected, or another. */
sealed interface StationIndicator

data object PlayingStation : StationIndicator

data object SelectedStation : StationIndicator

data object OtherStation : StationIndicator
