/*
 * Starts two collections on the adapter's primary scope. The first combines the player's two
 * tracked states and its mute state into PlaybackEvents. The second sends the events accumulator's
 * effect flow to error handling.
 */
package app.playback

import app.coroutine.launchIn
import feature.gridstation.FlowOperatorWrapper

class EventsSubscriber(private val adapter: ExoPlayerAdapter) {

    fun subscribe() {
        val combined = FlowOperatorWrapper(
            arrayOf(
                adapter.player.stateTracker.primaryState,
                adapter.player.stateTracker.secondaryState,
                adapter.player.stateHolder.mutedState
            ),
            6,
            adapter::createPlaybackEvent
        )
        // Both collections are bound to primaryScope, so cancelling it stops them.
        launchIn(combined, adapter.primaryScope, EventCollector(adapter, 0))

        val trackFlow = adapter.player.eventsAccumulator.effectFlow
        launchIn(trackFlow, adapter.primaryScope, EventCollector(adapter, 1))
    }
}
