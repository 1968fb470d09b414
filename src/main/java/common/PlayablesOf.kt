package common

import playback.model.AudioItem
import playback.model.AudioQueue

/** The items of [queue], in its order. */
fun playablesOf(queue: AudioQueue): List<AudioItem> = queue.items
