package playback

/** How much of a queue repeats; All follows the entity's mode. */
enum class RepeatMode {
    All,
    None,
    One,
}
