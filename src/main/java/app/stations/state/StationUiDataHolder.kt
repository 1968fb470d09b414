package app.stations.state

import station.ui.StationUiData

/** The stations the station screen shows, in list order. */
data class StationUiDataHolder(val items: List<StationUiData>)
