/*
 * Load state that pairs a queue descriptor and its start info with a play-when-ready flag.
 */
package app.playable

import app.state.QueueDescriptor
import fmradio.QueueStartInfo

data class Preparing(
    val queueDescriptor: QueueDescriptor,
    val queueStartInfo: QueueStartInfo,
    val playWhenReady: Boolean,
) : LoadState2
