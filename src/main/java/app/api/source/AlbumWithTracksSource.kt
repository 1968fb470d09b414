package app.api.source

/** The backend's source of albums with their tracks, made by the network module's backend call factory. */
interface AlbumWithTracksSource
