package w4

import com.google.common.collect.ImmutableList

/** Guava's list making under the short name the copied track-info factories call. */
object A_2 {
    /** The immutable list of the first [size] of [items] (ImmutableList.Builder's build). */
    @JvmStatic
    fun s(size: Int, items: Array<Any?>): ImmutableList<Any?> = ImmutableList.copyOf(items.copyOf(size))
}
