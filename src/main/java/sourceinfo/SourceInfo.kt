package sourceinfo

import video.VideoSource

/** What LOAD_SOURCE reports of a source: the source, its request headers and its encoded config. */
data class SourceInfo(val source: VideoSource, val headers: Map<String, String>, val config: String)
