/*
 * Makes one retry decision about a stored error. The error given at construction is rethrown
 * inside the loop once and then classified, and a RetrySession built from the default policy and a
 * dispatch chain decides whether another pass is allowed. A pass with no pending error adds a
 * success to the tracker and returns true, and an IOException escaping the loop returns false.
 */
package app.player5

import kotlinx.coroutines.CoroutineScope as z_2
import attempts.RetrySession
import com.yandex.music.shared.utils.assertions.Assertions
import errors.RetryException
import fetch.DispatchChainBuilder
import app.track.fetch.ErrorBase
import fetch.FetchConfig
import fetch.RetryPolicy
import fetch.WrappedError
import retry.DefaultRetryPolicy
import retry.RetryPolicyProvider
import source.DataSource
import support.throwIfInterrupted
import tracking.AttemptTracker
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger

class RetryCallCoroutine(
    private val errorState: ErrorBase?,
    private val attemptTracker: AttemptTracker,
    private val dataSource: DataSource
) {
    suspend operator fun invoke(scope: z_2): Boolean {
        var currentError: ErrorBase? = errorState

        try {
            val config = attemptTracker.fetchConfig as FetchConfig
            attemptTracker.policyProvider as RetryPolicyProvider
            val policy: RetryPolicy = DefaultRetryPolicy
            val expectedType = ErrorBase::class
            val session = RetrySession(policy, DispatchChainBuilder(config.client, dataSource, null))

            var shouldRetry = true
            while (true) {
                // This is reached only after the session refused a retry; the policy sees the
                // session's errors before RetryException(0) is thrown.
                if (!shouldRetry) {
                    policy.onRetriesExhausted(session.errors)
                    throw RetryException(0)
                }
                try {
                    // The field is cleared before the throw, so the stored error is raised at most
                    // once and a later pass falls through to the success return.
                    val existing = currentError
                    if (existing != null) {
                        currentError = null
                        throw existing
                    }
                } catch (e: RuntimeException) {
                    throw e
                } catch (e: InterruptedException) {
                    throw e
                } catch (e: WrappedError) {
                    // The wrapped error leaves the loop; if it is an IOException, the outer
                    // handler turns it into false.
                    throw e.error
                } catch (e: Exception) {
                    if (e is IOException) {
                        throwIfInterrupted(e)
                    }

                    // A checked exception that is not an ErrorBase may first be reported as an
                    // assertion when the policy asks for it, and is then rethrown.
                    val typed = e as? ErrorBase
                    if (typed == null) {
                        if (policy.reportUnexpectedErrors) {
                            val expected = expectedType.simpleName
                            Assertions.throwOrSkip(
                                "RetryCheckFail",
                                RetryException("Unexpected checked $e caught, expected $expected", e)
                            )
                        }
                        throw e
                    }

                    shouldRetry = session.shouldRetry(typed, e)
                    continue
                }

                (attemptTracker.successCount as AtomicInteger).incrementAndGet()
                return true
            }
        } catch (e: IOException) {
            return false
        }
    }
}
