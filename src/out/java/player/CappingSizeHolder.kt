/*
 * Keeps a capping surface size in an observable property whose changes reach the listener.
 * updateCappingSize rebuilds that size from the current flags.
 */
package player

import app.audience.MultiHost
import ru.yandex.video.player.provider.model.SurfaceSize

class CappingSizeHolder {
    val maxSize = Int.MAX_VALUE

    var unlimited = false

    val cappingSizeOb = ObservableDelegate(createCappingSize(), 0, this)
    private var cappingSize by cappingSizeOb

    var listener: MultiHost? = null

    /**
     * The width is always Int.MAX_VALUE. The height is too, because maxSize equals Int.MAX_VALUE
     * whether or not unlimited is set.
     */
    fun createCappingSize(): SurfaceSize = SurfaceSize(Int.MAX_VALUE, if (unlimited) Int.MAX_VALUE else maxSize)

    fun updateCappingSize() {
        cappingSize = createCappingSize()
    }
}
