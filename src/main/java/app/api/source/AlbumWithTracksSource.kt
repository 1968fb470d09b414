package app.api.source

/** A local source of albums with their tracks, looked up in the network module's store before the request API is made. */
interface AlbumWithTracksSource
