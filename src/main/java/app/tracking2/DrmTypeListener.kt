/*
 * Replaces drmType in the owner's tracking state with a copied state, and does nothing when the
 * state holder or its current state is null.
 */
package app.tracking2

import ru.yandex.video.data.DrmType

class DrmTypeListener(val owner: PlayerEventTracker) {
    fun onDrmTypeChanged(drmType: DrmType) {
        val result = { state: TrackingState -> state.copy(drmType = drmType) }
        val tracker = owner.stateHolder
        if (tracker != null) {
            tracker.state?.let {
                (result.invoke(it) as TrackingState).also {
                    owner.stateHolder?.state = it
                }
            }
        }
    }
}
