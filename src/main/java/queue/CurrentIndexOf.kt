package queue

import playback.model.AudioQueue

/** The index of the item [queue] plays. */
fun currentIndexOf(queue: AudioQueue): Int = queue.currentIndex
