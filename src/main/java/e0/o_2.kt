package e0

import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path

/** compose-ui-graphics' top-level helpers under their short name, as a layer's draw calls them. */
object o_2 {
    /** Whether two blend modes (a BlendMode's int value) are the same mode. */
    @JvmStatic
    fun m(blendMode: Int, other: Int): Boolean = blendMode == other

    @JvmStatic
    fun f(): Paint = Paint()

    @JvmStatic
    fun g(): Path = Path()

    @JvmStatic
    fun x(message: String): Nothing = throw IllegalStateException(message)
}
