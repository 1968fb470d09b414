/*
 * Resumes a continuation frame directly and checks that it passes both a success and a failure on,
 * unchanged, to the completion it wraps. Here the completion just stores the last result.
 */
package app.coroutine

import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class ContinuationImplTest {

    private class Completion : Continuation<Any?> {
        var result: Result<Any?>? = null
        override val context = EmptyCoroutineContext
        override fun resumeWith(result: Result<Any?>) {
            this.result = result
        }
    }

    @Test
    fun aResumedFrameHandsItsResultToItsCompletion() {
        val completion = Completion()
        @Suppress("UNCHECKED_CAST")
        val frame = ContinuationImpl(completion as Continuation<Any>)
        frame.resumeWith(Result.success("done"))
        assertEquals(Result.success<Any?>("done"), completion.result)
        // The label still reads 0 after one resume with a value.
        assertEquals(0, frame.label)

        val failed = Completion()
        @Suppress("UNCHECKED_CAST")
        ContinuationImpl(failed as Continuation<Any>).resumeWith(Result.failure(IllegalStateException("gone")))
        assertEquals("gone", failed.result!!.exceptionOrNull()!!.message)
    }
}
