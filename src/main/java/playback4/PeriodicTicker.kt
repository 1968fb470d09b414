/*
 * Emits Unit after the initial delay, then once per periodic delay, until the collecting coroutine
 * is cancelled.
 */
package playback4

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal suspend fun FlowCollector<Unit>.tick(
  initialDelay: Long,
  periodicDelay: Long
) {
  delay(initialDelay)
  emit(Unit)
  while (true) {
    delay(periodicDelay)
    emit(Unit)
  }
}
