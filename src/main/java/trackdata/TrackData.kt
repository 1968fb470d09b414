package trackdata

import app.player5.ConfigFlag

/** The track data repository over the player's container (ModuleFactory(22)). */
class TrackDataRepository(val container: ConfigFlag)

/** The track data store (ModuleFactory(23)). */
class TrackDataStore
