package app.api.source

/** A local source of a user's playlists, looked up in the network module's store before the request API is made. */
interface UsersPlaylistSource
