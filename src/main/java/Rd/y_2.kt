package Rd

import kotlinx.coroutines.CoroutineName

/** kotlinx.coroutines' CoroutineName under its short name. */
typealias y_2 = CoroutineName
