package player

import J2.m_2
import android.view.Surface

class VideoOutputWrapper(
    val baseVideoComponent: m_2,
) : VideoOutput, m_2 {

    /**
     * Intentionally empty; surfaces are set only through s.
     */
    override fun clearSurface() {
    }

    override fun s(surface: Surface?) {
        baseVideoComponent.s(surface)
    }
}
