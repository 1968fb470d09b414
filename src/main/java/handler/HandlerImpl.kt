package handler

import android.os.Handler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/**
 * A coroutine dispatcher on a Handler's looper: kotlinx's HandlerContext (whose constructor with
 * these three parts is private), by the name the session factory builds it under.
 */
class HandlerImpl(handler: Handler, name: String?, invokeImmediately: Boolean) : CoroutineDispatcher() {
    private val context = handler.asCoroutineDispatcher(name).let { if (invokeImmediately) it.immediate else it }

    override fun isDispatchNeeded(context: CoroutineContext): Boolean = this.context.isDispatchNeeded(context)

    override fun dispatch(context: CoroutineContext, block: Runnable) = this.context.dispatch(context, block)
}
