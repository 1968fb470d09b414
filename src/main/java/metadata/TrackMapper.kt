package metadata

/** The radio graph's track mapper (RadioDiModule): the integration graph's one. */
typealias TrackMapper = tracks.TrackMapper
