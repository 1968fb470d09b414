package app.filter

/** The filter that lets all content through. */
object AllFilter : FilterId
