package app.database

import androidx.sqlite.db.SupportSQLiteOpenHelper as QueueStateResult
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback as SqliteCallback
import setup.PaintHolder
import logging.Logger2

/**
 * Creates the open helper of a database, wrapping its callback according to [kind].
 */
class DatabaseOpenCallbacks(val kind: Int) : OpenHelperFactory
{
	override fun createOpenHelper(holder: PaintHolder): QueueStateResult
	{
		val callback = holder.callback

		// Any callback that is not a SqliteCallback fails here with a ClassCastException.
		val sqliteCallback = callback as SqliteCallback

		return when(kind)
		{
			0 -> holder.create(PragmaCallback(sqliteCallback, 0))
			1 -> holder.create(MigrationCallback(this, sqliteCallback))
			2 -> holder.create(PragmaCallback(sqliteCallback, 1))
			else -> holder.create(sqliteCallback).let { ErrorReportingOpenHelper(this, it) }
		}
	}

	companion object
	{
		/**
		 * Logs the messages of [e] and its causes, split into chunks of 1000 characters.
		 */
		@JvmStatic
		fun logError(callbacks: DatabaseOpenCallbacks, e: Throwable)
		{
			// Walks the cause chain until it reaches null; causes without a message are skipped.
			generateSequence(e) { it.cause }.forEach {
				val message = it.message
				if(message == null) return@forEach

				// A 2500-character message becomes three calls of 1000, 1000 and 500 characters.
				message.chunked(1000)
					.forEach { chunk -> Logger2.log(6, "Room", chunk, null) }
			}
		}
	}
}
