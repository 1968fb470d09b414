package Td

import kotlinx.coroutines.channels.Channel

/** kotlinx.coroutines' Channel under its short name. */
typealias a_2 = Channel<Any?>

/** trySend: the channel's send that never suspends. */
fun Channel<Any?>.l(value: Any?) = trySend(value)
