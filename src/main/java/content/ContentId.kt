package content

/** The id of a piece of content (a track) that content rules are kept for. */
data class ContentId(val id: String)
