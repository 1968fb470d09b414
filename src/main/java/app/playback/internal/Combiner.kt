package app.playback.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement as StateElement

/**
 * One shared instance per fold step; kind 0 counts, kind 1 filters, and any other kind fills a
 * StateSnapshot.
 */
class Combiner(private val kind: Int) : Function2<Any?, CoroutineContext.Element, Any?> {
    companion object {
        val depthCounter = Combiner(0)
        val filterSubjects = Combiner(1)
        val collector = Combiner(2)
    }

    override fun invoke(p1: Any?, p2: CoroutineContext.Element): Any? = when (kind) {
        0 -> {
            // Counts state elements; a previous count of zero yields the element itself.
            if (p2 is StateElement<*>) {
                // An accumulator that is not an Int counts as 1, so the first state element after
                // it gives 2.
                val childDepth = (p1 as? Int) ?: 1
                if (childDepth == 0) p2 else childDepth + 1
            } else p1
        }
        1 -> {
            // Keeps the element only when it is a state element.
            if (p1 != null) p1 else if (p2 is StateElement<*>) p2 else null
        }
        else -> {
            // Stores the updated value and the element of each state element in the snapshot.
            val state = p1 as StateSnapshot
            if (p2 is StateElement<*>) {
                // count must stay below the length of values and elements, or the store throws.
                val index = state.count
                // updateState runs before count advances, so if it throws the slot is not counted.
                state.values[index] = p2.updateThreadContext(state.context)
                state.count = index + 1
                state.elements[index] = p2
            }
            state
        }
    }
}
