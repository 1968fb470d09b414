package playback

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Reads [provider]'s current output as a suspend block in its compiled form, (scope, continuation)
 * to result, which is how CoroutineRunner.runWith takes it.
 */
class AudioOutputTypeLoader(
    private val provider: AudioOutputProvider,
    completion: Continuation<Any?>?,
) : (CoroutineScope, Continuation<Any?>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Any?>): Any? = provider.current()
}
