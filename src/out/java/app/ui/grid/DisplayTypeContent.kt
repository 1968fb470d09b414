/*
 * Chooses the body for a display type: ListType draws ContentList and TracksType draws
 * PlayerUtils.renderTrackList, both over dt's stations with the same handler, repository and
 * provider, while any other type throws B0.f_2(0).
 */
package app.ui.grid

import L.L
import L.R
import L.f
import L.p
import L.x
import app.content.ContentList
import app.display.DisplayType
import app.display.ListType
import app.display.TracksType
import app.player.ui2.PlayerUtils
import app.screen.DisplayState
import app.stations.search.SearchTracker
import app.flow.StateCollector

class DisplayTypeContent(@JvmField val dt: DisplayState, @JvmField val handler: SearchTracker, @JvmField val repository: StateCollector, @JvmField val provider: X.p_2) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        val newDisplayType = o as DisplayType
        val composer = o1 as L.p_2
        val changed = (o2 as Number).toInt()
        // Skips when the display type is unchanged and the composer allows skipping
        if (((if ((changed and 6) == 0) changed or (if (composer.f(newDisplayType)) 4 else 2) else changed) and 0x13) == 18 && composer.x()) {
            // For example changed = 0 with f false gives 2, which masks to 2, so it draws; changed
            // = 16 with f false gives 18 and may skip.
            composer.L()
        } else {
            // ListType is tested before TracksType, so it wins when a type matches both.
            val isList = newDisplayType is ListType
            val state = dt
            if (isList) {
                composer.R(-937854159)
                val stations = state.stations
                val repository = this.repository
                ContentList(stations, handler, repository, provider, 0, composer, 0)
                composer.p(false)
            } else {
                if (newDisplayType !is TracksType) {
                    // The error is thrown only after R and p(false) have run for this key.
                    composer.R(-937855954)
                    composer.p(false)
                    throw B0.f_2(0)
                }
                composer.R(-937846447)
                PlayerUtils.renderTrackList(state.stations, handler, this.repository, provider, composer, 0)
                composer.p(false)
            }
        }
        return Unit
    }
}
