package app.thumbnail

/** The thumbnail state with no stream: the presenter card draws only its background. */
object NoThumbnail
