package app.api.source

/** A local source of artists' brief info, looked up in the network module's store before the request API is made. */
interface ArtistBriefInfoSource
