/*
 * Caches a float array produced by writing a transform's output Matrix, plus that array's inverse,
 * and recomputes each only after it is marked dirty. getInverse calls computeMatrix when the
 * inverse is dirty, so invalidate refreshes both on the next access. Arrays come from MatrixPool
 * once and are then reused in place.
 */
package app.matrix

import android.graphics.Matrix
import config.InitialValues
import config.Markers
import config.Mode
import config.Modes
import geometry.MatrixMath
import graphics.MatrixPool
import graphics.writeMatrix
import java.io.Serializable

class MatrixCache {
    @JvmField var transformFunction: Serializable? = null
    @JvmField var cachedMatrix: Any? = null
    @JvmField var cachedValues: Serializable? = null
    @JvmField var matrixDirty: Boolean = false
    @JvmField var lastMatrix: Any? = null
    @JvmField var cachedInverse: Any? = null
    @JvmField var inverseDirty: Boolean = false
    @JvmField var inverseValid: Boolean = false

    constructor(transform: (Any?, Matrix) -> Unit) {
        // The cast throws ClassCastException if the passed function is not Serializable.
        transformFunction = transform as Serializable
        matrixDirty = true
        inverseDirty = true
        inverseValid = true
    }

    fun getInverse(input: Any?): FloatArray? {
        val inv = cachedInverse as FloatArray? ?: MatrixPool.obtain().also { cachedInverse = it }
        if (inverseDirty) {
            val m = computeMatrix(input)
            // When inversion fails, inverseValid becomes false and getInverse returns null until
            // the next invalidate.
            inverseValid = MatrixMath.invert(m, inv)
            inverseDirty = false
        }
        return if (inverseValid) inv else null
    }

    fun computeMatrix(input: Any?): FloatArray {
        val out = cachedValues as FloatArray? ?: MatrixPool.obtain().also { cachedValues = it as Serializable }
        // A clean cache returns the previously written array without running the transform.
        if (!matrixDirty) return out
        val matrix = cachedMatrix as Matrix? ?: Matrix().also { cachedMatrix = it }
        @Suppress("UNCHECKED_CAST")
        val transform = transformFunction as (Any?, Matrix) -> Unit
        transform(input, matrix)
        val previous = lastMatrix as Matrix?
        if (previous == null || matrix != previous) {
            matrix.writeMatrix(out)
            // Swap the two matrices so the next call compares against this one
            cachedMatrix = previous
            lastMatrix = matrix
        }
        matrixDirty = false
        return out
    }

    fun invalidate() {
        matrixDirty = true
        inverseDirty = true
    }

    constructor() {
        lastMatrix = InitialValues.START
        inverseDirty = true
        val defaultMode: Mode = Modes.DEFAULT
        cachedValues = Markers.EMPTY
    }
}
