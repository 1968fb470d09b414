/*
 * Supplies Firebase component factories that fetch one of four qualified Executors from the
 * container and wrap it as a coroutine dispatcher. The integer kind, fixed at construction, picks
 * the qualifier, and the companion holds one prebuilt instance per kind.
 */
package app.dispatch3

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Kind picks which qualified Executor is fetched and wrapped as a coroutine dispatcher; 0 to 2 map
 * to their own qualifier, anything else falls to UiThread.
 */
class QualifiedExecutorProvider(val kind: Int) : ComponentFactory<Any> {
    override fun create(container: ComponentContainer): Any {
        // Each call does a fresh container lookup and wraps the result, so every create returns a
        // new dispatcher wrapper around the executor.
        return when (kind) {
            0 -> container.get(Qualified.qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
            1 -> container.get(Qualified.qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
            2 -> container.get(Qualified.qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
            else -> container.get(Qualified.qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
        }
    }

    companion object {
        /**
         * JvmField exposes each instance as a plain static field to Java code instead of a getter
         * on the companion.
         */
        @JvmField
        val blockingExecutor = QualifiedExecutorProvider(0)

        @JvmField
        val lightweightExecutor = QualifiedExecutorProvider(1)

        @JvmField
        val backgroundExecutor = QualifiedExecutorProvider(2)

        /**
         * Kind 3 has no branch of its own; it reaches UiThread through else.
         */
        @JvmField
        val uiExecutor = QualifiedExecutorProvider(3)
    }
}
