package stats

/** A running measurement; [close] stops it. */
class Handle(private val onClose: () -> Unit) {
    fun close() = onClose()
}
