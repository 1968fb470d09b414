package app.di2

/** A callback that can be switched on and off, with the handlers registered on it (CallbackHolder). */
open class SwitchableCallback(@JvmField var isEnabled: Boolean) {
    @JvmField
    val handlers = ArrayList<Any>()

    fun addHandler(handler: Any) {
        handlers.add(handler)
    }
}
