package app.locks

/** Holds the one value it was built with. */
class LockHolder(@JvmField val value: Any?)
