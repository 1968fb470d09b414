package app.playback2

/** The track data repository under the key AppBindingsModule binds it to (ModuleFactory(22)). */
typealias PlaybackSession = trackdata.TrackDataRepository
