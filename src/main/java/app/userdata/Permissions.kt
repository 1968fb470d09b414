package app.userdata

import protocol.MessageType

/** The permission a stored PriceSchedule value stands for; a number with no constant gives null. */
fun toPermission(value: Any?): Any? = value?.takeIf { it != MessageType.UNRECOGNIZED }
