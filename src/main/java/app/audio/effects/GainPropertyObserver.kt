/*
 * A delegated property that reapplies gain to every processor in the manager after each
 * assignment. Kind 1 starts at 0f and holds a Float; other kinds start at false.
 */
package app.audio.effects

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class GainPropertyObserver(private val manager: GainProcessorsManager, private val kind: Int) :
    ObservableProperty<Any>(
        when (kind) {
            1 -> 0f
            else -> false
        }
    ) {
    override fun afterChange(property: KProperty<*>, oldValue: Any, newValue: Any) {
        when (kind) {
            // Both branches cast the values, so a wrongly typed assignment throws
            // ClassCastException after it is stored but before any processor is updated.
            0 -> {
                // Handle enabled change
                newValue as Boolean
                oldValue as Boolean
                manager.processors.forEach { (_, processor) -> manager.applyGain(processor) }
            }
            else -> {
                // Handle gain change
                newValue as Float
                oldValue as Float
                manager.processors.forEach { (_, processor) -> manager.applyGain(processor) }
            }
        }
    }
}
