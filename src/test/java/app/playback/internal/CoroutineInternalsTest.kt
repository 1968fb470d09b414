/*
 * Checks two coroutine helpers. HeapNodeQueue is a priority queue of HeapNode tasks that keeps
 * each node's index and owning heap, and it hands back the smallest node at index 0. The Combiner
 * folds over a CoroutineContext find ThreadContextElement entries and save the state each one
 * returns into a StateSnapshot.
 */
package app.playback.internal

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.ThreadContextElement
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import tasks.HeapNode
import tasks.HeapNodeQueue

class CoroutineInternalsTest {

    /**
     * Node ordered by time. The queue maintains index, and owner records what the queue passes to
     * setHeap.
     */
    private class Task(val time: Long) : HeapNode {
        override var index = -1
        var owner: HeapNodeQueue? = null
        override fun setHeap(heap: HeapNodeQueue?) { owner = heap }
        override fun compareTo(other: HeapNode) = time.compareTo((other as Task).time)
    }

    /**
     * Removes index 0 while the backing array holds a node there and collects the times; ascending
     * output shows index 0 always holds the smallest remaining node.
     */
    private fun HeapNodeQueue.drain() = generateSequence { if (nodes?.get(0) != null) removeAt(0) as Task else null }
        .map { it.time }.toList()

    @Test
    fun heapHandsBackTasksInTimeOrderAfterARemovalFromTheMiddle() {
        val queue = HeapNodeQueue()
        val tasks = listOf(50L, 10L, 40L, 20L, 30L, 5L).map { Task(it) }
        // Adding a task also sets its owner to the queue.
        tasks.forEach { queue.add(it) }
        assertSame(queue, tasks[0].owner)

        // tasks[3] is the task with time 20; its index field gives its current slot in the heap.
        val removed = queue.removeAt(tasks[3].index)
        assertSame(tasks[3], removed)
        // A removed node has its index reset to -1 and its heap set to null.
        assertEquals(-1, removed.index)
        assertNull((removed as Task).owner)

        // The other five come back in ascending order, without 20.
        assertEquals(listOf(5L, 10L, 30L, 40L, 50L), queue.drain())
    }

    /**
     * ThreadContextElement whose update logs its value and returns "old-<value>" as the state to
     * restore; restore does nothing.
     */
    private class Tag(val value: String, val log: MutableList<String>) : ThreadContextElement<String>,
        CoroutineContext.Element {
        override val key get() = Key
        override fun updateThreadContext(context: CoroutineContext): String { log += value; return "old-$value" }
        override fun restoreThreadContext(context: CoroutineContext, oldState: String) {}
        companion object Key : CoroutineContext.Key<Tag>
    }

    @Test
    fun contextFoldCountsFindsAndSavesTheStateElements() {
        val log = mutableListOf<String>()
        val tag = Tag("t", log)
        val context = CoroutineName("n") + tag
        // With one thread-context element present, depthCounter yields that element itself;
        // without one, it yields 0.
        assertSame(tag, context.fold(0, Combiner.depthCounter))
        assertEquals(0, context.minusKey(Tag).fold(0, Combiner.depthCounter))
        // Starting from null, filterSubjects picks out the thread-context element.
        assertSame(tag, context.fold(null, Combiner.filterSubjects))

        // collector, folding into a snapshot sized for one element, calls updateThreadContext and
        // stores the result and the element side by side.
        val snapshot = context.fold(StateSnapshot(context, 1), Combiner.collector) as StateSnapshot
        assertEquals(1, snapshot.count)
        assertArrayEquals(arrayOf<Any?>("old-t"), snapshot.values)
        assertSame(tag, snapshot.elements[0])
        // Only the collector pass called updateThreadContext, and only once.
        assertEquals(listOf("t"), log)
    }
}
