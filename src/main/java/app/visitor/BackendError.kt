/*
 * A Result variant carrying the URL, status code and ErrorInfo of a failed backend call.
 */
package app.visitor

import app.api.ErrorInfo

data class BackendError(val url: String, val code: Int, val errorInfo: ErrorInfo) : Result()
