package app.retrofit

import app.result.InvocationResult

/**
 * An already parsed error body that held no backend error.
 */
object MissingInvocationError : InvocationResult()
