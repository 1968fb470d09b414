package app.common

/** A deferred value: its one kind (0) hands out what it captured. */
class DeferredAction(@JvmField val captured: Any?, @JvmField val kind: Int) : () -> Any? {
    override fun invoke(): Any? = captured
}
