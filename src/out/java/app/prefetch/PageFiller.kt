/*
 * Works as a function object with two roles chosen by the constructor. In kind 0, TaggedHolder's
 * nearest-range constructor applies it to each interval node. For every index inside both the node
 * and first..second, it computes an item key, hands index and key to the map, and writes the key
 * into the holder's extra array at index minus the holder's position. In kind 1, it places each
 * non-null placeable into the given scope at the offset that the alignment computes from the
 * placeable's size and the first-by-second space.
 */
package app.prefetch

class PageFiller : (Any?) -> Any {
    val kind: Int
    val first: Int
    val second: Int
    val target: Any
    val owner: Any

    /**
     * Builds the key filler; first..second is the inclusive index range to fill, and holder must
     * already have extra sized for it and position set to first.
     */
    constructor(first: Int, second: Int, map: p.v_2, holder: TaggedHolder) {
        kind = 0
        this.first = first
        this.second = second
        target = map
        owner = holder
    }

    /**
     * Builds the placer; first and second are passed as the space the alignment positions each
     * placeable in, always with left-to-right direction.
     */
    constructor(placeables: Array<u0.O_2?>, alignment: r.h, first: Int, second: Int) {
        kind = 1
        target = placeables
        owner = alignment
        this.first = first
        this.second = second
    }

    override operator fun invoke(o: Any?): Any {
        when (kind) {
            0 -> {
                val node = o as Node
                val key = node.value.key
                val start = node.start
                var index = Math.max(first, start)
                // Computes the last index of the overlap between the node and first..second. For
                // example, a node with start 4 and length 5, given range 6..20, yields indices 6,
                // 7 and 8.
                val end = Math.min(second, node.length + start - 1)
                if (index <= end) {
                    while (true) {
                        // The key function receives the index relative to the node's start; when
                        // the node has no key function, the key falls back to DefaultKey of the
                        // absolute index.
                        val itemKey = key?.invoke(index - start) ?: DefaultKey(index)
                        (target as p.v_2).f(index, itemKey)
                        val holder = owner as TaggedHolder
                        @Suppress("UNCHECKED_CAST")
                        (holder.extra as Array<Any?>)[index - holder.position] = itemKey
                        if (index == end) {
                            break
                        }
                        index++
                    }
                }
                return Unit
            }
            else -> {
                val scope = o as u0.N_2
                @Suppress("UNCHECKED_CAST")
                for (placeable in target as Array<u0.O_2?>) {
                    if (placeable != null) {
                        val offset = (owner as r.h).a.b.a(
                            r7.a_2.f(placeable.a, placeable.b),
                            r7.a_2.f(first, second),
                            S0.k_2.Ltr
                        )
                        // The packed offset holds x in the high and y in the low 32 bits.
                        u0.N_2.d(scope, placeable, (offset shr 32).toInt(), (offset and 0xffffffffL).toInt())
                    }
                }
                return Unit
            }
        }
    }
}
