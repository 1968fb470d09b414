package app.placeholder

/** How much of a queue repeats; All follows the entity's mode. */
enum class Placeholder {
    All,
    None,
    One,
}
