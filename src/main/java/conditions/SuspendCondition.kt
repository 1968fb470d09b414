package conditions

/**
 * A condition that may suspend while it is checked.
 */
fun interface SuspendCondition {
    suspend fun check(): Boolean
}
