package app.retrofit

import app.result.InvocationResult

/**
 * An error body the converter has not parsed.
 */
object UnparsedErrorBody : InvocationResult()
