/*
 * Blocks the calling thread until another party provides the SmallUser for a userId, and logs a
 * warning if that has not happened after 5 seconds.
 */
package app.session

import android.util.Log
import app.log.Logger2
import app.user.SmallUser
import pulse.cpu.UserSessionStore
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlin.time.Duration.Companion.seconds

fun loadUserSession(
  sessionStore: UserSessionStore,
  userId: String,
): SmallUser = runBlocking {
  // Warns when the user is not provided in time; cancelled once it arrives
  val timeoutWatcher =
    launch {
      delay(5.seconds)
      Logger2.log(Log.WARN, "MainDbProvider", "User $userId was not provided within 5 seconds", null)
    }

  // Locking on the store makes waiters and providers share one CompletableDeferred per userId. The
  // entry is not removed here, so later calls for the same id get the already completed value.
  val smug =
    synchronized(sessionStore) {
      sessionStore.pendingUsers.getOrPut(userId) {
        CompletableDeferred()
      }
    }.await()

  // Cancels the watcher once the user arrives, so the warning is only logged when the wait exceeds
  // 5 seconds.
  timeoutWatcher.cancel()

  smug
}
