/*
 * Builds a coroutine body that runs one playback I/O failure through the default retry strategy.
 * Each loop pass rethrows that error and sorts it: runtime and interrupt errors propagate, and a
 * WrappedException yields its wrapped cause. Any other exception is logged when it is an
 * IOException and fed to the retry state.
 */
package app.player5

import com.yandex.music.shared.utils.assertions.Assertions
import errors.AssertionFailure
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import logging.IoErrorLogger
import playback.PlaybackSource
import policy.DefaultRetry
import app.track.fetch.RetryableException
import retry.WrappedException
import retry.connectivityCheck
import retrying.RetryState

fun retryPlaybackTask(
    session: PlayerSession,
    source: PlaybackSource,
    error: IOException
): suspend CoroutineScope.() -> Unit = {
    try {
        val connectivityProvider = session.connectivityProvider.value
        session.retryPolicies.value
        val strategy = DefaultRetry.STRATEGY
        val expectedType = RetryableException::class
        val state = RetryState(strategy, connectivityCheck(connectivityProvider.connectivity, source))
        var retry = true
        // With no break or return, the loop is left only by an exception; after shouldRetry
        // returns false, the next pass first gives the gathered errors to onExhausted.
        while (true) {
            if (!retry) {
                strategy.onExhausted(state.errors)
            }
            try {
                throw error
            } catch (e: RuntimeException) {
                throw e
            } catch (e: InterruptedException) {
                throw e
            } catch (e: WrappedException) {
                throw e.wrapped
            } catch (e: Exception) {
                if (e is IOException) {
                    IoErrorLogger.log(e)
                }
                // Here e is always the IOException passed in; when it is not a RetryableException
                // it is rethrown, and the outer catch ends the task.
                val expected = e as? RetryableException
                if (expected == null) {
                    if (strategy.reportUnexpected) {
                        Assertions.throwOrSkip(
                            "RetryCheckFail",
                            AssertionFailure("Unexpected checked $e caught, expected ${expectedType.simpleName}", e)
                        )
                    }
                    throw e
                }
                retry = state.shouldRetry(expected, e)
            }
        }
    } catch (e: IOException) {
        // An I/O failure that is not retried ends the task quietly.
    }
}
