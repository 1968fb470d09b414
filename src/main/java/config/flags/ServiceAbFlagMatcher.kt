package config.flags

/**
 * The base of the concrete flags: a match yields [onMatch], a mismatch [onMismatch].
 */
abstract class ServiceAbFlagMatcher<T> : ServiceAbFlag<T>() {
    abstract fun onMatch(): T

    abstract fun onMismatch(): T

    override fun enabledValue(): T = onMatch()

    override fun disabledValue(): T = onMismatch()
}
