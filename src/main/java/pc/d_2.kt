package pc

import kotlin.coroutines.Continuation

/** Kotlin's Continuation under its short name. */
typealias d_2 = Continuation<Any?>
