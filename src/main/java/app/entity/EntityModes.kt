package app.entity

/** Whether an entity plays as one item or as all of its items. */
enum class EntityModes {
    One,
    All;

    companion object {
        /** The mode given, or [One] when none is given. */
        @JvmStatic
        fun currentMode(mode: EntityModes?): EntityModes = mode ?: One
    }
}
