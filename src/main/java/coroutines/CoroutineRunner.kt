package coroutines

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The coroutine builders as the compiled code calls them: blocks are suspend lambdas compiled to
 * Function2, and launch takes the default-argument mask of launch$default.
 */
object CoroutineRunner {

    @JvmStatic
    fun supervisorJob(): CompletableJob = SupervisorJob()

    @JvmStatic
    fun newJob(): CompletableJob = Job()

    @JvmStatic
    fun scope(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    @JvmStatic
    fun scopeOf(context: CoroutineContext): CoroutineScope = CoroutineScope(context)

    /** The job of context: the task that a store's exclusive run keeps in its slot. */
    @JvmStatic
    fun async(context: CoroutineContext): Job = context.job

    @JvmStatic
    fun create(context: CoroutineContext): CoroutineScope = scopeOf(context)

    @JvmStatic
    fun cancel(scope: CoroutineScope, cause: CancellationException?) = scope.cancel(cause)

    /** Bit 1 of mask leaves out context, bit 2 leaves out start. */
    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: Int, block: Any, mask: Int): Job =
        scope.launch(
            if (mask and 1 != 0 || context == null) EmptyCoroutineContext else context,
            if (mask and 2 != 0) CoroutineStart.DEFAULT else CoroutineStart.entries[start],
            suspendBlock(block),
        )

    @JvmStatic
    fun runBlocking(context: CoroutineContext, block: Any): Any? = kotlinx.coroutines.runBlocking(context, suspendBlock(block))

    suspend fun runWith(context: CoroutineContext, block: Any): Any? = withContext(context, suspendBlock(block))

    suspend fun yieldNow() = yield()

    @Suppress("UNCHECKED_CAST")
    private fun <T> suspendBlock(block: Any) = block as suspend CoroutineScope.() -> T
}
