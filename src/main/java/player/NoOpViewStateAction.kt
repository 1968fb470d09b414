/*
 * A shared function that accepts a view-state builder and changes nothing.
 */
package player

import app.playback.data.StoreHolder as PlaybackViewStateBuilder

object NoOpViewStateAction : (PlaybackViewStateBuilder) -> Unit {
    override fun invoke(viewState: PlaybackViewStateBuilder) = Unit
}
