/*
 * Resolves image request sizes to a square whose side is the display's longer pixel dimension;
 * equality and hashing follow the wrapped Context.
 */
package ui.size

import android.content.Context
import kotlin.math.max
import coil.size.Dimension
import coil.size.Size
import coil.size.SizeResolver

class DisplaySizeProvider(val context: Context) : SizeResolver {
  override suspend fun size(): Size {
    val metrics = context.resources.displayMetrics
    // For example, 1080x2400 metrics give a 2400x2400 size.
    val dim = Dimension.Pixels(max(metrics.widthPixels, metrics.heightPixels))
    return Size(dim, dim)
  }

  override fun equals(other: Any?): Boolean =
    if (this === other) true else other is DisplaySizeProvider && context == other.context

  override fun hashCode(): Int = context.hashCode()
}
