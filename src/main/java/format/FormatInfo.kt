package format

/** A track's format as reported: its source (uuid), extra (codec) and position (bitrate). */
class FormatInfo(
    val source: Any?,
    val extra: Any?,
    val position: Int,
)
