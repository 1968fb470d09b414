package options

/** How a queue starts: its start mode, the playable to start from (null for the first) and its shuffle mode. */
data class StartOptions(val mode: Int, val startFrom: Any?, val shuffle: Int) : fmradio.QueueStartInfo
