/*
 * Checks that DrmTypeListener replaces a held TrackingState with one for the new DRM type, and
 * leaves an empty StateHolder's state null.
 */
package app.tracking2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import ru.yandex.video.data.DrmType

class DrmTypeListenerTest {

    @Test
    fun drmTypeChangeSwapsTheTrackingStateOnlyWhenOneIsHeld() {
        val tracker = PlayerEventTracker(PlayerEventTracker.StateHolder(TrackingState(DrmType.None)))
        DrmTypeListener(tracker).onDrmTypeChanged(DrmType.Widevine)
        assertEquals(TrackingState(DrmType.Widevine), tracker.stateHolder!!.state)

        // A holder created without a state; the DRM change must not create one.
        val empty = PlayerEventTracker(PlayerEventTracker.StateHolder())
        DrmTypeListener(empty).onDrmTypeChanged(DrmType.Widevine)
        assertNull(empty.stateHolder!!.state)
    }
}
