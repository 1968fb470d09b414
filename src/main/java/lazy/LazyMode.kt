package lazy

/** How a [LazyValue] guards its first computation: kotlin's [LazyThreadSafetyMode], by the name the media session code uses. */
enum class LazyMode(val mode: LazyThreadSafetyMode) {
    NONE(LazyThreadSafetyMode.NONE),
}
