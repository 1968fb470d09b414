package app.tracking2

import ru.yandex.video.data.DrmType

/** What the player's event tracking knows of the current playback: the DRM type in use. */
data class TrackingState(val drmType: DrmType? = null)
