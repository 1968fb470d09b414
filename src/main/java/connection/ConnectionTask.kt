package connection

import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import coil.decode.DecodeResult

/**
 * The interruptible body PooledConnectionProvider runs under its permit (kind 0): decodes the
 * pool's stream into a bitmap in the options' config.
 */
class ConnectionTask(private val kind: Int, private val owner: Any) : () -> Any?
{
	override fun invoke(): Any?
	{
		if(kind != 0)
		{
			throw IllegalArgumentException("kind $kind")
		}
		val provider = owner as PooledConnectionProvider
		val options = BitmapFactory.Options()
		options.inPreferredConfig = provider.connectionSource.config
		val bitmap = provider.pool.requireConnection().inputStream().use { BitmapFactory.decodeStream(it, null, options) }
			?: throw IllegalStateException("BitmapFactory returned a null bitmap.")
		return DecodeResult(BitmapDrawable(provider.connectionSource.context.resources, bitmap), false)
	}
}
