package tasks

import kotlin.coroutines.Continuation

/** A continuation of any result. */
typealias Resumable = Continuation<Any?>
