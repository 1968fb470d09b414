/*
 * Array-backed binary min-heap of HeapNode values ordered by their compareTo; each node records
 * its own slot index and its owning heap. Adding appends the node and sifts it up. Removing swaps
 * the last node into the hole, then sifts it up or down. Swapping keeps every node's index in step
 * with its slot. The size lives in a volatile field changed through an atomic field updater, while
 * the array is read and written without locks.
 */
package app.playback.internal

import tasks.HeapNode
import tasks.HeapNodeQueue

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater

// Binary min-heap; every node keeps its own position in the array.
open class PriorityHeap {
    @Volatile
    private var _size = 0

    /**
     * Created lazily with 4 slots and doubled when full; slots at index size and above hold null.
     */
    var nodes: Array<HeapNode?>? = null

    fun add(node: HeapNode) {
        // Binds the node to this heap first; the cast requires this instance to be a
        // HeapNodeQueue.
        node.setHeap(this as HeapNodeQueue)
        var nodesTmp = nodes

        if (nodesTmp == null) {
            nodesTmp = arrayOfNulls<HeapNode>(4)
            nodes = nodesTmp
        } else if (_sizeUpdater.get(this) >= nodesTmp.size) {
            // A full array doubles in length, e.g. size 4 grows to 8, with existing slots copied.
            nodesTmp = nodesTmp.copyOf(_sizeUpdater.get(this) * 2)
            nodes = nodesTmp
        }
        // Stores at the old size and then increments: with size 3 the node lands in slot 3 and
        // size becomes 4.
        nodesTmp[_sizeUpdater.getAndIncrement(this)] = node
        node.index = _sizeUpdater.get(this) - 1
        siftUp(_sizeUpdater.get(this) - 1)
    }

    fun removeAt(i: Int): HeapNode {
        var index = i
        val nodesTmp = nodes!!

        // Shrinks the size first, so the size value now indexes the last node.
        _sizeUpdater.decrementAndGet(this)

        if (index < _sizeUpdater.get(this)) {
            // Move the last node into the freed slot, then restore the heap order.
            swap(index, _sizeUpdater.get(this))
            // If the moved node is smaller than its parent at (index-1)/2 it only needs to go up;
            // otherwise it may need to go down.
            val ix = (index - 1) / 2
            if (index > 0 && nodesTmp[index]!! < nodesTmp[ix]!!) {
                swap(index, ix)

                siftUp(ix)
            } else {
                while (true) {
                    val leftIx = 2 * index + 1

                    if (leftIx >= _sizeUpdater.get(this)) break

                    val current = nodes!!
                    val rightIx = leftIx + 1

                    // Picks the smaller child, taking the left one when both are equal.
                    val childIx = if (rightIx < _sizeUpdater.get(this) && current[rightIx]!! < current[leftIx]!!) {
                        rightIx
                    } else leftIx

                    // Stops once the node is no larger than its smaller child.
                    if (current[index]!! <= current[childIx]!!) break

                    swap(index, childIx)

                    index = childIx
                }
            }
        }
        // After the swap, the removed node sits in the old last slot; it is detached from the heap
        // and that slot is cleared.
        val top = nodesTmp[_sizeUpdater.get(this)]!!

        top.setHeap(null)

        // An index of -1 marks the node as outside any heap.
        top.index = -1

        nodesTmp[_sizeUpdater.get(this)] = null
        return top
    }

    fun siftUp(i: Int) {
        var ix = i

        while (ix > 0) {
            val nodes = nodes!!

            val p: Int = (ix - 1) / 2

            val parent = nodes[p]!!
            val child = nodes[ix]!!

            // Moves up only while the parent is strictly larger, so a node equal to its parent
            // stays below it.
            if (parent.compareTo(other = child) > 0) {
                swap(ix, p)

                ix = p
            } else break
        }
    }

    fun swap(i: Int, j: Int) {
        val nodesTmp = nodes!!

        // The names are crossed: iNode is the node from slot j and ends at i, and jNode goes the
        // other way. Both indices are then reset to match their new slots.
        val iNode = nodesTmp[j]!!
        val jNode = nodesTmp[i]!!

        nodesTmp[i] = iNode
        nodesTmp[j] = jNode

        iNode.index = i
        jNode.index = j
    }

    companion object {
        @JvmField
        val _sizeUpdater: AtomicIntegerFieldUpdater<PriorityHeap> =
            AtomicIntegerFieldUpdater.newUpdater(PriorityHeap::class.java, "_size")
    }
}
