package app.filter

/** The filter that lets no content through. */
object NoFilter : FilterId
