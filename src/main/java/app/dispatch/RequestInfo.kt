/*
 * Holds a request's text and a variations value whose runtime type depends on the constructor: a
 * reusable two-slot int array, a string, or an array of Variation built from ComponentParams.
 * setRange writes into that int array, so it relies on the no-argument constructor having stored
 * it, while describeRequest in SharedNetworkReporter reads variations as a string.
 */
package app.dispatch

import com.yandex.pulse.ComponentParams
import experiments.Variation
import java.io.Serializable
import java.util.ArrayList

abstract class RequestInfo {
    @JvmField
    var text: Any? = null

    @JvmField
    val variations: Serializable?

    constructor() {
        // Two slots, overwritten in place by setRange as start and end.
        this.variations = IntArray(2)
    }

    constructor(text: String?, variations: String?) {
        this.text = text
        this.variations = variations
    }

    constructor(componentParams: ComponentParams) {
        this.text = componentParams

        val variationMap: Map<String, String> = componentParams.variations
        val entries: Iterator<Map.Entry<String, String>> = variationMap.entries.iterator()
        // Sized to the map up front; the Variation array keeps the map's iteration order.
        val arrayList = ArrayList<Variation>(variationMap.size)
        while (entries.hasNext()) {
            val next: Map.Entry<String, String> = entries.next()
            arrayList.add(Variation(next.key, next.value))
        }
        this.variations = arrayList.toTypedArray()
    }

    /**
     * Rejects negative bounds and empty ranges: setRange(3, 3) returns null, while setRange(2, 5)
     * writes 2 and 5 into the shared array and returns it, so each call overwrites the array an
     * earlier caller got back.
     */
    open fun setRange(start: Int, end: Int): IntArray? {
        if (start >= 0 && end >= 0 && start != end) {
            val range = this.variations as IntArray
            range[0] = start
            range[1] = end
            return range
        }
        return null
    }

    // Only range iterators override these; the request kinds have no ranges.
    open fun nextRange(offset: Int): IntArray? = null

    open fun previousRange(offset: Int): IntArray? = null

    /**
     * Null text throws UninitializedPropertyAccessException rather than returning null.
     */
    open fun getText(): String {
        return this.text as String?
            ?: throw UninitializedPropertyAccessException("lateinit property text has not been initialized")
    }
}
