/*
 * Configures RetryingSourceBase for failures of type E. It passes along the data source, the retry
 * policy, invalidateCacheOnRetriesFailed = false and a RetryHandler built around
 * throwOnRetriesFailed. That function maps the list of collected E failures to the Throwable to
 * throw, and it is ThrowFirst unless the caller supplies another.
 */
package datasource

import app.refiner.RetryHandler
import app.track.fetch.DataSourceSpec
import app.track.fetch.RetryingSourceBase
import java.io.IOException
import kotlin.reflect.KClass
import datasource.ThrowFirst as ThrowFirstFailure

class RetryingDataSource<E : Throwable>(
    val eKlass: KClass<E>,
    dataSource: DataSourceSpec,
    retryPolicy: RetryPolicy,
    throwOnRetriesFailed: ((List<E>) -> Throwable) = ThrowFirstFailure
) : RetryingSourceBase<E>(
    dataSource,
    retryPolicy,
    invalidateCacheOnRetriesFailed = false,
    retryHandler = RetryHandler(
        1, throwOnRetriesFailed
    )
) {
    /**
     * A shortcut for IOException failures; the casts are unchecked, so nothing at runtime checks
     * that E really is IOException.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(
        dataSource: DataSourceSpec,
        retryPolicy: RetryPolicy,
        throwOnRetriesFailed: ((List<IOException>) -> Throwable) = ThrowFirstFailure
    ) : this(
        IOException::class as KClass<E>,
        dataSource,
        retryPolicy,
        throwOnRetriesFailed as (List<E>) -> Throwable
    )
}
