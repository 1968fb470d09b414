package app.playable

/**
 * The id of a piece of content that can be started, such as an FM station.
 */
interface ContentId
