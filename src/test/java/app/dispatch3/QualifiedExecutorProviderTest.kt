/*
 * Registers four distinct executors under the Firebase concurrency qualifiers in a
 * ComponentRuntime. It then checks that each QualifiedExecutorProvider entry creates a coroutine
 * dispatcher wrapping exactly the executor of its own qualifier.
 */
package app.dispatch3

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRuntime
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import org.junit.Assert.assertSame
import org.junit.Test

class QualifiedExecutorProviderTest {
    @Test
    fun eachKindWrapsTheExecutorOfItsQualifier() {
        val executors = listOf(Blocking::class.java, Lightweight::class.java, Background::class.java, UiThread::class.java)
            .associateWith { Executor { it.run() } }
        // The builder's own executor is only the runtime's default and is not one of the compared
        // ones.
        val builder = ComponentRuntime.builder(Executor { it.run() })
        executors.forEach { (qualifier, executor) -> builder.addComponent(Component.of(executor, Qualified.qualified(qualifier, Executor::class.java))) }
        val runtime = builder.build()

        val providers = listOf(
            QualifiedExecutorProvider.blockingExecutor, QualifiedExecutorProvider.lightweightExecutor,
            QualifiedExecutorProvider.backgroundExecutor, QualifiedExecutorProvider.uiExecutor,
        )
        // associateWith keeps insertion order, so the values line up with providers listed in the
        // same qualifier order.
        providers.zip(executors.values).forEach { (provider, executor) ->
            assertSame(executor, (provider.create(runtime) as ExecutorCoroutineDispatcher).executor)
        }
    }
}
