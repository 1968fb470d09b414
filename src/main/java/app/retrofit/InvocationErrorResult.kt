/*
 * Invocation result carrying the backend error parsed from a failed response.
 */
package app.retrofit

import app.api.ErrorInfo
import app.result.InvocationResult

class InvocationErrorResult(val invocationError: ErrorInfo) : InvocationResult()
