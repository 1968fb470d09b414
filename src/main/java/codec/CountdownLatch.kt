package codec

/** A latch counted down by TaskDispatcher opcode 22; [countedDown] runs when it reaches zero. */
open class CountdownLatch(@JvmField var remaining: Long, private val onZero: Runnable) {
    @JvmField
    val lock = Any()
    @JvmField
    var cancelled = false
    @JvmField
    var failure: Throwable? = null

    fun countedDown() = onZero.run()
}
