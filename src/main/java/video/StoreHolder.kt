package video

import android.view.Surface

/** Takes the surface the player's video is rendered into; null detaches it. */
fun interface StoreHolder {
    fun setSurface(surface: Surface?)
}
