package music.playlist.dto

/** A likes response: the user's library, or [LikesEmpty] when the backend sends no object. */
abstract class BaseDto
