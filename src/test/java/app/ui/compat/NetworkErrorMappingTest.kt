package app.ui.compat

import android.net.Uri
import android.system.ErrnoException
import android.system.OsConstants
import androidx.media3.datasource.DataSpec
import androidx.media3.datasource.HttpDataSource
import app.errors.UnauthorizedError
import app.track.fetch.NotEnoughSpaceException
import app.track.fetch.ResponseCodeException
import app.track.fetch.UnknownNetworkException
import app.track.fetch.UnknownStorageException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.FileNotFoundException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** How a player source's I/O failure is told apart (the first matching rule wins). */
@RunWith(RobolectricTestRunner::class)
class NetworkErrorMappingTest {
    private fun status(code: Int) = HttpDataSource.InvalidResponseCodeException(
        code, null, null, emptyMap(), DataSpec(Uri.parse("https://host/track")), ByteArray(0),
    )

    private fun map(error: IOException) = ComposeUtils.mapNetworkException(error, null)

    @Test
    fun statusesFullDiskAndCauseChainsMapByTheirOrder() {
        assertTrue(map(status(401)) is UnauthorizedError)
        assertEquals(503, (map(status(503)) as ResponseCodeException).code)
        // A full disk anywhere down the chain wins over the network failure above it.
        val full = IOException(SocketTimeoutException().apply { initCause(ErrnoException("write", OsConstants.ENOSPC)) })
        assertTrue(map(full) is NotEnoughSpaceException)
        // A network cause wins over a storage cause below it; a storage cause alone is storage.
        assertTrue(map(IOException(UnknownHostException().apply { initCause(FileNotFoundException()) })) is UnknownNetworkException)
        assertTrue(map(IOException(FileNotFoundException())) is UnknownStorageException)
    }
}
