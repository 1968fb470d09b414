package app.listener

import app.api.ErrorInfo

/** What a listened request reports of a failed call: the error the backend gave, if any. */
interface RequestListener {
    fun errorInfo(): ErrorInfo?
}
