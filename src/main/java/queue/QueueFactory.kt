package queue

/** Opens the playing queue's full screen for the list the panel was shown over. */
interface QueueFactory {
    fun open(listOwner: Any?)
}
