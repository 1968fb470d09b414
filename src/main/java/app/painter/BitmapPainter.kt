/*
 * Draws a sub-rectangle of an ImageBitmap, stretched to fill the draw scope, as a Painter.
 * applyAlpha and applyColorFilter only store their values and return true, so Painter.draw never
 * opens a layer for them. onDraw then hands both values straight to drawImage. The intrinsic size
 * is the source rectangle's size.
 */
package app.painter

import androidx.compose.runtime.Stable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.util.fastRoundToInt

@Stable
class BitmapPainter(
    private val image: ImageBitmap,
    private val srcOffset: IntOffset,
    private val srcSize: IntSize
) : Painter() {

    /**
     * Starts fully opaque and changes only through applyAlpha.
     */
    private var alpha: Float = 1.0f

    private var colorFilter: ColorFilter? = null

    /**
     * Counts toward equals and hashCode, unlike alpha and colorFilter.
     */
    private var filterQuality: FilterQuality = DrawScope.DefaultFilterQuality

    private val size: IntSize

    /**
     * A failed check throws IllegalArgumentException, for example a srcSize 300 wide on a 200-wide
     * image.
     */
    init {
        // The source rectangle must be non-negative and fit inside the image.
        require(
            srcOffset.x >= 0 &&
                srcOffset.y >= 0 &&
                srcSize.width >= 0 &&
                srcSize.height >= 0 &&
                srcSize.width <= image.width &&
                srcSize.height <= image.height
        )
        size = srcSize
    }

    /**
     * Converts the source size to floats, so 64x32 becomes 64.0x32.0.
     */
    override val intrinsicSize: Size
        get() = size.toSize()

    /**
     * Returning true tells Painter.draw the alpha is handled here, so it draws without a save
     * layer.
     */
    override fun applyAlpha(alpha: Float): Boolean {
        this.alpha = alpha
        return true
    }

    override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
        this.colorFilter = colorFilter
        return true
    }

    /**
     * Alpha and colorFilter are left out, so two painters that differ only in those compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is BitmapPainter) return false

        if (image != other.image) return false
        if (srcOffset != other.srcOffset) return false
        if (srcSize != other.srcSize) return false
        if (filterQuality != other.filterQuality) return false

        return true
    }

    /**
     * Uses the same four fields as equals, so equal painters get equal hashes.
     */
    override fun hashCode(): Int {
        var result = image.hashCode()
        result = 31 * result + srcOffset.hashCode()
        result = 31 * result + srcSize.hashCode()
        result = 31 * result + filterQuality.hashCode()
        return result
    }

    /**
     * The scope's float size is rounded to whole pixels, so 100.6 x 49.4 becomes a 101 x 49
     * destination. The source rectangle is scaled to that size.
     */
    override fun DrawScope.onDraw() {
        val dstWidth = this.size.width.fastRoundToInt()
        val dstHeight = this.size.height.fastRoundToInt()
        drawImage(image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(dstWidth, dstHeight),
            alpha = alpha,
            colorFilter = colorFilter,
            filterQuality = filterQuality)
    }

    override fun toString(): String {
        // Any FilterQuality value other than the four listed prints as "Unknown".
        val filterQualityString = when (filterQuality) {
            FilterQuality.None -> "None"
            FilterQuality.Low -> "Low"
            FilterQuality.Medium -> "Medium"
            FilterQuality.High -> "High"
            else -> "Unknown"
        }
        return "BitmapPainter(" +
            "image=$image, " +
            "srcOffset=${srcOffset.toString()}, " +
            "srcSize=${srcSize.toString()}, " +
            "filterQuality=$filterQualityString" +
            ")"
    }
}
