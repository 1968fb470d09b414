/*
 * Checks that MatrixCache runs its compute lambda once and serves both the matrix and its inverse
 * from that result until invalidate is called.
 */
package app.matrix

import android.graphics.Matrix
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MatrixCacheTest {

    @Test
    fun cachesTheLayerMatrixAndItsInverseUntilInvalidated() {
        var scale = 2f
        var runs = 0
        val cache = MatrixCache(@JvmSerializableLambda { _: Any?, m: Matrix -> runs++; m.setScale(scale, scale) })
        assertEquals(2f, cache.computeMatrix(null)[0])
        assertEquals(0.5f, cache.getInverse(null)!![0])
        // One run served both reads: a scale of 2 gives entry 2, and its inverse gives 0.5.
        assertEquals(1, runs)
        scale = 0f
        // Without invalidate, the cached scale of 2 stays even though scale is now 0.
        assertEquals(2f, cache.computeMatrix(null)[0])
        cache.invalidate()
        // A singular matrix has no inverse.
        assertNull(cache.getInverse(null))
        assertEquals(0f, cache.computeMatrix(null)[0])
    }
}
