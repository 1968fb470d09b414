package surface

import android.graphics.SurfaceTexture
import android.view.Surface
import render.SurfaceListener
import java.util.concurrent.CopyOnWriteArrayList

/** Owns a video surface and its texture, and the listeners that draw into it (TaskDispatcher opcode 4 releases them). */
class SurfaceHolderHost {
    @JvmField
    var surface: Surface? = null
    @JvmField
    var surfaceTexture: SurfaceTexture? = null
    @JvmField
    val listeners = CopyOnWriteArrayList<SurfaceListener>()
}
