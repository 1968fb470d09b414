package trackdata

import app.player5.ConfigFlag

/** The track data repository over the player's container (ModuleFactory(22)). */
class TrackDataRepository(val container: ConfigFlag)

/** The launch-track metrics (ModuleFactory(23)), bound as LaunchTrackMetricsHelper. */
typealias TrackDataStore = app.playback2.LaunchTrackMetricsHelper
