package app.timing

/** A ticker told apart by its kind. */
class Ticker(@JvmField val kind: Int)
