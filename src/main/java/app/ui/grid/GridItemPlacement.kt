/*
 * Draws one grid cell for the station at the given index, as a PresenterSection in mode 0 or a
 * PresenterSectionAlt in any other mode. Both branches build the same dirty flags from scope and
 * index and skip when those flags allow it; otherwise they read items[index] as StationUiData,
 * remember track options for it with the handler, and pass an animate-item element built from
 * three specs of 0.0f and 400.0f. The branches differ only in scope type, group key and presenter.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.grid

import androidx.compose.foundation.lazy.layout.LazyLayoutAnimateItemElement
import L.L
import L.R
import L.d
import L.f
import L.p
import L.x
import app.presenter.PresenterSection
import app.presenter.PresenterSectionAlt
import app.stations.search.SearchTracker
import station.ui.StationUiData
import app.trackui.rememberTrackOptions
import java.util.ArrayList
import kotlin.jvm.internal.Lambda

class GridItemPlacement(@JvmField val items: java.util.ArrayList<*>, @JvmField val handler: SearchTracker, @JvmField val mode: Int) : Lambda<Any?>(4), Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        val items = this.items
        val handler = this.handler
        when (mode) {
            0 -> {
                val scope = o as A.u_2
                val index = (o1 as Number).toInt()
                val composer = o2 as L.p_2
                val changed = (o3 as Number).toInt()
                // dirty adds 4 when f(scope) is true and 2 when it is false, unless changed
                // already has bits in 6.
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                // Skips when neither the scope nor the index changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    // Example: changed = 128 gives 128 or 2 or 16 = 146, so with x() true it
                    // skips; changed = 0 with f(scope) true gives 20 or 36, which mask to 16 or 0
                    // and never to 146.
                    composer.L()
                } else {
                    // The index must lie within items and that entry must be a StationUiData, or
                    // this throws.
                    val item = items[index] as StationUiData
                    // Each drawn branch calls R with its own key first and p(false) last.
                    composer.R(-1771926480)
                    val options = rememberTrackOptions(handler, item, composer)
                    val fadeInSpec = s.d_2.l(0.0f, 400.0f, null, 5)
                    val visibilityThreshold = s.w0_2.a
                    val offset = q7.e_2.a(1, 1)
                    val placementSpec = s.d_2.l(0.0f, 400.0f, S0.h(offset), 1)
                    val fadeOutSpec = s.d_2.l(0.0f, 400.0f, null, 5)
                    PresenterSection(item, options, LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec), composer, 0)
                    composer.p(false)
                }
                return Unit
            }
            else -> {
                val scope = o as z.b_2
                val index = (o1 as Number).toInt()
                val composer = o2 as L.p_2
                val changed = (o3 as Number).toInt()
                val dirty = if ((changed and 6) == 0) changed or (if (composer.f(scope)) 4 else 2) else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.d(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.x()) {
                    composer.L()
                } else {
                    val item = items[index] as StationUiData
                    composer.R(-1104017736)
                    val options = rememberTrackOptions(handler, item, composer)
                    val fadeInSpec = s.d_2.l(0.0f, 400.0f, null, 5)
                    val visibilityThreshold = s.w0_2.a
                    val offset = q7.e_2.a(1, 1)
                    val placementSpec = s.d_2.l(0.0f, 400.0f, S0.h(offset), 1)
                    val fadeOutSpec = s.d_2.l(0.0f, 400.0f, null, 5)
                    PresenterSectionAlt(item, options, LazyLayoutAnimateItemElement(fadeInSpec, placementSpec, fadeOutSpec), composer, 0)
                    composer.p(false)
                }
                return Unit
            }
        }
    }
}
