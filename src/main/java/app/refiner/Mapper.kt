package app.refiner

/**
 * One class serving several lambdas of the reflection copies; kind selects what invoke returns.
 * Kind 22 is a typed array value's type function: it returns the captured type, whatever module
 * it is asked for.
 */
class Mapper(val kind: Int, val captured: Any?) : (Any?) -> Any? {
    override fun invoke(module: Any?): Any? = when (kind) {
        22 -> captured
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
