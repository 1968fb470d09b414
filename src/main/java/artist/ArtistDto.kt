package artist

/** The artist DTO that clip details list: the same Gson shape as the catalog's brief artist. */
typealias ArtistDto = app.dto4.ArtistBriefDto
