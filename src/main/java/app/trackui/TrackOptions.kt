package app.trackui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import app.di2.GlobalContext
import app.screens.EvgenMeta
import app.screens.ScreenId
import app.stations.search.SearchTracker
import host.QueueEnvironment
import host.QueueHost
import player.StateOwner
import queue.QueueListener
import radio.RadioRepository
import session.QueueContext
import starter.QueueStarter
import station.ui.StationUiData
import timber.log.Timber
import track.options.TrackOptionsController

/**
 * A station's options controller, kept while its grid item is shown (its flows run in the item's
 * composition scope): over the player state, the liked stations and the queue starter the start's
 * graph holds, its queue started from a host with the screen's meta.
 */
@Composable
fun rememberTrackOptions(handler: SearchTracker, item: StationUiData): TrackOptionsController {
    val scope = rememberCoroutineScope()
    return remember(handler, item.model) {
        val graph = GlobalContext.current
        val meta = handler.meta as EvgenMeta
        val host = QueueHost(QueueEnvironment(graph.lazyProvider(QueueStarter::class), meta))
        val listener = QueueListener { Timber.d("queue of %s started", item.model.id) }
        TrackOptionsController(scope, graph.get(StateOwner::class) as StateOwner, meta, ScreenId.TrackActionsScreen, item.model,
            QueueContext(host, listener), graph.get(RadioRepository::class) as RadioRepository)
    }
}

/** [rememberTrackOptions] in the lowered form the grid's items call it in (the Composer given). */
@Suppress("UNCHECKED_CAST")
fun rememberTrackOptions(handler: SearchTracker, item: StationUiData, composer: Composer): TrackOptionsController {
    val options: @Composable () -> TrackOptionsController = { rememberTrackOptions(handler, item) }
    return (options as (Composer, Int) -> TrackOptionsController)(composer, 0)
}
