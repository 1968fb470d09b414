/*
 * Hands an I/O exception for a data spec to handleError.
 */
package media.cache

import com.google.android.exoplayer2.upstream.DataSpec
import java.io.IOException

internal suspend fun ErrorHandlingDataSource.handleIoError(dataSpec: DataSpec, exception: IOException) =
    handleError(dataSpec, exception)
