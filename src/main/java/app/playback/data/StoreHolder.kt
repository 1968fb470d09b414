package app.playback.data

/** The value a buildBooleanConfig block sets; null when it sets none. */
class StoreHolder {
    var value: Boolean? = null
}
