package connection

import coil.decode.ImageSource
import java.io.Closeable
import okio.BufferedSource

/**
 * An image source a decoder reads: its metadata and its buffered stream; closing it frees the
 * stream. Coil's own ImageSource is sealed, so ManagedConnection extends this one.
 */
abstract class ConnectionHandle : Closeable
{
	abstract fun currentSettings(): ImageSource.Metadata

	abstract fun requireConnection(): BufferedSource
}
