/*
 * Reads the current index from indexSupplier on every call. applyOverride pushes that index to the
 * selector as an override and then calls onApplied. getTrackGroup returns the track group at that
 * index, or an empty P_2 when the index is out of range.
 */
package mediatrack

import l3.P_2
import player.PlayerStateSupplier
import player.PlayerValueSupplier
import player.ViewStateUpdater
import x3.o_2
import x3.r_2

class TrackSelectionController(
    private val trackSelector: o_2,
    private val rendererType: Int,
    private val indexSupplier: PlayerValueSupplier,
    private val resultSupplier: ViewStateUpdater,
    private val onApplied: PlayerStateSupplier,
    private val allowOverride: Boolean,
) {
    private var pending = false

    /** With no index yet for renderer type 1, the override is only marked as pending. */
    fun applyOverride() {
        val index = (indexSupplier() as Number).toInt()
        // Deferral needs all three conditions: overrides allowed, renderer type 1 and index -1.
        // Any other index or type applies at once.
        if (!allowOverride || rendererType != 1 || index != -1) {
            trackSelector.j(
                trackSelector.b().apply { f(index, true) }
            )
            onApplied()
            pending = false
        } else {
            pending = true
        }
    }

    fun getTrackGroup(): P_2 {
        val mappingSelector: r_2 = trackSelector
        val index = (indexSupplier() as Number).toInt().takeIf {
            // With c.a = 3, indices 0 to 2 pass. With c null the bound is 0, and index 0 still
            // ends at an empty P_2.
            it >= 0 && it <= (mappingSelector.c?.let { info -> info.a - 1 } ?: 0)
        }
        return index
            ?.let { mappingSelector.c?.c?.get(it) }
            ?: P_2()
    }
}
