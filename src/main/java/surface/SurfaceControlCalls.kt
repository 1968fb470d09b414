/*
 * Each method makes one SurfaceControl or Transaction call for the overlay and returns its result,
 * so Java callers can chain a builder or a transaction through them.
 */
package surface

import android.view.Surface
import android.view.SurfaceControl

/** The SurfaceControl calls (API 29) the video player's surface overlay is built from, one step each. */
object SurfaceControlCalls {
    @JvmStatic
    fun newBuilder(): SurfaceControl.Builder = SurfaceControl.Builder()

    @JvmStatic
    fun withName(builder: SurfaceControl.Builder): SurfaceControl.Builder = builder.setName("SurfaceOverlay")

    /**
     * Width and height are both passed as zero.
     */
    @JvmStatic
    fun withBufferSize(builder: SurfaceControl.Builder): SurfaceControl.Builder = builder.setBufferSize(0, 0)

    @JvmStatic
    fun newSurface(surfaceControl: SurfaceControl): Surface = Surface(surfaceControl)

    @JvmStatic
    fun newTransaction(): SurfaceControl.Transaction = SurfaceControl.Transaction()

    /** Detaches [surfaceControl] from any parent. */
    @JvmStatic
    fun reparent(transaction: SurfaceControl.Transaction, surfaceControl: SurfaceControl): SurfaceControl.Transaction =
        transaction.reparent(surfaceControl, null)

    @JvmStatic
    fun setVisibility(transaction: SurfaceControl.Transaction, surfaceControl: SurfaceControl): SurfaceControl.Transaction =
        transaction.setVisibility(surfaceControl, true)

    /**
     * Int.MAX_VALUE leaves no sibling a higher layer, so the overlay is drawn on top unless
     * another layer ties it.
     */
    @JvmStatic
    fun setLayer(transaction: SurfaceControl.Transaction, surfaceControl: SurfaceControl): SurfaceControl.Transaction =
        transaction.setLayer(surfaceControl, Int.MAX_VALUE)
}
