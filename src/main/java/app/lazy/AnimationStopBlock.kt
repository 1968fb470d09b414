package app.lazy

import app.lambda.PositionedItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine body that stops a piece's placement animation once it has left the visible range. */
class AnimationStopBlock(
    private val animation: PositionedItem.Animation,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = animation.stop()
}
