package events

/** A request the current network mode does not allow, with the connectivity state it met. */
class IllegalNetworkModeEvent(@JvmField val request: Any?, @JvmField val value: Any?)
