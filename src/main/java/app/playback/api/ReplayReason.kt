package app.playback.api

/** The replay reason under the name playback4.PlayerStateOwner imports. */
typealias ReplayReason = app.replay.ReplayReason
