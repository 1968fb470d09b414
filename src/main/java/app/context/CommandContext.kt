package app.context

/**
 * What a media-session command runs against: the queue-state owner and the player-state owner of
 * the playback core (playback4.PlaybackQueueStateOwner and PlayerStateOwner).
 */
class CommandContext(val queueStateOwner: Any, val playerStateOwner: Any)
