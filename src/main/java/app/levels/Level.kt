package app.levels

/** A level by its int value; its callers name no constant. */
enum class Level(val value: Int)
