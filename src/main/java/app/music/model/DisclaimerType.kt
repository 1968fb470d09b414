package app.music.model

/**
 * The kind of an artist or track disclaimer, by the type string that leads a "type:value" entry.
 * The code names none of the kinds, so no entry is listed and every "type:value" is unknown.
 */
enum class DisclaimerType(val type: String) {
    ;

    companion object {
        @JvmStatic
        val all: List<DisclaimerType> = entries
    }
}
