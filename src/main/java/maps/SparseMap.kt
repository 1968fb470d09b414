package maps

/**
 * An int-keyed open-addressing map laid out like androidx.collection's: slot i holds keys[i] and
 * values[i], and byte i of [control] (8 per word, low byte first) is below 0x80 when the slot is
 * occupied. The word after the last group is a sentinel.
 */
class SparseMap(capacity: Int = 7) {
    @JvmField
    var keys = IntArray(capacity)
    @JvmField
    var values = arrayOfNulls<Any?>(capacity)
    @JvmField
    var control = emptyControl(capacity)
    private var count = 0

    fun get(key: Int): Any? {
        for (slot in keys.indices) {
            if (occupied(slot) && keys[slot] == key) return values[slot]
        }
        return null
    }

    fun put(key: Int, value: Any?) {
        for (slot in keys.indices) {
            if (occupied(slot) && keys[slot] == key) {
                values[slot] = value
                return
            }
        }
        if (count == keys.size) grow()
        val slot = keys.indices.first { !occupied(it) }
        keys[slot] = key
        values[slot] = value
        control[slot shr 3] = control[slot shr 3] and (0xFFL shl ((slot and 7) * 8)).inv()
        count++
    }

    fun clear() {
        control = emptyControl(keys.size)
        values.fill(null)
        count = 0
    }

    private fun occupied(slot: Int) = (control[slot shr 3] ushr ((slot and 7) * 8)) and 0xFFL < 0x80L

    private fun grow() {
        val oldKeys = keys
        val oldValues = values
        val oldSlots = oldKeys.indices.filter { occupied(it) }
        val capacity = oldKeys.size * 2 + 1
        keys = IntArray(capacity)
        values = arrayOfNulls(capacity)
        control = emptyControl(capacity)
        count = 0
        oldSlots.forEach { put(oldKeys[it], oldValues[it]) }
    }

    private companion object {
        fun emptyControl(capacity: Int) = LongArray((capacity + 7) / 8 + 1) { -9187201950435737472L }
    }
}
