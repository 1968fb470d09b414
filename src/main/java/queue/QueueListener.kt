/*
 * A single-method callback told, with its host, when a queue starts.
 */
package queue

import host.QueueHost

fun interface QueueListener {
    fun onQueueStarted(host: QueueHost)
}
