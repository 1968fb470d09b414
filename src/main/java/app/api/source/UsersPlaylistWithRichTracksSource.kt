package app.api.source

/** The backend's source of a user's playlists with full tracks, made by the network module's backend call factory. */
interface UsersPlaylistWithRichTracksSource
