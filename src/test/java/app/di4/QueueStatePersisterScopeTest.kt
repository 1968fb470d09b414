/*
 * Binds one QueueStorage and a persister built by DefinitionFactory(21) in a fresh container. It
 * then checks that the persister receives that storage and that a failing coroutine in its scope
 * does not cancel the scope.
 */
package app.di4

import app.di2.DiContainer
import app.di2.TypeSpec
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import queue.QueueStorage
import sync.QueueStatePersister

/** The queue-state persister (DefinitionFactory kind 21; no module of the source binds it). */
@RunWith(RobolectricTestRunner::class)
class QueueStatePersisterScopeTest {

    @Test
    fun aFailingSaveLeavesThePersistersScopeActive() {
        val storage = QueueStorage(Any(), Any(), Any())
        val graph = object : DiContainer(false) {}
        graph.initialize {
            bind(QueueStorage::class).registerInstance(storage)
            bind(QueueStatePersister::class).singleton(DefinitionFactory(21))
        }
        val persister = graph.get<QueueStatePersister>(TypeSpec(QueueStatePersister::class.java))
        assertTrue(persister.queueStorage === storage)
        // The empty handler absorbs the error so that it does not reach the thread, and the check
        // below expects the scope's Job to stay active after this child fails.
        persister.scope.launch(kotlinx.coroutines.CoroutineExceptionHandler { _, _ -> }) { error("save failed") }
        // Runs pending main-looper work, so a coroutine dispatched to the main thread has run
        // before the check.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(persister.scope.coroutineContext[kotlinx.coroutines.Job]!!.isActive)
    }
}
