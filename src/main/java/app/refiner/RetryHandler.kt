package app.refiner

/**
 * What a retrying source does with the failures of its attempts once the retries run out: kind 1
 * hands them to [onRetriesFailed] and throws what it gives.
 */
class RetryHandler<E : Throwable>(val kind: Int, private val onRetriesFailed: (List<E>) -> Throwable) {

    fun retriesFailed(failures: List<E>): Nothing = throw onRetriesFailed(failures)
}
