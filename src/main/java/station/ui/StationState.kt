package station.ui

/**
 * The state of the station screen: still loading, or ready.
 */
sealed interface StationState

data object LoadingState : StationState

data object ReadyState : StationState
