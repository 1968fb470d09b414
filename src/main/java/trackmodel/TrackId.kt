package trackmodel

/** A track's id: the one of app.track.model. */
typealias TrackId = app.track.model.TrackId
