/*
 * Builds a surface-control layer with its own surface and hands that surface to the wrapped video
 * component. Whenever the holder's surface is created, changed or destroyed, it reapplies a
 * reparent, visibility and layer transaction. Other video calls pass straight through to the
 * component. release applies the transaction once more, detaches the component and then frees the
 * surface before its control.
 */
package player

import android.view.Surface
import android.view.SurfaceHolder
import surface.SurfaceControlCalls
import video.StoreHolder

class SurfaceOverlay(val videoComponent: StoreHolder): Releasable,
    StoreHolder by videoComponent, SurfaceHolder.Callback {
    val surfaceControl = SurfaceControlCalls.withBufferSize(
        SurfaceControlCalls.withName(SurfaceControlCalls.newBuilder())
    ).build()

    private val overlaySurface: Surface = SurfaceControlCalls.newSurface(surfaceControl)

    init {
        // Runs during construction, so the component renders into the overlay surface from the
        // start.
        videoComponent.setSurface(overlaySurface)
    }

    override fun release() {
        applyTransaction()
        // Detaching first stops the component from using the surface before it is freed.
        videoComponent.setSurface(null)
        overlaySurface.release()
        surfaceControl.release()
    }

    fun applyTransaction() {
        SurfaceControlCalls.setLayer(
            SurfaceControlCalls.setVisibility(
                SurfaceControlCalls.reparent(SurfaceControlCalls.newTransaction(), surfaceControl),
                surfaceControl
            ),
            surfaceControl
        ).apply()
    }

    /**
     * Forwards any surface, including null, to the component, which replaces the overlay surface.
     */
    override fun setSurface(surface: Surface?) {
        videoComponent.setSurface(surface)
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        applyTransaction()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        applyTransaction()
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        applyTransaction()
    }
}
