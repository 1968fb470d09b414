package app.animation

/** A marker told apart by its kind. */
class Marker(@JvmField val kind: Int)
