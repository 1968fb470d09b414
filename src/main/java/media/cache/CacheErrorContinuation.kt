/*
 * Hands a fetch error for a data spec to the data source's handleError.
 */
package media.cache

import app.track.fetch.ErrorBase as FetchError
import com.google.android.exoplayer2.upstream.DataSpec

internal suspend fun ErrorHandlingDataSource.handleFetchError(dataSpec: DataSpec, error: FetchError) =
    handleError(dataSpec, error)
