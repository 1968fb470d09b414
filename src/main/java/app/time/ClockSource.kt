package app.time

/** The core components' time source: the system clock. */
class ClockSource {
    fun now(): Long = System.currentTimeMillis()
}
