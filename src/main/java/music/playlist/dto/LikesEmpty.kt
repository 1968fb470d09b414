package music.playlist.dto

/** The likes response that carries no library. */
object LikesEmpty : BaseDto()
