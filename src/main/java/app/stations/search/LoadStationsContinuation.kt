package app.stations.search

import androidx.compose.ui.graphics.Color
import app.stations.state.StationUiDataHolder
import fmradio.FmRadioStream
import kotlinx.coroutines.CoroutineScope
import loading.LoadFailure
import loading.LoadSuccess
import logging.Logger2
import station.ui.ReadyState
import station.ui.StationColorScheme
import station.ui.StationUiData

/**
 * The station screen's load (PlayerActionDispatcher's reload action launches it): the stations
 * the backend lists become the view model's settings, in the backend's order, and the screen is
 * ready. A failed load is logged and leaves the screen as it was.
 */
class LoadStationsContinuation(private val viewModel: StationsViewModel, completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (val result = viewModel.stationLoader.value.loadStreams()) {
            is LoadSuccess<*> -> {
                viewModel.settings.value = StationUiDataHolder(result.items.map {
                    val stream = it as FmRadioStream
                    StationUiData(stream.title, stream.imageUrl, StationColorScheme(stream.imageColor?.let { color -> Color(color) }), stream)
                })
                viewModel.stationsState.value = ReadyState
            }
            is LoadFailure -> Logger2.log(6, null, "stations not loaded: ${result.code} ${result.message}", result.cause)
        }
    }
}
