/*
 * Passes VideoComponent calls to baseVideoComponent by delegation; setVideoSurface forwards any
 * surface, null included, while clearSurface does nothing.
 */
package player

import androidx.media3.exoplayer.ExoPlayer.VideoComponent as m_2
import android.view.Surface

class VideoOutputWrapper(
    val baseVideoComponent: m_2,
) : VideoOutput, m_2 by baseVideoComponent {

    /**
     * Intentionally empty; surfaces are set only through setVideoSurface.
     */
    override fun clearSurface() {
    }

    override fun setVideoSurface(surface: Surface?) {
        baseVideoComponent.setVideoSurface(surface)
    }
}
