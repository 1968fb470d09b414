package Ud

import kotlinx.coroutines.flow.MutableSharedFlow

/** kotlinx.coroutines' MutableSharedFlow under its short name. */
typealias Q_2 = MutableSharedFlow<Any?>

/** tryEmit: the one-value call of MutableSharedFlow besides the collector's emit. */
fun MutableSharedFlow<Any?>.q(value: Any?): Boolean = tryEmit(value)
