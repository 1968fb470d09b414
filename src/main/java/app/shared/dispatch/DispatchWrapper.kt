package app.shared.dispatch

import playback.PlaybackRepository

/** Dispatches over the database component's playback repository (DiBindingLambda kind 2). */
class DispatchWrapper(@JvmField val repository: PlaybackRepository)
