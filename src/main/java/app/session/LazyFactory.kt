package app.session

import lazy.LazyMode
import lazy.LazyValue

/** Makes the lazily built values of the media session's command holder. */
object LazyFactory {
    @JvmStatic
    fun of(mode: LazyMode, producer: () -> Any?): LazyValue = LazyValue(mode, producer)
}
