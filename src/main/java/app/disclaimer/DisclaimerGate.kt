package app.disclaimer

import java.util.concurrent.CountDownLatch

/**
 * The latch that ComponentHelper.resolveDisclaimerRating waits on before it reads disclaimers;
 * DisclaimerRepository opens it when it is built.
 */
object DisclaimerGate {
    @JvmField
    val ready = CountDownLatch(1)
}
