package app.concurrent

import coroutines.CoroutineRunner
import kotlinx.coroutines.CoroutineScope as Scope
import pulse.cpu.UserSessionStore

internal suspend inline fun Scope.runWithStore(store: UserSessionStore, noinline block: suspend () -> Any?): Any? {
  val task = CoroutineRunner.async(this.coroutineContext)
  // The swap hands back the task that held the slot before, so it is cancelled before block
  // starts.
  val previous = store.current.getAndSet(task)
  if(previous != null) {
    previous.cancel(null)
  }
  try {
    return block()
  } finally {
    // Clears the slot only if no newer task has replaced this one
    store.current.compareAndSet(task, null)
  }
}
