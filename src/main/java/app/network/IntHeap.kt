package app.network

import android.net.NetworkInfo
import app.cache.UnknownBuildTypeException
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Type as ProtoType
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.TypeTable
import app.state.SnapshotStateUtils

/**
 * kind 1 gives an empty mutable list used as an Int max-heap; other kinds give a fixed list of
 * CONNECTED and CONNECTING; the TypeTable constructor gives a list read with peek.
 */
internal class IntHeap {

    val items: List<Any?>

    constructor(kind: Int) {
        items = when (kind) {
            1 -> ArrayList<Any?>()
            else -> listOf(
                NetworkInfo.DetailedState.CONNECTED,
                NetworkInfo.DetailedState.CONNECTING
            )
        }
    }

    fun offer(newElement: Int) {
        // Only the list from kind 1 is mutable; the fixed list throws
        // UnsupportedOperationException here.
        val queue = items as MutableList<Any?>
        // skip values already at the head or the tail
        if (queue.isNotEmpty()) {
            // Only head and tail are checked, so a value equal to an inner element is still added;
            // poll drops such copies.
            val head: Int = (queue[0] as Number).toInt()
            val tail: Int = (queue[queue.size - 1] as Number).toInt()
            if (head == newElement || tail == newElement) {
                return
            }
        }

        // first, adding new element to the end of the queue
        var i: Int = queue.size
        queue.add(newElement)

        // then, sifting it up: no parent is smaller than any of its children
        while (i > 0) {
            // Parent index: i=4 gives (5 ushr 1) - 1 = 1; i=2 gives 0.
            val parent = (i + 1 ushr 1) - 1
            val p: Int = (queue[parent] as Number).toInt()
            // Stopping on equal values keeps every parent at least as large as its children.
            if (newElement <= p) {
                break // done
            }
            queue[i] = p
            i = parent // continue sifting up
        }

        // then place the new element at its final spot
        queue[i] = newElement
    }

    fun peek(index: Int): ProtoType {
        return items[index] as ProtoType
    }

    fun poll(): Int {
        val queue = items as MutableList<Any?>
        if (queue.size <= 0) {
            SnapshotStateUtils.fail("Set is empty")
        }
        // result is the first element in the queue, to be returned
        val result: Int = (queue[0] as Number).toInt()

        // remove duplicates
        while (queue.isNotEmpty() && (queue[0] as Number).toInt() == result) {
            // take the last element and put it at the root
            queue[0] = queue.last()
            // removing old element
            queue.removeAt(queue.size - 1)

            // sifting the new one down while a child is larger
            val queueLength: Int = queue.size
            // Indexes from size/2 up are leaves; with size 5, halfLength is 2 and indexes 2 to 4
            // have no children.
            val halfLength = queue.size ushr 1
            var k = 0
            // stop when it becomes a leaf
            while (k < halfLength) {
                val current: Int = (queue[k] as Number).toInt()
                // Children of k sit at 2k+1 and 2k+2; k=1 gives left 3, right 4.
                val right = (k + 1) * 2
                val left = right - 1
                val leftValue: Int = (queue[left] as Number).toInt()
                // checking if right child is in the queue and is the larger one
                if (right < queueLength) {
                    val rightValue: Int = (queue[right] as Number).toInt()
                    // On equal children the left one is taken.
                    if (rightValue > leftValue) {
                        if (rightValue > current) {
                            queue[k] = rightValue
                            queue[right] = current
                            k = right
                            continue
                        }
                        break // done
                    }
                }
                if (leftValue <= current) {
                    break // done
                }
                queue[k] = leftValue
                queue[left] = current
                k = left
            }
        }

        return result
    }

    constructor(typeTable: TypeTable) {
        items = run {
            val types = typeTable.typeList
            // When the table names a first nullable index, types at or after it are rebuilt as
            // nullable; earlier ones stay unchanged.
            if (typeTable.hasFirstNullable()) {
                val firstMarked = typeTable.firstNullable
                // types from the marked index on are rebuilt with the flag set
                types.mapIndexed { index, original ->
                    var type = original
                    if (index >= firstMarked) {
                        val builder = type.toBuilder()
                        builder.setNullable(true)
                        type = builder.buildPartial()
                        // A rebuilt type that is not initialized aborts the whole constructor.
                        if (!type.isInitialized()) {
                            throw UnknownBuildTypeException()
                        }
                    }
                    type
                }
            } else {
                types
            }
        }
    }
}
