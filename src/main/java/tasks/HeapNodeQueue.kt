package tasks

import app.playback.internal.PriorityHeap

/** The queue of timed tasks, kept as a [PriorityHeap] of [HeapNode]s. */
class HeapNodeQueue : PriorityHeap()
