package app.tracking2

import ru.yandex.video.data.ViewPortState

/** Tells how the player's view port sits on screen. */
fun interface ViewPortStateProvider {
    fun getViewPortState(): ViewPortState?
}
