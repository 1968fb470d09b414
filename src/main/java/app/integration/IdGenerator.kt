package app.integration

import java.util.concurrent.atomic.AtomicLong

/** The process-wide counter that numbers generated ids. */
object IdGenerator {
    @JvmField
    val counter = AtomicLong()
}
