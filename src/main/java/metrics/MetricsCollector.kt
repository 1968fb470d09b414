package metrics

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.screens.EvgenMeta
import app.stations.search.StationsViewModel

/**
 * The station screen's view model factory (TaskRunner kind 3): the stations, the radio controller
 * and the screen's meta it was made with stay with it for the models it creates.
 */
class MetricsCollector(
    @JvmField val stationHolder: Any,
    @JvmField val radioController: Any,
    @JvmField val meta: EvgenMeta,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass.isAssignableFrom(StationsViewModel::class.java)) { "Unknown ViewModel class ${modelClass.name}" }
        return StationsViewModel() as T
    }
}
