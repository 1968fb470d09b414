package app.media

/** The sessions known to a service; TaskDispatcher opcode 10 forgets them all. */
class SessionRegistry {
    @JvmField
    val holder = Holder()

    class Holder {
        @JvmField
        val entries: MutableList<Any?> = ArrayList()
    }
}
