@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package graphics

import androidx.compose.ui.graphics.Matrix
import androidx.compose.ui.graphics.setFrom

/** A fresh 4x4 Compose matrix's values, the identity, as `MatrixCache` keeps them. */
object MatrixPool {
    fun obtain(): FloatArray = Matrix().values
}

/** Writes this Android matrix into the 4x4 Compose matrix values [out] (Compose's `setFrom`). */
fun android.graphics.Matrix.writeMatrix(out: FloatArray) {
    Matrix(out).setFrom(this)
}
