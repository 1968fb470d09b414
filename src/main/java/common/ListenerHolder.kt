package common

/** Holds the state its listeners read. */
class ListenerHolder(@JvmField val state: Any?)
