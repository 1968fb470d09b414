package app.api.source

/** The backend's source of a user's playlists, made by the network module's backend call factory. */
interface UsersPlaylistSource
