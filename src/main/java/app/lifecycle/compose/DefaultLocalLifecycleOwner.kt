package app.lifecycle.compose

/**
 * Значение по умолчанию, когда LocalLifecycleOwner не предоставлен.
 */
internal object DefaultLocalLifecycleOwner {

    /**
     * Reading the local without a provider throws IllegalStateException with this message.
     */
    @JvmField
    val fallback: () -> Nothing = {
        error("CompositionLocal LocalLifecycleOwner not present")
    }
}
