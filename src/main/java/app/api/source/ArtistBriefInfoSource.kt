package app.api.source

/** The backend's source of artists' brief info, made by the network module's backend call factory. */
interface ArtistBriefInfoSource
