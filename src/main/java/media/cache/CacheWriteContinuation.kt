/*
 * Passes a failed write's buffer range and exception to handleWrite.
 */
package media.cache

import java.io.IOException

internal suspend fun ErrorHandlingDataSource.handleWriteFailure(
    buffer: ByteArray?,
    offset: Int,
    length: Int,
    exception: IOException
) = handleWrite(buffer, offset, length, exception)
