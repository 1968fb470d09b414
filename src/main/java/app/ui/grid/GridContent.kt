/*
 * Hands the grid scope two groups in order: one of items.size entries, keyed through
 * ModuleFactory(27) and drawn by GridItemPlacement in mode 0 over the same list and handler, then
 * one single footer entry spanning columns. It ends by setting the scope's d to true.
 */
package app.ui.grid

import app.player5.ModuleFactory
import app.stations.search.SearchTracker
import app.animation.HistoryContentProvider
import A.c
import A.d
import java.util.ArrayList

class GridContent(@JvmField val items: java.util.ArrayList<*>, @JvmField val handler: SearchTracker, @JvmField val columns: Int) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        val gridScope = o as A.n_2
        val keyFactory = ModuleFactory(27)
        val list = items
        val size = list.size
        val key = s.i0_2(keyFactory, 20, list)
        val contentType = I.H_2(list, 4)
        // Mode 0 makes each cell a PresenterSection, and the index it receives runs from 0 to size
        // minus 1.
        val placement = GridItemPlacement(list, handler, 0)
        val itemContent = T.a_2(699646206, placement, true)
        val defaultSpan = A.j.i
        val interval = A.i_2(key, defaultSpan, contentType, itemContent)
        val intervals = gridScope.c
        intervals.c(size, interval)
        // Trailing item spanning the given number of columns
        val span = HistoryContentProvider(columns)
        val footer = GridSingletons.footer
        val footerSpan = A.k_2(0, span)
        val footerType = A.l_2(0, null)
        val footerWrapper = A.m_2(4)
        val footerContent = T.a_2(-34608120, footerWrapper, true)
        val footerInterval = A.i_2(null, footerSpan, footerType, footerContent)
        intervals.c(1, footerInterval)
        gridScope.d = true
        return Unit
    }
}
