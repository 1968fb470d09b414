package A

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.Composer
import app.ui.grid.GridSingletons

// Compose's lazy grid scope under the short names the compiled grid code (app.ui.grid) calls it
// by: the scope's interval list and the intervals LazyGridScope.items/item add to it.

/** Compose's LazyGridScope. */
typealias n_2 = LazyGridScope

/** Compose's LazyGridItemScope. */
typealias u_2 = LazyGridItemScope

/** One interval of the grid: [count] items that share a key, span, content type and content. */
class i_2(
    @JvmField val key: ((Int) -> Any)?,
    @JvmField val span: LazyGridItemSpanScope.(Int) -> GridItemSpan,
    @JvmField val type: (Int) -> Any?,
    @JvmField val item: ComposableLambda,
)

/** The grid scope's intervals: [c] adds [count] items of an interval (LazyGridScope.items). */
class IntervalList(private val scope: LazyGridScope) {
    fun c(count: Int, interval: i_2) {
        val span = if (interval.span === j.i) null else interval.span
        val content = interval.item
        scope.items(count, interval.key, span, interval.type) { index -> content(this, index, currentComposer, 0) }
    }
}

/** The scope's intervals. */
val LazyGridScope.c: IntervalList get() = IntervalList(this)

/**
 * Whether an interval has its own span. LazyGridScope.items marks that itself when it is given a
 * span, so the value set here is not kept.
 */
var LazyGridScope.d: Boolean
    get() = false
    set(@Suppress("UNUSED_PARAMETER") value) {}

/** The grid's default span: one cell. */
object j {
    @JvmField
    val i: LazyGridItemSpanScope.(Int) -> GridItemSpan = { GridItemSpan(1) }
}

/** The span of a single item ([LazyGridScope.item]): its span lambda, whatever the index. */
class k_2(private val kind: Int, private val span: LazyGridItemSpanScope.() -> GridItemSpan) :
    (LazyGridItemSpanScope, Int) -> GridItemSpan {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan = span(scope)
}

/** The content type of a single item: [type], whatever the index. */
class l_2(private val kind: Int, private val type: Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = type
}

/** The content of a single item; kind 4 is the station grid's footer ([GridSingletons.footer]). */
class m_2(private val kind: Int) : (LazyGridItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, changed: Int) {
        GridSingletons.footer(scope, composer, changed and 14)
    }
}
