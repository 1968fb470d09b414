package producers

import androidx.lifecycle.ViewModelStoreOwner

/**
 * A screen's view model producers (HostFragment): kind 1 gives [target]'s view model store, any
 * other kind what the [target] producer makes (the view model factory).
 */
class Producer<T>(@JvmField val kind: Int, @JvmField val target: Any?) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        1 -> (target as ViewModelStoreOwner).viewModelStore as T
        else -> (target as () -> Any?).invoke() as T
    }
}
