/*
 * Serves as a multi-role holder in which the constructor sets kind and decides what source,
 * position and extra mean. Depending on the constructor, it builds and searches a list of interval
 * nodes, or records item keys for a nearest range. It can also step through count buckets, or
 * guard a bounded deque with a lock. Other roles drive an ImageView's attributes and tint, look up
 * values by frame number, collect key/value pairs for an immutable map, search packets for a
 * timestamp, and forward results to a listener. Most methods cast the shared fields to the type
 * their constructor stored, so calling a method that belongs to another role throws
 * ClassCastException.
 */
package app.prefetch

import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.SparseArray
import android.widget.ImageView
import androidx.core.widget.ImageViewCompat
import animation2.ObservableSet
import app.collection.ActionList
import app.dispatch.HandlerUtils
import app.dispatch6.BufferEntry
import app.media.Host
import app.media.Listener
import app.media4.Attributes
import app.network3.Snapshot
import app.player4.DrawableCompat
import app.player4.DrawableTinter
import app.playback2.AudioQuality
import app.playback2.PrefetchState
import app.res.Styles
import app.source.Source
import app.ui.compat.ComposeUtils
import app.view.ViewCompat
import eventdb.Callback
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicIntegerArray
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import stats.BucketRanges
import stats.CountTracker

open class TaggedHolder : Sized, z4.s_2, CountTracker, Q2.e_2 {
    // Selects the role of this instance; toString depends on it.
    val kind: Int
    /**
     * Holds the main payload. Its type depends on the constructor, for example a node list, a
     * count array, an ImageView, a SparseArray or a flat key/value array.
     */
    var source: Any? = null
    /**
     * Holds a counter or cursor whose meaning depends on the role: total size for addRange, bucket
     * index, deque capacity, pair count for put, first index of the key range, or the cached
     * SparseArray slot.
     */
    var position: Int = 0
    /**
     * Holds a secondary payload such as a lock, bucket bounds, the cached node, the key array, a
     * tint or a stored close exception, depending on the role.
     */
    var extra: Any? = null

    /**
     * Sets only kind, leaving source and extra null and position 0.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
    }

    constructor(position: Int, kind: Int, source: Any?, extra: String?) {
        this.kind = kind
        this.source = source
        this.position = position
        this.extra = extra
    }

    /**
     * Marker 17 creates a flat array with room for initialCapacity key/value pairs, used by put
     * and buildImmutable. Any other marker creates a deque whose capacity is kept in position and
     * guarded by a ReentrantLock, used by addEntry and addAll.
     */
    constructor(initialCapacity: Int, marker: Int) {
        kind = marker
        if (marker == 17) {
            source = arrayOfNulls<Any>(initialCapacity * 2)
            position = 0
        } else {
            position = initialCapacity
            source = ArrayDeque<Any?>(initialCapacity)
            extra = ReentrantLock()
        }
    }

    /**
     * Starts a bucket cursor over per-bucket counts with their bounds in ranges. skipEmpty moves
     * position to the first nonzero count, so the first read lands on a populated bucket.
     */
    constructor(source: AtomicIntegerArray, ranges: BucketRanges) {
        kind = 7
        this.source = source
        this.extra = ranges
        val totalCount = ranges.ranges.size
        source.length()
        skipEmpty()
    }

    constructor(view: ImageView) {
        kind = 13
        position = 0
        source = view
    }

    /**
     * Setting position to -1 marks that valueAtOrBefore has not looked up a slot yet.
     */
    constructor(animatableFloat: colorspace.Listener) {
        kind = 12
        source = SparseArray<Any?>()
        extra = animatableFloat
        position = -1
    }

    /**
     * Clamps the range to the last interval index and records the item key of every index in it.
     * For example, nearestRange 3..10 over 6 items gives end 5 and needed 3, so extra has 3 slots
     * and position is 3.
     */
    constructor(nearestRange: IntRange, layoutInfo: IntervalContent) {
        kind = 1
        val info = layoutInfo.intervals()
        val first = nearestRange.first
        if (first < 0) {
            throw IllegalStateException("negative nearestRange.first")
        }
        val lastIndex = info.position - 1
        val end = Math.min(nearestRange.last, lastIndex)
        if (end < first) {
            // An empty clamped range leaves position 0 and no keys, so getAtOffset returns null
            // for every index.
            source = p.C_2.a
            extra = arrayOfNulls<Any>(0)
            position = 0
        } else {
            val needed = end - first + 1
            extra = arrayOfNulls<Any?>(needed)
            position = first
            val filler = p.v_2(needed)
            val fillBlock = PageFiller(
                first,
                end,
                filler,
                this
            )
            info.checkIndex(first)
            info.checkIndex(end)
            if (end < first) {
                throw IllegalArgumentException("toIndex (" + end + ") should be not smaller than fromIndex (" + first + ")")
            }
            val list = info.source as ActionList
            // Starts at the node holding first and walks consecutive nodes until their starts pass
            // end. PageFiller clips each node to first..end, so partial nodes at either edge are
            // handled.
            var nodeIndex = IntervalContent.findIndex(first, list)
            var currentIndex = (list.list[nodeIndex] as Node).start
            while (currentIndex <= end) {
                val node = list.list[nodeIndex] as Node
                fillBlock.invoke(node)
                currentIndex += node.length
                nodeIndex += 1
            }
            source = filler
        }
    }

    /**
     * Sets up the packet timestamp search used by q. position is passed to the timestamp reader
     * with each packet, and extra is the buffer that gets refilled on each search.
     */
    constructor(requestedLength: Int, pesReader: C3.H_2) {
        kind = 10
        this.position = requestedLength
        this.source = pesReader
        this.extra = C3.y_2()
    }

    /**
     * Starts an empty interval list with 16 initial slots; position will track the summed size of
     * the added ranges.
     */
    constructor() {
        kind = 0
        source = ActionList(arrayOfNulls<Node>(16))
    }

    /**
     * Sets up split; extra holds the match set handed to the splitter.
     */
    constructor(strategy: ObservableSet) {
        kind = 16
        this.extra = strategy
        this.source = u4.d_2.a
        this.position = Int.MAX_VALUE
    }

    constructor(listeners: CopyOnWriteArrayList<*>, index: Int, id: l3.s_2) {
        kind = 5
        this.extra = listeners
        this.position = index
        this.source = id
    }

    constructor(preloadType: PrefetchState, position: Int, quality: AudioQuality) {
        kind = 9
        this.source = preloadType
        this.position = position
        this.extra = quality
    }

    constructor(source: String, extra: String, offset: Int) {
        kind = 8
        this.source = source
        this.extra = extra
        this.position = offset
    }

    constructor(source: Source) {
        kind = 2
        this.source = source
    }

    /**
     * Stores what onSuccess needs to forward a result: the host whose dispatcher is used, the
     * listener, and the index passed along with it.
     */
    constructor(host: Host, listener: Listener, position: Int) {
        kind = 4
        this.extra = host
        this.source = listener
        this.position = position
    }

    /**
     * The result of isEmpty is discarded, but the call still requires source to be the count
     * array.
     */
    override fun getLimit(): Int {
        isEmpty()
        return position
    }

    /**
     * Looks the key up in the map built by the nearest-range constructor and returns -1 when the
     * lookup yields a negative index.
     */
    override fun valueFor(key: Any?): Int {
        val map = source as p.v_2
        val index = map.c(key)
        return if (index >= 0) map.c[index] else -1
    }

    /**
     * Appends a node covering position until position+size, then advances position so the next
     * node starts right after it. For example, sizes 3 and then 2 give nodes starting at 0 and 3,
     * with position 5. A size of zero adds nothing and a negative size throws.
     */
    fun addRange(size: Int, range: Range) {
        require(size >= 0) { "size should be >=0, but was $size" }
        if (size == 0) return
        val result = Node(position, size, range)
        position += size
        (source as ActionList).add(result)
    }

    /**
     * Returns the lower bound of the current bucket. Together with getEnd, which reads ranges at
     * position+1, this requires ranges to hold one more entry than the count array.
     */
    override fun getStart(): Int {
        isEmpty()
        return (extra as BucketRanges).ranges[position]
    }

    /**
     * Drops the entry without notice when the deque already holds position entries. The lock makes
     * the size check and the insert one step with respect to addAll.
     */
    fun addEntry(entry: BufferEntry) {
        @Suppress("UNCHECKED_CAST")
        val dequeue = source as ArrayDeque<Any?>
        val lock = extra as ReentrantLock
        lock.lock()
        try {
            if (dequeue.size < position) {
                dequeue.addLast(entry)
            }
        } finally {
            lock.unlock()
        }
    }

    /**
     * Returns true once the cursor has moved past the last bucket.
     */
    override fun isEmpty(): Boolean {
        return position >= (source as AtomicIntegerArray).length()
    }

    /**
     * Re-applies the tint stored in extra to the current drawable using the view's drawable state;
     * nothing happens when there is no drawable or no tint.
     */
    fun refreshDrawableTint() {
        val v = source as ImageView
        val drawable = v.drawable
        if (drawable != null) {
            DrawableCompat.wrap(drawable)
        }
        if (drawable != null) {
            val tint = extra as ie.m_2?
            if (tint != null) {
                DrawableTinter.applyTint(drawable, tint, v.drawableState)
            }
        }
    }

    /**
     * Reads the count of the current bucket; the array's get is bounds-checked, so it throws once
     * the cursor is past the end.
     */
    override fun getCount(): Int {
        isEmpty()
        return (source as AtomicIntegerArray).get(position)
    }

    override fun isValid(): Boolean {
        isEmpty()
        return true
    }

    override fun getEnd(): Long {
        isEmpty()
        return (extra as BucketRanges).ranges[position + 1].toLong()
    }

    /**
     * Builds the snapshot from source read as a nullable String, extra read as a nullable Long,
     * and position.
     */
    fun build(): Snapshot {
        val missing = ""
        check(missing.isEmpty()) { "Missing required properties:$missing" }
        return Snapshot(source as String?, extra as Long?, position)
    }

    /**
     * Turns the position key/value pairs collected by put into an immutable map. Zero pairs give
     * the shared empty instance, and one pair is checked for nulls and wrapped directly. More
     * pairs go through w4.S_2.g. A close exception held in extra, whether before or after that
     * step, is thrown instead of a result.
     */
    fun buildImmutable(): w4.C_2 {
        val closeEx = extra as w4.B_2?
        if (closeEx != null) {
            throw closeEx.a()
        }
        var length = position
        @Suppress("UNCHECKED_CAST")
        var kvs = source as Array<Any?>
        val result: w4.S_2
        if (length == 0) {
            result = w4.S_2.g
        } else if (length == 1) {
            Objects.requireNonNull(kvs[0])
            Objects.requireNonNull(kvs[1])
            result = w4.S_2(1, null, kvs)
        } else {
            u4.a_2.e(length, kvs.size shr 1)
            var keys = w4.S_2.g(kvs, length, w4.D_2.s(length), 0)
            // An array result carries the keys, a new pair count and a close exception at indices
            // 0, 1 and 2. The key/value array is then trimmed to that count, so a count of 3 keeps
            // 6 slots.
            if (keys is Array<*>) {
                @Suppress("UNCHECKED_CAST")
                val mapUnderConstruction = keys as Array<Any?>
                extra = mapUnderConstruction[2] as w4.B_2?
                keys = mapUnderConstruction[0]
                length = mapUnderConstruction[1] as Int
                kvs = Arrays.copyOf(kvs, length * 2)
            }
            result = w4.S_2(
                length,
                keys,
                kvs
            )
        }
        val mapPostConstructionCloseEx = (extra as w4.B_2?)
        if (mapPostConstructionCloseEx != null) {
            throw mapPostConstructionCloseEx.a()
        }
        return result
    }

    /**
     * Valid indices run from 0 up to position, the summed size of all ranges added.
     */
    fun checkIndex(index: Int) {
        if (index < 0 || index >= position) {
            throw IndexOutOfBoundsException("Index $index, size $position")
        }
    }

    /**
     * Tries the node cached in extra before searching, so repeated lookups within one interval
     * skip the search. For example, a cached node with start 4 and length 3 answers indices 4, 5
     * and 6. Any other index is found through IntervalContent.findIndex, and that node becomes the
     * new cache.
     */
    fun findNode(index: Int): Node {
        checkIndex(index)
        val nearest = extra as Node?
        if (nearest != null) {
            val length = nearest.length
            val start = nearest.start
            if (index < length + start && start <= index) {
                return nearest
            }
        }
        val nodeList = source as ActionList
        val nearestIndex = IntervalContent.findIndex(index, nodeList)
        val node = nodeList.list[nearestIndex] as Node
        extra = node
        return node
    }

    /**
     * Returns the value under the largest key not above requestedFrameNumber. The slot cached in
     * position moves back and then forward from where it was, so nearby frames take few steps. For
     * example, keys 0, 10 and 20 with frame 15 end at slot 1. When every key is above the frame,
     * slot 0 is returned.
     */
    fun valueAtOrBefore(requestedFrameNumber: Int): Any? {
        if (position == -1) {
            position = 0
        }
        val specVersions = source as SparseArray<*>
        while (position > 0 && requestedFrameNumber < specVersions.keyAt(position)) {
            position--
        }
        while (position < specVersions.size() - 1
            && requestedFrameNumber >= specVersions.keyAt(position + 1)
        ) {
            position++
        }
        return specVersions.valueAt(position)
    }

    override fun n0() {
        val bytes: ByteArray = C3.J_2.f
        val buffer = extra as C3.y_2
        buffer.z(bytes.size, bytes)
    }

    /**
     * Steps past the current bucket and then past any empty buckets that follow it.
     */
    override fun next() {
        isEmpty()
        position++
        skipEmpty()
    }

    /**
     * Returns the key recorded by the nearest-range constructor for index, or null outside the
     * range. For example, with position 3 and three keys, index 4 gives keys[1], while indices 2
     * and 6 give null.
     */
    fun getAtOffset(index: Int): Any? {
        val offset = index - position
        if (offset >= 0) {
            @Suppress("UNCHECKED_CAST")
            val keys = extra as Array<Any?>
            if (offset <= keys.lastIndex) {
                return keys[offset]
            }
        }
        return null
    }

    override fun onFailure(e: Throwable) {
    }

    /**
     * Wraps the result list with the stored index and listener in a Callback and posts it to the
     * host dispatcher's handler, rather than calling the listener directly.
     */
    override fun onSuccess(t: Any?) {
        val logs = t as List<*>
        val dispatcher = (extra as Host).dispatcher
        val handler = dispatcher.handler
        val o = source as Listener
        val index = position
        val callback = Callback(index, 2, this, logs, o)
        HandlerUtils.post(handler, app.dispatch5.Runnable(dispatcher, o, callback))
    }

    /**
     * Applies the image view's style attributes. When the view has no drawable, it falls back to
     * the resource at index 1, then sets the tint list at index 2 and the tint mode at index 3
     * when present. The finally block recycles the attributes even if a step throws.
     */
    fun loadAttributes(set: AttributeSet?, defStyle: Int) {
        val v = source as ImageView
        val context = v.getContext()
        val attrs = Styles.imageViewAttrs

        val obtainedAttrs = Attributes.obtain(context, set, attrs, defStyle)
        ViewCompat.saveAttributes(
            v,
            v.getContext(),
            attrs,
            set,
            obtainedAttrs.typedArray as TypedArray,
            defStyle
        )
        try {
            var drawable = v.getDrawable()
            val ta = obtainedAttrs.typedArray as TypedArray
            if (drawable == null) {
                // Uses -1 to mark that no drawable resource was given.
                val drawableResId = ta.getResourceId(1, -1)
                if (drawableResId != -1) {
                    drawable = ComposeUtils.loadDrawable(v.getContext(), drawableResId)
                    if (drawable != null) {
                        v.setImageDrawable(drawable)
                    }
                }
            }
            if (drawable != null) {
                DrawableCompat.wrap(drawable)
            }
            if (ta.hasValue(2)) {
                ImageViewCompat.setImageTintList(
                    v,
                    obtainedAttrs.getColorStateList(2)
                )
            }
            if (ta.hasValue(3)) {
                ImageViewCompat.setImageTintMode(
                    v, DrawableCompat.parseTintMode(
                        ta.getInt(3, -1), null
                    )
                )
            }
        } finally {
            obtainedAttrs.recycle()
        }
    }

    /**
     * Reads up to 112800 bytes from the reader's current position into the buffer in extra. It
     * then walks whole packets of 188 bytes from one sync byte to the next, converting each found
     * timestamp and comparing it with seekPositionUs. Returned offsets are relative to the reader
     * position at entry.
     */
    override fun q(pesReader: Q2.h, seekPositionUs: Long): Q2.d_2 {
        val initialInputPosition = pesReader.d
        val bytesToSearch: Int = Math.min(
            112800L,
            pesReader.c - initialInputPosition
        ).toInt()
        val packetBuffer = extra as C3.y_2
        packetBuffer.y(bytesToSearch)
        pesReader.j(packetBuffer.a, 0, bytesToSearch, false)
        val searchEndIndex = packetBuffer.c
        var bytesSearched = -1L
        var lastRelevantPacketOffset = -1L
        var timestampSearchBytes = -9223372036854775807L
        // Scanning needs at least one full packet of unread data left.
        while (packetBuffer.a() >= 188) {
            val data = packetBuffer.a
            // Scan forward to the next sync byte (0x47).
            var offset = packetBuffer.b
            while (offset < searchEndIndex && data[offset] != 71.toByte()) {
                offset++
            }
            val endOfPacket = offset + 188
            // A packet starting at the found sync byte that would run past the data read ends the
            // scan.
            if (endOfPacket > searchEndIndex) {
                break
            }

            val pesTimestamp = c2.a_2.r(packetBuffer, offset, this.position)
            // The reader returns -9223372036854775807L for a packet without a timestamp; such
            // packets are skipped.
            if (pesTimestamp != -9223372036854775807L) {
                val timestampTimeUs = (source as C3.H_2).b(pesTimestamp)

                if (timestampTimeUs > seekPositionUs) {
                    return if (timestampSearchBytes == -9223372036854775807L) {
                        // We seeked forwards too far.
                        Q2.d_2(-1, timestampTimeUs, initialInputPosition)
                    } else {
                        // Return the position of the last packet before the target.
                        Q2.d_2(0, -9223372036854775807L, initialInputPosition + lastRelevantPacketOffset)
                    }
                }
                // A timestamp less than 100000 below the target is close enough, so this packet's
                // position is returned. For example, with target 500000, timestamp 450000 returns
                // at once, while 350000 is recorded as the last packet and the scan goes on.
                if (100000L + timestampTimeUs > seekPositionUs) {
                    return Q2.d_2(0, -9223372036854775807L, initialInputPosition + offset)
                }
                lastRelevantPacketOffset = offset.toLong()
                timestampSearchBytes = timestampTimeUs
            }
            packetBuffer.B(endOfPacket)
            bytesSearched = endOfPacket.toLong()
        }
        // Reaching here means every timestamp found was below the target, so the last one is
        // reported with how far the scan got. With no timestamp at all, the result is Q2.d_2.d.
        return if (timestampSearchBytes != -9223372036854775807L) {
            Q2.d_2(-2, timestampSearchBytes, initialInputPosition + bytesSearched)
        } else Q2.d_2.d
    }

    /**
     * Appends a pair at slots 2*position and 2*position+1, growing the array first when needed.
     * For example, the fourth put on 6 slots needs 8. A null key or value throws after any growth
     * but before anything is stored.
     */
    fun put(key: Any?, value: Any?): TaggedHolder {
        val index = (position + 1) * 2
        @Suppress("UNCHECKED_CAST")
        val current = source as Array<Any?>
        if (index > current.size) {
            source = Arrays.copyOf(
                current,
                w4.x_2.e(current.size, index)
            )
        }
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        }
        if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
        @Suppress("UNCHECKED_CAST")
        val entries = source as Array<Any?>
        val count = position
        entries[2 * count] = key
        entries[2 * count + 1] = value
        position = count + 1
        return this
    }

    /**
     * Only the list length is compared with the capacity in position. All elements are then
     * appended under the same lock as addEntry.
     */
    fun addAll(list: List<*>) {
        val capacity = position
        require(!(list.size > capacity)) {
            "Developer Error. PlaybackCommandsSupplier should not accept array larger than its size ${list.size} >= ${capacity}"
        }
        val writeLock: Lock = extra as ReentrantLock
        writeLock.lock()
        try {
            @Suppress("UNCHECKED_CAST") val deque = this.source as ArrayDeque<Any?>
            deque.addAll(list)
        } finally {
            writeLock.unlock()
        }
    }

    /**
     * Advances position over buckets whose count is zero, stopping at the first nonzero count or
     * at the end.
     */
    fun skipEmpty() {
        if (isEmpty()) return

        while (position < (source as AtomicIntegerArray).length()
            && (source as AtomicIntegerArray).get(position) == 0
        ) {
            ++position
        }
    }

    /**
     * Kind 15 formats source, position and extra as a status line, for example HTTP/1.1 200 OK.
     * Any source other than HTTP_1_0, including null, prints HTTP/1.1. Other kinds use the default
     * text.
     */
    override fun toString(): String {
        return when (this.kind) {
            15 -> {
                val result = java.lang.StringBuilder()
                if ((source as ie.F_2?) == ie.F_2.HTTP_1_0) {
                    result.append("HTTP/1.0")
                } else {
                    result.append("HTTP/1.1")
                }
                result.append(' ').append(position).append(' ').append(extra as String?)
                result.toString()
            }
            else -> {
                super.toString()
            }
        }
    }

    /**
     * Collects every string the splitter yields over cs into a read-only list.
     */
    fun split(cs: CharSequence): List<String> {
        val matches: ObservableSet = extra as ObservableSet
        val splitter = u4.m_2(matches, this, cs)
        val result = ArrayList<String>()
        while (splitter.hasNext()) {
            val next: String = splitter.next() as String
            result.add(next)
        }
        return Collections.unmodifiableList(result)
    }
}
