package request

import kotlinx.coroutines.CancellableContinuation

/** A queued request: its caller waits on [continuation] until the request is served or cancelled. */
class PendingRequest(@JvmField val continuation: CancellableContinuation<Unit>)
