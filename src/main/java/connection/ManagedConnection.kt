/*
 * Holds an optional buffered stream behind a handle that can be closed. Reading the stream and
 * closing both synchronize on the instance, so no caller receives the stream once close has run.
 */
package connection

import coil.decode.ImageSource.Metadata as FutureUtil
import okio.BufferedSource as BufferedStream
import okio.FileSystem
import com.google.android.exoplayer2.util.Util as Closeables

class ManagedConnection
(
	val connection: BufferedStream?,
	producer: () -> Any?,
	val settings: FutureUtil
):
	ConnectionHandle()
{
	override fun currentSettings(): FutureUtil
	{
		return settings
	}

	var closed: Boolean = false

	@Synchronized
	override fun requireConnection(): BufferedStream
	{
		if(closed)
		{
			throw IllegalStateException("closed")
		}

		val current = connection
		if(current == null)
		{
			// Without a stream there is nothing to open, so this fails with a NullPointerException
			FileSystem.SYSTEM.source(null!!)
			throw NullPointerException()
		}

		return current
	}

	@Synchronized
	override fun close()
	{
		this.closed = true
		// closeQuietly swallows errors from the stream, so close itself does not throw them.
		connection?.let { Closeables.closeQuietly(it) }
	}
}
