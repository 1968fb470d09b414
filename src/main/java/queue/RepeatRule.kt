package queue

import playback.RepeatMode

/** A queue command: the queue repeats as [mode] says (null leaves it as it is). */
class RepeatRule(val mode: RepeatMode?)
