package connection

import futures.FutureUtil
import stream.BufferedStream
import stream.StreamSystems
import util.Closeables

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

	// requireConnection and close share this monitor, so a close cannot interleave with the closed
	// check.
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
			StreamSystems.system.open(null!!)
			throw NullPointerException()
		}

		return current
	}

	@Synchronized
	override fun close()
	{
		// closed is set before the stream is closed, so any later requireConnection throws.
		this.closed = true
		connection?.let { Closeables.closeQuietly(it) }
	}
}
