@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package geometry

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.platform.invertTo

object MatrixMath {
    /** Compose's 4x4 inversion of [matrix] into [inverse]; false for a singular matrix. */
    fun invert(matrix: FloatArray, inverse: FloatArray): Boolean = Matrix(matrix).invertTo(Matrix(inverse))
}
