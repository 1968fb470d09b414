/*
 * Draws ListFooter unless the composer may skip; both kinds run the same code, so gridItem and
 * listItem behave alike.
 */
package app.ui.grid

import L.L
import L.x
import app.ui.footer.ListFooter

class GridItemContent(@JvmField val kind: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = o1 as L.p_2
                val changed = (o2 as Number).toInt()
                // Skips when nothing changed and the composer allows skipping
                if ((changed and 0x11) == 16 && composer.x()) {
                    // For example changed = 16 masks to 16 and may skip, while 0 or 17 gives
                    // another value and draws.
                    composer.L()
                } else {
                    ListFooter(0, composer)
                }
                return Unit
            }
            else -> {
                val composer = o1 as L.p_2
                val changed = (o2 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.L()
                } else {
                    ListFooter(0, composer)
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val gridItem = GridItemContent(0)

        @JvmField
        val listItem = GridItemContent(1)
    }
}
