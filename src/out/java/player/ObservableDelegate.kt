package player

import android.util.Log
import ru.yandex.video.player.provider.model.SurfaceSize
import state.StateTracker
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Observable delegate whose reaction depends on [kind]:
 * 0 reports capping size changes to a [CappingSizeHolder] listener,
 * 1 rejects changes while the owning options are locked,
 * 2 refreshes a [StateTracker] after its flag changes.
 */
class ObservableDelegate(initialValue: Any?, val kind: Int, val owner: Any?) :
    ObservableProperty<Any?>(initialValue) {

    /**
     * The initial value is false; after any write the tracker is refreshed from its source's
     * current value.
     */
    constructor(tracker: StateTracker) : this(false, 2, tracker)

    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        when (kind) {
            0 -> {
                // Throws ClassCastException unless kind 0 stores only SurfaceSize values.
                val newSize = newValue as SurfaceSize
                Log.i("YP:Capping", "Capping adjusted: $oldValue -> $newSize")
                (owner as CappingSizeHolder).listener?.setDelegate(newSize)
            }
            2 -> {
                val tracker = owner as StateTracker
                StateTracker.update(tracker, tracker.source.current())
            }
            else -> super.afterChange(property, oldValue, newValue)
        }
    }

    override fun beforeChange(property: KProperty<*>, oldValue: Any?, newValue: Any?): Boolean {
        return when (kind) {
            1 -> {
                // Kind 1 accepts the write while the flag is false; every other kind always
                // accepts it.
                if ((owner as od.j).a) {
                    throw IllegalStateException("Cannot modify readonly DescriptorRendererOptions")
                }
                true
            }
            else -> super.beforeChange(property, oldValue, newValue)
        }
    }
}
