/*
 * Limits concurrent connection work with a semaphore: acquire suspends until a permit is free,
 * runs a blocking connection task interruptibly and returns its result.
 */
package connection

import kotlinx.coroutines.runInterruptible
import kotlinx.coroutines.sync.Semaphore
import coil.decode.DecodeResult as ConnectionResult
import coil.decode.ExifOrientationPolicy as ConnectionPolicy
import coil.request.Options as ConnectionOptions

class PooledConnectionProvider
(
	val pool: ConnectionHandle,
	val connectionSource: ConnectionOptions,
	val semaphore: Semaphore,
	val scope: ConnectionPolicy,
)
{
	suspend fun acquire(): ConnectionResult
	{
		semaphore.acquire()
		try
		{
			return runInterruptible(block = ConnectionTask(0, this)) as ConnectionResult
		}
		finally
		{
			// Releasing in finally frees the permit even when the task throws or the coroutine is
			// cancelled.
			semaphore.release()
		}
	}
}
