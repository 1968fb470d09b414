package clock

/** The system clock's configuration; [ClockTicks] holds its tick rate. */
class ClockConfig {
    companion object {
        @JvmField
        val INSTANCE = ClockConfig()
    }
}
