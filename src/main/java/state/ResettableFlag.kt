package state

import conditions.SuspendCondition
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A flag that app.flags.clearFlagTask clears once [condition] holds.
 */
class ResettableFlag(val condition: SuspendCondition, val flag: AtomicBoolean)
