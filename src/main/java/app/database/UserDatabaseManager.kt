package app.database

import app.analytics2.PlayerAnalytics
import app.concurrent.AppDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import logging.Logger2
import androidx.room.RoomDatabase as Database
import java.util.HashMap
import kotlin.time.Duration

/**
 * Keeps database instances associated with users.
 */
abstract class UserDatabaseManager
(
	val name: String,
	val databaseFactory: (String) -> Database,
	val retryDelay: Duration,
)
{
	val scope = CoroutineScope(AppDispatchers.dispatcher + SupervisorJob())

	val initializer: suspend () -> Unit = {}

	val registry = PlayerAnalytics()

	/**
	 * Pending or opened databases by user id.
	 */
	val databasesByUser: HashMap<String, Deferred<Database>> = HashMap()

	init
	{
		// Unless the delay is infinite, the registry is refreshed periodically
		if(!retryDelay.isInfinite())
		{
			scope.launch {
				while(isActive)
				{
					// Refreshes at 80% of retryDelay, for example every 8 seconds for a 10-second
					// delay.
					delay(retryDelay * 0.8)
					registry.refresh()
				}
			}
		}
	}

	/**
	 * Returns the [Database] of the given user, opening it if needed,
	 * and blocks until it is ready.
	 *
	 * @param userId The identifier of the user.
	 * @return The [Database] instance for the user.
	 */
	fun getDatabaseBlocking(userId: String): Database = runBlocking {
		// Lookup and open happen under one lock, so callers for the same user share a single
		// Deferred. Only await runs outside the lock.
		synchronized(this@UserDatabaseManager)
		{
			registry.record(userId)
			// When no entry exists, the userId is recorded twice, here and again in
			// openDatabaseAsync.
			databasesByUser[userId] ?: openDatabaseAsync(userId)
		}.await()
	}

	/**
	 * Starts opening the database of the given user and stores it for later lookups.
	 *
	 * @param userId The identifier of the user.
	 * @return The pending [Database] instance for the user.
	 */
	fun openDatabaseAsync(userId: String): Deferred<Database>
	{
		return synchronized(this) {
			registry.record(userId)

			require(!userId.equals(null))

			Logger2.log(
				3, name,
				"Initialize weak database for $userId", null
			)

			// The Deferred is stored before it completes, so later lookups for this user share it,
			// including a failure.
			scope.async {
				// The initializer runs before the factory on every open.
				initializer()
				val database = databaseFactory(userId)
				database.openHelper.writableDatabase
				database
			}.also { databasesByUser[userId] = it }
		}
	}
}
